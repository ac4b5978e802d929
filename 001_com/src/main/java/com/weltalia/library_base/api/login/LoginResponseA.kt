/*
 * Has LoginResponse's token, userId and expiredTime fields, without contact details and not
 * Serializable.
 */
package com.weltalia.library_base.api.login

data class LoginResponseA(
    var token: String,
    var userId: String,
    var expiredTime: String,
)
