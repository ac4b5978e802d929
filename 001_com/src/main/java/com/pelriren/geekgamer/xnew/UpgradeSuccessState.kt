/*
 * Maps a dialog state to an "upgrade succeeded, restart the device" state with progress set to
 * 100.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

internal val upgradeSuccessState: (OTADialogState) -> OTADialogState = {
    it.copy(
        0,
        "升级成功!",
        "固件升级成功,请重启设备使用.",
        false,
        100
    )
}
