/*
 * One-off register-screen effects; ShowToast carries a RegisterMessage variant, not raw text.
 */
package com.weltalia.module_login.register

sealed class RegisterViewEvent {
    object PopBack : RegisterViewEvent()

    data class ShowToast(val message: RegisterMessage) : RegisterViewEvent()

    object ShowLoadingDialog : RegisterViewEvent()
    object DismissLoadingDialog : RegisterViewEvent()
}
