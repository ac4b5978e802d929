/*
 * Injectable suspend facade over ConfigShareService for uploading, listing, downloading, deleting,
 * sharing and importing configurations. Each method forwards its single argument to the service
 * call of the same name and returns that result unchanged.
 */
package com.weltalia.library_base.repository

import com.weltalia.library_base.api.configshare.ConfigShareService
import com.weltalia.library_base.api.configshare.DeleteConfigRequest
import com.weltalia.library_base.api.configshare.UploadConfigRequest
import com.weltalia.library_base.api.configshare.UploadShareRequest
import javax.inject.Inject

class ConfigShareRepository @Inject constructor(
    private val api: ConfigShareService
) {

    /**
     * Sends the configuration as an UploadConfigRequest to the service's uploadConfig call.
     */
    suspend fun uploadConfig(request: UploadConfigRequest) = api.uploadConfig(request)

    /**
     * 获取上传配置
     */
    suspend fun getUploadConfig(request: String) = api.getUploadConfig(request)

    /**
     * 下载配置
     */
    suspend fun downloadConfig(id: Int) = api.downloadConfig(id)

    /**
     * 删除配置
     */
    suspend fun delConfig(
        request: DeleteConfigRequest
    ) = api.delConfig(request)

    /**
     * Takes the same request type as uploadConfig but calls the service's shareConfig; uploadShare
     * instead takes an UploadShareRequest.
     */
    suspend fun shareConfig(request: UploadConfigRequest) = api.shareConfig(request)

    /**
     * 上传分享
     */
    suspend fun uploadShare(request: UploadShareRequest) = api.uploadShare(request)

    /**
     * 分享口令导入
     */
    suspend fun importShareConfig(code: String) = api.importShareConfig(code)


}
