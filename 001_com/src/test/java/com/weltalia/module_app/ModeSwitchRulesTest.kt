package com.weltalia.module_app

import android.app.Application
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.module_app.ui.MainViewAction
import com.weltalia.module_app.ui.MainViewEvent
import com.weltalia.module_app.ui.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The mode-switch rules: which device offers which mode dialog, and that picking the current mode sends nothing.
 * (The frames themselves go out from xnew.MainActivity through BlueToothManagerService, which need GeekGamer.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModeSwitchRulesTest {
    @Test
    fun dialogsFollowTheDeviceTypeAndOnlyANewModeIsSent() {
        val client = NetWorkModule.provideOkHttpClient(NetWorkModule.provideHttpLoggingInterceptor())
        val vm = MainViewModel(NetWorkModule.provideAliYunV4Service(NetWorkModule.provideAliUsbRetrofit(client)))
        val events = mutableListOf<MainViewEvent>()
        vm.mainViewEvents.observeForever { events += it }

        vm.updateDeviceType(deviceType = 0, gameModelType = 1)
        vm.dispatch(MainViewAction.ClickSwitchModel)
        vm.dispatch(MainViewAction.SelectGameModel(1))
        vm.dispatch(MainViewAction.SelectGameModel(0))
        vm.updateDeviceType(deviceType = 3, gameModelType = 3, handModeType = 1)
        vm.dispatch(MainViewAction.ClickSwitchModel)
        vm.dispatch(MainViewAction.SelectHandModel(1))
        vm.dispatch(MainViewAction.SelectHandModel(2))
        vm.updateDeviceType(deviceType = 1)
        vm.dispatch(MainViewAction.ClickSwitchModel)

        assertEquals(
            listOf(
                MainViewEvent.SwitchGameModelDialog(1), MainViewEvent.SwitchGameModel(0),
                MainViewEvent.SwitchHandModelDialog(1), MainViewEvent.SwitchHandModel(2)
            ), events
        )
    }
}
