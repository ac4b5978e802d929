/*
 * Carries an IntArray of ids; data-class equality compares that array by reference.
 */
package com.weltalia.library_base.api.configshare

data class DeleteConfigRequest(
    var ids: IntArray
)
