/*
 * Holds a list of integer ids together with a game name as one request object.
 */
package com.weltalia.library_base.api.configshare

data class UploadShareRequest(
    var ids: IntArray,
    var gameName: String
)
