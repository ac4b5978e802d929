/*
 * Waits two seconds, then replaces the scanning dialog with the found-devices dialog.
 */
package com.weltalia.module_app.ui.device

import kotlinx.coroutines.delay

/**
 * 延迟2秒之后关闭扫描蓝牙的提示弹窗，并打开发现蓝牙的弹窗
 */
suspend fun DeviceFragment.showFoundBleDialogAfterDelay() {
    delay(2000)
    scanBleDialog?.dismiss()
    showFoundBleDialog()
}
