package com.weltalia.library_base.api.configshare

/**
 * @Description 上传游戏键鼠配置请求体
 **/
data class UploadConfigRequest(
    var gameName: String,
    var pkn: String,
    var phoneInfo: String,
    var configs: List<Configs>
)
