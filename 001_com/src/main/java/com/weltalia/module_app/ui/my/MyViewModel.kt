/*
 * Holds the My screen's state as LiveData with login flag, account name and app-model flag, each
 * copied from SharedUserDataApi. Updates happen when checkLogin is called or SwitchAppModel is
 * dispatched. It also exposes a list-typed event stream and the repository's user flow.
 */
package com.weltalia.module_app.ui.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.db.UserDao
import com.weltalia.library_base.db.entity.User
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.setState
import com.weltalia.library_base.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MyViewModel @Inject constructor(
    private val userDao: UserDao,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Starts from a default MyViewState, and only this class writes to the mutable holder;
     * observers get the read-only viewStates.
     */
    private val _viewStates = MutableLiveData(MyViewState())
    val viewStates: LiveData<MyViewState> = _viewStates.asLiveData()

    private val _viewEvents = LiveEvents<MyViewEvent>()
    val viewEvents: LiveData<List<MyViewEvent>> = _viewEvents.asLiveData()

    fun dispatch(action: MyViewAction) {
        when (action) {
            is MyViewAction.SwitchAppModel -> switchAppModel()
        }

    }

    private fun switchAppModel() {
        // The global flag is flipped first and the state then copies it, so both agree. For
        // example, false becomes true and the state's isApp4 becomes true.
        SharedUserDataApi.isApp4 = !SharedUserDataApi.isApp4
        _viewStates.setState {
            copy(isApp4 = SharedUserDataApi.isApp4)
        }
    }

    /**
     * Returns the repository flow as is; nothing is collected here.
     */
    fun getAll(): Flow<List<User>> {
        return userRepository.getUsers()
    }

    fun checkLogin() {
        Logcat.e("checkLogin isLogged:${SharedUserDataApi.isLogged}  name:${SharedUserDataApi.userInfo?.nickName}")
        _viewStates.setState {
            // A missing userInfo or nickName gives an empty account string.
            copy(isLogged = SharedUserDataApi.isLogged, account = SharedUserDataApi.userInfo?.nickName ?: "")
        }
    }
}
