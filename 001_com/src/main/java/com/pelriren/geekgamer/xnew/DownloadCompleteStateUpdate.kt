/*
 * Builds the dialog state for a finished download, keeping the other fields of the given state and
 * showing progress.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

object DownloadCompleteStateUpdate : (OTADialogState) -> OTADialogState {
    override fun invoke(state: OTADialogState): OTADialogState {
        return state.copy(0, title = "下载完成", showProgress = true)
    }
}
