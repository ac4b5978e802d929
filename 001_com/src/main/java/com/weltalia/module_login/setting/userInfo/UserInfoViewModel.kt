/*
 * Holds the user info screen's state and one-off events, fed from SharedUserDataApi. checkLogin
 * copies the stored user's nickname, phone, email and login flag into state; Logout clears the
 * shared session, blanks account and phone, marks the user logged out and emits PopBack.
 */
package com.weltalia.module_login.setting.userInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState

class UserInfoViewModel : ViewModel() {
    private val _viewStates = MutableLiveData(UserInfoViewState())
    val viewStates: LiveData<UserInfoViewState> = _viewStates.asLiveData()

    private val _viewEvents = LiveEvents<UserInfoViewEvent>()
    val viewEvents: LiveData<List<UserInfoViewEvent>> = _viewEvents.asLiveData()

    fun dispatch(action: UserInfoViewAction) {
        when (action) {
            is UserInfoViewAction.Logout -> logout()
            is UserInfoViewAction.Logoff -> logoff()
        }
    }

    private fun logout() {
        SharedUserDataApi.onLogOut()
        // setState with copy keeps every field not named here, so email keeps its last value.
        _viewStates.setState {
            copy(
                account = "",
                phone = "",
                isLogged = false
            )
        }
        _viewEvents.setEvent(UserInfoViewEvent.PopBack)
    }

    fun checkLogin() {
        _viewStates.setState {
            // A null userInfo gives empty strings, while isLogged is read on its own.
            copy(
                account = SharedUserDataApi.userInfo?.nickName ?: "",
                phone = SharedUserDataApi.userInfo?.mobilePhone ?: "",
                email = SharedUserDataApi.userInfo?.email ?: "",
                isLogged = SharedUserDataApi.isLogged
            )
        }
    }

    private fun logoff() {

    }
}
