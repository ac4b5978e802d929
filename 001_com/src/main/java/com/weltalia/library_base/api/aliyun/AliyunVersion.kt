/*
 * Entry from aliyun_version.json pairing an id and name with an integer version.
 */
package com.weltalia.library_base.api.aliyun

data class AliyunVersion(
    var id: Int,
    var name: String,
    var desc: String,
    var version: Int
)
