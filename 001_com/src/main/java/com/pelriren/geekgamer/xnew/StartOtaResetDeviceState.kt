/*
 * Turns any dialog state into a failure form whose content asks the user to hold for 8 seconds to
 * reset the device.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

internal object StartOtaResetDeviceState : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        return state.copy(
            0,
            "升级失败",
            content = "请长按8秒重置设备后再试!",
            showProgress = false,
            progress = 0
        )
    }
}
