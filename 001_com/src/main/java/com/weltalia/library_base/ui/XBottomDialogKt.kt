/*
 * Shows the sheet modally: back, outside taps and dragging can't close it, and dismissing destroys
 * it.
 */
@file:JvmName("XBottomDialogKt")

package com.weltalia.library_base.ui

import com.lxj.xpopup.XPopup

fun XBottomDialog.showDialog() {
    XPopup.Builder(context).isDestroyOnDismiss(true)
        .dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false)
        .asCustom(this).show()
}
