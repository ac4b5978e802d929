/*
 * Factory that returns a newly constructed default Gson instance on each call.
 */
package com.weltalia.module_configshare

import com.google.gson.Gson

internal object GsonProvider : () -> Gson by {
    Gson()
}
