/*
 * Holds keyname_icon, a pageindex and six single-letter integers, all mutable and required.
 */
package com.weltalia.library_base.api.configshare

data class Key(
    var keyname_icon: String,
    var pageindex: Int,
    var M: Int,
    var P: Int,
    var X: Int,
    var Y: Int,
    var R: Int,
    var D: Int
)
