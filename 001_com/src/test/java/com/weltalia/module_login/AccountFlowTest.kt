package com.weltalia.module_login

import android.app.Application
import android.os.Looper
import cloud.CloudServer
import com.weltalia.library_base.common.MMKVUtil
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.di.RoomModule
import com.weltalia.library_base.repository.UserRepository
import com.weltalia.module_login.login.LoginMessage
import com.weltalia.module_login.login.LoginViewAction
import com.weltalia.module_login.login.LoginViewEvent
import com.weltalia.module_login.login.LoginViewModel
import com.weltalia.module_login.register.RegisterViewAction
import com.weltalia.module_login.register.RegisterViewEvent
import com.weltalia.module_login.register.RegisterViewModel
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J2/J3: register with the code the stand-in prints, then log in; the rules the buttons rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "zh-rCN")
class AccountFlowTest {
    private val console = ByteArrayOutputStream()
    private val stdout = System.out
    private lateinit var repo: UserRepository

    @Before
    fun setUp() {
        System.setOut(PrintStream(console, true))
        val port = CloudServer.start(0, Files.createTempDirectory("cloud").toFile())
        System.setProperty(NetWorkModule.BASE_URL_KEY, "http://127.0.0.1:$port/")
        val app = RuntimeEnvironment.getApplication()
        MMKVUtil.initialize(app)
        SharedUserDataApi.onLogOut()
        val client = NetWorkModule.provideOkHttpClient(NetWorkModule.provideHttpLoggingInterceptor())
        repo = UserRepository(
            NetWorkModule.provideUserService(NetWorkModule.provideRetrofit(client)),
            RoomModule.provideUserDao(RoomModule.provideAppDataBase(app))
        )
    }

    @After
    fun tearDown() {
        System.setOut(stdout)
        System.clearProperty(NetWorkModule.BASE_URL_KEY)
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun registerWithPrintedCodeThenLogIn() {
        val reg = RegisterViewModel(repo, RuntimeEnvironment.getApplication())
        val regEvents = mutableListOf<RegisterViewEvent>()
        reg.viewEvents.observeForever { regEvents += it }
        reg.dispatch(RegisterViewAction.UpdateAccount("13800001111"))
        reg.dispatch(RegisterViewAction.UpdatePassword("secret123"))
        reg.dispatch(RegisterViewAction.Agree(true))
        reg.dispatch(RegisterViewAction.SendSMS)
        waitFor { reg.viewStates.value!!.isSend }
        val code = Regex("check code for 13800001111: (\\d+)").find(console.toString())!!.groupValues[1]
        reg.dispatch(RegisterViewAction.UpdateSMS(code))
        assertTrue(reg.viewStates.value!!.let { it.isAccount && it.isPassword && it.isSMS })
        reg.dispatch(RegisterViewAction.Register)
        waitFor { regEvents.contains(RegisterViewEvent.PopBack) }

        val login = LoginViewModel(repo)
        login.dispatch(LoginViewAction.UpdateAccount("13800001111"))
        login.dispatch(LoginViewAction.UpdatePassword("secret123"))
        login.dispatch(LoginViewAction.Agree(true))
        login.dispatch(LoginViewAction.Login)
        waitFor { login.viewStates.value!!.isLogged }
        assertTrue(SharedUserDataApi.isLogged)
        assertEquals("13800001111", SharedUserDataApi.userInfo?.mobilePhone)
    }

    @Test
    fun wrongLengthsKeepLoginOffAndUntickedAgreementDoesNotSend() {
        val login = LoginViewModel(repo)
        val events = mutableListOf<LoginViewEvent>()
        login.viewEvents.observeForever { events += it }
        login.dispatch(LoginViewAction.UpdateAccount("1380000"))
        login.dispatch(LoginViewAction.UpdatePassword("short"))
        assertFalse(login.viewStates.value!!.isAccount)
        assertFalse(login.viewStates.value!!.isPassword)
        login.dispatch(LoginViewAction.Login)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LoginViewEvent.ShowToast(LoginMessage.Agree)), events)
        assertFalse(console.toString().contains("login"))
    }
}
