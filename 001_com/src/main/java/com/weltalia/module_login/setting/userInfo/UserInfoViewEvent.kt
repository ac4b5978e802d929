/*
 * One-off events the user info view model sends its fragment.
 */
package com.weltalia.module_login.setting.userInfo

sealed class UserInfoViewEvent {
    object PopBack : UserInfoViewEvent()
}
