/*
 * Builds the dialog state for the start of the device upgrade, with its title set and progress
 * showing.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

object StartUpgradeStateUpdate : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        return state.copy(0, title = "开始升级", showProgress = true)
    }
}
