/*
 * Sealed set of four singleton choices, two config sources and two macro sources.
 */
package com.weltalia.module_configshare.model

sealed class SelectConfigTypeItem {
    object OfficialConfig : SelectConfigTypeItem()
    object MyConfig : SelectConfigTypeItem()

    object OfficialMacro : SelectConfigTypeItem()
    object MyMacro : SelectConfigTypeItem()
}
