/*
 * Mutable config record; keyConfig, macro and ai_gun default to null when omitted.
 */
package com.weltalia.library_base.api.configshare

data class Configs(
    var pkn: String,
    var language: String,
    var country: String,
    var config_type: Int,
    var keyConfig: KeyConfig? = null,
    var macro: Macro? = null,
    var ai_gun: List<AiGun>? = null,
)
