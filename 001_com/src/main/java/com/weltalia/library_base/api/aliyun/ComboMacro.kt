/*
 * Entry from the combo_macro JSON files; keys is mutable, so callers can edit it in place.
 */
package com.weltalia.library_base.api.aliyun

data class ComboMacro(
    val id: Int,
    val name: String,
    val desc: String,
    val encode: String,
    val keys: MutableList<Key>
)
