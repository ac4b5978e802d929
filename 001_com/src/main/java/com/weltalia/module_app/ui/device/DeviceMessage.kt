/*
 * Toast messages for the device screen, carried by DeviceViewEvent.ShowToast.
 */
package com.weltalia.module_app.ui.device

sealed class DeviceMessage {
    //设备未找到
    object NotFound : DeviceMessage()
}
