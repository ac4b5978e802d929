/*
 * Turns any dialog state into the failed form with a retry message, the progress bar hidden and
 * progress 0.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

internal object StartOtaRetryFailedState : (OTADialogState) -> OTADialogState {
    /**
     * As an object it needs no activity, since no field depends on runtime values.
     */
    override fun invoke(state: OTADialogState): OTADialogState {
        return state.copy(
            0,
            "升级失败",
            content = "固件升级失败,请重试!",
            showProgress = false,
            progress = 0
        )
    }
}
