/*
 * Fills a confirm dialog for removing an app: the title names the app, cancel only closes the
 * dialog, and confirm closes it and then asks the view model to remove the app.
 */
package com.weltalia.module_app.ui.device

import androidx.databinding.ViewDataBinding
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.model.AppInfo
import com.weltalia.module_configshare.databinding.DialogConfirmBinding

/**
 * 确认移除配置游戏的对话框绑定
 *
 */
class ConfirmRemoveDialogBinder(
    private val appInfo: AppInfo,
    private val fragment: DeviceFragment
) : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        // Smart cast: any binding other than DialogConfirmBinding throws ClassCastException here.
        binding as DialogConfirmBinding
        binding.tvTitle.bold()
        binding.tvTitle.text = "确定移除${appInfo.name}吗？"
        binding.tvContent.text = "移除该游戏后将无法使用配置"
        binding.tvCancel.setOnClickListener {
            fragment.confirmDialog?.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            fragment.confirmDialog?.dismiss()
            fragment.appInfoViewModel.removeOtherApp(appInfo)
        }
    }
}
