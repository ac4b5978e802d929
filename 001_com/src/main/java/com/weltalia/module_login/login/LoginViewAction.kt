package com.weltalia.module_login.login

/**
 * Update actions and Agree carry the new value; Login carries none.
 */
sealed class LoginViewAction {
    data class UpdateAccount(val account: String) : LoginViewAction()
    data class UpdatePassword(val password: String) : LoginViewAction()
    data class Agree(val agree: Boolean) : LoginViewAction()
    object Login : LoginViewAction()
}
