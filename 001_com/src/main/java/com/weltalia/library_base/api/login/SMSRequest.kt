package com.weltalia.library_base.api.login

/**
 * mobilePhone and email are both non-null, whichever checkType is sent.
 */
data class SMSRequest(
    var checkType: String,//验证类型
    var mobilePhone: String,//手机号
    var email: String, //邮箱
)
