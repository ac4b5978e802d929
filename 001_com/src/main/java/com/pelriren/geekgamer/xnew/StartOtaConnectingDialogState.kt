/*
 * Maps a dialog state to its connecting form: the first field is 0, a connecting title is set, and
 * the progress bar is shown at activity.curStep.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

@Suppress("SpellCheckingInspection")
internal class StartOtaConnectingDialogState(
    private val activity: MainActivity
) : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        // Fields not named here, such as content, carry over unchanged from the incoming state.
        return state.copy(
            0,
            "连接中...",
            showProgress = true,
            progress = activity.curStep
        )
    }
}
