/*
 * Shows the dialog with a rotating animation, ignoring outside taps; since it is destroyed on
 * dismiss, each showing needs a new ConfigDialog.
 */
package com.weltalia.module_configshare.weidget

import com.lxj.xpopup.XPopup
import com.weltalia.library_base.ext.RotateAnimator

fun ConfigDialog.showDialog() {
    XPopup.Builder(this.context)
        .customAnimator(RotateAnimator())
        .dismissOnTouchOutside(false)
        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
        .asCustom(this@showDialog)
        .show()
}
