/*
 * Inputs the nickname screen sends to its view model.
 */
package com.weltalia.module_login.setting.userInfo.nick

sealed class SetNickViewAction {
    data class UpdateNick(val nick:String):SetNickViewAction()
    object Update : SetNickViewAction()
}
