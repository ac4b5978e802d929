/*
 * Wraps exactly one mutable Key, which is required and cannot be null.
 */
package com.weltalia.library_base.api.configshare

data class DeFine(
    var key: Key
)
