/*
 * Mutable configuration record; every field has a default, so a no-argument constructor call
 * works.
 */
package com.weltalia.module_configshare.model

data class ConfigProperty(
    var name: String = "",
    var pkg: String = "",
    var id: Int = -1,
    var isUse: Boolean = false,
    var deviceType: Int = -1,
    var desc: String = "",
    var combo: String = ""
)
