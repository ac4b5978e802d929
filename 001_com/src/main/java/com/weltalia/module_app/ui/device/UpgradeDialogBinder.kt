/*
 * Fills the app-upgrade dialog from an optional AppUpgrade: the cancel view is hidden, the no-tips
 * view acts as a close button unless the upgrade is forced, and confirm dismisses the dialog
 * before opening the upgrade url with an ACTION_VIEW intent.
 */
package com.weltalia.module_app.ui.device

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ViewDataBinding
import com.weltalia.library_base.api.aliyun.AppUpgrade
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.databinding.DialogAppUpgradeBinding

internal class UpgradeDialogBinder(
    private val appUpgrade: AppUpgrade?,
    private val fragment: DeviceFragment,
) : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) {
        (it as DialogAppUpgradeBinding).run {
            val upgrade = appUpgrade
            val fragment = fragment
            tvCancel.visibility = View.GONE
            // A null upgrade or a null isForce also counts as not forced, so the close view shows.
            tvNoTips.visibility = if (upgrade?.isForce != true) View.VISIBLE else View.GONE
            tvTitle.bold()
            tvVersionName.bold()
            tvContentTitle.bold()
            // For example, versionName 2.1 with versionCode 5 gives V2.1.5, while a null upgrade
            // prints null in both places.
            tvVersionName.text = "V${upgrade?.versionName}.${upgrade?.versionCode}"
            tvContent.text = upgrade?.desc
            tvNoTips.text = "关  闭"
            tvNoTips.setOnClickListener {
                fragment.upgradeDialog?.dismiss()
            }
            tvConfirm.setOnClickListener {
                fragment.upgradeDialog?.dismiss()
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(upgrade?.url.orEmpty())
                fragment.startActivity(intent)
            }
        }
    }
}
