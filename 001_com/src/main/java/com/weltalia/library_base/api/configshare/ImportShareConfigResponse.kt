/*
 * Pairs gameName, phoneInfo, pkn and nickName with a non-null list of Configs entries.
 */
package com.weltalia.library_base.api.configshare

data class ImportShareConfigResponse(
    var gameName: String,
    var phoneInfo: String,
    var pkn: String,
    var nickName: String,
    var configs: List<Configs>,
)
