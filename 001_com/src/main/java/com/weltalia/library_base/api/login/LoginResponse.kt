/*
 * Holds token, user id, expiry and contact fields; implementing Serializable lets instances go
 * through Java object serialization.
 */
package com.weltalia.library_base.api.login

import java.io.Serializable

data class LoginResponse(
    var token: String,
    var userId: String,
    var expiredTime: String,
    val nickName: String,
    val mobilePhone: String,
    val email: String
) : Serializable
