/*
 * Fills a firmware-upgrade dialog binding from an OTABean and connects its three buttons to
 * MainActivity. Each button dismisses activity.upgradeDialog. The no-tips button first calls
 * SharedNoTipsDataApi.dialogOTAMainNoTips(), and confirm then dispatches ToOTAPage to
 * mainViewModel.
 */
package com.pelriren.geekgamer.xnew

import android.view.View
import androidx.databinding.ViewDataBinding
import com.weltalia.library_base.api.aliyun.OTABean
import com.weltalia.library_base.data.SharedNoTipsDataApi
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.databinding.DialogAppUpgradeBinding
import com.weltalia.module_app.ui.MainViewAction

@Suppress("SpellCheckingInspection")
internal class ShowOtaUpgradeDialogLambda(
    private val otaBean: OTABean?,
    private val mainActivity: MainActivity
) : (ViewDataBinding) -> Unit {
    override fun invoke(dataBinding: ViewDataBinding) {
        // Throws ClassCastException if invoked with any binding other than
        // DialogAppUpgradeBinding.
        val binding = dataBinding as DialogAppUpgradeBinding
        val bean = otaBean
        val activity = mainActivity
        binding.tvNoTips.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.VISIBLE
        binding.tvTitle.bold()
        binding.tvVersionName.bold()
        binding.tvContentTitle.bold()
        binding.tvTitle.text = "发现固件新版本"
        // A null bean or version leaves just "V"; version 1.2 shows "V1.2".
        binding.tvVersionName.text = "V${bean?.version ?: ""}"
        binding.tvContent.text = bean?.journal_cn ?: ""
        binding.tvNoTips.setOnClickListener {
            SharedNoTipsDataApi.dialogOTAMainNoTips()
            activity.upgradeDialog?.dismiss()
        }
        binding.tvCancel.setOnClickListener {
            // Because of the safe call, a click with no upgradeDialog set does nothing.
            activity.upgradeDialog?.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            activity.upgradeDialog?.dismiss()
            // 跳转到OTA页面
            activity.mainViewModel.dispatch(MainViewAction.ToOTAPage)
        }
    }
}
