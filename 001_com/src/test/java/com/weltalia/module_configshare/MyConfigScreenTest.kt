package com.weltalia.module_configshare

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelriren.geekgamer.AppDriver
import com.pelriren.geekgamer.Screens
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
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.db.AppDatabase
import com.weltalia.library_base.db.entity.AppInfoEntity
import com.weltalia.library_base.db.entity.MacroConfig
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.di.RoomModule
import com.weltalia.library_base.ext.country
import com.weltalia.library_base.ext.language
import com.weltalia.library_base.repository.ConfigShareRepository
import com.weltalia.module_configshare.model.ConfigItem
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig

/** From the app's start: My tab -> my configs (logged in, games added), against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(qualifiers = "zh-rCN")
class MyConfigScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun cloud() {
            AppDriver.startCloud()
        }
    }

    private val pubg = "com.tencent.ig"
    private val gun = "智能压枪参数"
    private val console = ByteArrayOutputStream()
    private val stdout = System.out
    private val ctx get() = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    private lateinit var share: ConfigShareRepository
    private lateinit var app: AppDriver

    @Before
    fun setUp() {
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                console.write(b); stdout.write(b)
            }
        }, true))
        val retrofit = NetWorkModule.provideRetrofit(
            NetWorkModule.provideOkHttpClient(NetWorkModule.provideHttpLoggingInterceptor())
        )
        share = ConfigShareRepository(NetWorkModule.provideConfigShareService(retrofit))
        db = RoomModule.provideAppDataBase(ctx)
        val users = NetWorkModule.provideUserService(retrofit)
        val phone = "139" + (10000000 + (Math.random() * 89999999).toInt())
        runBlocking {
            users.getCheckCode(SMSRequest("1", phone, ""))
            val code = Regex("check code for $phone: (\\d+)").find(console.toString())!!.groupValues[1]
            users.register(RegisterRequest(phone, "pw", "1", code, phone, "", "1", "test"))
            SharedUserDataApi.onLogin(users.login(LoginRequest(phone, "pw", "")).data!!)
            RoomModule.provideAppInfoDao(db).insert(
                listOf(AppInfoEntity("PUBG", pubg, true, 0), AppInfoEntity("Farm", "com.farm.game", true, 1))
            )
        }
    }

    @After
    fun tearDown() {
        System.setOut(stdout)
    }

    private fun until(what: String, cond: () -> Boolean) {
        repeat(200) {
            if (runCatching(cond).getOrDefault(false)) return
            app.waitMs(50)
        }
        throw AssertionError("timed out: $what; problems ${app.problems}\n" + Screens.dump().joinToString("\n"))
    }

    private fun keyConfig(pkg: String, name: String) =
        Configs(pkg, language, country, 0, KeyConfig(1080, 2400, name, 7, "1", Config(0, emptyList())))

    private fun macro(pkg: String, name: String) =
        Configs(pkg, language, country, 1, macro = Macro(name, "desc", "", 1080, 2400, emptyList()))

    private fun addLocalKeyConfig(pkg: String, name: String) =
        MyConfigHelper.crateConfigFileByKey(ctx, pkg, mutableListOf(keyConfig(pkg, name).keyConfig!!))

    private fun addLocalMacro(pkg: String, name: String) = runBlocking {
        db.macroDao().insertMacro(MacroConfig(null, pkg, name, "desc", "", 1080, 2400, "[]"))
    }

    private fun upload(vararg configs: Configs) = runBlocking {
        configs.forEach { share.uploadConfig(UploadConfigRequest("PUBG", pubg, "phone", listOf(it))) }
    }

    private fun keyFiles(pkg: String) =
        File(ctx.filesDir, "my_configs/$pkg/$country/$language").list()!!.sorted()

    /** The rows of a shown config list: (type, name). */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: String) =
        ((Screens.findById(list) as RecyclerView).adapter as ListAdapter<ConfigItem, *>).currentList.map { it.configType to it.name }

    private fun text(id: String) = (Screens.findById(id) as TextView).text.toString()

    /** From the start: privacy agreed, My tab, "my configs" row; the first game's local list holds [local] rows. */
    private fun open(local: Int) {
        app = AppDriver()
        app.installApp(pubg, "PUBG")
        app.installApp("com.farm.game", "Farm")
        app.launch()
        app.click("tv_privacy_agree")
        app.click("myFragment")
        reopen(local)
    }

    private fun reopen(local: Int) {
        app.waitMs(600) // the tab drops taps closer than 500 ms
        app.click("fl_myconfig")
        until("the my-configs screen") { app.top() is MyConfigActivity }
        until("$local local rows") { rows("rv_config_local").size == local }
    }

    private fun confirm() = app.click("tv_confirm")

    private fun shareCode(): String {
        until("the share dialog") { text("tv_title") == "配置分享" }
        val code = text("et_content")
        confirm() // copy
        val clip = (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(code, clip.getItemAt(0).text.toString())
        return code
    }

    private fun sharedNames(code: String) = runBlocking { share.importShareConfig(code) }.data!!.configs
        .map { it.keyConfig?.name ?: it.macro?.name }

    @Test
    fun localConfigsAreListedPerGameUploadedAndDeleted() {
        addLocalKeyConfig(pubg, "Rush")
        addLocalMacro(pubg, "Spray")
        SPUtils.getInstance("ini", ctx).put("AIGUN_ADJUST_RANG_ARR", Gson().toJson(listOf(AiGun("AK", 1, 0.5))))
        addLocalKeyConfig("com.farm.game", "Harvest")
        open(3)
        assertEquals(listOf(0 to "Rush", 1 to "Spray", 2 to gun), rows("rv_config_local"))
        app.row("rv_game_list", 1, null, false)
        until("the other game's configs") { rows("rv_config_local") == listOf(0 to "Harvest") }
        app.row("rv_game_list", 0, null, false)
        until("the first game's configs again") { rows("rv_config_local").size == 3 }

        app.click("tv_local_edit")
        app.click("tv_local_all")
        app.click("tv_local_upload")
        confirm()
        until("the uploaded configs in the cloud list") { rows("rv_config_remote").size == 3 }
        assertEquals(setOf(0 to "Rush", 1 to "Spray", 2 to gun), rows("rv_config_remote").toSet())

        app.back()
        reopen(3)
        app.click("tv_local_edit")
        app.click("tv_local_all")
        app.click("tv_local_del")
        confirm()
        until("an empty local list") { rows("rv_config_local").isEmpty() }
        assertEquals(emptyList<String>(), keyFiles(pubg))
        assertEquals(0, runBlocking { db.macroDao().getAllByPkg2(pubg) }.size)
    }

    @Test
    fun cloudConfigsAreDownloadedOverTheClashingOneAndDeleted() {
        addLocalKeyConfig(pubg, "Rush")
        upload(keyConfig(pubg, "Rush"), macro(pubg, "Spray"))
        open(1)
        app.click("ll_remote_config")
        until("two cloud rows") { rows("rv_config_remote").size == 2 }
        app.click("tv_remote_edit")
        app.click("tv_remote_all")
        app.click("tv_remote_download")
        confirm()
        until("the clash question") { text("tv_title") == "本地配置文件名冲突" }
        confirm() // cover
        until("the local list with the downloads") { rows("rv_config_local").size == 2 }
        assertEquals(listOf(0 to "Rush", 1 to "Spray"), rows("rv_config_local"))
        assertEquals(listOf("Rush ${(1 shl 30) + 1} 1"), keyFiles(pubg))

        app.click("ll_remote_config")
        until("two cloud rows") { rows("rv_config_remote").size == 2 }
        app.click("tv_remote_edit")
        app.row("rv_config_remote", rows("rv_config_remote").indexOf(0 to "Rush"), "cb_config_item", false)
        app.click("tv_remote_del")
        confirm()
        until("one cloud row left") { rows("rv_config_remote") == listOf(1 to "Spray") }

        // a cloud name with a space is kept, with '_' for the space in its file name
        upload(keyConfig(pubg, "Rush Hour"))
        app.back()
        reopen(2)
        app.click("ll_remote_config")
        until("two cloud rows") { rows("rv_config_remote").size == 2 }
        app.click("tv_remote_edit")
        app.row("rv_config_remote", rows("rv_config_remote").indexOf(0 to "Rush Hour"), "cb_config_item", false)
        app.click("tv_remote_download")
        confirm()
        until("the download in the local list") { (0 to "Rush_Hour") in rows("rv_config_local") }
    }

    @Test
    fun sharedConfigsAreImportedByTheirCode() {
        addLocalKeyConfig(pubg, "Rush")
        upload(macro(pubg, "Beta"))
        open(1)
        app.click("tv_local_edit")
        app.click("tv_local_all")
        app.click("tv_local_share")
        val localCode = shareCode()
        assertEquals(listOf("Rush"), sharedNames(localCode))

        app.click("ll_remote_config")
        until("one cloud row") { rows("rv_config_remote").size == 1 }
        app.click("tv_remote_edit")
        app.click("tv_remote_all")
        app.click("tv_remote_share")
        val remoteCode = shareCode()

        app.click("tv_import")
        app.type("et_content", remoteCode)
        confirm()
        until("the config info") { text("tv_title") == "配置信息" }
        assertTrue(text("tv_content").contains("PUBG"))
        confirm()
        until("the choice of configs") { text("tv_title") == "选择配置" }
        app.click("cb_all_check")
        confirm() // save
        until("the imported macro in the local list") { rows("rv_config_local") == listOf(0 to "Rush", 1 to "Beta") }
        assertEquals(listOf("Beta"), runBlocking { db.macroDao().getAllByPkg2(pubg) }.map { it!!.name })

        app.click("tv_import")
        app.type("et_content", "nosuchcode")
        confirm()
        until("the error") { text("tv_content") == "未检测到导入的配置信息，请检查配置码是否输入正确" }
    }
}
