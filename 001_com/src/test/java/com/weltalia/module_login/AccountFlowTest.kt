package com.weltalia.module_login

import android.widget.CheckBox
import android.widget.TextView
import com.pelriren.geekgamer.AppDriver
import com.pelriren.geekgamer.Screens
import com.pelriren.geekgamer.xnew.MainActivity
import com.weltalia.library_base.api.login.LoginRequest
import com.weltalia.library_base.api.login.RegisterRequest
import com.weltalia.library_base.api.login.SMSRequest
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.ext.encodeMD5
import com.weltalia.module_login.setting.UserSettingActivity
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** From the app's start: My tab -> login, register with the code the stand-in prints, forgot password, nickname, log out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class AccountFlowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun cloud() {
            AppDriver.startCloud()
        }
    }

    private val console = ByteArrayOutputStream()
    private val stdout = System.out
    private lateinit var app: AppDriver

    @Before
    fun setUp() {
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                console.write(b); stdout.write(b)
            }
        }, true))
    }

    @After
    fun tearDown() {
        System.setOut(stdout)
    }

    private fun text(id: String) = (Screens.findById(id) as TextView).text.toString()

    private fun shownText(id: String) = try { text(id) } catch (e: IllegalStateException) { null }

    private fun until(what: String, cond: () -> Boolean) {
        repeat(200) {
            if (cond()) return
            app.waitMs(50)
        }
        throw AssertionError("timed out: $what; problems ${app.problems}\n" + Screens.dump().joinToString("\n"))
    }

    private val codesSeen = mutableMapOf<String, Int>()

    /** The code the server prints next for [contact] (a code taken before is not the new one). */
    private fun lastCode(contact: String): String {
        val codes = Regex("check code for $contact: (\\d+)")
        val seen = codesSeen[contact] ?: 0
        until("a check code for $contact") { codes.findAll(console.toString()).count() > seen }
        val all = codes.findAll(console.toString()).toList()
        codesSeen[contact] = all.size
        return all.last().groupValues[1]
    }

    private fun tick(id: String) {
        if (!(Screens.findById(id) as CheckBox).isChecked) app.click(id)
    }

    /** The start: privacy agreed, the My tab shown. */
    private fun myTab() {
        app = AppDriver()
        app.launch()
        app.click("tv_privacy_agree")
        // the cloud's app-update prompt comes up over the home (its title would be found first): closed
        until("the update prompt") { shownText("tv_version_name") != null }
        app.click("tv_no_tips")
        app.click("myFragment")
    }

    /** A tap on a My tab row (taps closer than 500 ms apart are dropped by the tab). */
    private fun openRow(id: String) {
        app.waitMs(600)
        app.click(id)
    }

    private fun logIn(account: String, password: String) {
        app.type("et_account", account)
        app.type("et_pwd", password)
        tick("cb_agreement")
        app.click("tv_login")
        until("the login screen closes") { app.top() is MainActivity }
    }

    /** A user registered and signed in through the stand-in's user service, as the Register screen sends it. */
    private fun signedIn(phone: String, password: String) = runBlocking {
        val users = NetWorkModule.provideUserService(
            NetWorkModule.provideRetrofit(NetWorkModule.provideOkHttpClient(NetWorkModule.provideHttpLoggingInterceptor()))
        )
        users.getCheckCode(SMSRequest("1", phone, ""))
        users.register(RegisterRequest(phone, password.encodeMD5(), "1", lastCode(phone), phone, "", "1", "test"))
        SharedUserDataApi.onLogin(users.login(LoginRequest(phone, password.encodeMD5(), SharedUserDataApi.uuid)).data!!)
    }

    @Test
    fun registerWithThePrintedCodeThenLogIn() {
        myTab()
        val signedOut = text("tv_user_name")
        openRow("fl_login")
        assertTrue(app.top() is LoginActivity)
        app.click("tv_user_register")
        assertEquals("注册", text("tv_title"))
        app.type("et_account", "13800001111")
        app.type("et_pwd", "secret123")
        tick("cb_agreement")
        app.click("tv_sms")
        val code = lastCode("13800001111")

        app.type("et_sms", "000000".takeIf { it != code } ?: "111111")
        app.click("tv_register")
        until("the server's message") { ShadowToast.getTextOfLatestToast() == "wrong check code" }
        assertEquals("注册", text("tv_title"))

        app.type("et_sms", code)
        app.click("tv_register")
        until("back on the login page") { text("tv_title") == "登录" }
        logIn("13800001111", "secret123")
        assertTrue(SharedUserDataApi.isLogged)
        assertNotEquals(signedOut, text("tv_user_name"))
    }

    @Test
    fun wrongLengthsKeepLoginOffAndUntickedAgreementShakesAndSendsNothing() {
        myTab()
        openRow("fl_login")
        app.type("et_account", "1380000")
        app.type("et_pwd", "secret123")
        assertFalse(Screens.findById("tv_login").isEnabled)
        app.type("et_account", "13800009999")
        app.type("et_pwd", "short")
        assertFalse(Screens.findById("tv_login").isEnabled)
        app.type("et_pwd", "secret123")
        assertTrue(Screens.findById("tv_login").isEnabled)

        app.click("tv_login") // the agreement message comes with the checkbox's shake (animations end at once here)
        assertEquals(app.app.getString(R.string.read_agree), ShadowToast.getTextOfLatestToast())
        app.waitMs(500) // no request: no answer from the server replaces the message
        assertEquals(app.app.getString(R.string.read_agree), ShadowToast.getTextOfLatestToast())
        assertTrue(app.top() is LoginActivity)
    }

    @Test
    fun forgotPasswordSetsTheNewOne() {
        signedIn("13800002222", "oldpass123")
        SharedUserDataApi.onLogOut()
        myTab()
        openRow("fl_login")
        app.click("tv_forget_pwd")
        app.type("et_account", "13800002222")
        app.type("et_pwd", "newpass123")
        tick("cb_agreement")
        app.click("tv_sms")
        app.type("et_sms", lastCode("13800002222"))
        app.click("tv_change_pwd")
        until("back on the login page") { text("tv_title") == "登录" }
        logIn("13800002222", "newpass123")
        assertTrue(SharedUserDataApi.isLogged)
    }

    @Test
    fun nicknameChangeThenLogOut() {
        signedIn("13800004444", "secret123")
        myTab()
        assertNotEquals(app.app.getString(R.string.shell_my_fragment_tv_user_name), text("tv_user_name"))
        openRow("fl_login")
        assertTrue(app.top() is UserSettingActivity)
        assertEquals("13800004444", text("tv_phone"))

        app.click("cl_nick")
        app.type("et_nick", "Neo")
        app.click("tv_set_nick")
        until("the new nickname on the user page") { shownText("tv_nick") == "Neo" }

        app.click("tv_logout")
        app.click("tv_confirm")
        until("the settings screen closes") { app.top() is MainActivity }
        assertFalse(SharedUserDataApi.isLogged)
        assertEquals(app.app.getString(R.string.shell_my_fragment_tv_user_name), text("tv_user_name"))
    }
}
