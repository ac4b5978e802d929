/*
 * Process-wide holder for the context set by init, which also initialises MMKVUtil; toast uses
 * that context and does nothing before init, and fastClick debounces taps.
 */
package com.weltalia.library_base.common

import android.content.Context
import com.weltalia.library_base.toast.FloatViewToast
import kotlin.jvm.JvmStatic

object AppHelper {

    var context: Context? = null
    private var lastClickTime: Long = 0
    var once = false

    @JvmStatic
    fun init(context: Context) {
        this.context = context
        once = true
        MMKVUtil.initialize(context)
    }

    @JvmStatic
    fun toast(text: String) {
        context?.let {
            FloatViewToast.getInstance(it).show(text)
        }
    }

    @JvmStatic
    fun fastClick(interval: Int = 500): Boolean {
        // Only accepted clicks update the timestamp: with 500 ms, calls at t, t+300 and t+600
        // return false, true, false.
        if (System.currentTimeMillis() - lastClickTime < interval) return true
        lastClickTime = System.currentTimeMillis()
        return false
    }
}
