/*
 * Generic response wrapper: a status code, a message, and a typed data list.
 */
package com.weltalia.library_base.api.aliyun

data class AliResultList<T>(
    var code: Int,
    var msg: String,
    var data: List<T>
)
