/*
 * Entry from app_upgrade.json: download url, package, version name and code, and an isForce flag.
 */
package com.weltalia.library_base.api.aliyun

data class AppUpgrade(
    val id: Int,
    var name: String,
    var desc: String,
    var url: String,
    var pkg: String,
    val versionName: String,
    val versionCode: Int,
    val isForce: Boolean,
)
