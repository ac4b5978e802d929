/*
 * Opens the user settings screen: start launches it from any Context, and onCreate inflates the
 * view binding and sets its root as the content view.
 */
package com.weltalia.module_login.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weltalia.module_login.databinding.ActivityUserSettingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserSettingActivity : Hilt_UserSettingActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserSettingActivity::class.java))
        }
    }

    private lateinit var binding: ActivityUserSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Passes the inflated root and false to the base class's status bar text setting.
        statusBarTextColor(binding.root, false)
    }
}
