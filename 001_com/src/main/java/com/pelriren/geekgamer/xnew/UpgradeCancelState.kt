/*
 * Maps a dialog state to an "upgrade cancelled, please retry" state, keeping fields not passed to
 * copy.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

internal val upgradeCancelState: (OTADialogState) -> OTADialogState = {
    it.copy(
        0,
        "升级取消",
        "固件升级取消,请重试!",
        false,
        0
    )
}
