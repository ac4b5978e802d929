/*
 * Wraps a SelectConfigTypeItem with a name and a mutable isCheck flag.
 */
package com.weltalia.module_configshare.model

data class SelectConfigItemBean(val typeItem: SelectConfigTypeItem,val name:String,var isCheck:Boolean)
