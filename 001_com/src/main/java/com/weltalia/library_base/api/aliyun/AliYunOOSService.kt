/*
 * Retrofit service that fetches config.json relative to the base URL as a String.
 */
package com.weltalia.library_base.api.aliyun

import retrofit2.http.GET

interface AliYunOOSService {

    /**
     * 获取配置文件信息
     */
    @GET("config.json")
    suspend fun getConfig(): String

}
