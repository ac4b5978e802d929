/*
 * Mutable data holder for one key entry; both Key lists default to empty when omitted.
 */
package com.weltalia.library_base.api.configshare

data class KeyArray(
    var keyname_icon: String,
    var pageindex: Int,
    var M: Int,
    var P: Int,
    var X: Int,
    var Y: Int,
    var R: Int,
    var D: Int,
    var lkmouse :List<Key> = emptyList(),
    var define :List<Key> = emptyList()
)
