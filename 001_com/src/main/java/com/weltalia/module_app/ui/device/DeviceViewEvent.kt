/*
 * Events published on DeviceViewModel.viewEvents for the screen to react to. Connect carries the
 * chosen device, and ShowToast carries a DeviceMessage.
 */
package com.weltalia.module_app.ui.device

sealed class DeviceViewEvent {

    object BeforeScan : DeviceViewEvent()

    object StartScan : DeviceViewEvent()

    data class Connect(val device: MyDevice) : DeviceViewEvent()

    object Connected : DeviceViewEvent()

    object ConnectFail : DeviceViewEvent()

    data class ShowToast(val message: DeviceMessage) : DeviceViewEvent()

    object ShowLoadingDialog : DeviceViewEvent()

    object DismissLoadingDialog : DeviceViewEvent()
}
