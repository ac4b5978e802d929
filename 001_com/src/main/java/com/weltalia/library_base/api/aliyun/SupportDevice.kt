/*
 * Mutable record for a device: an integer id plus model, BLE name and image strings.
 */
package com.weltalia.library_base.api.aliyun

data class SupportDevice (
    var id : Int,
    var model : String,
    var bleName : String,
    var image : String
)
