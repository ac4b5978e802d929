/*
 * Holds one app's display data; only packageName is required, and the rest default to empty, null
 * or false.
 */
package com.weltalia.library_base.model

import android.graphics.drawable.Drawable

data class AppInfo(
    val name: String = "",
    val packageName: String,
    val icon: Drawable? = null,
    val packageNameDot: String = "",
    val select: Boolean = false
)
