/*
 * Closed set of register-screen outcome messages, paired as success and error for SMS sending and
 * for registration.
 */
package com.weltalia.module_login.register

sealed class RegisterMessage {
    object Agree : RegisterMessage()

    /**
     * The message defaults to empty, so a variant can be built without text.
     */
    data class SMSSuccess(val message: String = "") : RegisterMessage()
    data class SMSErr(val message: String = "") : RegisterMessage()

    data class RegisterSuccess(val message: String = "") : RegisterMessage()
    data class RegisterErr(val message: String = "") : RegisterMessage()
}
