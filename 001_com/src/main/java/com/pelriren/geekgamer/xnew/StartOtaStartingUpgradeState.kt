/*
 * Maps a dialog state to its starting-upgrade form: first field 0, the progress bar shown and
 * progress set from activity.curStep.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

@Suppress("SpellCheckingInspection")
internal class StartOtaStartingUpgradeState(
    private val activity: MainActivity
) : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        // Content and other unnamed fields stay as they were.
        return state.copy(
            0,
            "开始升级",
            showProgress = true,
            progress = activity.curStep
        )
    }
}
