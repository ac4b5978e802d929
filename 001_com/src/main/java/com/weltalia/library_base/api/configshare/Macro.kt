/*
 * Holds a named Key list; serialNo is nullable and may be omitted, defaulting to empty.
 */
package com.weltalia.library_base.api.configshare

data class Macro(
    var name: String,
    var introduction: String,
    var serialNo: String? = "",
    var screenX: Int,
    var screenY: Int,
    var keyarray: List<Key>
)
