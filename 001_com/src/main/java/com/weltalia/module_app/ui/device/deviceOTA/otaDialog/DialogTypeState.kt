/*
 * Lists the dialog phases: download and upgrade each report progress and then end in success or
 * failure, and upgrade steps carry a step number.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otaDialog

sealed class DialogTypeState() {
    data class Downloading(val progress: Int) : DialogTypeState()//下载中
    object DownSuccess : DialogTypeState()//下载成功
    object DownFail : DialogTypeState()    //下载失败
    data class Upgrading(val progress: Int) : DialogTypeState() //升级中
    object UpgradeSuccess : DialogTypeState() //升级成功
    object UpgradeFail : DialogTypeState()    //升级失败
    data class UpgradeStep(val step: Int) : DialogTypeState() //升级步骤
}
