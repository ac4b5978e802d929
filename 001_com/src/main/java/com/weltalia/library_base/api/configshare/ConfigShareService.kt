/*
 * Declares Retrofit suspend calls for the config-sharing service, so callers must invoke them from
 * a coroutine. Each call is a POST to a path relative to the base URL. Lookup calls pass pkn,
 * share_code or id as URL query parameters, while the upload, share and delete calls send a
 * request object as the body.
 */
package com.weltalia.library_base.api.configshare

import com.weltalia.library_base.db.entity.User
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ConfigShareService {

    @POST("getUploadConfig")
    suspend fun getUploadConfig(
        @Query("pkn") pkn: String
    ):ConfigResult<List<GetUploadConfigResponse>>

    @POST("uploadConfig")
    suspend fun uploadConfig(
        @Body uploadConfigRequest: UploadConfigRequest
    ):ConfigResult<UploadConfigResponse>

    /**
     * Takes the same UploadConfigRequest body as uploadConfig but returns ShareConfigResponse
     * directly, without the ConfigResult envelope.
     */
    @POST("shareConfig")
    suspend fun shareConfig(
        @Body uploadConfigRequest: UploadConfigRequest
    ):ShareConfigResponse

    @POST("importShareConfig")
    suspend fun importShareConfig(
        @Query("share_code") share_code: String
    ): ConfigResult<ImportShareConfigResponse>

    @POST("downloadConfig")
    suspend fun downloadConfig(
        @Query("id") id: Int
    ): MutableList<User>

    @POST("uploadShare")
    suspend fun uploadShare(
        @Body uploadShareRequest: UploadShareRequest
    ): ShareConfigResponse

    @POST("delConfig")
    suspend fun delConfig(
        @Body deleteConfigRequest: DeleteConfigRequest
    ): ConfigsResult
}
