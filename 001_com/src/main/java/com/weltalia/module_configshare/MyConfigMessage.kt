/*
 * Sealed set of one-off config-sharing messages: a no-selection notice, two error texts, and
 * whether a remote load came back empty.
 */
package com.weltalia.module_configshare

sealed class MyConfigMessage {
    object NoDataSelect : MyConfigMessage()

    data class ShareConfigError(
        val message: String = "",
    ) : MyConfigMessage()

    data class LoadRemoteError(
        val message: String = "",
    ) : MyConfigMessage()

    data class LoadRemoteSuccess(
        val isEmpty: Boolean
    ) : MyConfigMessage()
}
