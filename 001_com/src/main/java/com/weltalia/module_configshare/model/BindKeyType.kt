/*
 * Closed set of singleton key-binding kinds, suited to exhaustive when expressions.
 */
package com.weltalia.module_configshare.model

sealed class BindKeyType {
    object Replace : BindKeyType()
    object StopKey : BindKeyType()
    object Vision : BindKeyType()
    object Pointer : BindKeyType()
    object Rocker : BindKeyType()
}
