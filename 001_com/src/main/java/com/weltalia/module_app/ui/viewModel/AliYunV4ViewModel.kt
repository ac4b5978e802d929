/*
 * Fetches app-upgrade info, a version list of combo-macro files and the supported-device list from
 * AliYunV4Service, each in its own viewModelScope coroutine that shares one exception handler.
 * getAliYunVersion compares each listed file's version with the one stored in SharedAliYunDataApi
 * and starts the matching download. That download replaces the rows for its pkg through
 * MacroComboDao and then stores the new version. getSupportDevice fills an in-memory list that
 * isSupport and getImage read. Those two return false or "" until that call has succeeded.
 */
package com.weltalia.module_app.ui.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weltalia.library_base.api.aliyun.AliYunV4Service
import com.weltalia.library_base.api.aliyun.AliyunVersion
import com.weltalia.library_base.api.aliyun.AppUpgrade
import com.weltalia.library_base.api.aliyun.SupportDevice
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.common.toJson
import com.weltalia.library_base.data.SharedAliYunDataApi
import com.weltalia.library_base.db.MacroComboDao
import com.weltalia.library_base.db.entity.MacroCombo
import com.weltalia.library_base.ext.getNetErr
import com.weltalia.library_base.ext.getVersionCode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 阿里云 api
 */
