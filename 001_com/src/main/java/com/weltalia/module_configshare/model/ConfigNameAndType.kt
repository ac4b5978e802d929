/*
 * Pairs a configuration name with its integer type code.
 */
package com.weltalia.module_configshare.model

data class ConfigNameAndType(

    val name:String,
    val type:Int
)
