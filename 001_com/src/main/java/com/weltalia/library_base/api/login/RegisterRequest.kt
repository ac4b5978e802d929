package com.weltalia.library_base.api.login

/**
 * Every field is a non-null String, so each must be supplied when building a request.
 */
data class RegisterRequest(
    var userName: String,//手机号,必填参数
    var userPass: String,//eg:"123456",// 密码 ,必填参数
    var checkType: String,//eg:mobile,//校验类型 mobile email
    var checkCode: String,//eg: "1234",//验证码,必填参数
    var mobilePhone: String,// 手机号 并传
    var email: String,//邮箱,必填参数
    var appVersion: String,//eg: "1.0.0",//app版本号
    var phoneModel: String//eg: "HUAWEI"//手机型号,  必填参数
)
