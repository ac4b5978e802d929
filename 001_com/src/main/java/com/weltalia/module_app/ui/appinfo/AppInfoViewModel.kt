/*
 * Keeps a database of installed apps, each marked as added or not added, and publishes the added
 * and not-added lists as LiveData. queryApp seeds the database once by matching installed packages
 * against the repository's remote game list, then loads both lists. checkApp, run on resume, waits
 * for that query and then deletes rows for removed packages and inserts rows for new ones. Every
 * change is written through the repository and then shown by reloadAppList, which rebuilds both
 * lists from the database with fresh icons.
 */
package com.weltalia.module_app.ui.appinfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.db.entity.AppInfoEntity
import com.weltalia.library_base.ext.getAppIcon
import com.weltalia.library_base.ext.getNetErr
import com.weltalia.library_base.ext.queryAllPackages
import com.weltalia.library_base.ext.toast
import com.weltalia.library_base.model.AppInfo
import com.weltalia.library_base.repository.AliYunUsbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AppInfoViewModel @Inject constructor(
    private val appInfoRepository: AliYunUsbRepository,
    private val appContext: Application
) :
    AndroidViewModel(appContext) {
    /**
     * Only mergeApp sets these two, so they stay empty whenever the database already had rows at
     * startup.
     */
    private val _localApps = MutableLiveData<List<AppInfo>>(emptyList())
    private val _remoteApps = MutableLiveData<List<AppInfo>>(emptyList())
    private val _addApps = MutableLiveData<List<AppInfo>>(emptyList())
    private val _notAddApps = MutableLiveData<List<AppInfo>>(emptyList())

    val localApps: LiveData<List<AppInfo>> get() = _localApps
    val remoteApps: LiveData<List<AppInfo>> get() = _remoteApps

    val addApps: LiveData<List<AppInfo>> get() = _addApps
    val notAddApps: LiveData<List<AppInfo>> get() = _notAddApps

    /**
     * Only queryApp is launched with this handler, so a failed remote or local query there goes to
     * getNetErr instead of crashing; the other launches do not use it.
     */
    private val exceptionHandler: CoroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.getNetErr()
            }

        }
    }

    fun queryApp() = viewModelScope.launch(exceptionHandler) {
        // Seeding runs only on an empty table; later installs and uninstalls are handled by
        // checkApp.
        if (appInfoRepository.getCount() == 0) mergeApp()
        reloadAppList()
    }.also { queryJob = it }

    // checkApp (on resume) waits for the first query: run beside its merge, it stored the
    // installed games as not added
    private var queryJob: Job? = null

    private suspend fun mergeApp() = coroutineScope {
        var idx = 0
        val others = mutableListOf<AppInfo>()
        // Both queries run concurrently; if either throws, coroutineScope cancels the other and
        // the error reaches queryApp's handler.
        val remoteAsync = async { queryRemoteApp() }
        val localeAsync = async { queryLocaleApp() }
        _localApps.value = localeAsync.await()
        _remoteApps.value = remoteAsync.await().gameList.map {
            AppInfo(packageName = it.packageName)
        }
        // Matched apps get positions from 0 in installed order, and unmatched ones continue after
        // them: with installed A, B, C and only B matching, B gets 0, A gets 1 and C gets 2.
        _localApps.value?.also { local ->
            for (localItem in local) {
                var isLocalPkgInRemoteList = false
                _remoteApps.value?.forEach { remote ->
                    if (localItem.packageNameDot.contains(remote.packageName)) {
                        isLocalPkgInRemoteList = true
                        appInfoRepository.insert(AppInfoEntity(localItem.name, localItem.packageName, true, idx))
                        ++idx
                    }
                }
                if (!isLocalPkgInRemoteList) {
                    others.add(localItem)
                }
            }
        }


        others.forEachIndexed { index, appInfo ->
            appInfoRepository.insert(AppInfoEntity(appInfo.name, appInfo.packageName, false, index + idx))
        }

    }

    suspend fun reloadAppList() {
        // A null from getAllByAdd is assigned unchanged, so observers can receive null rather than
        // an empty list.
        val addApps = appInfoRepository.getAllByAdd(true)?.map { AppInfo(it.name, it.packageName, appContext.getAppIcon(it.packageName), "", it.isAdd) }
        val notAddApps = appInfoRepository.getAllByAdd(false)?.map {
            AppInfo(it.name, it.packageName, appContext.getAppIcon(it.packageName), "", it.isAdd)
        }
        _addApps.value = addApps
        _notAddApps.value = notAddApps
    }


    suspend fun queryLocaleApp(): List<AppInfo> = withContext(Dispatchers.IO) {
        return@withContext appContext.queryAllPackages()
    }


    suspend fun queryRemoteApp() = appInfoRepository.getGameList()

    fun addOtherApp(appInfo: AppInfo) {
        viewModelScope.launch {

            val pkg = appInfo.packageName
            // A package with no launch intent is treated as gone: its row is deleted instead of
            // being marked as added.
            if (checkApkNotInstall(pkg)) {
                uninstall(pkg)
                return@launch
            }

            // Nothing is written if the package has no row; otherwise the stored row is written
            // back with isAdd set to true.
            appInfoRepository.findByPackage(appInfo.packageName)?.copy(isAdd = true)?.let { appInfoRepository.insert(it) }
            delay(100)
            reloadAppList()
            appContext.toast("添加成功")
        }
    }


    fun removeOtherApp(appInfo: AppInfo) {
        viewModelScope.launch {
            appInfoRepository.findByPackage(appInfo.packageName)?.copy(isAdd = false)?.let { appInfoRepository.insert(it) }
            delay(100)
            reloadAppList()
        }
    }

    fun uninstall(pkg: String) {
        appContext.toast("应用已卸载，未添加")
        Logcat.e("uninstall", pkg)
        viewModelScope.launch {
            appInfoRepository.deleteByPkg(pkg)
            delay(100)
            reloadAppList()
        }
    }

    fun checkApkNotInstall(pkg: String): Boolean {
        // An app that is installed but has no launcher activity also returns true here.
        return appContext.packageManager.getLaunchIntentForPackage(pkg) == null
    }

    fun checkApp() {
        // 检查卸载和新安装的APP
        viewModelScope.launch {
            // join returns at once if queryApp was never called or has already finished.
            queryJob?.join()
            checkUninstall()
            checkInstall()
        }

    }

    private suspend fun checkInstall() {
        val locales = queryLocaleApp()
        val dbList = appInfoRepository.getAll()
        // New rows are numbered from the current row count: with 5 rows, two new apps get 5 and 6.
        var count = appInfoRepository.getCount()
        var isChanged = false

        locales.forEach { localApp ->
            val exit = dbList.any { it.packageName == localApp.packageName }
            if (!exit) { // 说明有新安装的APP,但是没有保存
                isChanged = true
                appInfoRepository.insert(AppInfoEntity(localApp.name, localApp.packageName, false, count++))
            }
        }

        // The list is reloaded only when a row was inserted.
        if (!isChanged) return
        reloadAppList()

    }

    private suspend fun checkUninstall() {
        // A null table read ends the check without querying installed packages.
        val dbList = appInfoRepository.getAll() ?: return

        val locales = queryLocaleApp()
        var isChanged = false
        dbList.forEach {entity->
            val exit = locales.any { it.packageName == entity.packageName }
            if (!exit) { // 说明APP已被卸载,需要从数据库删除
                isChanged = true
                appInfoRepository.deleteByPkg(entity.packageName)
            }
        }

        if (!isChanged) return
        reloadAppList()
    }


}
