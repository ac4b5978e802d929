/*
 * Dialog kinds: one carrying the AppInfo to delete, one for enabling Bluetooth.
 */
package com.weltalia.module_app.ui.device

import com.weltalia.library_base.model.AppInfo

sealed class DialogType {
    data class DeleteGame(val appInfo: AppInfo) : DialogType()
    object EnableBle : DialogType()
}
