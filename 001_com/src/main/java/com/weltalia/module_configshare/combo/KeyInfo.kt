package com.weltalia.module_configshare.combo

/**
 * Holds one key: its center x and y, width and height in px, view id, label and skill code.
 */
data class KeyInfo(
    var x: Int,
    var y: Int,
    var w: Int,
    var h: Int,
    var id: Int,
    var text: String,
    var skill: String
)
