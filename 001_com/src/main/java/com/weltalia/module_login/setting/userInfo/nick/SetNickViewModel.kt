/*
 * Holds the nickname being edited and, when asked, sends it to the user repository, reporting
 * progress and outcome to the screen as one-shot events. The screen calls dispatch: UpdateNick
 * only changes state, while Update shows a loading dialog, sends the request, and treats a
 * non-zero code as an error. On success it refreshes the shared and saved user info, then
 * dismisses the dialog, pops back and shows a toast. Any failure dismisses the dialog and shows an
 * error toast instead.
 */
package com.weltalia.module_login.setting.userInfo.nick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weltalia.library_base.api.login.Result
import com.weltalia.library_base.api.login.UpdateUserInfoRequest
import com.weltalia.library_base.api.login.UpdateUserInfoResponse
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.allCatch
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState
import com.weltalia.library_base.repository.UserRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class SetNickViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Starting with a state object keeps value non-null, which setNickLogic relies on.
     */
    private val _viewStates = MutableLiveData(SetNickViewState())
    val viewStates: LiveData<SetNickViewState> = _viewStates.asLiveData()

    private val _viewEvents = LiveEvents<SetNickViewEvent>()
    val viewEvents: LiveData<List<SetNickViewEvent>> = _viewEvents.asLiveData()

    fun dispatch(action: SetNickViewAction) {
        when (action) {
            is SetNickViewAction.UpdateNick -> updateNick(action.nick)
            is SetNickViewAction.Update -> update()
        }
    }

    private fun updateNick(nick: String) {
        // Only the state changes here; nothing is sent until an Update action arrives.
        _viewStates.setState { copy(nick) }
    }

    private fun update() {
        viewModelScope.launch {
            flow {
                emit(setNickLogic())
            }.map {
                // A non-zero result code is treated as a failure
                if (it.code != 0) throw Exception(it.msg)
                it
            }.onStart {
                // onStart runs before the flow body, so the dialog appears before the request
                // starts.
                _viewEvents.setEvent(SetNickViewEvent.ShowLoadingDialog)
            }.onEach {
                // Local info is refreshed only when the response carries data, but the success
                // events below fire either way.
                it.data?.let { it1 -> updateLocalUserInfo(it1) }
                _viewEvents.setEvent(
                    SetNickViewEvent.DismissLoadingDialog,
                    SetNickViewEvent.PopBack,
                    SetNickViewEvent.ShowToast(SetNickMessage.UpdateSuccess(message = it.msg))
                )
            }.allCatch { e ->
                _viewEvents.setEvent(
                    SetNickViewEvent.DismissLoadingDialog,
                    SetNickViewEvent.ShowToast(
                        SetNickMessage.UpdateErr(
                            message = e.message.toString()
                        )
                    )
                )
            }.collect()
        }
    }

    private suspend fun setNickLogic(): Result<UpdateUserInfoResponse> {
        val userInfo = SharedUserDataApi.userInfo
        // If no shared user exists, the request goes out with an empty userId.
        val request = UpdateUserInfoRequest(
            userInfo?.userId ?: "",
            _viewStates.value!!.nick,
            "",
            ""
        )
        return userRepository.updateUserInfo(request)
    }

    private suspend fun updateLocalUserInfo(data: UpdateUserInfoResponse) {
        // Without shared user info this does nothing; otherwise the copy replaces the in-memory
        // user first and is then saved.
        SharedUserDataApi.userInfo?.copy(nickName = data.nickName)?.also {
            SharedUserDataApi.updateUserInfo(it)
            userRepository.saveUser(it)
        }
    }


}
