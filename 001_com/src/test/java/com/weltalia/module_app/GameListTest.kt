package com.weltalia.module_app

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import cloud.CloudServer
import com.weltalia.library_base.common.MMKVUtil
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.di.RoomModule
import com.weltalia.library_base.repository.AliYunUsbRepository
import com.weltalia.module_app.ui.appinfo.AppInfoViewModel
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Installed apps sorted by the remote game list, then a game added and one removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameListTest {
    @After
    fun tearDown() {
        System.clearProperty(NetWorkModule.BASE_URL_KEY)
    }

    private fun install(pkg: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun installedGamesJoinTheListAndCanBeAddedAndRemoved() {
        val port = CloudServer.start(0, File("../stubs/cloud-data").absoluteFile)
        System.setProperty(NetWorkModule.BASE_URL_KEY, "http://127.0.0.1:$port/")
        val app = RuntimeEnvironment.getApplication()
        MMKVUtil.initialize(app)
        install("com.example.game")
        install("com.other.app")
        val client = NetWorkModule.provideOkHttpClient(NetWorkModule.provideHttpLoggingInterceptor())
        val vm = AppInfoViewModel(
            AliYunUsbRepository(
                NetWorkModule.provideAliYunUsbService(NetWorkModule.provideAliUsbRetrofit(client)),
                RoomModule.provideAppInfoDao(RoomModule.provideAppDataBase(app))
            ), app
        )
        fun added() = vm.addApps.value?.map { it.packageName }
        fun others() = vm.notAddApps.value?.map { it.packageName }

        vm.queryApp()
        waitFor { added() == listOf("com.example.game") }
        assertEquals(listOf("com.other.app"), others())

        vm.addOtherApp(vm.notAddApps.value!!.single())
        waitFor { others() == emptyList<String>() }
        assertEquals(setOf("com.example.game", "com.other.app"), added()!!.toSet())

        vm.removeOtherApp(vm.addApps.value!!.first { it.packageName == "com.example.game" })
        waitFor { others() == listOf("com.example.game") }
        assertEquals(listOf("com.other.app"), added())
    }
}
