package com.weltalia.library_base.di

import com.google.gson.GsonBuilder
import com.weltalia.library_base.api.aliyun.AliYunOOSService
import com.weltalia.library_base.api.aliyun.AliYunOTAService
import com.weltalia.library_base.api.aliyun.AliYunUsbService
import com.weltalia.library_base.api.aliyun.AliYunV4Service
import com.weltalia.library_base.api.configshare.ConfigShareService
import com.weltalia.library_base.api.login.UserService
import com.weltalia.library_base.common.GsonTypeAdapterFactory
import com.weltalia.library_base.data.SharedUserDataApi
import dagger.Module
import dagger.Provides
import java.util.Properties
import javax.inject.Qualifier
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The Retrofit of the file store's config files (AliYunV4Service, AliYunUsbService, AliYunOOSService). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AliUsbRetrofit

/** The Retrofit of the file store's firmware files (AliYunOTAService). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AliOTARetrofit

/** The Retrofit of the user and config-share services. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BasicRetrofit

@Module
object NetWorkModule {

    /**
     * The one setting of the cloud's address: cloud.properties on the class path, or a system
     * property of the same name.
     */
    const val BASE_URL_KEY = "cloud.base_url"

    private val settings by lazy {
        Properties().apply {
            NetWorkModule::class.java.classLoader?.getResourceAsStream("cloud.properties")
                ?.use { load(it) }
        }
    }

    /**
     * The cloud's base URL, read on each call so a run can point it elsewhere before the first
     * Retrofit is built.
     */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty(BASE_URL_KEY) ?: settings.getProperty(BASE_URL_KEY)
            ?: error("$BASE_URL_KEY is not set")

    /**
     * The base URL of one of the file store's buckets: "usbdata" holds the config files,
     * "ota-public" the firmware.
     */
    @JvmStatic
    fun bucketUrl(bucket: String): String = "$baseUrl$bucket/"

    private val gson by lazy {
        GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
    }

    private fun retrofit(client: OkHttpClient, url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)
            .also { it.redactHeader("token") }

    /**
     * One client for every service. A signed-in user's token goes with each request, so the
     * config-share service knows whose configs are asked for.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(interceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = SharedUserDataApi.userInfo?.token
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("token", token).build()
                chain.proceed(request)
            }
            .addInterceptor(interceptor)
            .build()

    @AliUsbRetrofit
    @Provides
    @Singleton
    fun provideAliUsbRetrofit(client: OkHttpClient): Retrofit = retrofit(client, bucketUrl("usbdata"))

    @AliOTARetrofit
    @Provides
    @Singleton
    fun provideAliOTARetrofit(client: OkHttpClient): Retrofit = retrofit(client, bucketUrl("ota-public"))

    @BasicRetrofit
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = retrofit(client, baseUrl)

    @Provides
    @Singleton
    fun provideAliYunV4Service(@AliUsbRetrofit retrofit: Retrofit): AliYunV4Service =
        retrofit.create(AliYunV4Service::class.java)

    @Provides
    @Singleton
    fun provideAliYunUsbService(@AliUsbRetrofit retrofit: Retrofit): AliYunUsbService =
        retrofit.create(AliYunUsbService::class.java)

    @Provides
    @Singleton
    fun provideAliYunOOSService(@AliUsbRetrofit retrofit: Retrofit): AliYunOOSService =
        retrofit.create(AliYunOOSService::class.java)

    @Provides
    @Singleton
    fun provideAliYunOTAService(@AliOTARetrofit retrofit: Retrofit): AliYunOTAService =
        retrofit.create(AliYunOTAService::class.java)

    @Provides
    @Singleton
    fun provideUserService(@BasicRetrofit retrofit: Retrofit): UserService =
        retrofit.create(UserService::class.java)

    @Provides
    @Singleton
    fun provideConfigShareService(@BasicRetrofit retrofit: Retrofit): ConfigShareService =
        retrofit.create(ConfigShareService::class.java)
}
