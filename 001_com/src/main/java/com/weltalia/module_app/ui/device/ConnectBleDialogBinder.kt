/*
 * Fills the connect-Bluetooth dialog with the device name as its title and a matching icon, and
 * makes the close button dismiss it.
 */
package com.weltalia.module_app.ui.device

import androidx.databinding.ViewDataBinding
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.databinding.DialogConnectBleBinding

/**
 * 连接蓝牙提示对话框绑定
 * @property myDevice 设备
 */
class ConnectBleDialogBinder(
    private val myDevice: MyDevice?,
    private val fragment: DeviceFragment
) : (ViewDataBinding) -> Unit {
    override fun invoke(bound: ViewDataBinding) {
        bound as DialogConnectBleBinding
        bound.tvTitle.bold()
        // A null device or name gives an empty title, and that same value is passed on to
        // updateDeviceIcon.
        val bleName = myDevice?.device?.name ?: ""
        bound.tvTitle.text = bleName
        fragment.updateDeviceIcon(bound, bleName)
        bound.ivClose.setOnClickListener {
            fragment.connectBleDialog?.dismiss()
        }
    }
}
