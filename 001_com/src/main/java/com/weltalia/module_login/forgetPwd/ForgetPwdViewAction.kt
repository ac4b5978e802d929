/*
 * Closed set of user actions on this screen: the two objects request work, and each data class
 * carries one updated input value.
 */
package com.weltalia.module_login.forgetPwd

/**
 * 界面操作 action
 */
sealed class ForgetPwdViewAction {
    object SendSMS : ForgetPwdViewAction()
    object ForgetPwd : ForgetPwdViewAction()
    data class UpdateAccount(val account: String) : ForgetPwdViewAction()
    data class UpdatePassword(val password: String) : ForgetPwdViewAction()
    data class UpdateSMS(val sms: String) : ForgetPwdViewAction()
    data class Agree(val agree: Boolean) : ForgetPwdViewAction()
}
