/*
 * On each OTA UI state, compares the newest server firmware version with the local one. It sets
 * the main view model's new-version flag and may offer the upgrade dialog.
 */
package com.pelriren.geekgamer.xnew

import com.prirario.utils.VariableData
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.data.SharedNoTipsDataApi
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAUiState
import kotlinx.coroutines.flow.FlowCollector

class OTAStateCollector (
    private val activity: MainActivity
) : FlowCollector<DeviceOTAUiState> {
    override suspend fun emit(value: DeviceOTAUiState) {
        // A local version that can't be parsed counts as 0, so any server version above 0 is
        // treated as newer.
        val v = runCatching {
            VariableData.BleFirmwareVersion.toInt()
        }.getOrDefault(0)
        runCatching {
            // Null or empty otaItems give no newest item, which compares as 0 and clears the flag.
            // For example, local 12 and newest 13 sets the flag.
            val newest = value.otaItems?.maxByOrNull { it.version }
            Logcat.e("MainActivity", "本地版本:${v} 服务器版本:${newest?.version}")
            if ((newest?.version ?: 0) > v) {
                activity.mainViewModel.updateDeviceNewVersionState(true)
                // The dialog is offered only on the device page while the no-tips setting is off.
                if (activity.mainViewModel.getIsDevicePage() && !SharedNoTipsDataApi.dialogOTAMain) {
                    newest?.let { activity.showOTAUpgrade(it) }
                }
            } else {
                activity.mainViewModel.updateDeviceNewVersionState(false)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
