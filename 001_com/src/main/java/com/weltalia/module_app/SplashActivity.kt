/*
 * Shows the splash layout, then after a short delay logs a message and closes itself; the class is
 * marked deprecated.
 */
package com.weltalia.module_app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.weltalia.library_base.common.Logcat
import kotlinx.coroutines.delay

@Deprecated("未启用")
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The block waits until the lifecycle is at least CREATED, and lifecycleScope cancels it
        // on destroy, so finish is not reached afterwards.
        lifecycleScope.launchWhenCreated {
            delay(100)
            goMain()
            finish()
        }
    }

    private fun goMain() {
        Logcat.e("goMain")
    }

}
