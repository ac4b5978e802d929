/*
 * Property reference to deviceList, which can be called as a getter on a DeviceViewState.
 */
package com.weltalia.module_app.ui.device

val deviceListProperty = DeviceViewState::deviceList
