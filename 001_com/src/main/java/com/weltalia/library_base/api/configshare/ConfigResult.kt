/*
 * Generic reply envelope of a code, a message and nullable data of type T, so callers must handle
 * a missing payload.
 */
package com.weltalia.library_base.api.configshare

data class ConfigResult<T>(
    var code: Int,
    var msg: String,
    var data: T?
)
