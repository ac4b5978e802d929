/*
 * Immutable user info snapshot; every field defaults to empty or logged out.
 */
package com.weltalia.module_login.setting.userInfo

data class UserInfoViewState(
    val account:String = "",
    val phone:String = "",
    val email:String = "",
    val isLogged:Boolean = false
)
