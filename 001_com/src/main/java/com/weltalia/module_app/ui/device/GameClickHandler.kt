/*
 * Starts a game on tap only when the active device allows it, and shows a toast otherwise.
 */
package com.weltalia.module_app.ui.device

import com.weltalia.library_base.model.AppInfo
import com.weltalia.module_app.ui.MainViewAction

/**
 * 游戏图标的点击处理
 *
 */
class GameClickHandler(private val fragment: DeviceFragment) : (AppInfo) -> Unit {
    override fun invoke(appInfo: AppInfo) {
        // A null active device skips this branch and also fails both later checks, so it ends at
        // the activation toast.
        if (fragment.mainModel.deviceModelActive.value?.isConnect == false) {
            fragment.showToast("请连接设备后启动游戏")
        } else if ((fragment.mainModel.deviceModelActive.value?.deviceType == 0) ||
            (fragment.mainModel.deviceModelActive.value?.activeState == 1)
        ) {
            fragment.mainModel.dispatch(MainViewAction.ClickStartGame(appInfo))
        } else {
            fragment.showToast("请先激活")
        }
    }
}
