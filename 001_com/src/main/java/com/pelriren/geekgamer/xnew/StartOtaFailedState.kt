/*
 * Turns any dialog state into the failed form, with a retry message as content and the progress
 * bar hidden.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

internal object StartOtaFailedState : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        // Progress is reset to 0 so that a later progress state starts from zero.
        return state.copy(
            0,
            "升级失败",
            content = "固件升级失败,请重试!",
            showProgress = false,
            progress = 0
        )
    }
}
