package com.weltalia.module_login.login

sealed class LoginViewEvent {
    data class ShowToast(val message: LoginMessage) : LoginViewEvent()
    object ShowLoadingDialog : LoginViewEvent()
    object DismissLoadingDialog : LoginViewEvent()
}
