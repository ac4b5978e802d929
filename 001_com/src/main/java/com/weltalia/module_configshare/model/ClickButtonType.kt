/*
 * Closed set of singleton click behaviours for a button, matched exhaustively with when.
 */
package com.weltalia.module_configshare.model

sealed class ClickButtonType {
    object LongClick : ClickButtonType()
    object Click : ClickButtonType()
    object Clicks : ClickButtonType()
    object DownUp : ClickButtonType()
    object Pointer : ClickButtonType()
    object Vision : ClickButtonType()
}
