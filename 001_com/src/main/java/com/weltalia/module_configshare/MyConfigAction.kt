/*
 * Declares a closed set of actions that code elsewhere can dispatch and match with an exhaustive
 * when. Actions without parameters are singleton objects, and actions that carry data are data
 * classes, so two actions with equal fields compare equal. Many names appear both with and without
 * a Dialog suffix, which gives separate cases for those two steps.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.model.AppInfo
import com.weltalia.module_configshare.model.ConfigItem

sealed class MyConfigAction {
    object ClickLocal : MyConfigAction()//本地配置/远程配置切换
    data class EditLocal(val isEdit: Boolean) : MyConfigAction()//编辑模式
    object AllLocal : MyConfigAction()//全选/全不选
    object DelLocalDialog : MyConfigAction()
    object DelLocal : MyConfigAction()
    object UploadLocalDialog : MyConfigAction()
    object UploadLocal : MyConfigAction()
    object ShareLocal : MyConfigAction()
    data class CheckConfigCode(val code: String) : MyConfigAction()
    object ConfirmConfig : MyConfigAction()
    /**
     * Pairs an item with an explicit Boolean check value. The same shape repeats below for the
     * local and remote selection actions.
     */
    data class SelectImportItem(val configItem: ConfigItem, val check: Boolean) : MyConfigAction()
    data class SelectAllImportConfig(val select: Boolean) : MyConfigAction()
    object SaveImportConfig : MyConfigAction()
    object ImportCoverLocal : MyConfigAction()
    data class SelectLocalItem(val configItem: ConfigItem, val check: Boolean) : MyConfigAction()
    data class SelectRemoteItem(val configItem: ConfigItem, val check: Boolean) : MyConfigAction()
    object ClickRemote : MyConfigAction()//远程配置列表
    data class EditRemote(val isEdit: Boolean) : MyConfigAction()//远程配置编辑模式
    object AllRemote : MyConfigAction()//远程配置全选/全不选
    object DelRemote : MyConfigAction()//远程配置删除
    object DelRemoteDialog : MyConfigAction()
    object DownloadRemote : MyConfigAction()//远程配置下载至本地
    object DownloadRemoteDialog : MyConfigAction()
    object RemoteCoverLocal : MyConfigAction()//远程配置覆盖本地
    object ShareRemote : MyConfigAction()//远程配置共享
    object LoadGameList : MyConfigAction()
    /**
     * This is the only case here that carries an AppInfo rather than a ConfigItem, String or
     * Boolean.
     */
    data class SelectGameItem(val gameItem: AppInfo) : MyConfigAction()
}
