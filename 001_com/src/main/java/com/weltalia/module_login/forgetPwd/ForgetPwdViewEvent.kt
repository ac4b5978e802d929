/*
 * One-off screen commands: go back, show or dismiss the loading dialog, and toast a
 * ForgetPwdMessage.
 */
package com.weltalia.module_login.forgetPwd

/**
 * 界面 event 事件
 */
sealed class ForgetPwdViewEvent {
    object PopBack : ForgetPwdViewEvent()
    object ShowLoadingDialog : ForgetPwdViewEvent()
    object DismissLoadingDialog : ForgetPwdViewEvent()
    data class ShowToast(val message: ForgetPwdMessage) : ForgetPwdViewEvent()
}
