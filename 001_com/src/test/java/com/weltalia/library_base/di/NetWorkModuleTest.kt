package com.weltalia.library_base.di

import com.sun.net.httpserver.HttpServer
import com.weltalia.library_base.api.login.LoginRequest
import com.weltalia.library_base.api.login.LoginResponse
import com.weltalia.library_base.common.DownloadHelper
import com.weltalia.library_base.common.MMKVUtil
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.model.DownloadState
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetWorkModuleTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()

    @Before
    fun start() {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += "${exchange.requestMethod} ${exchange.requestURI} token=${exchange.requestHeaders.getFirst("token")} $body"
            val reply = when (exchange.requestURI.path) {
                "/login" -> """{"code":0,"msg":"ok","data":{"token":"tk1","userId":"7","expiredTime":"2030","nickName":"seven","mobilePhone":"130","email":""}}"""
                "/ota-public/release-ota/ZJ/fw.bin" -> "F".repeat(20000)
                else -> """{"code":0,"msg":"","data":[]}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        System.setProperty(NetWorkModule.BASE_URL_KEY, "http://127.0.0.1:${server.address.port}/")
        MMKVUtil.initialize(RuntimeEnvironment.getApplication())
        SharedUserDataApi.onLogOut()
    }

    @After
    fun stop() {
        System.clearProperty(NetWorkModule.BASE_URL_KEY)
        server.stop(0)
    }

    @Test
    fun servicesReachTheConfiguredServerAndCarryTheSignedInToken() = runBlocking {
        // wired as the Hilt component wires them
        val client = NetWorkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
            NetWorkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor()
        )
        val basic = NetWorkModule_ProvideRetrofitFactory.provideRetrofit(client)
        val userService = NetWorkModule_ProvideUserServiceFactory.provideUserService(basic)
        val configShare = NetWorkModule_ProvideConfigShareServiceFactory.provideConfigShareService(basic)
        val aliYunV4 = NetWorkModule_ProvideAliYunV4ServiceFactory.provideAliYunV4Service(
            NetWorkModule_ProvideAliUsbRetrofitFactory.provideAliUsbRetrofit(client)
        )

        val login = userService.login(LoginRequest("13000000000", "md5", "uuid"))
        SharedUserDataApi.onLogin(login.data as LoginResponse)
        configShare.getUploadConfig("com.game")
        aliYunV4.supportDevice()

        assertEquals("seven", login.data?.nickName)
        assertTrue(requests[0], requests[0].startsWith("POST /login token=null {"))
        assertTrue(requests[0], requests[0].contains("\"userName\":\"13000000000\""))
        assertEquals("POST /getUploadConfig?pkn=com.game token=tk1 ", requests[1])
        assertEquals("GET /usbdata/geekgamer_v4/android/device/support_device.json token=tk1 ", requests[2])
    }

    @Test
    fun firmwareDownloadsFromTheOtaBucketWithRisingProgress() = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "fw.bin")

        val states = DownloadHelper.download("release-ota/ZJ/fw.bin", file).toList()

        val progress = states.filterIsInstance<DownloadState.Progress>().map { it.progress }
        assertEquals(progress.sorted().distinct(), progress)
        assertEquals(100, progress.last())
        assertEquals(file, (states.last() as DownloadState.Success).file)
        assertEquals(20000L, file.length())
    }
}
