package com.weltalia.library_base.api.login

/**
 *
 *   "code": 100,//eg: 200,//status code
    "msg": "获取成功",
    "data": true
 */
data class SMSResponse(
    var code: Int,      //eg: 100,状态码
    var msg: String,    //eg: 获取成功,错误信息
    var data: Boolean   //eg: true
)
