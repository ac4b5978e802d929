/*
 * Closed set of inputs a register screen can dispatch: three field updates carrying the new text,
 * an agreement flag, and two argument-free commands.
 */
package com.weltalia.module_login.register

sealed class RegisterViewAction {
    data class UpdateAccount(val account: String) : RegisterViewAction()
    data class UpdatePassword(val password: String) : RegisterViewAction()
    data class UpdateSMS(val sms: String) : RegisterViewAction()
    data class Agree(val agree: Boolean) : RegisterViewAction()
    object SendSMS : RegisterViewAction()
    object Register : RegisterViewAction()
}
