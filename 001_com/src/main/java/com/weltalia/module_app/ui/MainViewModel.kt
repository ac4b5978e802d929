/*
 * Holds the main screen's state as LiveData and turns user actions into one-shot navigation or
 * dialog events. Views write state through the update methods: page flags, whether a game app
 * exists, the notice, and one DeviceModelActive value that several setters copy-and-replace. They
 * send clicks to dispatch, which picks a private helper per MainViewAction. Several helpers read
 * the current device state first and may emit nothing, so the device state should be filled in
 * before actions such as ClickSwitchModel or ClickStartGame arrive. Events go out through
 * _mainViewEvents, and state goes out through read-only LiveData views.
 */
package com.weltalia.module_app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prirario.utils.VariableData
import com.weltalia.library_base.api.aliyun.AliYunV4Service
import com.weltalia.library_base.api.aliyun.OTABean
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.data.SharedConfigDataApi
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState
import com.weltalia.library_base.model.AppInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(private val api: AliYunV4Service) : ViewModel() {
    // 是否有适配过的游戏空间
    private val _hasGameApp = MutableLiveData<Boolean>(false)

    // 是否在首页界面
    private val _isMain = MutableLiveData<Boolean>(false)
    /**
     * Set only by updateIsDevicePage; starts as false like the other two flags.
     */
    private val _isDevicePage = MutableLiveData<Boolean>(false)

    /**
     * Each flag is exposed as read-only LiveData, so only this class's update methods can change
     * it.
     */
    val hasGameApp: LiveData<Boolean>
        get() {
            return _hasGameApp
        }

    val isMain: LiveData<Boolean>
        get() {
            return _isMain
        }

    val isDevicePage: LiveData<Boolean>
        get() {
            return _isDevicePage
        }

    /**
     * Assigns value directly, so LiveData requires this to be called on the main thread; the same
     * holds for updateIsDevicePage, updateNotice and the other direct setters.
     */
    fun updateIsMain(flag: Boolean) {
        this._isMain.value = flag
    }

    /**
     * Returns false when the LiveData holds no value, although the field starts as false anyway.
     */
    fun getIsMain(): Boolean {
        return this.isMain.value ?: false
    }


    fun updateIsDevicePage(flag: Boolean) {
        this._isDevicePage.value = flag
    }

    fun getIsDevicePage(): Boolean {
        return this.isDevicePage.value ?: false
    }

    /**
     * Uses postValue, so it may be called from a background thread; observers see the new value
     * only after the main thread applies it.
     */
    fun updateHasGameApp(has: Boolean) {
        this._hasGameApp.postValue(has)
    }

    /**
     * Created with no initial value, so showNotice.value stays null until updateNotice first runs.
     */
    private val _showNotice = MutableLiveData<Notice>()
    val showNotice = _showNotice.asLiveData()

    /**
     * Always builds a new Notice, even when it matches the current one, so observers are notified
     * on every call. Calling with only isShow = false stores an empty notice.
     */
    fun updateNotice(
        isShow: Boolean,
        isLanguageZh: Boolean = false,
        brand: String = "",
        title: String = "",
        content: String = "",
        url: String = ""
    ) {
        _showNotice.value =
            Notice(isShow, isLanguageZh, brand, title, content, url)
        Logcat.e("updateNotice", _showNotice.value.toString())
    }

    // region 设备信息
    private val _deviceModelActive = MutableLiveData(DeviceModelActive())

    // 设备信息
    val deviceModelActive = _deviceModelActive.asLiveData()

    /**
     * Skips the write and the log when the state is unchanged, e.g. calling with 1 while
     * activeState is already 1 does nothing.
     */
    fun updateDeviceActiveState(
        state: Int,
    ) {
        if (_deviceModelActive.value?.activeState == state) return
        _deviceModelActive.setState { copy(activeState = state) }
        Logcat.e("updateDeviceActiveState", _deviceModelActive.value.toString())
    }

    /**
     * Same guard as updateDeviceActiveState but writes no log.
     */
    fun updateDeviceNewVersionState(
        state: Boolean,
    ) {
        if (_deviceModelActive.value?.hasNewVersion == state) return
        _deviceModelActive.setState { copy(hasNewVersion = state) }
    }

    /**
     * Any argument left out is reset to its default. For example, updateDeviceType(0) on a state
     * with gameModelType 1 stores gameModelType 3 and handModeType 0.
     */
    fun updateDeviceType(
        deviceType: Int,
        gameModelType: Int = 3,
        isBle: Boolean = true,
        handModeType: Int = 0,
        deviceTypeName: String = "",
        gameModelTypeName: String = "",
        deviceName: String = "",
    ) {
        // A call that differs from the current state in any argument, isBle included, goes
        // ahead. With no current value every comparison is
        // false and the update goes ahead.
        if (_deviceModelActive.value?.deviceType == deviceType &&
            _deviceModelActive.value?.isBle == isBle &&
            _deviceModelActive.value?.gameModelType == gameModelType &&
            _deviceModelActive.value?.handModeType == handModeType &&
            _deviceModelActive.value?.deviceTypeName == deviceTypeName &&
            _deviceModelActive.value?.gameModelTypeName == gameModelTypeName &&
            _deviceModelActive.value?.deviceName == deviceName
        ) return
        // activeState, connection, version and model name are kept from the current state
        _deviceModelActive.setState {
            // Arguments are positional, so their order must match the leading constructor
            // parameters of DeviceModelActive; reordering either side would silently put values
            // into the wrong fields.
            copy(
                deviceType,
                deviceTypeName,
                deviceName,
                gameModelType,
                gameModelTypeName,
                activeState,
                isBle,
                handModeType
            )
        }
        Logcat.e("updateDeviceType", _deviceModelActive.value.toString())
    }

    /**
     * Passes a zero, empty string or false for each of the first eleven constructor parameters, in
     * declaration order, and does not log.
     */
    fun clearState() {
        _deviceModelActive.setState {
            copy(0, "", "", 0, "", 0, false, 0, false, false, "")
        }
    }

    /**
     * Unlike the guarded setters, this and the name setters below write and log on every call,
     * even when the value is the same.
     */
    fun updateDeviceTypeName(deviceName: String, deviceTypeName: String) {
        _deviceModelActive.setState { copy(deviceTypeName = deviceTypeName, deviceName = deviceName) }
        Logcat.e("updateDeviceTypeName", _deviceModelActive.value.toString())
    }

    fun updateDeviceName(name: String) {
        _deviceModelActive.setState { copy(deviceName = name) }
        Logcat.e("updateDeviceName", _deviceModelActive.value.toString())
    }

    fun updateModelName(name: String) {
        _deviceModelActive.setState { copy(modelName = name) }
        Logcat.e("updateModelName", _deviceModelActive.value.toString())
    }

    fun updateGameModelName(name: String) {
        _deviceModelActive.setState { copy(gameModelTypeName = name) }
        Logcat.e("updateGameModelName", _deviceModelActive.value.toString())
    }

    /**
     * Returns early when unchanged. toActive and clickStartGame read isConnect to decide whether
     * to act.
     */
    fun updateIsConnectState(
        state: Boolean,
    ) {
        if (_deviceModelActive.value?.isConnect == state) return
        _deviceModelActive.setState { copy(isConnect = state) }
        Logcat.e("updateIsConnectState", _deviceModelActive.value.toString())
    }
    // endregion
    // region 事件
    private val _mainViewEvents = LiveEvents<MainViewEvent>()
    /**
     * One-shot events for navigation and dialogs, kept apart from the device state LiveData.
     */
    val mainViewEvents = _mainViewEvents.asLiveData()
    /**
     * Logs every action under the same tag, then routes it by type. Only ClickSwitchModel,
     * SelectGameModel, SelectHandModel, ToActive, ToNotice and ClickStartGame can end without
     * sending an event.
     */
    fun dispatch(action: MainViewAction) {
        Logcat.e("ClickGameModel", action.toString())
        when (action) {
            is MainViewAction.ClickSwitchModel -> {
                // A missing state fails both checks, because the nullable range check is false for
                // null. Example: deviceType 0 with gameModelType 1 emits SwitchGameModelDialog(1),
                // while gameModelType 3 emits nothing.
                if (_deviceModelActive.value?.deviceType == 0 && _deviceModelActive.value?.gameModelType in 0..1) {
                    _deviceModelActive.value?.gameModelType?.let {
                        _mainViewEvents.setEvent(MainViewEvent.SwitchGameModelDialog(it))
                    }
                }
                // deviceType cannot be both 0 and 3, so a click emits at most one of the two
                // dialog events.
                if (_deviceModelActive.value?.deviceType == 3 && _deviceModelActive.value?.handModeType in 1..2) {
                    _deviceModelActive.value?.handModeType?.let {
                        _mainViewEvents.setEvent(MainViewEvent.SwitchHandModelDialog(it))
                    }
                }
            }

            is MainViewAction.SelectGameModel -> switchGameMode(action.gameModelType)

            is MainViewAction.SelectHandModel -> switchHandMode(action.handModeType)

            is MainViewAction.SwitchAndroidModelDialog -> {
                switchAndroidModeDialog()
            }
            is MainViewAction.SwitchAndroidModel -> {
                switchAndroidMode()
            }
            is MainViewAction.ToActive -> {
                toActive()
            }
            is MainViewAction.ToSetting -> {
                toSetting()
            }
            is MainViewAction.ToNotice -> {
                toNotice()
            }
            is MainViewAction.ClickStartGame -> {
                clickStartGame(action.appInfo)
            }
            is MainViewAction.ToGuide -> {
                toGuide()
            }
            is MainViewAction.ToQA -> {
                toQA()
            }
            is MainViewAction.ToMorePlay -> {
                toMorePlay()
            }
            is MainViewAction.ToPhoneInfo -> {
                toPhoneInfo()
            }
            is MainViewAction.ToAboutMe -> {
                toAboutMe()
            }
            is MainViewAction.ToOTA -> {
                toOTA(action.otaBean)
            }
            is MainViewAction.UnInstall -> {
                unInstall(action.packageName)
            }
            is MainViewAction.ToOTAPage -> {
                toOTAPage()
            }
        }
    }

    /**
     * Selecting the mode already in the state emits nothing. With no state, the comparison is
     * false and the event is sent.
     */
    private fun switchGameMode(gameModelType: Int) {
        if (_deviceModelActive.value?.gameModelType == gameModelType) return
        _mainViewEvents.setEvent(MainViewEvent.SwitchGameModel(gameModelType))
    }

    /**
     * Same rule as switchGameMode, applied to handModeType.
     */
    private fun switchHandMode(handModeType: Int) {
        if (_deviceModelActive.value?.handModeType == handModeType) return
        _mainViewEvents.setEvent(MainViewEvent.SwitchHandModel(handModeType))
    }

    private fun switchAndroidModeDialog() {
        _mainViewEvents.setEvent(MainViewEvent.SwitchAndroidModelDialog)
    }

    private fun switchAndroidMode() {
        _mainViewEvents.setEvent(MainViewEvent.SwitchAndroidModel)
    }

    /**
     * Blocks only when isConnect is explicitly false. A missing state still lets the event
     * through.
     */
    private fun toActive() {
        if (_deviceModelActive.value?.isConnect == false) return
        _mainViewEvents.setEvent(MainViewEvent.ToActive)
    }

    private fun toSetting() {
        _mainViewEvents.setEvent(MainViewEvent.ToSetting)
    }

    private fun toNotice() {
        // Nothing is sent unless updateNotice has run at least once, because _showNotice has no
        // initial value.
        showNotice.value?.let { _mainViewEvents.setEvent(MainViewEvent.ToNotice(it)) }
    }

    /**
     * Same connection guard as toActive.
     */
    private fun clickStartGame(appInfo: AppInfo) {
        if (_deviceModelActive.value?.isConnect == false) return
        // Passes the global VariableData values, not the device state held here. This call runs
        // before the StartGame event is emitted.
        SharedConfigDataApi.startGame(
            appInfo.packageName, VariableData.DEVICE_TYPE, VariableData.ModelName
        )
        _mainViewEvents.setEvent(MainViewEvent.StartGame(appInfo))
    }

    private fun toGuide() {
        _mainViewEvents.setEvent(MainViewEvent.ToGuide)
    }

    private fun toQA() {
        _mainViewEvents.setEvent(MainViewEvent.ToQA)
    }

    private fun toMorePlay() {
        _mainViewEvents.setEvent(MainViewEvent.ToMorePlay)
    }

    private fun toPhoneInfo() {
        _mainViewEvents.setEvent(MainViewEvent.ToPhoneInfo)
    }

    private fun toAboutMe() {
        _mainViewEvents.setEvent(MainViewEvent.ToAboutMe)
    }

    /**
     * Passes the given OTABean to the event without any check.
     */
    private fun toOTA(otaBean: OTABean) {
        _mainViewEvents.setEvent(MainViewEvent.ToOTA(otaBean))
    }

    /**
     * Only emits the event with the package name; nothing here acts on the package itself.
     */
    private fun unInstall(packageName: String) {
        _mainViewEvents.setEvent(MainViewEvent.UnInstall(packageName))
    }

    private fun toOTAPage() {
        _mainViewEvents.setEvent(MainViewEvent.ToOTAPage)
    }
    // endregion
}
