/*
 * Manages one game's configurations in three places. The first is the local store: key configs in
 * files, macros in MacroDao and one gun parameter set in the "ini" preferences. The second is the
 * user's uploaded copies on the server, and the third is configs fetched through a share code. The
 * UI sends MyConfigAction values to dispatch, which routes each one to a private handler. Each
 * handler reads the current MyConfigState from _viewStates, writes a new state through setState,
 * and reports dialogs and toasts through the one-shot _viewEvents. Every list pairs display rows
 * (ConfigItem) with the raw Configs or responses they came from, and checked rows are matched back
 * to that data by name, type or server id. Leaving edit mode also clears every check, so handlers
 * read the checked rows before they call editLocal(false) or editRemote(false).
 */
package com.weltalia.module_configshare

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirario.utils.GameConfigProperties
import com.prirario.utils.SPUtils
import com.weltalia.library_base.api.configshare.AiGun
import com.weltalia.library_base.api.configshare.ConfigResult
import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.library_base.api.configshare.ConfigsResult
import com.weltalia.library_base.api.configshare.DeleteConfigRequest
import com.weltalia.library_base.api.configshare.GetUploadConfigResponse
import com.weltalia.library_base.api.configshare.Key
import com.weltalia.library_base.api.configshare.ImportShareConfigResponse
import com.weltalia.library_base.api.configshare.Macro
import com.weltalia.library_base.api.configshare.ShareConfigResponse
import com.weltalia.library_base.api.configshare.UploadConfigRequest
import com.weltalia.library_base.api.configshare.UploadConfigResponse
import com.weltalia.library_base.api.configshare.UploadShareRequest
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.common.toJson
import com.weltalia.library_base.data.SharedConfigDataApi
import com.weltalia.library_base.db.AppInfoDao
import com.weltalia.library_base.db.MacroDao
import com.weltalia.library_base.db.entity.MacroConfig
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.allCatch
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.country
import com.weltalia.library_base.ext.getAppIcon
import com.weltalia.library_base.ext.getPhoneInfo
import com.weltalia.library_base.ext.isLanguageZH
import com.weltalia.library_base.ext.language
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState
import com.weltalia.library_base.model.AppInfo
import com.weltalia.library_base.repository.ConfigShareRepository
import com.weltalia.module_configshare.model.ConfigItem
import com.weltalia.module_configshare.model.ConfigNameAndType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the DAOs, the repository and the Application. The Application serves as the
 * Context for icons, config files, preferences and phone info.
 */
