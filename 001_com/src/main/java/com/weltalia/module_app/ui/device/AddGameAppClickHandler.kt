/*
 * Closes the add-game dialog if it is showing, then passes the chosen app to the fragment's view
 * model to be added.
 */
package com.weltalia.module_app.ui.device

import com.weltalia.library_base.model.AppInfo
import com.weltalia.library_base.ui.XBottomDialog

/**
 * 添加其他游戏项的点击处理
 *
 */
class AddGameAppClickHandler(
    private val fragment: DeviceFragment
) : (AppInfo) -> Unit {
    override fun invoke(it: AppInfo) {
        fragment.addGameDialog?.apply {
            takeIf { isShow }?.dismiss()
        }
        fragment.appInfoViewModel.addOtherApp(it)
    }
}
