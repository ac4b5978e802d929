/*
 * Single entry point that opens the login or user-setting screen by passing the given Activity to
 * that screen's start method.
 */
package com.weltalia.module_login.api

import android.app.Activity
import com.weltalia.module_login.LoginActivity
import com.weltalia.module_login.setting.UserSettingActivity

object AppUserApi {

    fun startLogin(activity: Activity) {
        LoginActivity.start(activity)
    }

    fun startSetting(activity: Activity) = UserSettingActivity.start(activity)

}
