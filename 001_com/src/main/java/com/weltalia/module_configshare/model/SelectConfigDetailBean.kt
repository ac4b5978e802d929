/*
 * id and name are read-only; the other five fields are vars and count in equality.
 */
package com.weltalia.module_configshare.model

data class SelectConfigDetailBean(val id: Int, val name: String, var isCheck:Boolean, var pkg:String="", var desc:String="", var type: SelectConfigTypeItem, var combo:String="")
