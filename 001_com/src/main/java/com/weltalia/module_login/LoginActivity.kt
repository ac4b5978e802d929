/*
 * Hosts the login screen. start launches it from the given Context, and onCreate inflates the view
 * binding, sets its root as the content view, then passes that root to statusBarTextColor with
 * false.
 */
package com.weltalia.module_login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weltalia.module_login.databinding.ActivityLoginBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarTextColor(binding.root, false)
    }
}
