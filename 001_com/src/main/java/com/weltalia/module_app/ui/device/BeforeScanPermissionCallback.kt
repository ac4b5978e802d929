/*
 * Permission callback run before a Bluetooth scan: when every requested permission is granted it
 * either asks the user to turn Bluetooth on or dispatches StartScan, while a partial grant or a
 * denial only shows a toast.
 */
package com.weltalia.module_app.ui.device

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.weltalia.library_base.ext.isBleEnable

/**
 *
 * 在请求扫描蓝牙之前请求所需要的权限
 *
 */
class BeforeScanPermissionCallback(
    private val context: FragmentActivity,
    private val fragment: DeviceFragment
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // all is false when only some permissions were granted, so no scan starts in that case.
        if (all) {
            if (!context.isBleEnable()) {
                // The scan starts from the request's result, once Bluetooth is on.
                fragment.requestBleEnable.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                fragment.deviceModel.dispatch(DeviceViewAction.StartScan)
            }
        } else {
            fragment.showToast("未授权所有权限")
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // never means the permission was denied permanently, so the user has to grant it by hand.
        if (never) {
            fragment.showToast("被永久拒绝授权，请手动授予权限")
        } else {
            fragment.showToast("获取权限失败")
        }
    }
}
