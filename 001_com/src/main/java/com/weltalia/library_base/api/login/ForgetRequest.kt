/*
 * Groups phone, email, check code, check type and userPass into one immutable-pass request body.
 */
package com.weltalia.library_base.api.login

data class ForgetRequest(
    var mobilePhone: String,
    var checkCode: String,
    var checkType: String,
    var email: String,
    val userPass: String
)
