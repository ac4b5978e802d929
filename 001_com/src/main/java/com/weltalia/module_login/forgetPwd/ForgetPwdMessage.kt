/*
 * Closed set of outcome messages for the password-reset flow; each is wrapped in
 * ForgetPwdViewEvent.ShowToast for display.
 */
package com.weltalia.module_login.forgetPwd

/**
 * 消息message
 */
sealed class ForgetPwdMessage {
    object Agree : ForgetPwdMessage()
    /**
     * Each text-carrying variant defaults to an empty message.
     */
    data class SMSSuccess(val message: String = "") : ForgetPwdMessage()
    data class SMSErr(val message: String = "") : ForgetPwdMessage()
    data class ForgetPwdSuccess(val message: String = "") : ForgetPwdMessage()
    data class ForgetPwdErr(val message: String = "") : ForgetPwdMessage()
}
