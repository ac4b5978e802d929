/*
 * Turns a download error into a dialog state with the failure title, the error's message as
 * content, and progress hidden.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.library_base.model.DownloadState
import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

class DownloadErrorStateUpdate(
    private val errorState: DownloadState
) : (OTADialogState) -> OTADialogState {

    override fun invoke(state: OTADialogState): OTADialogState {
        // A null message becomes the text "null" through Kotlin's nullable toString.
        return state.copy(
            0,
            title = "下载失败",
            content = (errorState as DownloadState.Error?)?.throwable?.message.toString(),
            showProgress = false
        )
    }
}
