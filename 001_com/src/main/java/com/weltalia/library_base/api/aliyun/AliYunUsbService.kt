/*
 * Retrofit service fetching the fixed-path gamelist.json, decoded into GameListResult with a
 * version.
 */
package com.weltalia.library_base.api.aliyun

import retrofit2.http.GET

interface AliYunUsbService {

    @GET("android_official_config_v2/VersionControl/CN/zh/gamelist.json")
    suspend fun getGameList(): GameListResult

}
