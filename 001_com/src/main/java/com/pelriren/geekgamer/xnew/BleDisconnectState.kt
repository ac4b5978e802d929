/*
 * Maps any dialog state to a Bluetooth-disconnected upgrade-failure state ("蓝牙断开"), keeping fields
 * not passed to copy.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogState

internal val bleDisconnectState: (OTADialogState) -> OTADialogState = {
    it.copy(
        0,
        "蓝牙断开",
        "固件升级失败,请连接蓝牙后重试!",
        false,
        0
    )
}
