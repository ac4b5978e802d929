/*
 * Non-null counterpart of Configs plus id and phoneInfo; type, locale, id and pkn are read-only
 * vals.
 */
package com.weltalia.library_base.api.configshare

data class GetUploadConfigResponse(
    var ai_gun: List<AiGun>,
    val config_type: Int,
    val country: String,
    val id: Int,
    var keyConfig: KeyConfig,
    val language: String,
    var macro: Macro,
    val pkn: String,
    var phoneInfo: String,
)
