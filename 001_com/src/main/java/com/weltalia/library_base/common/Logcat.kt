package com.weltalia.library_base.common

import android.util.Log

/**
 * The app's log: every message goes to the error level, so it shows under any logcat filter.
 */
object Logcat {
    private const val TAG = "Logcat"

    @JvmStatic
    fun e(msg: String) {
        e(TAG, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
