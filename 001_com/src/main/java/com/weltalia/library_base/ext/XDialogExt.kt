/*
 * Shows an XDialog as a one-time XPopup that back press, outside touches and dragging cannot
 * dismiss.
 */
package com.weltalia.library_base.ext

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.weltalia.library_base.ui.XDialog

/**
 * @Desc          : xdialog扩展函数
 */
fun XDialog.showX(){
    // asCustom passes this dialog itself as the popup content.
    XPopup.Builder(this.context)
        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .enableDrag(false)
        .asCustom(this@showX)
        .show()
}
