/*
 * Centered popup that shows a caller-given data-binding layout and hands its binding to a callback
 * once the popup is created.
 */
package com.weltalia.module_configshare.weidget

import android.content.Context

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lxj.xpopup.core.CenterPopupView
import com.weltalia.module_configshare.DialogType

class ConfigDialog(
    context: Context,
    @LayoutRes private val layoutId: Int,
    private val dialogType: DialogType,
    private val getBinding: (ViewDataBinding) -> Unit
) : CenterPopupView(context) {

    /**
     * Bound on first use in onCreate, after the layout fills popupImplView; if this stays null,
     * the callback never runs.
     */
    private val binding: ViewDataBinding? by lazy {
        DataBindingUtil.bind<ViewDataBinding>(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return layoutId
    }

    override fun onCreate() {
        super.onCreate()
        binding?.let { getBinding.invoke(it) }
    }
}
