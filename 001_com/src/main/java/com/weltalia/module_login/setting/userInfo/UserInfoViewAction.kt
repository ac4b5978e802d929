/*
 * Actions the user info view model accepts through dispatch.
 */
package com.weltalia.module_login.setting.userInfo

sealed class UserInfoViewAction {
    object Logout : UserInfoViewAction()
    object Logoff : UserInfoViewAction()
}
