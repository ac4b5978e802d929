/*
 * Immutable config list entry: ids default to -1 and screen sizes to 0; change fields through
 * copy.
 */
package com.weltalia.module_configshare.model

data class ConfigItem(
    val parentId: Int = -1,
    val configType: Int,
    val name: String,
    val configId: Int = -1,
    val screenWith: Int = 0,
    val screenHeight: Int = 0,
    val isEdit: Boolean = false,//控制编辑框
    val isCheck: Boolean = false,//控制选择
    val phoneInfo: String = "",
    val deviceType: String = ""
)
