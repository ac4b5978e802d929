/*
 * Device screen state: whether a scan is running and the devices found, initially empty.
 */
package com.weltalia.module_app.ui.device

data class DeviceViewState(
    val isScanning: Boolean = false,
    var deviceList: List<MyDevice> = emptyList()
)
