/*
 * Maps a dialog state to a connecting form with the first field 0, the progress bar shown and
 * progress taken from activity.curStep.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

@Suppress("SpellCheckingInspection")
internal class StartOtaConnectingState(
    private val activity: MainActivity
) : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        // Unnamed fields like content keep their previous values through copy.
        return state.copy(
            0,
            "连接中",
            showProgress = true,
            progress = activity.curStep
        )
    }
}
