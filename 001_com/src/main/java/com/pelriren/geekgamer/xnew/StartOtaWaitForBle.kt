/*
 * Waits up to about 30 seconds, checking once a second, for the app's Bluetooth service to report
 * a connected device. When a device appears, it starts the OTA download using the activity's BLE
 * file path and name. On timeout, it only hides progress in the activity's OTA dialog state. It
 * suspends, so it must run in a coroutine.
 */
package com.pelriren.geekgamer.xnew

import com.pelriren.geekgamer.application.GeekGamer
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.setState2
import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState
import kotlinx.coroutines.delay

/** 蓝牙未连接时的对话框状态 */
private val notConnectedState: (OTADialogState) -> OTADialogState = {
    it.copy(showProgress = false)
}

/** 等待BLE连接并启动OTA */
internal suspend fun waitForBleAndStartOta(activity: MainActivity) {
    // 每秒检查一次，最多等待30次
    val maxRetry = 31
    var retryCount = 1
    // retryCount runs from 1 to 30 before failing the check, so there are 30 one-second waits. The
    // check comes after each delay, so even a device that is already connected costs one second.
    while (retryCount < maxRetry) {
        retryCount++
        delay(1000)
        if (GeekGamer.getInstance().getBtmservice()?.mConBtDevice != null) {
            break
        }
    }

    // The connection is checked again here because the loop ends the same way on success and on
    // timeout.
    if (GeekGamer.getInstance().getBtmservice()?.mConBtDevice != null) {
        Logcat.e(
            "MainActivity", "ble 已连接"
        )
        activity.downloadOTA(
            activity.bleFilePath,
            activity.bleFileName
        )
    } else {
        // 蓝牙未连接，更新状态
        Logcat.e(
            "MainActivity", "ble 未连接"
        )
        activity.otaDialogModel._otaStates
            .setState2(notConnectedState)
    }
}
