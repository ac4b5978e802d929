/*
 * Fills the not-found dialog: the title becomes a connection-failed message when connectFail is
 * set, cancel closes the dialog, and confirm closes it and scans again.
 */
package com.weltalia.module_app.ui.device

import androidx.databinding.ViewDataBinding
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.databinding.DialogNotfoundBleBinding

/**
 * 未找到蓝牙提示对话框绑定
 * @property connectFail 连接失败
 */
class NotFoundBleDialogBinder(
    private val connectFail: Boolean,
    private val fragment: DeviceFragment
) : (ViewDataBinding) -> Unit {
    override fun invoke(bound: ViewDataBinding) {
        bound as DialogNotfoundBleBinding
        bound.tvTitle.bold()

        // When connectFail is false, the title keeps its existing text.
        if (connectFail) {
            bound.tvTitle.text = "连接失败"
        }

        bound.tvCancel.setOnClickListener {
            fragment.notFoundBleDialog?.dismiss()
        }

        bound.tvConfirm.setOnClickListener {
            fragment.notFoundBleDialog?.dismiss()
            fragment.startScan()
        }
    }
}
