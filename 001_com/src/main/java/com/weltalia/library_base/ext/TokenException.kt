package com.weltalia.library_base.ext

/**
 * @Desc          : 登录失效异常
 */
class TokenException(code: Int, message: String) : Exception(message)
