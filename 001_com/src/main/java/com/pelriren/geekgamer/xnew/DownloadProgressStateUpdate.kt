/*
 * Builds the dialog state for a running download, with its title set and progress showing.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

object DownloadProgressStateUpdate : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        return state.copy(0, title = "下载中", showProgress = true)
    }
}
