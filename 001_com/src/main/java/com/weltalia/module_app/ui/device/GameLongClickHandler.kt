/*
 * Long-pressing a game opens the remove confirmation and returns true to mark the long press as
 * handled.
 */
package com.weltalia.module_app.ui.device

import com.weltalia.library_base.model.AppInfo

/**
 *
 * 游戏图标的长按处理
 *
 */
class GameLongClickHandler(private val fragment: DeviceFragment) : (AppInfo) -> Boolean {

    override fun invoke(appInfo: AppInfo): Boolean {
        fragment.showConfirmDialog(appInfo)
        return true
    }
}
