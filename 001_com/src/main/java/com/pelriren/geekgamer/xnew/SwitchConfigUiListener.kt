package com.pelriren.geekgamer.xnew

import com.weltalia.module_configshare.model.DockConfigItemBean

/**
 * Forwards a dock config item and its flag to [FloatViewDockConfig.switchConfigUI].
 */
class SwitchConfigUiListener(private val config: FloatViewDockConfig) :
    ((DockConfigItemBean, Boolean) -> Unit) {

    /**
     * Implementing the function type lets instances be passed wherever a plain callback is
     * expected.
     */
    override fun invoke(item: DockConfigItemBean, isShow: Boolean) {
        config.switchConfigUI(item, isShow)
    }
}
