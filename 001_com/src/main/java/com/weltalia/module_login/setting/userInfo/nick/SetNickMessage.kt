/*
 * Toast text for nickname update results, split into success or error.
 */
package com.weltalia.module_login.setting.userInfo.nick

sealed class SetNickMessage{
    data class UpdateSuccess(val message:String = "") : SetNickMessage()
    data class UpdateErr(val message:String = "") : SetNickMessage()
}
