/*
 * Drives a password-reset screen. Each field update is copied into a form state held in LiveData,
 * together with a validity flag. Two network calls go through the repository: one sends a
 * verification code and one resets the password. Each call runs as a flow that shows a loading
 * dialog, turns a nonzero response code into an error, and queues events for the UI. A successful
 * code send starts a countdown, and a successful reset logs the user out and closes the screen.
 * The app language decides whether the entered account is sent as a phone number or as an email.
 */
package com.weltalia.module_login.forgetPwd

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weltalia.library_base.api.login.ForgetRequest
import com.weltalia.library_base.api.login.ForgetResponse
import com.weltalia.library_base.api.login.Result
import com.weltalia.library_base.api.login.SMSRequest
import com.weltalia.library_base.api.login.SMSResponse
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.countDown
import com.weltalia.library_base.ext.countDownTime
import com.weltalia.library_base.ext.encodeMD5
import com.weltalia.library_base.ext.isLanguageZH
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState
import com.weltalia.library_base.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class ForgetPwdViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val appContext: Application,
) : AndroidViewModel(appContext) {

    /**
     * The state starts with a default value, and the `!!` reads in the request builders depend on
     * that.
     */
    private val _viewStates: MutableLiveData<ForgetPwdViewState> =
        MutableLiveData(ForgetPwdViewState())
    val viewStates = _viewStates.asLiveData()

    /**
     * A single `setEvent` call can queue several events, which reach observers as a list in the
     * order given.
     */
    private val _viewEvents: LiveEvents<ForgetPwdViewEvent> = LiveEvents()
    val viewEvents: LiveData<List<ForgetPwdViewEvent>> = _viewEvents.asLiveData()

    /**
     * This holds the running countdown so that a new code send can cancel it.
     */
    private var countDownJob: Job? = null

    /**
     * This is the only public entry point, and every UI action is routed through it to a private
     * handler.
     */
    fun dispatch(action: ForgetPwdViewAction) {
        when (action) {
            is ForgetPwdViewAction.UpdateAccount -> updateAccount(action.account)
            is ForgetPwdViewAction.UpdatePassword -> updatePassword(action.password)
            is ForgetPwdViewAction.UpdateSMS -> updateSMS(action.sms)
            is ForgetPwdViewAction.Agree -> agreement(action.agree)
            is ForgetPwdViewAction.SendSMS -> sendSMS()
            is ForgetPwdViewAction.ForgetPwd -> forgetPwd()
        }
    }

    private fun updateAccount(account: String) {
        _viewStates.setState {
            copy(
                account = account,
                isAccount = account.length == 11 && account.startsWith("1")
            )
        }
    }

    private fun updatePassword(password: String) {
        _viewStates.setState {
            // The range is inclusive, so lengths 8 and 16 are valid and 7 and 17 are not. The
            // check uses the untrimmed input.
            copy(
                password = password,
                isPassword = password.length in 8..16
            )
        }
    }

    private fun updateSMS(sms: String) {
        _viewStates.setState {
            copy(
                sms = sms,
                isSMS = sms.length == 4
            )
        }
    }

    private fun agreement(agree: Boolean) {
        _viewStates.setState {
            copy(
                isAgree = agree
            )
        }
    }
    //倒计时
    private fun smsCountDown() {
        // Cancelling first stops two timers from writing `countDown` at the same time after a
        // repeated send.
        countDownJob?.cancel()
        // The first lambda writes each tick as text such as "59s". The second sets `isSend`, and
        // the third clears `isSend` and removes the countdown text.
        countDownJob = countDown(
            countDownTime(),
            viewModelScope,
            {_viewStates.setState { copy(countDown = "${it}s") }},
            {
                _viewStates.setState { copy(isSend = true) }
            },
            {
                _viewStates.setState { copy(isSend = false) }
                _viewStates.setState { copy(countDown = null) }
            }
        )
    }

    //发送验证码
    private fun sendSMS() {
        viewModelScope.launch {
            flow { emit(sendSMSLogic()) }
                .map {
                    // A nonzero code becomes an exception, so server errors and network failures
                    // both end in the same `catch` toast.
                    if (it.code != 0) {
                        throw Exception(it.msg)
                    } else it
                }
                .onStart {
                    _viewEvents.setEvent(ForgetPwdViewEvent.ShowLoadingDialog)
                }
                .onEach {
                    // The countdown starts only after the server accepts the request.
                    smsCountDown()
                    _viewEvents.setEvent(
                        ForgetPwdViewEvent.DismissLoadingDialog,
                        ForgetPwdViewEvent.ShowToast(ForgetPwdMessage.SMSSuccess(it.msg))
                    )
                }
                .catch {
                    // This branch dismisses the dialog opened in `onStart`, so it never stays on
                    // screen after a failure.
                    _viewEvents.setEvent(
                        ForgetPwdViewEvent.DismissLoadingDialog,
                        ForgetPwdViewEvent.ShowToast(ForgetPwdMessage.SMSErr(it.message.toString()))
                    )
                }
                .collect()
        }
    }

    // 忘记密码
    private fun forgetPwd() {
        val state = _viewStates.value
        // The agreement check runs only when a state value exists. Without agreement the method
        // returns before any request or loading dialog.
        if (state != null) {
            if (!state.isAgree) {
                _viewEvents.setEvent(
                    ForgetPwdViewEvent.ShowToast(ForgetPwdMessage.Agree)
                )
                return
            }
        }
        viewModelScope.launch {
            flow { emit(forgetPwdLogic()) }
                .map {
                    if (it.code != 0) {
                        throw Exception(it.msg)
                    } else it
                }
                .onStart {
                    _viewEvents.setEvent(ForgetPwdViewEvent.ShowLoadingDialog)
                }
                .onEach {
                    // The stored user session is cleared before `PopBack` is queued.
                    logout()
                    _viewEvents.setEvent(
                        ForgetPwdViewEvent.DismissLoadingDialog,
                        ForgetPwdViewEvent.PopBack,
                        ForgetPwdViewEvent.ShowToast(ForgetPwdMessage.ForgetPwdSuccess(it.msg))
                    )
                }
                .catch {
                    _viewEvents.setEvent(
                        ForgetPwdViewEvent.DismissLoadingDialog,
                        ForgetPwdViewEvent.ShowToast(ForgetPwdMessage.ForgetPwdErr(it.message.toString()))
                    )
                }
                .collect()
        }
    }

    private suspend fun sendSMSLogic(): SMSResponse {
        var account = _viewStates.value!!.account.trim()
        var email = ""
        val type: String
        if (isLanguageZH()) {
            type = "1"
            email = ""
        } else {
            type = "2"
            email = account
            account = ""
        }
        val request = SMSRequest(type,account,email)
        return userRepository.sendSMS(request)
    }

    private suspend fun forgetPwdLogic(): Result<ForgetResponse> {
        var account = _viewStates.value!!.account.trim()
        // The password is trimmed and then MD5-hashed, so surrounding spaces never reach the hash.
        val password = _viewStates.value!!.password.trim().encodeMD5()
        val sms = _viewStates.value!!.sms.trim()
        var email = ""
        val type: String
        if (isLanguageZH()) {
            type = "1"
        } else {
            type = "2"
            email = account
            account = ""
        }
        // The arguments follow the order account, code, type, email, password, which differs from
        // the order in `SMSRequest`.
        val request = ForgetRequest(account,sms,type,email,password)
        return userRepository.forget(request)
    }

    private fun logout() {
        SharedUserDataApi.onLogOut()
    }
}
