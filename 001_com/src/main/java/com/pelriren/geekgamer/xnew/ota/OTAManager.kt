/*
 * Adapts the jl_bt_ota BluetoothOTAManager to the app's own Bluetooth service. Rather than
 * connecting by itself, it reads the connected device and GATT from the service and sends data
 * through the service in MTU-sized chunks. It also forwards library errors to OTAHelper.
 * initOption must be called before an upgrade so that reconnect is enabled and a 512-byte MTU is
 * requested.
 */
package com.pelriren.geekgamer.xnew.ota

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.jl_bt_ota.tool.DeviceReConnectManager
import com.pelriren.geekgamer.application.GeekGamer
import com.weltalia.library_base.common.Logcat

class OTAManager(context: Context) : BluetoothOTAManager(context) {

    val tag = "OTAManager"

    fun initOption(){
        val bluetoothOption = BluetoothOTAConfigure().apply {
            setPriority(0)
            setUseReconnect(true)
            setMtu(512)
            setNeedChangeMtu(true)
        }

        configure(bluetoothOption)
    }

    override fun connectBluetoothDevice(device: BluetoothDevice?) {
    }

    override fun getConnectedDevice(): BluetoothDevice? {
        return GeekGamer.getInstance().btmservice?.mConBtDevice
    }

    override fun getConnectedBluetoothGatt(): BluetoothGatt? {
        return GeekGamer.getInstance().btmservice?.mConGatt
    }

    override fun disconnectBluetoothDevice(device: BluetoothDevice?) {
        // Disconnecting closes the service's GATT for that device address, and a null device
        // passes a null address.
        GeekGamer.getInstance().btmservice?.closeGatt(device?.address)
    }

    override fun sendDataToDevice(device: BluetoothDevice?, data: ByteArray?): Boolean {
        if (device == null) return false
        if (data == null) return false
        val bluetoothMs = GeekGamer.getInstance().btmservice
        if (bluetoothMs == null) return false
        // 分包发送数据
        val mtu: Int = bluetoothMs.getMtu(device.address)
        // An unknown MTU (0 or below) or one above the requested 512 fails the whole send.
        if (mtu <= 0 || mtu > 512) return false
        // Example: 1200 bytes with an MTU of 512 gives count 2 and remainder 176, so chunks of
        // 512, 512 and 176 are sent. 1024 bytes gives two full chunks and no remainder. The first
        // failed chunk returns false, and chunks already sent are not undone.
        val count: Int = data.size / mtu
        val packagesize: Int = data.size % mtu

        // 发送所有整包
        var i: Int = 0
        while (i < count) {
            val temp: ByteArray = ByteArray(mtu)
            System.arraycopy(data, i * mtu, temp, 0, temp.size)
            if (!bluetoothMs.sendOtaInstructions(temp)) {
                Logcat.e(tag, "OTA升级第" + i + "包发送失败")
                return false
            }
            i++
        }

        // 发送剩余数据
        if (packagesize != 0) {
            val temp: ByteArray = ByteArray(packagesize)
            System.arraycopy(data, data.size - packagesize, temp, 0, packagesize)
            if (!bluetoothMs.sendOtaInstructions(temp)) {
                Logcat.e(tag, "OTA升级第" + (count + 1) + "包发送失败")
                return false
            }
        }
        return true
    }

    override fun errorEventCallback(error: BaseError?) {
        super.errorEventCallback(error)
        Logcat.e(TAG, "${error?.message}")
        // 发生错误直接回调
        OTAHelper.errCallback(error?.message)
    }

    override fun release() {
        super.release()
    }

    // ota可以支持重连的配置接口
    fun setReconnectAddr(address: String) {
        // A malformed address leaves the reconnect target unchanged and reports nothing.
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            DeviceReConnectManager.getInstance(this).setReconnectAddress(address)
        }
    }
}
