package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.library_base.api.configshare.GetUploadConfigResponse
import com.weltalia.library_base.model.AppInfo
import com.weltalia.module_configshare.model.ConfigItem
import kotlin.jvm.internal.Ref

/**
 * The state changes MyConfigViewModel names inside `setState { }`, each handed to its reducer
 * class of this package.
 */
private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

internal fun MyConfigState.gameListState(list: List<AppInfo>) = GameListStateUpdate(list)(this)

internal fun MyConfigState.selectGameItemState(gameItem: AppInfo) = SelectGameItemReducer(gameItem)(this)

internal fun MyConfigState.selectGameItemSwapState(list: List<AppInfo>, gameItem: AppInfo) =
    SelectGameItemListReducer(ref(list), ref<AppInfo?>(gameItem))(this)

internal fun MyConfigState.remoteListState(
    list: List<ConfigItem>,
    listResult: List<GetUploadConfigResponse>
) = RemoteResultStateUpdate(ref(list), listResult)(this)

internal fun MyConfigState.localConfigsState(list: List<Configs>) = LocalConfigStateUpdate(ref(list))(this)

internal fun MyConfigState.localListsState(list: List<ConfigItem>, listConfigs: List<Configs>) =
    LocalConfigListsStateUpdate(ref(list), ref(listConfigs))(this)

internal fun MyConfigState.clickLocalState() = ClickLocalUpdate(this)

internal fun MyConfigState.clickRemoteState() = ClickRemoteUpdate(this)

internal fun MyConfigState.editLocalState(isEdit: Boolean) = EditLocalUpdate(isEdit)(this)

internal fun MyConfigState.editRemoteState(isEdit: Boolean) = EditRemoteUpdate(isEdit)(this)

internal fun MyConfigState.editLocalDataState(list: List<ConfigItem>) = EditLocalDataUpdate(ref(list))(this)

internal fun MyConfigState.editRemoteDataState(list: List<ConfigItem>) = EditRemoteDataUpdate(ref(list))(this)

internal fun MyConfigState.allLocalState(isAllLocal: Boolean) =
    MyConfigViewModelAllLocal1(Ref.BooleanRef().apply { element = isAllLocal })(this)

internal fun MyConfigState.allRemoteState(isAllRemote: Boolean) =
    MyConfigViewModelAllRemote1(Ref.BooleanRef().apply { element = isAllRemote })(this)

internal fun MyConfigState.allLocalListState(list: List<ConfigItem>) = MyConfigViewModelAllLocal2(ref(list))(this)

internal fun MyConfigState.allRemoteListState(list: List<ConfigItem>) = MyConfigViewModelAllRemote2(ref(list))(this)

internal fun MyConfigState.selectLocalItemState(list: List<ConfigItem>) = SelectLocalItemReducer(ref(list))(this)

internal fun MyConfigState.selectRemoteItemState(list: List<ConfigItem>) = SelectRemoteItemReducer(ref(list))(this)

internal fun MyConfigState.chooseConfigItemState(item: ConfigItem) = MyConfigViewModelChooseConfigListItem(item)(this)

internal fun MyConfigState.chooseConfigsState(list: List<ConfigItem>) =
    MyConfigViewModelChooseConfigListImport(ref(list))(this)

internal fun MyConfigState.selectImportItemState(list: List<ConfigItem>) = SelectImportItemReducer(ref(list))(this)

internal fun MyConfigState.selectAllImportState(list: List<ConfigItem>) = SelectAllImportStateUpdate(list)(this)

/**
 * After an import: the local tab shows the saved configs and the import lists are emptied.
 */
internal fun MyConfigState.clearImport() =
    ImportCoverLocalUpdate(this).copy(importConfigList = emptyList(), importListResponse = emptyList())
