package com.weltalia.library_base.api.login

/**
 *
 *   修改个人信息
 */
data class UpdateUserInfoRequest(
    var id: String,
    var nickName: String,// 昵称，非必填
    var userPass: String,//非必填，修改密码要用
    var checkCode: String//验证码
)
