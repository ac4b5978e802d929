package com.weltalia.library_base.api.login

/**
 * The user service's reply: code 0 is success, msg the server's text, data the payload (null on
 * failure).
 */
data class Result<T>(
    val code: Int,
    val msg: String,
    val data: T?
)
