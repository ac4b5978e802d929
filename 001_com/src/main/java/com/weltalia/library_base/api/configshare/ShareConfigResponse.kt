/*
 * Response with an integer code, a message, and its data carried as one String.
 */
package com.weltalia.library_base.api.configshare

data class ShareConfigResponse(
    var code: Int,
    var msg: String,
    var data: String
)
