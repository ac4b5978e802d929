package com.weltalia.module_login

import android.app.Application
import android.os.Looper
import cloud.CloudServer
import com.weltalia.library_base.common.MMKVUtil
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.api.login.LoginRequest
import com.weltalia.library_base.api.login.RegisterRequest
import com.weltalia.library_base.api.login.SMSRequest
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.di.RoomModule
import com.weltalia.library_base.ext.encodeMD5
import com.weltalia.library_base.repository.UserRepository
import com.weltalia.module_login.forgetPwd.ForgetPwdViewAction
import com.weltalia.module_login.forgetPwd.ForgetPwdViewEvent
import com.weltalia.module_login.forgetPwd.ForgetPwdViewModel
import com.weltalia.module_login.login.LoginMessage
import com.weltalia.module_login.login.LoginViewAction
import com.weltalia.module_login.login.LoginViewEvent
import com.weltalia.module_login.login.LoginViewModel
import com.weltalia.module_login.register.RegisterViewAction
import com.weltalia.module_login.register.RegisterViewEvent
import com.weltalia.module_login.register.RegisterViewModel
import com.weltalia.module_login.setting.userInfo.UserInfoViewAction
import com.weltalia.module_login.setting.userInfo.UserInfoViewEvent
import com.weltalia.module_login.setting.userInfo.UserInfoViewModel
import com.weltalia.module_login.setting.userInfo.nick.SetNickViewAction
import com.weltalia.module_login.setting.userInfo.nick.SetNickViewEvent
import com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** J2-J6: register with the code the stand-in prints, then log in; the rules the buttons rest on. */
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

    private fun lastCode(contact: String) =
        Regex("check code for $contact: (\\d+)").findAll(console.toString()).last().groupValues[1]

    /** A user registered and signed in through the repository, as RegisterViewModel and LoginViewModel send it. */
    private fun signedIn(phone: String, password: String) = runBlocking {
        repo.sendSMS(SMSRequest("1", phone, ""))
        repo.register(RegisterRequest(phone, password.encodeMD5(), "1", lastCode(phone), phone, "", "1", "test"))
        val user = repo.login(LoginRequest(phone, password.encodeMD5(), SharedUserDataApi.uuid)).data!!
        SharedUserDataApi.onLogin(user)
        user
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

    @Test
    fun forgotPasswordSetsTheNewOneAndLogsOut() {
        signedIn("13800002222", "oldpass123")
        val vm = ForgetPwdViewModel(repo, RuntimeEnvironment.getApplication())
        val events = mutableListOf<ForgetPwdViewEvent>()
        vm.viewEvents.observeForever { events += it }
        vm.dispatch(ForgetPwdViewAction.UpdateAccount("13800002222"))
        vm.dispatch(ForgetPwdViewAction.UpdatePassword("newpass123"))
        vm.dispatch(ForgetPwdViewAction.Agree(true))
        vm.dispatch(ForgetPwdViewAction.SendSMS)
        waitFor { vm.viewStates.value!!.isSend }
        vm.dispatch(ForgetPwdViewAction.UpdateSMS(lastCode("13800002222")))
        vm.dispatch(ForgetPwdViewAction.ForgetPwd)
        waitFor { events.contains(ForgetPwdViewEvent.PopBack) }
        assertFalse(SharedUserDataApi.isLogged)

        val login = LoginViewModel(repo)
        login.dispatch(LoginViewAction.UpdateAccount("13800002222"))
        login.dispatch(LoginViewAction.UpdatePassword("newpass123"))
        login.dispatch(LoginViewAction.Agree(true))
        login.dispatch(LoginViewAction.Login)
        waitFor { login.viewStates.value!!.isLogged }
    }

    @Test
    fun userInfoShowsTheSignedInUserAndLogOutClearsIt() {
        val user = signedIn("13800003333", "secret123")
        val vm = UserInfoViewModel()
        val events = mutableListOf<UserInfoViewEvent>()
        vm.viewEvents.observeForever { events += it }
        vm.checkLogin()
        assertEquals(user.nickName, vm.viewStates.value!!.account)
        assertEquals("13800003333", vm.viewStates.value!!.phone)
        assertTrue(vm.viewStates.value!!.isLogged)

        vm.dispatch(UserInfoViewAction.Logout)
        assertFalse(vm.viewStates.value!!.isLogged)
        assertFalse(SharedUserDataApi.isLogged)
        assertEquals(listOf(UserInfoViewEvent.PopBack), events)
    }

    @Test
    fun setNickStoresTheNameTheServerSaved() {
        val user = signedIn("13800004444", "secret123")
        val vm = SetNickViewModel(repo)
        val events = mutableListOf<SetNickViewEvent>()
        vm.viewEvents.observeForever { events += it }
        vm.dispatch(SetNickViewAction.UpdateNick("Neo"))
        vm.dispatch(SetNickViewAction.Update)
        waitFor { events.contains(SetNickViewEvent.PopBack) }
        assertEquals("Neo", SharedUserDataApi.userInfo?.nickName)
        val saved = runBlocking { repo.getUsers().first() }.single { it.userId == user.userId.toInt() }
        assertEquals("Neo", saved.nickName)
    }
}
