package com.weltalia.module_app.ui

/**
 * Every field has a default, so Notice() is a hidden, empty notice.
 */
data class Notice(
    var isShow: Boolean = false,//启用公告
    var isLanguageZh: Boolean = false,
    var brand: String = "",//品牌名称
    var title: String = "",//公告标题
    var content: String = "",//公告内容
    var url: String = ""//更新公告地址,可选
)