@HiltViewModel
class AliYunV4ViewModel @Inject constructor(
    /** 组合宏数据库 */
    private val macroComboDao: MacroComboDao,
    /** api接口 */
    private val api: AliYunV4Service,
    private val appContext: Application
) : AndroidViewModel(appContext) {

    /**
     * Shared by every launch in this class: an exception thrown by an API or DAO call goes to
     * getNetErr, and the rest of that coroutine is skipped.
     */
    private val exceptionHandler: CoroutineExceptionHandler by lazy {
        CoroutineExceptionHandler { _, exception ->
            exception.getNetErr()
        }
    }

    /**
     * Only updateAppUpgrade writes this, and observers see it through the read-only appUpgrade.
     */
    private val _appUpgrade = MutableLiveData<AppUpgrade>()

    val appUpgrade: LiveData<AppUpgrade>
        get() = _appUpgrade

    fun updateAppUpgrade(appUpgrade: AppUpgrade) {
        // Sets the value directly, so callers must be on the main thread; viewModelScope resumes
        // getAppUpgrade_2 there.
        this._appUpgrade.value = appUpgrade
    }


    // 获取阿里云开放的app更新信息
    fun getAppUpgrade_2() = viewModelScope.launch(exceptionHandler) {
        val resp = api.appUpgrade()
        resp?.run {
            // Any non-zero code is ignored. singleOrNull below yields null when no entry or more
            // than one entry matches this package, so duplicate entries suppress the prompt.
            if (code == 0) {
                // 数据为空 直接返回
                this.data?.filter { it.pkg == appContext.packageName }
                    ?.singleOrNull()?.let {
                        // Only a strictly newer build is posted: remote 12 against installed 11
                        // posts, while 11 against 11 does not.
                        if (it.versionCode > appContext.getVersionCode()) {
                            // 有新的app更新
                            updateAppUpgrade(it)
                        }
                    }
            }
        }
    }


    private var listAliYunVersion: List<AliyunVersion>? = null

    fun getAliYunVersion() = viewModelScope.launch(exceptionHandler) {
        val resp = api.aliYunVersion()

        resp?.let {
            if (it.code == 0) {
                listAliYunVersion = it.data
                // Names other than the two macro files are ignored. Each download starts only when
                // the remote version is strictly greater, e.g. remote 3 over stored 2. Each runs
                // in its own coroutine.
                it.data?.forEach { aliYunVersion ->
                    when (aliYunVersion.name) {
                        "combo_macro_lol.json" -> {
                            if (aliYunVersion.version > SharedAliYunDataApi.combo_macro_lol) {
                                getComboMacroLol(aliYunVersion.version)
                            }
                        }
                        "combo_macro_hok.json" -> {
                            if (aliYunVersion.version > SharedAliYunDataApi.combo_macro_hok) {
                                getComboMacroHok(aliYunVersion.version)
                            }
                        }
                    }
                }
            }
        }
    }


    // 当前云端支持的设备列表
    private var listSupportDevice: List<SupportDevice>? = null

    /**
     * 获取支持的设备列表
     */
    fun getSupportDevice() = viewModelScope.launch(exceptionHandler) {
        Logcat.e(tag = "阿里云", msg = "获取支持设备列表")
        val resp = api.supportDevice()

        resp?.let {
            if (it.code == 0) {
                // Each successful response replaces this cache, which isSupport and getImage read.
                listSupportDevice = it.data

                // Names are joined as "A&B&", and dropLast(1) trims the trailing "&" to give
                // "A&B". An empty or null list leaves the buffer empty, so the saved list is not
                // overwritten.
                val buffer = StringBuffer()
                it.data?.forEach { device ->
                    buffer.append(device.bleName).append("&") // 以&间隔
                }
                if (buffer.isNotEmpty()) {
                    // 保存到本地 设备广播的蓝牙名字 存储
                    SharedAliYunDataApi.saveSupportDeviceList(
                        buffer.dropLast(1).toString()
                    )
                }

            }
        }
    }


    // 获取lol 组合宏
    fun getComboMacroLol(version: Int) = viewModelScope.launch(exceptionHandler) {
        Logcat.e(tag = "阿里云", msg = "获取lol官方宏")
        val resp = api.comboMacroLol()

        resp?.let {
            Logcat.e(msg = it.toString())
            // On a non-zero code the stored rows and saved version stay as they were.
            if (it.code != 0) {
                return@let
            }
            // The version is saved only after every insert has finished. If an insert throws, the
            // version is not saved and the next getAliYunVersion downloads again, although the lol
            // rows may already be partly replaced.
            macroComboDao.deleteByPkg("lol")
            it.data?.forEach { combo ->
                macroComboDao.insertMacro(
                    MacroCombo(
                        null,
                        "lol",
                        combo.name,
                        combo.desc,
                        combo.encode,
                        combo.keys.toJson() // 按键化json存储
                    )
                )
            }

            SharedAliYunDataApi.saveComboMacroLol(version)
        }
    }

    // 获取hok 组合宏
    fun getComboMacroHok(version: Int) = viewModelScope.launch(exceptionHandler) {
        Logcat.e(tag = "阿里云", msg = "获取hok官方宏")
        val resp = api.comboMacroHok()

        resp?.let {
            Logcat.e(msg = it.toString())
            if (it.code != 0) {
                return@let
            }
            // Same order as the lol download: delete, insert each combo, then save the version, so
            // a failed insert leaves the hok version unsaved.
            macroComboDao.deleteByPkg("hok")
            it.data?.forEach { combo ->
                macroComboDao.insertMacro(
                    MacroCombo(
                        null,
                        "hok",
                        combo.name,
                        combo.desc,
                        combo.encode,
                        combo.keys.toJson() // 按键化json存储
                    )
                )
            }

            SharedAliYunDataApi.saveComboMacroHok(version)
        }
    }


    /**
     * Prefix match: a broadcast name "ABC-01" matches a listed "ABC", and list order decides which
     * entry matches first.
     */
    fun isSupport(bleName: String): Boolean { // 当前阿里云开放的设备名字是否匹配
        listSupportDevice?.forEach {
            if (bleName.startsWith(it.bleName)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the image of the first prefix-matching entry, or "" when nothing matches or the list
     * has not loaded.
     */
    fun getImage(bleName: String): String {
        listSupportDevice?.forEach {
            if (bleName.startsWith(it.bleName)) {
                return it.image
            }
        }
        return ""
    }
}
