package com.weltalia.library_base.data

import com.weltalia.library_base.api.login.LoginResponse
import com.weltalia.library_base.common.MMKVUtil
import java.util.UUID

/**
 * The signed-in user, the device id sent with a login and the app-version switch, kept in MMKV so
 * every process of the app sees the same values.
 */
object SharedUserDataApi {
    private const val KEY_USER_INFO = "user_info"
    private const val KEY_UUID = "user_uuid"
    private const val KEY_APP4 = "user_is_app4"

    /**
     * The login reply of the signed-in user, null when nobody is signed in.
     */
    val userInfo: LoginResponse?
        get() = MMKVUtil.getObj(KEY_USER_INFO, LoginResponse::class.java)

    val isLogged: Boolean
        get() = userInfo != null

    /**
     * True runs the 4.0 screens, false the 3.0 ones.
     */
    @JvmStatic
    var isApp4: Boolean
        get() = MMKVUtil.get(KEY_APP4, true)
        set(value) = MMKVUtil.put(KEY_APP4, value)

    /**
     * This install's id; empty until initUUID has run once.
     */
    val uuid: String
        get() = MMKVUtil.get(KEY_UUID, "")

    /**
     * Makes the install's id on first use and keeps it afterwards.
     */
    fun initUUID() {
        if (uuid.isEmpty()) {
            MMKVUtil.put(KEY_UUID, UUID.randomUUID().toString())
        }
    }

    fun onLogin(loginResponse: LoginResponse) {
        MMKVUtil.putObj(KEY_USER_INFO, loginResponse)
    }

    fun updateUserInfo(loginResponse: LoginResponse) {
        MMKVUtil.putObj(KEY_USER_INFO, loginResponse)
    }

    fun onLogOut() {
        MMKVUtil.removeKey(KEY_USER_INFO)
    }
}
