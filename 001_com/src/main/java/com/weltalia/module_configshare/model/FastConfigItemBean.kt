/*
 * Equality and hashCode include the mutable isCheck, so toggling it changes the hash.
 */
package com.weltalia.module_configshare.model

data class FastConfigItemBean(val item: FastConfigListItem,val name:String,var isCheck:Boolean)
