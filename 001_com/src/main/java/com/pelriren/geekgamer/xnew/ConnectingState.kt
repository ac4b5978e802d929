/*
 * Maps a dialog state to a "connecting" state with progress shown and reset to zero, keeping the
 * other fields as they were.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

internal val connectingState: (OTADialogState) -> OTADialogState = {
    it.copy(
        0,
        "连接中...",
        showProgress = true,
        progress = 0
    )
}
