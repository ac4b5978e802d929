package com.weltalia.module_login.forgetPwd

/**
 * 界面 state 状态
 */
data class ForgetPwdViewState(
    val account: String = "",
    val password: String = "",
    val sms: String = "",
    val countDown: String? = null,
    val isAccount: Boolean = false,
    val isPassword: Boolean = false,
    val isSMS: Boolean = false,
    val isSend: Boolean = false,
    val isAgree: Boolean = false,
    val isForgetPwd: Boolean = false
)
