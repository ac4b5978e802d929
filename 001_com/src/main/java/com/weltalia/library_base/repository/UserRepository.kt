/*
 * Sits in front of the user API and the local user table. Register, SMS code, login, profile
 * update and password reset calls are passed straight to UserService. saveUser stores a login
 * response as a User row, and getUsers streams the stored rows from the DAO. Logging in stores
 * nothing by itself, so callers must call saveUser after a successful login.
 */
package com.weltalia.library_base.repository

import com.weltalia.library_base.api.login.ForgetRequest
import com.weltalia.library_base.api.login.ForgetResponse
import com.weltalia.library_base.api.login.LoginRequest
import com.weltalia.library_base.api.login.LoginResponse
import com.weltalia.library_base.api.login.RegisterRequest
import com.weltalia.library_base.api.login.RegisterResponse
import com.weltalia.library_base.api.login.Result
import com.weltalia.library_base.api.login.SMSRequest
import com.weltalia.library_base.api.login.SMSResponse
import com.weltalia.library_base.api.login.UpdateUserInfoRequest
import com.weltalia.library_base.api.login.UpdateUserInfoResponse
import com.weltalia.library_base.api.login.UserService
import com.weltalia.library_base.db.UserDao
import com.weltalia.library_base.db.entity.User

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class UserRepository @Inject constructor(
    private val api: UserService,
    private val userDao: UserDao
) {


    /**
     * Returns the DAO's flow unchanged, so callers see whatever emissions the DAO produces.
     */
    fun getUsers(): Flow<List<User>> {
        return userDao.getAll()
    }

    /**
     * The response fields are passed to User by position, so their order must match the order of
     * User's constructor parameters. The userId is converted with toInt() before it is stored.
     */
    suspend fun saveUser(loginResponse: LoginResponse) {
        userDao.insert(
            User(
                loginResponse.userId.toInt(),
                loginResponse.token,
                loginResponse.expiredTime,
                loginResponse.nickName,
                loginResponse.mobilePhone,
                loginResponse.email
            )
        )
    }


    suspend fun register(registerRequest: RegisterRequest): Result<RegisterResponse> {
        return api.register(registerRequest)
    }

    /**
     * Unlike the other API calls, this returns the bare SMSResponse rather than a Result wrapper.
     */
    suspend fun sendSMS(smsRequest: SMSRequest): SMSResponse {
        return api.getCheckCode(smsRequest)
    }

    suspend fun login(loginRequest: LoginRequest): Result<LoginResponse> {
        return api.login(loginRequest)
    }


    suspend fun updateUserInfo(updateUserInfoRequest: UpdateUserInfoRequest): Result<UpdateUserInfoResponse> {
        return api.updateUserInfo(updateUserInfoRequest)
    }

    suspend fun forget(forgetRequest: ForgetRequest): Result<ForgetResponse> {
        return api.forget(forgetRequest)
    }

}
