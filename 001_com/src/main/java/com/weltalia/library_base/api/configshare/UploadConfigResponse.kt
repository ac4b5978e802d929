package com.weltalia.library_base.api.configshare

/**
 * @Description 上传游戏键鼠配置响应
 **/
data class UploadConfigResponse(
    var pkn: String
)
