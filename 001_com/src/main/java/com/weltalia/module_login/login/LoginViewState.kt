package com.weltalia.module_login.login

/**
 * 界面 state 状态; every flag defaults to false.
 */
data class LoginViewState(
    val account: String = "",
    val password: String = "",
    val isAccount: Boolean = false,
    val isPassword: Boolean = false,
    val isAgree: Boolean = false,
    val isLoading: Boolean = false,
    val isLogged: Boolean = false
)
