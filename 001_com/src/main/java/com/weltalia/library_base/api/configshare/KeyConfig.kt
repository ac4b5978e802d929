/*
 * Bundles a Config with screenX, screenY, a name, an id and a device type.
 */
package com.weltalia.library_base.api.configshare

data class KeyConfig(
    var screenX: Int,
    var screenY: Int,
    var name: String,
    var config_id: Int,
    var device_type: String,
    var config: Config
)
