/*
 * Immutable register-screen snapshot; every field has a default, so RegisterViewState() is the
 * blank starting form.
 */
package com.weltalia.module_login.register

data class RegisterViewState(
    val account: String = "",
    val password: String = "",
    val sms: String = "",
    val countDown: String? = null,
    val isAccount: Boolean = false,
    val isPassword: Boolean = false,
    val isSMS: Boolean = false,
    val isSend: Boolean = false,
    val isAgree: Boolean = false,
    val isRegistered: Boolean = false
)
