/*
 * Immutable data holder for one nickname string; copy() yields changed instances.
 */
package com.weltalia.module_login.setting.userInfo.nick

data class SetNickViewState(
    val nick: String = ""
)
