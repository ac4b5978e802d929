/*
 * Maps a dialog state to its upgrading form with the progress bar shown, driven by
 * activity.curProcess.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

@Suppress("SpellCheckingInspection")
internal class StartOtaProgressState(
    private val activity: MainActivity
) : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        return state.copy(
            0,
            "升级中...",
            showProgress = true,
            progress = activity.curProcess.toInt()
        )
    }
}
