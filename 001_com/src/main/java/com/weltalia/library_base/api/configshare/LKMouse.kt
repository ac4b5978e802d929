/*
 * Wraps exactly one Key; the field is mutable and cannot hold null.
 */
package com.weltalia.library_base.api.configshare

data class LKMouse(
    var key: Key
)
