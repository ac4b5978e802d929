/*
 * Bundles a Bluetooth device with its RSSI, image and model strings.
 */
package com.weltalia.module_app.ui.device

import android.bluetooth.BluetoothDevice

data class MyDevice(var device: BluetoothDevice, var rssi: Int, var image: String = "", var model: String = "")
