/*
 * One-off events for viewEvents: a toast, or loading dialog show/dismiss.
 */
package com.weltalia.module_app.ui.my

sealed class MyViewEvent {
    data class ShowToast(val message: MyMessage): MyViewEvent()
    object ShowLoadingDialog: MyViewEvent()
    object DismissLoadingDialog: MyViewEvent()
}
