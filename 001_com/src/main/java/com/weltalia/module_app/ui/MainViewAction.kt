/*
 * Defines the closed set of user actions the main screen can send, as a sealed class so that a
 * `when` over them can be exhaustive. Actions without a payload are singleton objects. Actions
 * that carry a mode type, an OTA bean, a package name or an app entry are data classes, so two
 * instances with equal payloads compare equal.
 */
package com.weltalia.module_app.ui

import com.weltalia.library_base.api.aliyun.OTABean
import com.weltalia.library_base.model.AppInfo

/**
 * 主页面的动作
 */
sealed class MainViewAction {

    object ClickSwitchModel : MainViewAction()

    /**
     * The game mode is a plain Int code, and no range is enforced here.
     */
    data class SelectGameModel(val gameModelType: Int) : MainViewAction()

    /**
     * 选择手柄模式
     */
    data class SelectHandModel(val handModeType: Int) : MainViewAction()

    /**
     * 显示切换安卓弹窗
     */
    object SwitchAndroidModelDialog : MainViewAction()

    /**
     * 切换安卓模式
     */
    object SwitchAndroidModel : MainViewAction()

    /**
     * 查看激活码
     */
    object ToActive : MainViewAction()

    /**
     * 去设置
     */
    object ToSetting : MainViewAction()

    /**
     * 去公告
     */
    object ToNotice : MainViewAction()

    object ToGuide : MainViewAction()

    object ToQA : MainViewAction()

    object ToMorePlay : MainViewAction()

    /**
     * 查看设备信息
     */
    object ToPhoneInfo : MainViewAction()

    /**
     * 前往关于我们页面
     */
    object ToAboutMe : MainViewAction()

    /**
     * Carries an OTABean, whereas ToOTAPage below carries nothing.
     */
    data class ToOTA(val otaBean: OTABean) : MainViewAction()

    data class UnInstall(val packageName: String) : MainViewAction()

    data class ClickStartGame(val appInfo: AppInfo) : MainViewAction()

    /**
     * 前往OTA升级页面
     */
    object ToOTAPage : MainViewAction()

}
