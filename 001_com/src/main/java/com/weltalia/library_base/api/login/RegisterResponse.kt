/*
 * Account data returned by the register endpoint: id, names, phone and email.
 */
package com.weltalia.library_base.api.login

data class RegisterResponse(
    var id: String,
    var userName: String,
    var nickName: String,
    var mobilePhone: String,
    var email: String
)
