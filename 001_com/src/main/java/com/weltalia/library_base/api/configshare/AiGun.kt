/*
 * Mutable record that pairs a name with an integer type and a double range.
 */
package com.weltalia.library_base.api.configshare

data class AiGun(
    var name: String,
    var type: Int,
    var range: Double
)
