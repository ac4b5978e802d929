/*
 * Runs the login screen's logic. The view sends actions to dispatch, which either edits the screen
 * state or starts a login. Each state edit builds a new state with copy and stores it in
 * _viewStates. Login first checks the agreement flag, then calls the repository inside a flow. A
 * non-zero result code becomes an exception. On success it marks the user as logged in and stores
 * the user data; every outcome is shown to the view through one-off events.
 */
package com.weltalia.module_login.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltalia.library_base.api.login.LoginRequest
import com.weltalia.library_base.api.login.LoginResponse
import com.weltalia.library_base.api.login.Result
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.allCatch
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.encodeMD5
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState
import com.weltalia.library_base.repository.UserRepository
import com.weltalia.module_login.login.LoginViewAction.Agree
import com.weltalia.module_login.login.LoginViewAction.Login
import com.weltalia.module_login.login.LoginViewAction.UpdateAccount
import com.weltalia.module_login.login.LoginViewAction.UpdatePassword
import com.weltalia.module_login.login.LoginViewEvent.DismissLoadingDialog
import com.weltalia.module_login.login.LoginViewEvent.ShowLoadingDialog
import com.weltalia.module_login.login.LoginViewEvent.ShowToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(internal val userRepository: UserRepository) :
    ViewModel() {
    // 内部状态
    internal val _viewStates = MutableLiveData(LoginViewState())
    val viewStates: LiveData<LoginViewState> = _viewStates.asLiveData()

    // 事件流
    internal val _viewEvents = LiveEvents<LoginViewEvent>()
    /**
     * Events are exposed as a list, so one setEvent call can deliver several events together, as
     * the success and error paths do.
     */
    val viewEvents: LiveData<List<LoginViewEvent>> = _viewEvents.asLiveData()


    fun dispatch(action: LoginViewAction) {
        when (action) {
            is UpdateAccount -> updateAccount(action.account)
            is UpdatePassword -> updatePassword(action.password)
            is Agree -> agreement(action.agree)
            is Login -> login()
        }
    }

    /**
     * 更新账号
     */
    private fun updateAccount(account: String) {
        // The flag is true only for exactly 11 characters: 10 or 12 give false. The length is
        // checked on the raw input, while loginLogic trims before sending.
        _viewStates.setState {
            copy(
                account = account,
                isAccount = account.length == 11
            )
        }
    }

    /**
     * 更新密码
     */
    private fun updatePassword(password: String) {
        // The range is inclusive: 7 characters gives false, 8 and 16 give true, and 17 gives
        // false.
        _viewStates.setState {
            copy(
                password = password,
                isPassword = password.length in 8..16
            )
        }
    }

    /**
     * 同意协议
     */
    private fun agreement(agree: Boolean) {
        _viewStates.setState {
            copy(isAgree = agree)
        }
    }

    /**
     * 登录
     */
    private fun login() {
        // If the state is null, null == false is false, so this check does not stop the login.
        if (_viewStates.value?.isAgree == false) {
            _viewEvents.setEvent(ShowToast(LoginMessage.Agree))
            return
        }
        viewModelScope.launch {
            flow { emit(loginLogic()) }
                .map { result ->
                    if (result.code != 0) {
                        // Turning a failed code into an exception sends control to allCatch, so
                        // result.msg appears in the error toast.
                        throw Exception(result.msg)
                    } else {
                        result   // 这里再次把数据原样返回，下面的方法会用到
                    }
                }
                .onStart {
                    _viewEvents.setEvent(ShowLoadingDialog)
                }
                .onEach {
                    _viewStates.setState {
                        copy(
                            isLogged = true,
                        )
                    }
                    // Both the session holder and the repository are updated only when the
                    // response carries data. isLogged is set either way.
                    it.data?.let {
                        SharedUserDataApi.onLogin(it)
                        // 保存用户信息
                        userRepository.saveUser(it)
                    }
                    // The loading dialog is closed and the success toast shown in one event batch.
                    _viewEvents.setEvent(DismissLoadingDialog, ShowToast(LoginMessage.LoginSuccess(it.msg)))

                }
                .allCatch {
                    _viewEvents.setEvent(
                        DismissLoadingDialog,
                        ShowToast(LoginMessage.LoginErr(it.message.toString()))
                    )
                }
                .collect()
        }
    }


    internal suspend fun loginLogic(): Result<LoginResponse> {
        // The state is expected to be non-null here, and both fields are trimmed before use.
        val account = _viewStates.value!!.account.trim()
        // The password is trimmed first and then hashed, so surrounding spaces do not change the
        // hash.
        val password = _viewStates.value!!.password.trim().encodeMD5()
        // 先初始化id，再给request赋值
        SharedUserDataApi.initUUID()
        val request = LoginRequest(account, password, SharedUserDataApi.uuid)
        return userRepository.login(request)
    }

}
