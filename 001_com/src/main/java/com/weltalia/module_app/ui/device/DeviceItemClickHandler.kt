/*
 * Stops scanning when a device is tapped; a name ending in OTA closes the found-devices dialog and
 * opens the OTA dialog, and any other device goes to connection.
 */
package com.weltalia.module_app.ui.device

import com.weltalia.library_base.common.Logcat

/**
 * 设备项点击处理
 *
 */
class DeviceItemClickHandler(private val fragment: DeviceFragment) : (MyDevice) -> Unit {

    override fun invoke(it: MyDevice) {
        fragment.stopScan()
        Logcat.e("click device", "${it.device.name}")
        if (it.device.name.endsWith("OTA")) {
            fragment.foundBleDialog?.dismiss()
            fragment.showOTADialog(it)
        } else {
            fragment.toConnect(it)
        }
    }
}
