/*
 * Retrofit endpoints for account actions; each suspend call posts its request object as the body
 * to a path relative to the base URL.
 */
package com.weltalia.library_base.api.login

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *
发送短信验证码
新用户注册
老用户重置密码
登录
修改个人信息
 */
interface UserService {

    @POST("forget")
    suspend fun forget(@Body request: ForgetRequest): Result<ForgetResponse>


    /**
     * Returns SMSResponse itself, not wrapped in Result.
     */
    @POST("getCheckCode")
    suspend fun getCheckCode(@Body request: SMSRequest): SMSResponse


    @POST("login")
    suspend fun login(@Body request: LoginRequest): Result<LoginResponse>


    @POST("register")
    suspend fun register(@Body request: RegisterRequest): Result<RegisterResponse>


    @POST("updateUserInfo")
    suspend fun updateUserInfo(@Body request: UpdateUserInfoRequest): Result<UpdateUserInfoResponse>
}
