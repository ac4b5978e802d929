/*
 * A centered popup that inflates the given layout id and passes its data binding to the caller's
 * callback.
 */
package com.weltalia.library_base.ui

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.CenterPopupView

class XDialog(context: Context, private val layoutId: Int, private val getBinding: (vb: ViewDataBinding) -> Unit): CenterPopupView(context) {

    private val binding by lazy { DataBindingUtil.bind<ViewDataBinding>(popupImplView) }

    override fun getImplLayoutId() = layoutId

    override fun onCreate() {
        super.onCreate()
        // The binding is null for a non-data-binding layout, so the callback is skipped.
        binding?.let(getBinding)
    }

}
