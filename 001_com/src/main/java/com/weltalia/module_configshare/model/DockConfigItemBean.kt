/*
 * Wraps a DockConfigListItem with a display name and a mutable check flag.
 */
package com.weltalia.module_configshare.model

data class DockConfigItemBean(
    val item: DockConfigListItem,
    val name: String,
    var isCheck: Boolean
)
