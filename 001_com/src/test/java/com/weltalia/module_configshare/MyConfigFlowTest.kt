package com.weltalia.module_configshare

import android.app.Application
import android.os.Looper
import cloud.CloudServer
import com.weltalia.library_base.api.configshare.AiGun
import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.library_base.api.configshare.Macro
import com.weltalia.library_base.api.configshare.UploadConfigRequest
import com.weltalia.library_base.api.login.LoginRequest
import com.weltalia.library_base.api.login.RegisterRequest
import com.weltalia.library_base.api.login.SMSRequest
import com.weltalia.library_base.common.MMKVUtil
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.db.AppDatabase
import com.weltalia.library_base.db.entity.AppInfoEntity
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.di.RoomModule
import com.weltalia.library_base.ext.country
import com.weltalia.library_base.ext.language
import com.weltalia.library_base.repository.ConfigShareRepository
import java.io.ByteArrayOutputStream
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

/** Config-share rules (the screen's flows themselves: MyConfigScreenTest), through the screen's view model against the cloud stand-in. */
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

    private fun macro(pkg: String, name: String) =
        Configs(pkg, language, country, 1, macro = Macro(name, "desc", "", 1080, 2400, emptyList()))

    private fun upload(vararg configs: Configs) = runBlocking {
        configs.forEach { share.uploadConfig(UploadConfigRequest("PUBG", pubg, "phone", listOf(it))) }
    }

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

    @Test
    fun signedOutRemoteListAsksToLogInAgain() {
        SharedUserDataApi.onLogOut()
        open(0)
        waitFor { events.contains(MyConfigEvent.ReLogin) }
    }

    @Test
    fun twoGunSetsAndAnotherGamesShareCodeAreRefused() {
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

        events.clear()
        vm.dispatch(MyConfigAction.CheckConfigCode(farmCode))
        waitFor { events.any { it is MyConfigEvent.ConfirmDialog } }
        assertEquals(MyConfigEvent.ConfirmDialog(DialogType.ConfigCodeErr(1)), events.filterIsInstance<MyConfigEvent.ConfirmDialog>().single())
    }
}
