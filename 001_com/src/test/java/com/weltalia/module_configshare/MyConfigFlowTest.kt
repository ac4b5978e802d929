package com.weltalia.module_configshare

import android.app.Application
import android.os.Looper
import cloud.CloudServer
import com.google.gson.Gson
import com.prirario.utils.SPUtils
import com.weltalia.library_base.api.configshare.AiGun
import com.weltalia.library_base.api.configshare.Config
import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.library_base.api.configshare.KeyConfig
import com.weltalia.library_base.api.configshare.Macro
import com.weltalia.library_base.api.configshare.UploadConfigRequest
import com.weltalia.library_base.api.login.LoginRequest
import com.weltalia.library_base.api.login.RegisterRequest
import com.weltalia.library_base.api.login.SMSRequest
import com.weltalia.library_base.common.MMKVUtil
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.db.AppDatabase
import com.weltalia.library_base.db.entity.AppInfoEntity
import com.weltalia.library_base.db.entity.MacroConfig
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.di.RoomModule
import com.weltalia.library_base.ext.country
import com.weltalia.library_base.ext.language
import com.weltalia.library_base.repository.ConfigShareRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig

/** J16-J21: the config-share screen's view model, wired as the Hilt component wires it, against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class, qualifiers = "zh-rCN")
class MyConfigFlowTest {
    private val pubg = "com.tencent.ig"
    private val gun = "智能压枪参数"
    private val console = ByteArrayOutputStream()
    private val stdout = System.out
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    private lateinit var share: ConfigShareRepository
    private lateinit var vm: MyConfigViewModel
    private val events = mutableListOf<MyConfigEvent>()
    private val state get() = vm.viewStates.value!!

    @Before
    fun setUp() {
        System.setOut(PrintStream(console, true))
        val port = CloudServer.start(0, Files.createTempDirectory("cloud").toFile())
        System.setProperty(NetWorkModule.BASE_URL_KEY, "http://127.0.0.1:$port/")
        MMKVUtil.initialize(app)
        val retrofit = NetWorkModule.provideRetrofit(
            NetWorkModule.provideOkHttpClient(NetWorkModule.provideHttpLoggingInterceptor())
        )
        share = ConfigShareRepository(NetWorkModule.provideConfigShareService(retrofit))
        db = RoomModule.provideAppDataBase(app)
        val users = NetWorkModule.provideUserService(retrofit)
        runBlocking {
            users.getCheckCode(SMSRequest("1", "13900001111", ""))
            val code = Regex("check code for 13900001111: (\\d+)").find(console.toString())!!.groupValues[1]
            users.register(RegisterRequest("13900001111", "pw", "1", code, "13900001111", "", "1", "test"))
            SharedUserDataApi.onLogin(users.login(LoginRequest("13900001111", "pw", "")).data!!)
            RoomModule.provideAppInfoDao(db).insert(
                listOf(AppInfoEntity("PUBG", pubg, true, 0), AppInfoEntity("Farm", "com.farm.game", true, 1))
            )
        }
    }

    @After
    fun tearDown() {
        System.setOut(stdout)
        System.clearProperty(NetWorkModule.BASE_URL_KEY)
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; events $events; state ${vm.viewStates.value}")
    }

    private fun keyConfig(pkg: String, name: String) =
        Configs(pkg, language, country, 0, KeyConfig(1080, 2400, name, 7, "1", Config(0, emptyList())))

    private fun macro(pkg: String, name: String) =
        Configs(pkg, language, country, 1, macro = Macro(name, "desc", "", 1080, 2400, emptyList()))

    private fun addLocalKeyConfig(pkg: String, name: String) =
        MyConfigHelper.crateConfigFileByKey(app, pkg, mutableListOf(keyConfig(pkg, name).keyConfig!!))

    private fun addLocalMacro(pkg: String, name: String) = runBlocking {
        db.macroDao().insertMacro(MacroConfig(null, pkg, name, "desc", "", 1080, 2400, "[]"))
    }

    private fun upload(vararg configs: Configs) = runBlocking {
        configs.forEach { share.uploadConfig(UploadConfigRequest("PUBG", pubg, "phone", listOf(it))) }
    }

    private fun keyFiles(pkg: String) =
        File(app.filesDir, "my_configs/$pkg/$country/$language").list()!!.sorted()

    private fun List<com.weltalia.module_configshare.model.ConfigItem>.types() = map { it.configType to it.name }

    /** Opens the screen on its first game, PUBG, once its local list holds [local] items. */
    private fun open(local: Int) {
        vm = MyConfigViewModel(RoomModule.provideAppInfoDao(db), share, RoomModule.provideMacroDao(db), app)
        vm.viewEvents.observeForever { events += it }
        vm.dispatch(MyConfigAction.LoadGameList)
        waitFor {
            state.currentGameItem?.packageName == pubg && state.localConfigList.size == local &&
                events.contains(MyConfigEvent.DismissLoadingDialog) // the first remote load is done
        }
    }

    private fun showRemote(count: Int) {
        events.clear()
        vm.dispatch(MyConfigAction.ClickRemote)
        waitFor { events.contains(MyConfigEvent.DismissLoadingDialog) && state.remoteConfigList.size == count }
    }

    private fun shareCode(): String {
        waitFor { events.any { it is MyConfigEvent.InputDialog } }
        val dialog = events.filterIsInstance<MyConfigEvent.InputDialog>().last().dialogType
        events.clear()
        return (dialog as DialogType.Share).code
    }

    private fun sharedNames(code: String) = runBlocking { share.importShareConfig(code) }.data!!.configs
        .map { it.keyConfig?.name ?: it.macro?.name }

    @Test
    fun localKeyConfigsMacrosAndGunSettingsAreListedPerGame() {
        addLocalKeyConfig(pubg, "Rush")
        addLocalMacro(pubg, "Spray")
        SPUtils.getInstance("ini", app).put("AIGUN_ADJUST_RANG_ARR", Gson().toJson(listOf(AiGun("AK", 1, 0.5))))
        addLocalKeyConfig("com.farm.game", "Harvest")

        open(3)
        assertEquals(listOf(0 to "Rush", 1 to "Spray", 2 to gun), state.localConfigList.types())

        vm.dispatch(MyConfigAction.SelectGameItem(state.gameList[1]))
        waitFor { state.localConfigList.types() == listOf(0 to "Harvest") }
    }

    @Test
    fun remoteConfigsAreListedAndTheTickedOneDeleted() {
        upload(keyConfig(pubg, "Alpha"), macro(pubg, "Beta"))
        open(0)
        showRemote(2)
        vm.dispatch(MyConfigAction.EditRemote(true))
        vm.dispatch(MyConfigAction.SelectRemoteItem(state.remoteConfigList.first { it.name == "Alpha" }, true))
        vm.dispatch(MyConfigAction.DelRemoteDialog)
        assertEquals(MyConfigEvent.ConfirmDialog(DialogType.DeleteRemote), events.last())

        vm.dispatch(MyConfigAction.DelRemote)
        waitFor { state.remoteConfigList.types() == listOf(1 to "Beta") }
    }

    @Test
    fun localConfigsAreUploadedThenDeletedLocally() {
        addLocalKeyConfig(pubg, "Rush")
        addLocalMacro(pubg, "Spray")
        open(2)
        vm.dispatch(MyConfigAction.EditLocal(true))
        vm.dispatch(MyConfigAction.AllLocal)
        vm.dispatch(MyConfigAction.UploadLocalDialog)
        assertEquals(MyConfigEvent.ConfirmDialog(DialogType.Upload), events.last())
        vm.dispatch(MyConfigAction.UploadLocal)
        waitFor { state.isRemoteConfig && state.remoteConfigList.size == 2 }
        assertEquals(setOf(0 to "Rush", 1 to "Spray"), state.remoteConfigList.types().toSet())

        vm.dispatch(MyConfigAction.ClickLocal)
        val before = state.localConfigList // same rows as the reload brings: wait for the reloaded list
        waitFor { !state.isRemoteConfig && state.localConfigList !== before && state.localConfigList.size == 2 }
        vm.dispatch(MyConfigAction.EditLocal(true))
        state.localConfigList.forEach { vm.dispatch(MyConfigAction.SelectLocalItem(it, true)) }
        vm.dispatch(MyConfigAction.DelLocalDialog)
        assertEquals(MyConfigEvent.ConfirmDialog(DialogType.DeleteLocal), events.last())
        vm.dispatch(MyConfigAction.DelLocal)
        waitFor { state.localConfigList.isEmpty() }
        assertEquals(emptyList<String>(), keyFiles(pubg))
        assertEquals(0, runBlocking { db.macroDao().getAllByPkg2(pubg) }.size)
    }

    @Test
    fun sharingLocalOrRemoteConfigsGivesAnImportableCode() {
        addLocalKeyConfig(pubg, "Rush")
        upload(macro(pubg, "Beta"))
        open(1)
        vm.dispatch(MyConfigAction.EditLocal(true))
        vm.dispatch(MyConfigAction.AllLocal)
        vm.dispatch(MyConfigAction.ShareLocal)
        assertEquals(listOf("Rush"), sharedNames(shareCode()))

        showRemote(1)
        vm.dispatch(MyConfigAction.EditRemote(true))
        vm.dispatch(MyConfigAction.AllRemote)
        vm.dispatch(MyConfigAction.ShareRemote)
        assertEquals(listOf("Beta"), sharedNames(shareCode()))
    }

    @Test
    fun downloadingAClashingRemoteConfigCoversTheLocalOne() {
        addLocalKeyConfig(pubg, "Rush")
        upload(keyConfig(pubg, "Rush"), macro(pubg, "Spray"))
        open(1)
        showRemote(2)
        vm.dispatch(MyConfigAction.EditRemote(true))
        vm.dispatch(MyConfigAction.AllRemote)
        vm.dispatch(MyConfigAction.DownloadRemoteDialog)
        assertEquals(MyConfigEvent.ConfirmDialog(DialogType.Download), events.last())
        vm.dispatch(MyConfigAction.DownloadRemote)
        assertEquals(MyConfigEvent.ConfirmDialog(DialogType.Conflict), events.last())

        vm.dispatch(MyConfigAction.RemoteCoverLocal)
        waitFor { events.contains(MyConfigEvent.CoverFinish) && !state.isRemoteConfig && state.localConfigList.size == 2 }
        assertEquals(listOf(0 to "Rush", 1 to "Spray"), state.localConfigList.types())
        assertEquals(listOf("Rush ${(1 shl 30) + 1} 1"), keyFiles(pubg))
    }

    @Test
    fun importingByShareCodeSavesTheChosenConfigsOverClashingOnes() {
        addLocalKeyConfig(pubg, "Rush")
        val code = runBlocking {
            share.shareConfig(UploadConfigRequest("PUBG", pubg, "phone", listOf(keyConfig(pubg, "Rush"), macro(pubg, "Spray"))))
        }.data!!
        open(1)
        vm.dispatch(MyConfigAction.CheckConfigCode(code))
        waitFor { events.any { it is MyConfigEvent.ConfirmDialog } }
        assertEquals(MyConfigEvent.ConfirmDialog(DialogType.ConfigInfo("PUBG", "phone", "13900001111")),
            events.filterIsInstance<MyConfigEvent.ConfirmDialog>().single())

        vm.dispatch(MyConfigAction.ConfirmConfig)
        val choose = events.filterIsInstance<MyConfigEvent.ConfigsDialog>().single().dialogType
        assertEquals(listOf(0 to "Rush", 1 to "Spray"), (choose as DialogType.ChooseConfigs).list.types())
        waitFor { state.importConfigList.size == 2 }
        vm.dispatch(MyConfigAction.SelectAllImportConfig(true))
        vm.dispatch(MyConfigAction.SaveImportConfig)
        waitFor { events.contains(MyConfigEvent.CoverFinish) && state.localConfigList.size == 2 }
        assertEquals(listOf(0 to "Rush", 1 to "Spray"), state.localConfigList.types())
        assertEquals(listOf("Rush ${(1 shl 30) + 1} 1"), keyFiles(pubg))
    }

    @Test
    fun signedOutRemoteListAsksToLogInAgain() {
        SharedUserDataApi.onLogOut()
        open(0)
        waitFor { events.contains(MyConfigEvent.ReLogin) }
    }

    @Test
    fun twoGunSetsAndOtherGamesOrUnknownShareCodesAreRefused() {
        val gunSet = Configs(pubg, language, country, 2, ai_gun = listOf(AiGun("AK", 1, 0.5)))
        upload(gunSet, gunSet)
        val farmCode = runBlocking {
            share.shareConfig(UploadConfigRequest("Farm", "com.farm.game", "phone", listOf(macro("com.farm.game", "Sow"))))
        }.data!!
        open(0)
        showRemote(2)
        vm.dispatch(MyConfigAction.EditRemote(true))
        vm.dispatch(MyConfigAction.AllRemote)
        vm.dispatch(MyConfigAction.DownloadRemoteDialog)
        assertEquals(MyConfigEvent.ConfirmDialog(DialogType.ConfigCodeErr(2)), events.last())

        for ((code, err) in listOf(farmCode to 1, "nosuchcode" to 0)) {
            events.clear()
            vm.dispatch(MyConfigAction.CheckConfigCode(code))
            waitFor { events.any { it is MyConfigEvent.ConfirmDialog } }
            assertEquals(MyConfigEvent.ConfirmDialog(DialogType.ConfigCodeErr(err)), events.filterIsInstance<MyConfigEvent.ConfirmDialog>().single())
        }
    }
}
