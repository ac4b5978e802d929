/*
 * Holds one snapshot of the config-sharing screen: the chosen game, the local, remote and import
 * lists next to their raw responses, and the edit and select-all flags. Two flags are derived from
 * these fields.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.library_base.api.configshare.GetUploadConfigResponse
import com.weltalia.library_base.model.AppInfo
import com.weltalia.module_configshare.model.ConfigItem

data class MyConfigState(
    //配置分享，我的，本地列表
    val currentGameItem: AppInfo? = null,
    var gameList: List<AppInfo> = emptyList(),
    val isRemoteConfig: Boolean = false,//当前是否是远程配置
    val isLocalEdit: Boolean = false,//本地配置是否在编辑
    val isAllLocal: Boolean = false,//本地配置是否全选
    val isRemoteEdit: Boolean = false,//远程配置是否在编辑
    val isAllRemote: Boolean = false,//远程配置是否全选

    val dialogType: DialogType = DialogType.SaveConfigHasGun,
    val localConfigList: List<ConfigItem> = emptyList(),
    val localConfigsFromFile: List<Configs> = emptyList(),

    val remoteConfigList: List<ConfigItem> = emptyList(),
    val remoteListResponse: List<GetUploadConfigResponse> = emptyList(),

    val importConfigList: List<ConfigItem> = emptyList(),
    val importListResponse: List<Configs> = emptyList(),
) {
    /**
     * Evaluated once when the object is built; copy() rebuilds it. For example, on the remote tab,
     * not editing, with one remote item it is true, and entering edit mode makes it false.
     */
    val isShowRemoteEdit = isRemoteConfig && !isRemoteEdit && remoteConfigList
        .isNotEmpty()

    /**
     * The local-tab counterpart: it needs isRemoteConfig false, isLocalEdit false and a non-empty
     * local list.
     */
    val isShowLocalEdit = !isRemoteConfig && !isLocalEdit && localConfigList
        .isNotEmpty()
}
