/*
 * Opens MyConfigActivity from the caller's Activity; the module's only public entry here.
 */
package com.weltalia.module_configshare.api

import android.app.Activity
import com.weltalia.module_configshare.MyConfigActivity

object AppMyConfigApi {

    fun startMyConfig(activity: Activity) {
        MyConfigActivity.start(activity)
    }
}
