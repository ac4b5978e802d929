/*
 * Messages for the login screen: Agree carries no text, the other kinds carry one.
 */
package com.weltalia.module_login.login

sealed class LoginMessage {

    object Agree : LoginMessage()

    data class NetworkErr(val message: String = "") : LoginMessage()

    data class LoginSuccess(val message: String = "") : LoginMessage()

    data class LoginErr(val message: String = "") : LoginMessage()

}
