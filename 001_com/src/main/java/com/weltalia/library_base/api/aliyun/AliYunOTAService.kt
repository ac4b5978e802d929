/*
 * Retrofit service for OTA firmware: two JSON lookups keyed by path segments ota and model, plus a
 * streamed file download.
 */
package com.weltalia.library_base.api.aliyun

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AliYunOTAService {

    /**
     * 获取OTA镜像信息
     */
    @GET("{ota}/{model}/release_ota_update_android.json")
    suspend fun getReleaseOTAList(
        @Path("ota") ota: String,
        @Path("model") model: String
    ): OTAListBean

    /**
     * 获取体验版OTA镜像信息
     */
    @GET("{ota}/{model}/trial_version_ota_update_android.json")
    suspend fun getExperienceOTAList(
        @Path("ota") ota: String,
        @Path("model") model: String
    ): OTAListBean

    // 以流的形式进行下载
    @Streaming
    @GET()
    fun download(@Url url: String): Call<ResponseBody>
}
