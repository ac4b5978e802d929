/*
 * Lists the outcomes sent toward the main screen, as a sealed hierarchy that is separate from
 * MainViewAction but shares many of its case names. Game mode and hand mode each have a dialog
 * variant and a switch variant that carry the same Int code. ToNotice here holds a Notice payload,
 * while the action with that name has none.
 */
package com.weltalia.module_app.ui

import com.weltalia.library_base.api.aliyun.OTABean
import com.weltalia.library_base.model.AppInfo

sealed class MainViewEvent {

    /**
     * Differs from SwitchGameModel only by its type, so a `when` branch on the class decides
     * between the dialog and the switch.
     */
    data class SwitchGameModelDialog(val gameModelType: Int) : MainViewEvent()

    data class SwitchGameModel(val gameModelType: Int) : MainViewEvent()

    data class SwitchHandModelDialog(val handModeType: Int): MainViewEvent()

    data class SwitchHandModel(val handModeType: Int) : MainViewEvent()

    /**
     * 显示切换安卓弹窗
     */
    object SwitchAndroidModelDialog : MainViewEvent()

    /**
     * 切换安卓模式
     */
    object SwitchAndroidModel : MainViewEvent()

    /**
     * 查看激活码
     */
    object ToActive : MainViewEvent()

    /**
     * 去设置
     */
    object ToSetting : MainViewEvent()

    /**
     * 去公告
     */
    data class ToNotice(val notice: Notice) : MainViewEvent()

    data class StartGame(val appInfo: AppInfo) : MainViewEvent()

    object ToGuide : MainViewEvent()

    object ToQA : MainViewEvent()

    object ToMorePlay : MainViewEvent()

    /**
     * 查看设备信息
     */
    object ToPhoneInfo : MainViewEvent()

    /**
     * 前往关于我们页面
     */
    object ToAboutMe : MainViewEvent()

    data class ToOTA(val otaBean: OTABean) : MainViewEvent()

    /**
     * The package name is a plain String, and it is not validated in this type.
     */
    data class UnInstall(val packageName: String) : MainViewEvent()

    /**
     * 前往OTA升级页面
     */
    object ToOTAPage : MainViewEvent()
}