@HiltViewModel
class MyConfigViewModel @Inject constructor(
    private val appInfoDao: AppInfoDao,
    private val configShareRepository: ConfigShareRepository,
    internal val macroDao: MacroDao,
    private val appContext: Application
) : AndroidViewModel(appContext) {

    /** 设备类型名称 LiveData */
    private val _deviceTypeName = MutableLiveData("")
    /**
     * Empty until setDeviceTypeName is called. Its value becomes the first part of the device
     * label sent with key config uploads and with local shares.
     */
    val deviceTypeName: LiveData<String>
        get() = _deviceTypeName

    /** 页面状态 LiveData */
    internal val _viewStates = MutableLiveData(MyConfigState())
    /**
     * Read-only view of the screen state. Every handler reads the live snapshot through
     * _viewStates.value rather than through this property.
     */
    val viewStates: LiveData<MyConfigState> = _viewStates.asLiveData()

    /** 页面事件（一次性） LiveData */
    internal val _viewEvents = LiveEvents<MyConfigEvent>()
    /**
     * Events are delivered as a list, so several events set in a row (a loading dialog, then a
     * toast) can reach the observer together.
     */
    val viewEvents: LiveData<List<MyConfigEvent>> = _viewEvents.asLiveData()

    /** SP 工具 */
    private val sp by lazy { SPUtils.getInstance("ini", appContext) }

    /** Gson 实例 */
    private val gson by lazy { Gson() }

    /** 协程异常处理器 */
    private val exceptionHandler by lazy {
        // Used only by the launches that pass it. An exception thrown there prints its stack
        // trace, and the rest of that coroutine does not run. Launches without it (remote load,
        // remote delete, code import) handle their own failures.
        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    }

    /**
     * 分发 Action，统一处理用户意图
     */
    fun dispatch(action: MyConfigAction) {
        Logcat.e("dispatch", action.toString())
        // Every branch runs synchronously on the caller's thread, and any suspending work is
        // launched inside the handler. DelRemote collects the checked server ids at this moment
        // and always asks for a reload after a successful delete. RemoteCoverLocal and
        // ImportCoverLocal are the follow-ups to the conflict and gun confirmation dialogs raised
        // elsewhere in this class.
        when (action) {
            is MyConfigAction.LoadGameList -> loadGameList()

            is MyConfigAction.SelectGameItem -> selectGameItem(action.gameItem)

            is MyConfigAction.ClickLocal -> clickLocal()
            is MyConfigAction.EditLocal -> editLocal(action.isEdit)
            is MyConfigAction.AllLocal -> allLocal()
            is MyConfigAction.DelLocal -> delLocal()
            is MyConfigAction.DelLocalDialog -> delLocalDialog()
            is MyConfigAction.UploadLocal -> uploadLocal()
            is MyConfigAction.UploadLocalDialog -> uploadLocalDialog()
            is MyConfigAction.ShareLocal -> shareLoad()
            is MyConfigAction.SelectLocalItem -> selectLocalItem(action.configItem, action.check)

            is MyConfigAction.ClickRemote -> clickRemote()
            is MyConfigAction.EditRemote -> editRemote(action.isEdit)
            is MyConfigAction.AllRemote -> allRemote()
            is MyConfigAction.DelRemote -> delRemote(getRemoteCheckedIds(), true)
            is MyConfigAction.DelRemoteDialog -> delRemoteDialog()
            is MyConfigAction.DownloadRemote -> downloadRemote()
            is MyConfigAction.ShareRemote -> shareRemote()
            is MyConfigAction.DownloadRemoteDialog -> downloadRemoteDialog()
            is MyConfigAction.RemoteCoverLocal -> remoteCoverLocal()
            is MyConfigAction.SelectRemoteItem -> selectRemoteItem(action.configItem, action.check)

            is MyConfigAction.CheckConfigCode -> checkConfigCode(action.code)
            is MyConfigAction.ConfirmConfig -> chooseConfigList()
            is MyConfigAction.SelectImportItem -> selectImportItem(action.configItem, action.check)
            is MyConfigAction.SelectAllImportConfig -> selectAllImportItem(action.select)
            is MyConfigAction.SaveImportConfig -> saveImportConfig()
            is MyConfigAction.ImportCoverLocal -> importCoverLocal()
        }
    }

    /**
     * Builds the game list from the added apps, loading each icon by package name. It then selects
     * the first entry and loads its configs. An empty result leaves the state untouched, so no
     * game is current and no config list is ever loaded.
     */
    private fun loadGameList() {
        viewModelScope.launch(exceptionHandler) {
            val list = appInfoDao.getAllByAdd(true).map {
                AppInfo(
                    name = it.name,
                    packageName = it.packageName,
                    icon = appContext.getAppIcon(it.packageName)
                )
            }
            if (list.isEmpty()) return@launch
            // loadGameList 首次加载：将第一项设为选中，并触发 selectGameItem 完整流程
            val mutableList = list.toMutableList()
            mutableList[0] = mutableList[0].copy(select = true)
            _viewStates.setState { gameListState(mutableList) }
            // The copy passed here is the same value stored at index 0, so the indexOf lookup
            // inside selectGameItem finds it there.
            selectGameItem(mutableList[0])
        }
    }

    /**
     * Makes gameItem the current game, moves the select flag onto it in the game list and reloads
     * both config lists. Both loads read the package from currentGameItem, so selectGameItemState
     * must be applied first.
     */
    private fun selectGameItem(gameItem: AppInfo) {
        val currentGameItem = _viewStates.value?.currentGameItem
        // Choosing the game that is already current does nothing, so no reload happens.
        if (currentGameItem?.packageName == gameItem.packageName) return

        _viewStates.setState { selectGameItemState(gameItem) }

        val currentGameList = _viewStates.value?.gameList?.toMutableList() ?: mutableListOf()
        if (currentGameList.isEmpty()) return

        // If no entry in the list carries select=true, nothing below runs and neither config list
        // is reloaded.
        val selectItem = currentGameList.find { it.select }
        selectItem?.let {
            val selectIndex = currentGameList.indexOf(it)
            val currentGameItemIndex = currentGameList.indexOf(gameItem)
            // indexOf returns -1 when gameItem equals no element of the list (for example, a
            // differing select flag or icon). That fails this check, and the swap and both loads
            // are skipped.
            if (selectIndex in 0..currentGameList.size && currentGameItemIndex in 0..currentGameList.size) {
                // 取消旧选中
                currentGameList[selectIndex] = currentGameList[selectIndex].copy(select = false)
                // 设置新选中
                val newItem = gameItem.copy(select = true)
                currentGameList[currentGameItemIndex] = newItem
                _viewStates.setState { selectGameItemSwapState(currentGameList, newItem) }
                // The two loads launch separate coroutines, so the remote and local lists can
                // arrive in either order.
                loadRemoteConfig(true)
                loadLocalConfig()
            }
        }
    }

    /**
     * Captures the package before launching, so the request targets the game that was current at
     * the call. An empty package sends no request. The work is done by the two-argument
     * loadRemoteConfig, with this view model as its receiver.
     */
    internal fun loadRemoteConfig(isFirst: Boolean = false) {
        val currentPkgName = _viewStates.value?.currentGameItem?.packageName ?: ""
        if (currentPkgName.isEmpty()) return

        viewModelScope.launch {
            this@MyConfigViewModel.loadRemoteConfig(isFirst, currentPkgName)
        }
    }

    /**
     * Turns server responses into display rows. Each row's parentId holds the response id, which
     * is used later for deletes, shares and gun matching. Responses with a config_type other than
     * 0, 1 or 2 produce no row but stay in the raw list.
     */
    internal fun processRemote(listResult: List<GetUploadConfigResponse>) {
        val listConfigItem = mutableListOf<ConfigItem>()
        listResult.forEach {
            when (it.config_type) {
                0 -> {
                    Logcat.e("云配置 键:", it.keyConfig.name)
                    val configItem = ConfigItem(
                        parentId = it.id,
                        configType = it.config_type,
                        name = it.keyConfig.name,
                        configId = it.keyConfig.config_id,
                        phoneInfo = it.phoneInfo,
                        deviceType = it.keyConfig.device_type,
                    )
                    listConfigItem.add(configItem)
                }

                1 -> {
                    Logcat.e("云配置 宏:", it.macro.name)
                    val configItem = ConfigItem(
                        parentId = it.id,
                        configType = it.config_type,
                        name = it.macro.name,
                        phoneInfo = it.phoneInfo
                    )
                    listConfigItem.add(configItem)
                }

                2 -> {
                    // A gun response with a null ai_gun produces no row. Every gun row carries the
                    // same fixed name, which is why downloadRemoteDo matches gun rows by id rather
                    // than by name.
                    it.ai_gun?.let { _ ->
                        Logcat.e("云配置 枪:", it.toString())
                        val configItem = ConfigItem(
                            parentId = it.id,
                            configType = it.config_type,
                            name = "智能压枪参数",
                            phoneInfo = it.phoneInfo,
                        )
                        listConfigItem.add(configItem)
                    }
                }
            }
        }
        // The display rows and the full response list are stored together. Downloads look up the
        // raw response for a checked row from remoteListResponse.
        _viewStates.setState { remoteListState(listConfigItem, listResult) }
    }

    /**
     * Rebuilds the local list for the current game. File-based key configs come first, then macros
     * parsed from the database, then the gun parameters for packages that support them. Each
     * source adds both a display row and a Configs entry, so the later name matching finds a data
     * entry for every row.
     */
    internal fun loadLocalConfig() {
        val currentPkgName = _viewStates.value?.currentGameItem?.packageName ?: ""
        viewModelScope.launch(exceptionHandler) {
            val listConfigs = loadLocalConfigFromFile(appContext, currentPkgName, -1,
                LocalConfigsCallback(this@MyConfigViewModel)
            )
            // 键宏配置
            _viewStates.setState { localConfigsState(listConfigs) }
            Logcat.e("本地键配置size ", listConfigs.size.toString())
            // 获取sqlite 中的宏配置
            val listMacro = macroDao.getAllByPkg2(currentPkgName).filterNotNull()
            Logcat.e("本地宏配置size", listMacro.size.toString())

            val listConfigItem = mutableListOf<ConfigItem>()
            val listConfig = mutableListOf<Configs>()
            val isZH = isLanguageZH()
            // The device label for macro rows follows the app language. uploadConfigsLogic sends
            // the same label for macros.
            val phoneInfo = if (isZH) "全设备" else "All devices"
            listMacro.forEach {
                // A macro whose stored JSON does not parse as a Key list is skipped entirely. It
                // appears neither in the display list nor in the data source.
                val listString = try {
                    gson.fromJson<List<Key>>(it.json, object : TypeToken<List<Key>>() {}.type)
                } catch (e: Exception) {
                    null
                } ?: return@forEach

                val macro = Macro(
                    name = it.name,
                    introduction = it.desc,
                    serialNo = it.combo,
                    screenX = it.screenX,
                    screenY = it.screenY,
                    keyarray = listString
                )
                val config = Configs(
                    currentPkgName, language, country,
                    config_type = 1,
                    macro = macro
                )
                listConfig.add(config)

                val configItem = ConfigItem(
                    configType = 1, name = it.name, phoneInfo = phoneInfo
                )
                listConfigItem.add(configItem)
            }

            // Appends to the rows already in state, which at this point are the file rows stored
            // by the callback. This depends on that state write having landed before this read;
            // see loadLocalConfigFromFile.
            val localConfigList = (_viewStates.value?.localConfigList ?: emptyList())
                .toMutableList().apply { addAll(listConfigItem) }
            val localConfigsFromFile = (_viewStates.value?.localConfigsFromFile ?: emptyList())
                .toMutableList().apply { addAll(listConfig) }

            // A gun row is added only for packages that MyConfigHelper.isAiGunPkg accepts, and
            // only when the stored preference is non-empty and parses. An empty string or bad JSON
            // adds nothing.
            val isMacroCanPushGun = MyConfigHelper.isAiGunPkg(currentPkgName)
            if (isMacroCanPushGun) {
                val listConfigItem1 = mutableListOf<ConfigItem>()
                val listConfig1 = mutableListOf<Configs>()
                val stringAiGunParm = sp.getString("AIGUN_ADJUST_RANG_ARR", "")

                if (stringAiGunParm.isNotEmpty()) {
                    val listAiGun = try {
                        gson.fromJson<List<AiGun>>(stringAiGunParm, object : TypeToken<List<AiGun>>() {}.type)
                    } catch (e: Exception) {
                        null
                    }

                    if (listAiGun != null) {
                        val configItem = ConfigItem(
                            configType = 2,
                            name = "智能压枪参数",
                            phoneInfo = "智能压枪设备专用"
                        )
                        val config = Configs(
                            currentPkgName, language, country,
                            config_type = 2,
                            ai_gun = listAiGun
                        )
                        listConfigItem1.add(configItem)
                        listConfig1.add(config)
                        Logcat.e("本地枪配置size", listConfig1.size.toString())
                    }
                }
                localConfigList.addAll(listConfigItem1)
                localConfigsFromFile.addAll(listConfig1)
            }

            Logcat.e("本地配置显示总数 size ", localConfigList.size.toString())
            Logcat.e("本地配置数据源总数 size ", localConfigsFromFile.size.toString())

            // Both lists are written in a single state update, so the display rows and the data
            // entries they are matched against stay in step.
            _viewStates.setState { localListsState(localConfigList, localConfigsFromFile) }
        }
    }

    /**
     * Runs the same-named top-level loader on the IO dispatcher and keeps the rows it reports in
     * items. listItem is invoked after withContext returns, on the caller's dispatcher. If the
     * loader never calls its callback, listItem receives an empty list.
     */
    private suspend fun loadLocalConfigFromFile(
        appContext: Context,
        gamePkgName: String,
        configType: Byte,
        listItem: ((List<ConfigItem>) -> Unit)
    ): List<Configs> {
        // The file rows reach the state on the caller's (main) thread before it appends the macro
        // and gun rows; posted from the IO thread they could land after those and replace them.
        var items = emptyList<ConfigItem>()
        return withContext(Dispatchers.IO) {
            com.weltalia.module_configshare.loadLocalConfigFromFile(appContext, gamePkgName, configType) { items = it }
        }.also { listItem(items) }
    }

    /**
     * Switches to the local tab only when the remote tab is showing; a missing state counts as
     * remote. Both edit modes are cleared first, so no checks carry over to the new tab.
     */
    private fun clickLocal() {
        val isRemoteConfig = _viewStates.value?.isRemoteConfig ?: true
        if (!isRemoteConfig) return

        editRemote(false)
        editLocal(false)
        _viewStates.setState { clickLocalState() }
        loadLocalConfig()
    }

    /**
     * Sets the edit flag and rewrites every row, so entering or leaving edit mode always starts
     * with nothing checked.
     */
    internal fun editLocal(isEdit: Boolean) {
        _viewStates.setState { editLocalState(isEdit) }
        editLocalData(isEdit)
    }

    private fun editLocalData(isEdit: Boolean) {
        val localConfigList = _viewStates.value?.localConfigList?.map {
            it.copy(isEdit = isEdit, isCheck = false)
        } ?: emptyList()
        _viewStates.setState { editLocalDataState(localConfigList) }
    }

    /**
     * Reads the old select-all flag before toggling it, and then checks every row with the
     * opposite value. For example, if isAllLocal was false, every row becomes checked. With no
     * state at all, nothing happens.
     */
    private fun allLocal() {
        val isAllLocal = _viewStates.value?.isAllLocal ?: return
        _viewStates.setState { allLocalState(isAllLocal) }

        val localConfigList = _viewStates.value?.localConfigList?.map {
            it.copy(isCheck = !isAllLocal)
        } ?: emptyList()
        _viewStates.setState { allLocalListState(localConfigList) }
    }

    /**
     * Finds the row by equality and replaces it with a copy of the passed item carrying the new
     * check value. A row that is not found, or whose check already matches, causes no state write.
     */
    private fun selectLocalItem(configItem: ConfigItem, check: Boolean) {
        val localConfigList = _viewStates.value?.localConfigList?.toMutableList() ?: mutableListOf()
        val index = localConfigList.indexOf(configItem)
        if (index !in 0..localConfigList.size - 1) return

        val data = localConfigList[index]
        if (data.isCheck == check) return

        val newData = configItem.copy(isCheck = check)
        localConfigList[index] = newData
        _viewStates.setState { selectLocalItemState(localConfigList) }
    }

    /**
     * The delete confirmation appears only when at least one local row is checked. Otherwise a
     * "nothing selected" toast is shown.
     */
    private fun delLocalDialog() {
        val hasLocalCheck = hasLocalCheck()
        if (hasLocalCheck) {
            _viewEvents.setEvent(MyConfigEvent.ConfirmDialog(DialogType.DeleteLocal))
        } else {
            _viewEvents.setEvent(MyConfigEvent.ShowToast(MyConfigMessage.NoDataSelect))
        }
    }

    /**
     * Deletes the checked local configs. Key config files are removed synchronously, and macro
     * rows and the gun preference are removed in a coroutine. The local list is then reloaded. If
     * any checked row is a gun row, the whole AIGUN_ADJUST_RANG_ARR preference is removed.
     */
    private fun delLocal() {
        val currentPkgName = _viewStates.value?.currentGameItem?.packageName ?: ""
        // Computed before the launch, while the rows are still checked.
        val localGameConfigPropertiesByCheck = getLocalGameConfigPropertiesByCheck()
        MyConfigHelper.delConfigFileByGameConfigProperties(
            appContext, localGameConfigPropertiesByCheck
        )

        viewModelScope.launch(exceptionHandler) {
            val listName = getLocalMacroConfigsNameByCheck()
            listName.forEach { name ->
                macroDao.deleteByName(currentPkgName, name)
            }

            val localConfigList = _viewStates.value?.localConfigList?.filter { it.isCheck }
                ?: emptyList()

            val isPushGun = localConfigList.any { it.configType == 2 }
            if (isPushGun) {
                Logcat.e("压枪参数", "删除")
                sp.remove("AIGUN_ADJUST_RANG_ARR")
            }

            // This runs only after all checked rows have been read above, because editLocal(false)
            // clears every isCheck.
            editLocal(false)
            loadLocalConfig()
        }
    }

    /**
     * Builds a delete descriptor for each file config whose key name and config_id both equal
     * those of a checked key row. The loops compare every data entry with every checked row, so a
     * pair that matches twice yields two descriptors.
     */
    private fun getLocalGameConfigPropertiesByCheck(): List<GameConfigProperties> {
        val localConfigList = _viewStates.value?.localConfigList?.filter { it.isCheck }
            ?: emptyList()
        val localConfigsFromFile = _viewStates.value?.localConfigsFromFile ?: emptyList()
        val gameConfigPropertiesList = mutableListOf<GameConfigProperties>()

        localConfigsFromFile.forEach { configs ->
            localConfigList.forEach { configItem ->
                if (configItem.configType == 0) {
                    val name = configs.keyConfig?.name ?: ""
                    val id = configs.keyConfig?.config_id ?: -1
                    val configType = configs.config_type
                    val deviceType = configs.keyConfig?.device_type ?: "-1"

                    if (name == configItem.name && id == configItem.configId) {
                        val gpp = GameConfigProperties()
                        gpp.pkg_name = configs.pkn
                        gpp.cfg_id = id
                        gpp.cfg_name = name
                        // The in-use flag comes from the preference key "<package>_configid:<id>".
                        // For example, package p with id 3 reads "p_configid:3".
                        gpp.is_using = sp.getBoolean(configs.pkn + "_configid:" + id)
                        // toInt throws NumberFormatException on a non-numeric device type. The
                        // call runs outside any coroutine, so the exception reaches dispatch's
                        // caller.
                        gpp.device_type = deviceType.toInt()
                        gameConfigPropertiesList.add(gpp)
                    }
                }
            }
        }
        return gameConfigPropertiesList
    }

    /**
     * Returns the names of checked macro rows that also exist as macros in the data source. A name
     * is added once for every macro entry that carries it.
     */
    private fun getLocalMacroConfigsNameByCheck(): List<String> {
        val localConfigList = _viewStates.value?.localConfigList?.filter { it.isCheck }
            ?: emptyList()
        val localConfigsFromFile = _viewStates.value?.localConfigsFromFile ?: emptyList()
        val listName = mutableListOf<String>()

        localConfigsFromFile.forEach { configs ->
            localConfigList.forEach { configItem ->
                if (configItem.configType == 1) {
                    val name = configs.macro?.name ?: ""
                    if (name == configItem.name) {
                        listName.add(configItem.name)
                    }
                }
            }
        }
        return listName
    }

    /**
     * Same gate as the delete dialog, but it raises the upload confirmation.
     */
    private fun uploadLocalDialog() {
        val hasLocalCheck = hasLocalCheck()
        if (hasLocalCheck) {
            _viewEvents.setEvent(MyConfigEvent.ConfirmDialog(DialogType.Upload))
        } else {
            _viewEvents.setEvent(MyConfigEvent.ShowToast(MyConfigMessage.NoDataSelect))
        }
    }

    /**
     * Uploads the checked local configs, replaces the server copies they conflict with, and then
     * shows the remote tab. Both the conflict ids and the upload items are collected before
     * editLocal(false) clears the checks.
     */
    private fun uploadLocal() {
        val deletedIds = getUploadConflictIds()
        // Conflicting server copies are deleted only after every upload has succeeded, and the
        // remote list is reloaded once that delete has finished.

        val items = getLocalConfigsFromFileByCheck()
        Logcat.e("上传数据size", items.size.toString())
        // With nothing to upload, the method returns while still in edit mode.
        if (items.isEmpty()) return

        viewModelScope.launch(exceptionHandler) {
            editLocal(false)
            delay(300)
            val uploaded = try {
                uploadConfigsLogic(items)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                _viewEvents.setEvent(
                    MyConfigEvent.ShowToast(
                        MyConfigMessage.ShareConfigError(e.message ?: e.toString())
                    )
                )
                false
            }
            // The conflict ids were collected before the upload, so the copies just uploaded are
            // never among those deleted.
            if (uploaded) delRemote(deletedIds, true)
            delay(300)
            // clickRemote switches tab and reloads only if the local tab is still showing.
            clickRemote()
        }
    }

    /**
     * Collects the server ids of remote rows whose type and name equal those of a checked local
     * row. A gun copy counts only if its device label equals the one this phone sends for guns.
     * For example, a checked local gun row and a remote gun uploaded from another phone produce no
     * id.
     */
    private fun getUploadConflictIds(): List<Int> {
        val localConfigList = _viewStates.value?.localConfigList?.filter { it.isCheck }
            ?: emptyList()
        val remoteConfigList = _viewStates.value?.remoteConfigList ?: emptyList()
        val ids = mutableListOf<Int>()
        remoteConfigList.forEach { cloudConfig ->
            localConfigList.forEach { localConfig ->
                if (cloudConfig.configType == localConfig.configType
                    && cloudConfig.name == localConfig.name
                ) {
                    if (cloudConfig.configType == 2) {
                        val phoneInfo = "智能压枪设备专用 ; ${appContext.getPhoneInfo()}"
                        if (cloudConfig.phoneInfo == phoneInfo) {
                            ids.add(cloudConfig.parentId)
                        }
                        // This return leaves only the current inner-loop step, so the
                        // unconditional add below is skipped for gun pairs.
                        return@forEach
                    }
                    ids.add(cloudConfig.parentId)
                }
            }
        }
        return ids
    }

    /**
     * Shares the checked local configs in a single request. A success opens the share dialog with
     * the returned data, and a failure or a non-zero code shows a toast.
     */
    private fun shareLoad() {
        if (hasLocalCheck()) {
            val data = getLocalConfigsFromFileByCheck()
            if (data.isEmpty()) return

            editLocal(false)
            viewModelScope.launch(exceptionHandler) {
                _viewEvents.setEvent(MyConfigEvent.ShowLoadingDialog)
                val response = try {
                    shareConfigsLogic(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    _viewEvents.setEvent(MyConfigEvent.DismissLoadingDialog)
                    _viewEvents.setEvent(
                        MyConfigEvent.ShowToast(
                            MyConfigMessage.ShareConfigError(e.message ?: e.toString())
                        )
                    )
                    return@launch
                }
                // A code of 0 with null data only dismisses the loading dialog; no share dialog
                // appears.
                if (response.code == 0) {
                    val shareConfigData = response.data
                    if (shareConfigData != null) {
                        _viewEvents.setEvent(
                            MyConfigEvent.InputDialog(
                                DialogType.Share(
                                    shareConfigData
                                )
                            )
                        )
                    }
                } else {
                    _viewEvents.setEvent(
                        MyConfigEvent.ShowToast(
                            MyConfigMessage.ShareConfigError(
                                response.msg
                            )
                        )
                    )
                }
                _viewEvents.setEvent(MyConfigEvent.DismissLoadingDialog)
            }
        } else {
            _viewEvents.setEvent(MyConfigEvent.ShowToast(MyConfigMessage.NoDataSelect))
        }
    }

    /**
     * Keeps each data entry that matches a checked row. Key and macro entries must match both name
     * and type. The elvis operator binds tighter than ==, so an entry without a keyConfig or macro
     * compares "" with the row's name.
     */
    private fun getLocalConfigsFromFileByCheck(): List<Configs> {
        val localConfigList = _viewStates.value?.localConfigList?.filter { it.isCheck }
            ?: emptyList()
        val localConfigsFromFile = _viewStates.value?.localConfigsFromFile ?: emptyList()
        Logcat.e("配置数量", localConfigList.size.toString())
        Logcat.e("配置源数量", localConfigsFromFile.size.toString())

        return localConfigsFromFile.filter { configs ->
            localConfigList.any { configItem ->
                when (configItem.configType) {
                    0 -> configs.keyConfig?.name ?: "" == configItem.name &&
                            configs.config_type == configItem.configType

                    1 -> configs.macro?.name ?: "" == configItem.name &&
                            configs.config_type == configItem.configType

                    // A checked gun row selects every data entry that has gun parameters, whatever
                    // its name.
                    2 -> configs.ai_gun != null
                    else -> false
                }
            }
        }
    }

    private fun hasLocalCheck(): Boolean {
        val localConfigList = _viewStates.value?.localConfigList ?: emptyList()
        return localConfigList.any { it.isCheck }
    }

    /**
     * Mirror of clickLocal. The switch happens only when the local tab is showing, and a missing
     * state counts as local here.
     */
    private fun clickRemote() {
        val isRemoteConfig = _viewStates.value?.isRemoteConfig ?: false
        if (isRemoteConfig) return

        editRemote(false)
        editLocal(false)
        _viewStates.setState { clickRemoteState() }
        loadRemoteConfig()
    }

    /**
     * Like editLocal, this rewrites every remote row with the new edit flag and no check.
     */
    internal fun editRemote(isEdit: Boolean) {
        _viewStates.setState { editRemoteState(isEdit) }
        editRemoteData(isEdit)
    }

    private fun editRemoteData(isEdit: Boolean) {
        val remoteConfigList = _viewStates.value?.remoteConfigList?.map {
            it.copy(isEdit = isEdit, isCheck = false)
        } ?: emptyList()
        _viewStates.setState { editRemoteDataState(remoteConfigList) }
    }

    /**
     * Same toggle rule as allLocal. The new check value is the inverse of the flag read before
     * toggling.
     */
    private fun allRemote() {
        val isAllRemote = _viewStates.value?.isAllRemote ?: return
        _viewStates.setState { allRemoteState(isAllRemote) }

        val remoteConfigList = _viewStates.value?.remoteConfigList?.map {
            it.copy(isCheck = !isAllRemote)
        } ?: emptyList()
        _viewStates.setState { allRemoteListState(remoteConfigList) }
    }

    /**
     * The delete confirmation appears only when at least one remote row is checked.
     */
    private fun delRemoteDialog() {
        val hasRemoteCheck = hasRemoteCheck()
        if (hasRemoteCheck) {
            _viewEvents.setEvent(MyConfigEvent.ConfirmDialog(DialogType.DeleteRemote))
        } else {
            _viewEvents.setEvent(MyConfigEvent.ShowToast(MyConfigMessage.NoDataSelect))
        }
    }

    /**
     * 删除远程配置
     * @param ids 需要删除的配置 ID 列表
     * @param refresh 删除完成后是否刷新远程列表
     */
    private fun delRemote(ids: List<Int>, refresh: Boolean = false) {
        // An empty id list sends no request and shows no loading dialog.
        if (ids.isEmpty()) return
        // The delete runs in its own launch, and this method returns at once. Callers such as
        // uploadLocal continue without waiting for it.
        viewModelScope.launch {
            // All ids go in one request, and only code 0 counts as success. A non-zero code
            // dismisses the loading dialog without any message and leaves the list as it is.
            flow { emit(delRemoteConfigLogic(ids.toIntArray())) }
                .map { it.code == 0 }
                .onStart { _viewEvents.setEvent(MyConfigEvent.ShowLoadingDialog) }
                .onEach { success ->
                    _viewEvents.setEvent(MyConfigEvent.DismissLoadingDialog)
                    // The remote list is reloaded only when the delete succeeded and refresh was
                    // requested. The conflict deletes from uploadLocal pass true.
                    if (success && refresh) {
                        editRemote(false)
                        loadRemoteConfig(isFirst = true)
                    }
                }
                .allCatch {
                    _viewEvents.setEvent(MyConfigEvent.DismissLoadingDialog)
                    it.printStackTrace()
                }.collect()
        }
    }

    /**
     * Shares checked server copies by their parentId, so no config data is sent. The response is
     * handled exactly as in shareLoad.
     */
    private fun shareRemote() {
        if (hasRemoteCheck()) {
            val remoteConfigList = _viewStates.value?.remoteConfigList?.filter { it.isCheck }
                ?: emptyList()
            val ids = remoteConfigList.map { it.parentId }
            val shareIds = ids.toIntArray()
            if (shareIds.isEmpty()) return

            editRemote(false)
            viewModelScope.launch(exceptionHandler) {
                _viewEvents.setEvent(MyConfigEvent.ShowLoadingDialog)
                val response = try {
                    uploadShareLogic(shareIds)
                } catch (e: Exception) {
                    e.printStackTrace()
                    _viewEvents.setEvent(MyConfigEvent.DismissLoadingDialog)
                    _viewEvents.setEvent(
                        MyConfigEvent.ShowToast(
                            MyConfigMessage.ShareConfigError(e.message ?: e.toString())
                        )
                    )
                    return@launch
                }
                if (response.code == 0) {
                    val shareConfigData = response.data
                    if (shareConfigData != null) {
                        _viewEvents.setEvent(
                            MyConfigEvent.InputDialog(
                                DialogType.Share(
                                    shareConfigData
                                )
                            )
                        )
                    }
                } else {
                    _viewEvents.setEvent(
                        MyConfigEvent.ShowToast(
                            MyConfigMessage.ShareConfigError(
                                response.msg
                            )
                        )
                    )
                }
                _viewEvents.setEvent(MyConfigEvent.DismissLoadingDialog)
            }
        } else {
            _viewEvents.setEvent(MyConfigEvent.ShowToast(MyConfigMessage.NoDataSelect))
        }
    }

    /**
     * Refuses to proceed when more than one checked remote row is a gun config, because
     * downloading one replaces the single stored gun preference. In that case an error dialog is
     * shown instead of the download confirmation.
     */
    private fun downloadRemoteDialog() {
        if (hasRemoteCheck()) {
            val hasMoreThenOneGun = hasMorePressGun()
            if (hasMoreThenOneGun) {
                Logcat.e("", "压枪参数多个")
                _viewEvents.setEvent(MyConfigEvent.ConfirmDialog(DialogType.ConfigCodeErr(2)))
                return
            }
            _viewEvents.setEvent(MyConfigEvent.ConfirmDialog(DialogType.Download))
        } else {
            _viewEvents.setEvent(MyConfigEvent.ShowToast(MyConfigMessage.NoDataSelect))
        }
    }

    /**
     * If any checked remote row has the same name and type as a local row, the Conflict dialog is
     * raised and nothing is written. Otherwise the download starts directly.
     */
    private fun downloadRemote() {
        val downloadConflictList = getDownloadConflictNames()
        if (downloadConflictList.isNotEmpty()) {
            _viewEvents.setEvent(MyConfigEvent.ConfirmDialog(DialogType.Conflict))
        } else {
            viewModelScope.launch(exceptionHandler) { downloadRemoteDo() }
        }
    }

    /**
     * Writes each checked remote config into local storage: key configs to files, macros to the
     * database and gun parameters to preferences. It then switches to the local tab. Without a
     * current package it returns before writing anything.
     */
    private suspend fun downloadRemoteDo() {
        val remoteConfigList = _viewStates.value?.remoteConfigList?.filter { it.isCheck }
            ?: emptyList()
        val listResponse = _viewStates.value?.remoteListResponse ?: emptyList()
        val currentPkgName = _viewStates.value?.currentGameItem?.packageName?.takeIf { it.isNotEmpty() } ?: return

        try {
            listResponse.forEach { response ->
                remoteConfigList.forEach { configItem ->
                    when (response.config_type) {
                        0 -> {
                            if (response.keyConfig?.name == configItem.name &&
                                response.config_type == configItem.configType
                            ) {
                                // Each matching key config is written in its own call, as a
                                // single-element list.
                                val listKeyConfig = mutableListOf(response.keyConfig)
                                MyConfigHelper.crateConfigFileByKey(
                                    appContext, currentPkgName, listKeyConfig
                                )
                            }
                        }

                        1 -> {
                            if (response.macro.name == configItem.name &&
                                response.config_type == configItem.configType
                            ) {
                                val macro = response.macro
                                val serialNo = macro.serialNo ?: ""
                                val json = gson.toJson(macro.keyarray)
                                // 存 sqlite 中
                                val mc = MacroConfig(
                                    null,
                                    currentPkgName,
                                    macro.name,
                                    macro.introduction,
                                    serialNo,
                                    macro.screenX,
                                    macro.screenY,
                                    json
                                )
                                macroDao.insertMacro(mc)
                                Logcat.e("宏配置", "数据库插入成功")
                            }
                        }

                        2 -> {
                            // Gun rows all share one name, so the response is matched through its
                            // id (stored in the row's parentId).
                            if (response.config_type == configItem.configType &&
                                response.id == configItem.parentId
                            ) {
                                // 存 sp 中
                                sp.put("AIGUN_ADJUST_RANG_ARR", response.ai_gun.toJson())
                                SharedConfigDataApi.saveRefreshPushGUn(true)
                                _viewEvents.setEvent(
                                    MyConfigEvent.ShowToast(
                                        MyConfigMessage.ShareConfigError("参数已更新,请重开智能压枪")
                                    )
                                )
                                Logcat.e("枪配置", "sp写入成功")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // clickLocal reloads the local list only when the remote tab is showing. Callers on the
        // local tab therefore get no automatic reload.
        clickLocal()
    }

    /**
     * Removes the local configs that clash with the checked remote rows, then downloads the remote
     * rows and emits CoverFinish. Key files and macro rows are deleted explicitly. A clashing gun
     * row needs no delete, because the download's sp.put replaces the stored value.
     */
    private fun remoteCoverLocal() {
        val downloadConflictList = getDownloadConflictNames()
        val localDelConfigList = mutableListOf<ConfigItem>()
        val localConfigList = _viewStates.value?.localConfigList ?: emptyList()
        val currentPkgName = _viewStates.value?.currentGameItem?.packageName ?: ""

        localConfigList.forEach { configItem ->
            val nameAndType = ConfigNameAndType(configItem.name, configItem.configType)
            if (downloadConflictList.contains(nameAndType)) {
                localDelConfigList.add(configItem)
            }
        }

        viewModelScope.launch(exceptionHandler) {
            val gameConfigPropertiesList = configItemToGameProperties(localDelConfigList)
            MyConfigHelper.delConfigFileByGameConfigProperties(
                appContext, gameConfigPropertiesList
            )

            localDelConfigList.forEach {
                if (it.configType == 1) {
                    macroDao.deleteByName(currentPkgName, it.name)
                }
            }

            downloadRemoteDo()
            // 发出覆盖完成事件
            _viewEvents.setEvent(MyConfigEvent.CoverFinish)
        }
    }

    /**
     * Builds a file-delete descriptor for each file config whose key name equals that of a listed
     * key row. Unlike the checked-delete path, the id is not compared, so every file config with
     * that name is included.
     */
    private fun configItemToGameProperties(
        listConfigItem: List<ConfigItem>
    ): MutableList<GameConfigProperties> {
        val localConfigsFromFile = _viewStates.value?.localConfigsFromFile ?: emptyList()
        val gameConfigPropertiesList = mutableListOf<GameConfigProperties>()

        localConfigsFromFile.forEach { configs ->
            listConfigItem.forEach { configItem ->
                if (configItem.configType == 0) {
                    val name = configs.keyConfig?.name ?: ""
                    val id = configs.keyConfig?.config_id ?: -1
                    val deviceType = configs.keyConfig?.device_type ?: "-1"

                    if (name == configItem.name) {
                        val gpp = GameConfigProperties()
                        gpp.pkg_name = configs.pkn
                        gpp.cfg_id = id
                        gpp.cfg_name = name
                        gpp.is_using = sp.getBoolean(configs.pkn + "_configid:" + id)
                        gpp.device_type = deviceType.toInt()
                        gameConfigPropertiesList.add(gpp)
                    }
                }
            }
        }
        return gameConfigPropertiesList
    }

    /**
     * Server ids of every checked remote row, in list order; empty when there is no state.
     */
    private fun getRemoteCheckedIds(): List<Int> {
        val ids = mutableListOf<Int>()
        _viewStates.value?.remoteConfigList?.forEach {
            if (it.isCheck) ids.add(it.parentId)
        }
        return ids
    }

    private fun getRemoteCheckedNameAndType(): List<ConfigNameAndType> {
        return _viewStates.value?.remoteConfigList?.filter { it.isCheck }?.map {
            ConfigNameAndType(it.name, it.configType)
        } ?: emptyList()
    }

    private fun getLocalAllNameAndType(): List<ConfigNameAndType> {
        return _viewStates.value?.localConfigList?.map {
            ConfigNameAndType(it.name, it.configType)
        } ?: emptyList()
    }

    /**
     * The intersect step keeps only distinct name-and-type pairs present on both sides. For
     * example, checked remote ("A",0),("B",1) against local ("A",0) gives [("A",0)].
     */
    private fun getDownloadConflictNames(): List<ConfigNameAndType> {
        return getRemoteCheckedNameAndType().intersect(getLocalAllNameAndType()).toList()
    }

    private fun hasRemoteCheck(): Boolean {
        val remoteConfigList = _viewStates.value?.remoteConfigList ?: emptyList()
        return remoteConfigList.any { it.isCheck }
    }

    /**
     * True only for two or more checked gun rows; a single checked gun row is allowed.
     */
    private fun hasMorePressGun(): Boolean {
        val checkItems = _viewStates.value?.remoteConfigList?.filter { it.isCheck }
            ?: emptyList()
        return checkItems.count { it.configType == 2 } > 1
    }

    /**
     * Same lookup-and-replace rule as selectLocalItem, applied to the remote list.
     */
    private fun selectRemoteItem(configItem: ConfigItem, check: Boolean) {
        val currentRemoteList = _viewStates.value?.remoteConfigList?.toMutableList()
            ?: mutableListOf()
        val index = currentRemoteList.indexOf(configItem)
        if (index !in 0..currentRemoteList.size - 1) return

        val data = currentRemoteList[index]
        if (data.isCheck == check) return

        val newData = configItem.copy(isCheck = check)
        currentRemoteList[index] = newData
        _viewStates.setState { selectRemoteItemState(currentRemoteList) }
    }

    /**
     * Clears both edit modes, then runs the share-code import as a flow. Its start, each result
     * and any error are passed to this package's helper functions, with this view model as the
     * target.
     */
    private fun checkConfigCode(code: String) {
        editLocal(false)
        editRemote(false)
        viewModelScope.launch {
            MyConfigViewModelImportFlow(
                flow { emitImportedConfigs(this@MyConfigViewModel, code) }, this@MyConfigViewModel
            )
                .onStart { showLoadingDialogEvent(this@MyConfigViewModel) }
                .onEach { handleImportResult(this@MyConfigViewModel, it) }
                .catch { handleImportError(this@MyConfigViewModel, it) }
.collect()
        }
    }

    /**
     * Turns the imported Configs into selectable rows and opens a chooser. A single import opens
     * the one-item dialog, and any other count opens the multi-item dialog. Gun entries without
     * parameters get no row.
     */
    private fun chooseConfigList() {
        val importListResponse: List<Configs> = _viewStates.value?.importListResponse ?: emptyList()
        val listConfigItems = mutableListOf<ConfigItem>()

        importListResponse.forEach { config ->
            when (config.config_type) {
                0 -> {
                    val configItem = ConfigItem(
                        configType = config.config_type,
                        name = config.keyConfig?.name ?: ""
                    )
                    listConfigItems.add(configItem)
                }

                1 -> {
                    val configItem = ConfigItem(
                        configType = config.config_type,
                        name = config.macro?.name ?: ""
                    )
                    listConfigItems.add(configItem)
                }

                2 -> {
                    config.ai_gun?.let {
                        val configItem = ConfigItem(
                            configType = config.config_type,
                            name = "智能压枪参数"
                        )
                        listConfigItems.add(configItem)
                    }
                }
            }
        }

        // The branch depends on the number of responses, not the number of rows. For example, one
        // gun entry with null ai_gun gives no row, so firstOrNull is null and no dialog opens.
        if (importListResponse.size == 1) {
            val configItem = listConfigItems.firstOrNull() ?: return
            _viewEvents.setEvent(
                MyConfigEvent.ConfigsDialog(DialogType.ChooseConfig(configItem))
            )
            // The dialog event is set at once, while the chooser state is written later in a
            // launched coroutine.
            viewModelScope.launch {
                _viewStates.setState { chooseConfigItemState(configItem) }
            }
        } else {
            _viewEvents.setEvent(
                MyConfigEvent.ConfigsDialog(DialogType.ChooseConfigs(listConfigItems))
            )
            viewModelScope.launch {
                _viewStates.setState { chooseConfigsState(listConfigItems) }
            }
        }
    }

    /**
     * Same lookup-and-replace rule as the other select handlers, applied to the import list.
     */
    private fun selectImportItem(configItem: ConfigItem, check: Boolean) {
        val importConfigList = _viewStates.value?.importConfigList?.toMutableList()
            ?: mutableListOf()
        val index = importConfigList.indexOf(configItem)
        if (index !in 0..importConfigList.size - 1) return

        val data = importConfigList[index]
        if (data.isCheck == check) return

        val newData = configItem.copy(isCheck = check)
        importConfigList[index] = newData
        _viewStates.setState { selectImportItemState(importConfigList) }
    }

    /**
     * Sets every import row to the given check value, with no toggling. An empty list writes an
     * empty list.
     */
    private fun selectAllImportItem(select: Boolean) {
        val importConfigList = _viewStates.value?.importConfigList ?: emptyList()
        val newImportConfigList = importConfigList.map { it.copy(isCheck = select) }
        _viewStates.setState { selectAllImportState(newImportConfigList) }
    }

    /**
     * Requires at least one checked import row. hasImportGun scans the whole import list, so a gun
     * row present but unchecked still raises the gun confirmation instead of saving at once.
     */
    private fun saveImportConfig() {
        val hasCheck = hasImportCheck()
        if (hasCheck) {
            val hasPushGun = hasImportGun()
            if (hasPushGun) {
                _viewEvents.setEvent(MyConfigEvent.ConfirmDialog(DialogType.SaveConfigHasGun))
            } else {
                importCoverLocal()
            }
        } else {
            _viewEvents.setEvent(MyConfigEvent.ShowToast(MyConfigMessage.NoDataSelect))
        }
    }

    /**
     * Collects the checked import data and the local rows it clashes with, and deletes the
     * clashing key files synchronously. It then hands the clashes, the package and the data to the
     * three-argument importCoverLocal, with this view model as the receiver.
     */
    private fun importCoverLocal() {
        val currentPkgName = _viewStates.value?.currentGameItem?.packageName ?: ""
        val importCheckList = _viewStates.value?.importConfigList?.filter { it.isCheck }
            ?: emptyList()
        val listResponse = _viewStates.value?.importListResponse ?: emptyList()
        val importCheckConfigs = getConfigsFromConfigItems(importCheckList, listResponse)
        val deletedConfigs = getImportConflictItem()
        deletedConfigs.forEach {
            Logcat.e("导入冲突", it.toString())
        }
        val gameConfigPropertiesList = getLocalGameConfigPropertiesConflict(deletedConfigs)
        MyConfigHelper.delConfigFileByGameConfigProperties(
            appContext, gameConfigPropertiesList
        )
        viewModelScope.launch(exceptionHandler) {
            this@MyConfigViewModel.importCoverLocal(
                deletedConfigs, currentPkgName, importCheckConfigs
            )
        }
    }

    /**
     * Keeps each config that matches one of the rows: name and type for keys and macros, and type
     * alone for guns. A null config list gives an empty result, and a null row list keeps nothing.
     */
    private fun getConfigsFromConfigItems(
        listConfigItems: List<ConfigItem>?,
        listConfigs: List<Configs>?
    ): List<Configs> {
        return listConfigs?.filter { configs ->
            listConfigItems?.any { configItem ->
                when (configItem.configType) {
                    0 -> configs.keyConfig?.name == configItem.name &&
                            configs.config_type == configItem.configType

                    1 -> configs.macro?.name == configItem.name &&
                            configs.config_type == configItem.configType

                    2 -> configs.config_type == configItem.configType
                    else -> false
                }
            } ?: false
        } ?: emptyList()
    }

    /**
     * Writes the configs to local storage by type. Within the loop, return@forEach skips only the
     * entry missing its payload. An exception from any write stops the rest and is only printed.
     */
    internal suspend fun saveConfigs(pkg: String, importCheckConfigs: List<Configs>) {
        try {
            importCheckConfigs.forEach { config ->
                when (config.config_type) {
                    0 -> {
                        val keyConfigList = mutableListOf(config.keyConfig ?: return@forEach)
                        val name = config.keyConfig?.name ?: ""
                        Logcat.e("保存键配置", name)
                        MyConfigHelper.crateConfigFileByKey(appContext, pkg, keyConfigList)
                    }

                    1 -> {
                        val macro = config.macro ?: return@forEach
                        val json = gson.toJson(macro.keyarray)
                        macroDao.insertMacro(
                            MacroConfig(
                                null, pkg, macro.name, macro.introduction,
                                macro.serialNo ?: "",
                                macro.screenX, macro.screenY, json
                            )
                        )
                        val name = config.macro?.name ?: ""
                        Logcat.e("保存宏配置", name)
                    }

                    2 -> {
                        val aiGun = config.ai_gun ?: return@forEach
                        // The whole gun parameter list replaces whatever is stored under the
                        // single preference key. The refresh flag is then set for the consumer
                        // that reads it.
                        sp.put("AIGUN_ADJUST_RANG_ARR", aiGun.toJson())
                        SharedConfigDataApi.saveRefreshPushGUn(true)
                        _viewEvents.setEvent(
                            MyConfigEvent.ShowToast(
                                MyConfigMessage.ShareConfigError("参数已更新,请重开智能压枪")
                            )
                        )
                        Logcat.e("枪配置", "sp写入成功")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same name-only matching as configItemToGameProperties. The rows passed in come from
     * getImportConflictItem, so they are import rows, and only their names and types are used.
     */
    private fun getLocalGameConfigPropertiesConflict(
        listDel: List<ConfigItem>
    ): MutableList<GameConfigProperties> {
        val localConfigsFromFile = _viewStates.value?.localConfigsFromFile ?: emptyList()
        val gameConfigPropertiesList = mutableListOf<GameConfigProperties>()

        localConfigsFromFile.forEach { configs ->
            listDel.forEach { configItem ->
                if (configItem.configType == 0) {
                    val name = configs.keyConfig?.name ?: ""
                    val id = configs.keyConfig?.config_id ?: -1
                    val configType = configs.config_type
                    val deviceType = configs.keyConfig?.device_type ?: "-1"

                    if (name == configItem.name) {
                        val gpp = GameConfigProperties()
                        gpp.pkg_name = configs.pkn
                        gpp.cfg_id = id
                        gpp.cfg_name = name
                        gpp.is_using = sp.getBoolean(configs.pkn + "_configid:" + id)
                        gpp.device_type = deviceType.toInt()
                        gameConfigPropertiesList.add(gpp)
                    }
                }
            }
        }
        return gameConfigPropertiesList
    }

    /**
     * For each local row, returns the checked import rows with the same name and type. An import
     * row therefore appears once for every local row it matches. For example, two local "A" key
     * rows and a checked import "A" key row yield that import row twice.
     */
    private fun getImportConflictItem(): List<ConfigItem> {
        val importConfigList = _viewStates.value?.importConfigList?.filter { it.isCheck }
            ?: emptyList()
        val localConfigList = _viewStates.value?.localConfigList ?: emptyList()

        return localConfigList.flatMap { localConfig ->
            importConfigList.filter { importConfig ->
                localConfig.name == importConfig.name &&
                        localConfig.configType == importConfig.configType
            }
        }
    }

    /**
     * True if any import row is checked.
     */
    private fun hasImportCheck(): Boolean {
        val importConfigList = _viewStates.value?.importConfigList ?: emptyList()
        return importConfigList.any { it.isCheck }
    }

    /**
     * Looks at every import row, checked or not.
     */
    private fun hasImportGun(): Boolean {
        val importConfigList = _viewStates.value?.importConfigList ?: emptyList()
        return importConfigList.any { it.configType == 2 }
    }

    /**
     * These one-line wrappers pass each request straight to ConfigShareRepository. The internal
     * ones are also reached from this package's top-level functions.
     */
    internal suspend fun loadRemoteConfigLogic(pkn: String): ConfigResult<List<GetUploadConfigResponse>> =
        configShareRepository.getUploadConfig(pkn)

    internal suspend fun delRemoteConfigLogic(ids: IntArray): ConfigsResult =
        configShareRepository.delConfig(DeleteConfigRequest(ids))

    internal suspend fun uploadConfigLogic(request: UploadConfigRequest): ConfigResult<UploadConfigResponse> =
        configShareRepository.uploadConfig(request)

    private suspend fun shareConfigLogic(request: UploadConfigRequest): ShareConfigResponse =
        configShareRepository.shareConfig(request)

    private suspend fun uploadShareLogic(request: UploadShareRequest): ShareConfigResponse =
        configShareRepository.uploadShare(request)

    internal suspend fun importConfigsLogic(code: String): ConfigResult<ImportShareConfigResponse> =
        configShareRepository.importShareConfig(code)

    /**
     * Sends all given configs in one share request. The device label is "<device type name> ;
     * <phone info>", so it begins with " ; " if the name was never set.
     */
    private suspend fun shareConfigsLogic(listConfigs: List<Configs>): ShareConfigResponse {
        val gameName = _viewStates.value?.currentGameItem?.name ?: ""
        val deviceName = "${_deviceTypeName.value} ; ${appContext.getPhoneInfo()}"
        val pkn = _viewStates.value?.currentGameItem?.packageName ?: ""
        return shareConfigLogic(UploadConfigRequest(gameName, pkn, deviceName, listConfigs))
    }

    /**
     * Only the ids and the current game's name are sent.
     */
    private suspend fun uploadShareLogic(ids: IntArray): ShareConfigResponse {
        val gameName = _viewStates.value?.currentGameItem?.name ?: ""
        return uploadShareLogic(UploadShareRequest(ids, gameName))
    }

    /**
     * Uploads each config in its own request. The device label depends on the type: the
     * language-dependent all-devices text for macros, "<gun text> ; <phone>" for guns, and
     * "<device type name> ; <phone>" otherwise. The gun label is the one getUploadConflictIds
     * compares against.
     */
    private suspend fun uploadConfigsLogic(listConfigs: List<Configs>) {
        val jobs = mutableListOf<Deferred<Unit>>()
        val gameName = _viewStates.value?.currentGameItem?.name ?: ""
        val pkg = _viewStates.value?.currentGameItem?.packageName ?: ""
        val phoneInfo = appContext.getPhoneInfo()
        val isZH = isLanguageZH()
        val altPhone = if (isZH) "全设备" else "All devices"
        val weapon = "智能压枪设备专用"
        var error: Exception? = null

        // 逐项并发上传，单项失败不影响其他项
        coroutineScope {
            // Every config is started before any is awaited, so the requests run concurrently
            // within this scope.
            listConfigs.forEach { configs ->
                val devicePhone = when (configs.config_type) {
                    1 -> altPhone
                    2 -> "$weapon ; $phoneInfo"
                    else -> "${_deviceTypeName.value} ; $phoneInfo"
                }
                // Each config goes out in its own request through async. A failing request prints
                // its exception, and a failure is rethrown after every request has completed, so
                // clickRemote afterwards sees the finished uploads.
                jobs.add(async {
                    try {
                        val result = uploadConfigLogic(
                            UploadConfigRequest(gameName, pkg, devicePhone, listOf(configs))
                        )
                        // A non-zero result code counts as a failure with the server message.
                        // Since error is shared, only the last failure recorded is rethrown.
                        if (result.code != 0) error = Exception(result.msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        error = e
                    }
                    Unit
                })
            }
            jobs.awaitAll()
            error?.let { throw it }
        }
    }

    /**
     * Assigns through value, so it must be called on the main thread. Later key uploads and local
     * shares read the new name, but requests already sent keep the old one.
     */
    fun setDeviceTypeName(name: String) {
        _deviceTypeName.value = name
    }
}
