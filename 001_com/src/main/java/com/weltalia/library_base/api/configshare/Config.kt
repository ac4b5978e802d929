/*
 * Mutable record of a count and a KeyArray list; nothing here keeps data_count equal to the list's
 * size.
 */
package com.weltalia.library_base.api.configshare

data class Config(
    var data_count: Int,
    var keyarray: List<KeyArray>
)
