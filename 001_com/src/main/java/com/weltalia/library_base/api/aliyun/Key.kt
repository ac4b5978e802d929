/*
 * Holds one key entry: an icon name string plus six integer fields.
 */
package com.weltalia.library_base.api.aliyun

data class Key(
    val keyname_icon: String,
    val P: Int,
    val M: Int,
    val X: Int,
    val Y: Int,
    val R: Int,
    val D: Int
)
