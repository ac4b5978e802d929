/*
 * Gives activities shared helpers: one reused Toast, one lazily built loading popup and a call
 * that styles the status and navigation bars. The toast and popup are each created on first use
 * and kept in fields, so later calls update or reshow the same instance instead of stacking new
 * ones.
 */
package com.weltalia.library_base.base

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.weltalia.library_base.ext.isLanguageZH

abstract class BaseActivity: AppCompatActivity() {

    protected val TAG = javaClass.simpleName
    private var mToast: Toast? = null
    private var progressDialog: LoadingPopupView? = null

    /**
     * Keeps the first Toast and only replaces its text afterwards, so rapid calls refresh one
     * message rather than queueing several.
     */
    protected fun showToast(message: String, duration: Int = 0) {
        if (mToast==null)
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        else mToast?.setText(message)
        mToast?.show()
    }

    protected fun showLoadingDialog(){
        val title = if (isLanguageZH()) "加载中..." else "loading..."
        // The title is fixed when the popup is first built; later calls reshow it with that text.
        if (progressDialog == null){
            progressDialog = XPopup.Builder(this).asLoading(title)
        }
        progressDialog?.show()
    }

    protected fun dismissLoadingDialog(){
        // Dismisses only while the popup is showing; before the first show or after a dismiss this
        // does nothing.
        progressDialog?.let {
            if (it.isShow) it
            else null
        }?.dismiss()
    }

    @TargetApi(Build.VERSION_CODES.P)
    protected fun statusBarTextColor(view: View, light: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = Color.TRANSPARENT
        }
        ViewCompat.requestApplyInsets(window.decorView)
        ViewCompat.getWindowInsetsController(view)?.apply {
            // light names the bar content colour: light = true clears the light-appearance flags,
            // so icons and text draw light, for dark backgrounds.
            isAppearanceLightStatusBars = !light
            isAppearanceLightNavigationBars = !light
        }
    }

}
