/*
 * Drives a registration screen in one direction: the view sends RegisterViewAction values to
 * dispatch, which either rewrites the immutable RegisterViewState held in LiveData or starts a
 * network request. Field edits recompute their validity flags at once. Sending an SMS code and
 * registering each run a flow on viewModelScope that shows a loading dialog, turns a nonzero
 * response code into an exception, and reports the outcome through one-shot LiveEvents. Both
 * requests read the current state snapshot, so the fields must already be updated through dispatch
 * before either request action is sent.
 */
package com.weltalia.module_login.register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weltalia.library_base.api.login.RegisterRequest
import com.weltalia.library_base.api.login.SMSRequest
import com.weltalia.library_base.api.login.SMSResponse
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.countDown
import com.weltalia.library_base.ext.countDownTime
import com.weltalia.library_base.ext.encodeMD5
import com.weltalia.library_base.ext.getPhoneModel
import com.weltalia.library_base.ext.getVersionCode
import com.weltalia.library_base.ext.isLanguageZH
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState
import com.weltalia.library_base.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val appContext: Application
) : AndroidViewModel(appContext) {


    private val _viewStates: MutableLiveData<RegisterViewState> =
        MutableLiveData(RegisterViewState())
    val viewStates: LiveData<RegisterViewState> = _viewStates.asLiveData()

    private val _viewEvents = LiveEvents<RegisterViewEvent>()
    val viewEvents: LiveData<List<RegisterViewEvent>> = _viewEvents.asLiveData()

    /**
     * Holds the running countdown so that a new SMS request cancels the old timer instead of
     * letting two timers write countDown at once.
     */
    private var countDownJob: Job? = null

    fun dispatch(action: RegisterViewAction) {
        when (action) {
            is RegisterViewAction.UpdateAccount -> updateAccount(action.account)
            is RegisterViewAction.UpdatePassword -> updatePassword(action.password)
            is RegisterViewAction.UpdateSMS -> updateSMS(action.sms)
            is RegisterViewAction.Agree -> agreement(action.agree)
            is RegisterViewAction.SendSMS -> sendSMS()
            is RegisterViewAction.Register -> register()
        }
    }

    /**
     * The account counts as valid only when it has exactly 11 characters and starts with "1". The
     * length is taken before trimming, so surrounding spaces affect this flag even though the
     * requests trim the account.
     */
    private fun updateAccount(account: String) {
        _viewStates.setState {
            this.copy(
                account = account,
                isAccount = account.length == 11 && account.startsWith("1")
            )
        }
    }

    /**
     * The length check uses the untrimmed input, while registerLogic trims before hashing, so
     * trailing spaces count toward the 8 to 16 range.
     */
    private fun updatePassword(password: String) {
        _viewStates.setState {
            this.copy(
                password = password,
                //密码8-16位
                isPassword = password.length in 8..16
            )
        }
    }

    /**
     * The code is valid only at exactly 4 characters, before trimming.
     */
    private fun updateSMS(sms: String) {
        _viewStates.setState {
            this.copy(
                sms = sms,
                isSMS = sms.length == 4
            )
        }
    }

    private fun agreement(agree: Boolean) {
        _viewStates.setState {
            this.copy(
                isAgree = agree
            )
        }
    }


    /**
     * Restarts the timer from countDownTime(). onStart sets isSend, and each tick writes text such
     * as "59s". On finish, isSend is cleared and then countDown is set to null, as two separate
     * state updates.
     */
    private fun smsCountDown() {
        countDownJob?.cancel()
        countDownJob = countDown(
            countDownTime(),
            scope = viewModelScope,
            onTick = { time ->
                _viewStates.setState {
                    this.copy(
                        countDown = "${time}s"
                    )
                }
            },
            onStart = {
                _viewStates.setState {
                    this.copy(
                        isSend = true
                    )
                }
            },
            onFinish = {
                _viewStates.setState {
                    this.copy(
                        isSend = false
                    )
                }
                _viewStates.setState {
                    this.copy(
                        countDown = null
                    )
                }
            })
    }

    private fun sendSMS() {
        viewModelScope.launch {
            flow<SMSResponse> {
                emit(sendSMSLogic())
            }.map {
                // A nonzero code becomes an exception carrying the server's msg, so server
                // rejections and transport failures both end in the same catch branch.
                if (it.code != 0) throw Exception(it.msg)
                it
            }.onStart {
                _viewEvents.setEvent(RegisterViewEvent.ShowLoadingDialog)
            }.onEach {
                // The countdown starts only after the server has accepted the send, so a failed
                // request leaves the send button state unchanged.
                smsCountDown()
                _viewEvents.setEvent(
                    RegisterViewEvent.DismissLoadingDialog,
                    RegisterViewEvent.ShowToast(
                        RegisterMessage.SMSSuccess(it.msg)
                    )
                )
            }.catch {
                _viewEvents.setEvent(
                    RegisterViewEvent.DismissLoadingDialog,
                    RegisterViewEvent.ShowToast(
                        RegisterMessage.SMSErr(it.message.toString())
                    )
                )
            }.collect()
        }
    }

    private fun register() {
        // Only a false agreement flag blocks the request. The account, password and SMS validity
        // flags are not checked here, so registration can be sent with fields that failed their
        // checks.
        if (_viewStates.value?.isAgree == false) {
            _viewEvents.setEvent(RegisterViewEvent.ShowToast(RegisterMessage.Agree))
            return
        }
        viewModelScope.launch {
            flow {
                emit(registerLogic())
            }.map {
                if (it.code != 0) throw Exception(it.msg)
                it
            }.onStart {
                _viewEvents.setEvent(RegisterViewEvent.ShowLoadingDialog)
            }.onEach {
                // Dismiss, PopBack and the success toast are posted as one batch, so the view
                // receives them together.
                _viewEvents.setEvent(
                    RegisterViewEvent.DismissLoadingDialog,
                    RegisterViewEvent.PopBack,
                    RegisterViewEvent.ShowToast(
                        RegisterMessage.RegisterSuccess(it.msg)
                    )
                )
            }.catch { throwable ->
                _viewEvents.setEvent(
                    RegisterViewEvent.DismissLoadingDialog,
                    RegisterViewEvent.ShowToast(
                        RegisterMessage.RegisterErr(throwable.message.toString())
                    )
                )
            }.collect()
        }
    }

    /**
     * The state is read with !!, and it is non-null because _viewStates starts with a default
     * RegisterViewState. With a Chinese locale the trimmed account is sent as the phone with
     * areacode "1". Otherwise it is sent as the email with an empty phone and areacode "2".
     */
    private suspend fun sendSMSLogic() = with(_viewStates.value!!) {
        var account = this.account.trim()
        val areacode: String
        val email: String
        if (isLanguageZH()) {
            areacode = "1"
            email = ""
        } else {
            areacode = "2"
            email = account
            account = ""
        }
        val phone = account
        val smsRequest = SMSRequest(areacode, phone, email)
        return@with userRepository.sendSMS(smsRequest)
    }

    private suspend fun registerLogic() = with(_viewStates.value!!) {
        val account = this.account.trim()
        // The password is trimmed and then MD5-encoded, so the plain text never goes into the
        // request.
        val pwd = encodeMD5(this.password.trim())
        val areacode: String
        val email: String
        val phone: String
        // Uses the same locale split as sendSMSLogic, so the registration must run under the same
        // language as the SMS request that produced the code.
        if (isLanguageZH()) {
            areacode = "1"
            email = ""
            phone = account
        } else {
            areacode = "2"
            email = account
            phone = ""
        }
        val verifyCode = this.sms.trim()
        // The app version code and the device model are attached to every registration request.
        val version = appContext.getVersionCode().toString()
        val deviceInfo = getPhoneModel()
        return@with userRepository.register(
            RegisterRequest(
            account,
            pwd,
            areacode,
            verifyCode,
            phone,
            email,
            version,
            deviceInfo,
        )
        )
    }
}
