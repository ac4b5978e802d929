/*
 * One-shot commands from the view model that the nickname fragment reacts to: toast, dialog,
 * navigation.
 */
package com.weltalia.module_login.setting.userInfo.nick

sealed class SetNickViewEvent {
    data class ShowToast(val message:SetNickMessage):SetNickViewEvent()
    object ShowLoadingDialog : SetNickViewEvent()
    object DismissLoadingDialog : SetNickViewEvent()
    object PopBack : SetNickViewEvent()
}
