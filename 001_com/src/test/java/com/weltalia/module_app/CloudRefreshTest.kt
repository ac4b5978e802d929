package com.weltalia.module_app

import android.app.Application
import android.os.Looper
import cloud.CloudServer
import com.weltalia.library_base.common.MMKVUtil
import com.weltalia.library_base.data.SharedAliYunDataApi
import com.weltalia.library_base.db.MacroComboDao
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.di.RoomModule
import com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel
import java.io.File
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's self-update prompt and the combo-macro refresh, from the cloud stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudRefreshTest {
    private lateinit var vm: AliYunV4ViewModel
    private lateinit var dao: MacroComboDao
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        val port = CloudServer.start(0, File("../stubs/cloud-data").absoluteFile)
        System.setProperty(NetWorkModule.BASE_URL_KEY, "http://127.0.0.1:$port/")
        val app = RuntimeEnvironment.getApplication()
        MMKVUtil.initialize(app)
        val client = NetWorkModule.provideOkHttpClient(NetWorkModule.provideHttpLoggingInterceptor())
        dao = RoomModule.provideMacroComboDao(RoomModule.provideAppDataBase(app))
        vm = AliYunV4ViewModel(dao, NetWorkModule.provideAliYunV4Service(NetWorkModule.provideAliUsbRetrofit(client)), app)
    }

    @After
    fun tearDown() {
        System.clearProperty(NetWorkModule.BASE_URL_KEY)
        io.shutdown()
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun rows(pkg: String) = io.submit<List<String?>> { dao.getAllByPkg(pkg).map { it?.name } }.get()

    @Test
    fun newerAppVersionIsOffered() {
        vm.getAppUpgrade_2()
        waitFor { vm.appUpgrade.value != null }
        assertEquals(2, vm.appUpgrade.value!!.versionCode)
        assertEquals("1.1", vm.appUpgrade.value!!.versionName)
    }

    @Test
    fun newerMacroVersionsReplaceTheRowsOfEachGame() {
        vm.getAliYunVersion()
        waitFor { SharedAliYunDataApi.combo_macro_lol == 1 && SharedAliYunDataApi.combo_macro_hok == 1 }
        assertEquals(listOf("Test combo 12A"), rows("hok"))
        assertEquals(1, rows("lol").size)
    }
}
