/*
 * Checks for the SDK level, runtime permissions and the Bluetooth LE feature, plus enabling and
 * querying Bluetooth through BluetoothManager's adapter, doing nothing or reporting false when the
 * service or adapter is absent.
 */
package com.weltalia.library_base.ext

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * 检查安卓SDK版本是否是31+即是安卓12
 */
fun isAndroid12(): Boolean {
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
}

/**
 * 校验权限
 */
fun Context.hasPermission(permission: String): Boolean {
    return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * 是否支持低功耗蓝牙
 */
fun Context.hasBle(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
}

/**
 * 打开蓝牙
 */
fun Context.bleEnable() {
    val manager = getSystemService(BluetoothManager::class.java)
    val adapter = manager?.adapter
    // The Boolean result of enable() is discarded, so callers cannot tell whether the request was
    // accepted.
    adapter?.enable()
}

/**
 * 当前蓝牙是否已经是开启状态
 */
fun Context.isBleEnable(): Boolean {
    val manager = getSystemService(BluetoothManager::class.java)
    val adapter = manager?.adapter
    // A device without an adapter falls through to false.
    adapter?.let {
        return adapter.isEnabled
    }
    return false
}
