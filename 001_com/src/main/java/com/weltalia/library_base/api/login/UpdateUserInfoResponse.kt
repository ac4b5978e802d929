/*
 * Profile returned by updateUserInfo; its id is an Int, unlike the request's String.
 */
package com.weltalia.library_base.api.login

data class UpdateUserInfoResponse(
    var id: Int,
    var userName: String,
    val nickName: String,
    var mobilePhone: String,//手机号
    var email: String,// 邮箱
)
