package com.weltalia.module_app

import android.app.Application
import com.weltalia.library_base.api.login.LoginResponse
import com.weltalia.library_base.common.MMKVUtil
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.di.RoomModule
import com.weltalia.library_base.repository.UserRepository
import com.weltalia.module_app.ui.my.MyViewAction
import com.weltalia.module_app.ui.my.MyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The "My" tab's login row and its 3.0/4.0 toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyTabTest {
    @Test
    fun loginRowFollowsTheSignedInUserAndTheAppToggleIsKept() {
        val app = RuntimeEnvironment.getApplication()
        MMKVUtil.initialize(app)
        SharedUserDataApi.onLogOut()
        val dao = RoomModule.provideUserDao(RoomModule.provideAppDataBase(app))
        val client = NetWorkModule.provideOkHttpClient(NetWorkModule.provideHttpLoggingInterceptor())
        val vm = MyViewModel(dao, UserRepository(NetWorkModule.provideUserService(NetWorkModule.provideRetrofit(client)), dao))

        vm.checkLogin()
        assertFalse(vm.viewStates.value!!.isLogged)
        SharedUserDataApi.onLogin(LoginResponse("tk", "7", "2030", "seven", "130", ""))
        vm.checkLogin()
        assertTrue(vm.viewStates.value!!.isLogged)
        assertEquals("seven", vm.viewStates.value!!.account)

        vm.dispatch(MyViewAction.SwitchAppModel)
        assertEquals("3.0", vm.viewStates.value!!.appDesc)
        assertFalse(SharedUserDataApi.isApp4)
    }
}
