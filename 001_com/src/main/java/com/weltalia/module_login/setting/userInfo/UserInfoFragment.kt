/*
 * Shows the user info screen, bound to UserInfoViewModel through data binding. Each resume asks
 * the view model to re-read login data, and the nickname and password rows navigate only while
 * that state reports a logged-in user; otherwise a toast is shown and the fragment pops. Logout
 * goes through a confirm dialog that dispatches Logout, and the resulting PopBack event pops this
 * fragment.
 */
package com.weltalia.module_login.setting.userInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.library_base.ext.showX
import com.weltalia.library_base.ui.XDialog
import com.weltalia.module_login.R
import com.weltalia.module_login.databinding.DialogLogoutBinding
import com.weltalia.module_login.databinding.UserInfoFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserInfoFragment : BaseFragment() {
    private val viewModel: UserInfoViewModel by viewModels()
    private lateinit var binding: UserInfoFragmentBinding
    private lateinit var xDialog: XDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewState()
        initViewAction()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes state every time the fragment resumes, so login data changed while it was
        // hidden is reflected before any row is tapped.
        viewModel.checkLogin()
    }

    private fun initView() {
        binding.tvTitle.bold()
        binding.userInfoViewModel = viewModel
        // Lets the layout's LiveData expressions update only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.clNick.setOnClickListener {
            isLogged {
                navController.navigate(R.id.action_userInfoFragment_to_setNickFragment)
            }
        }
        binding.clChangePwd.setOnClickListener {
            isLogged {
                navController.navigate(R.id.action_userInfoFragment_to_forgetPwdFragment)
            }
        }
        binding.ivBack.setOnClickListener {
            popUp()
        }
        binding.tvLogout.setOnClickListener {
            xDialog.showX()
        }
        // Built after the logout listener is set; that works because the listener reads xDialog
        // only when tapped, after initView has finished.
        xDialog = XDialog(activity!!, R.layout.dialog_logout) { binding ->
            (binding as DialogLogoutBinding).apply {
                tvCancel.setOnClickListener {
                    xDialog.dismiss()
                }
                tvConfirm.setOnClickListener {
                    // Dismissed before dispatching, since Logout leads to a PopBack that removes
                    // this fragment.
                    xDialog.dismiss()
                    viewModel.dispatch(UserInfoViewAction.Logout)
                }
            }
        }
    }

    private fun initViewAction() {
        viewModel.viewEvents.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is UserInfoViewEvent.PopBack -> {
                    popUp()
                }
            }
        }
    }

    private fun isLogged(action: (() -> Unit)?) {
        // A null state value is treated as not logged in.
        if (viewModel.viewStates.value?.isLogged == true) {
            action?.invoke()
        } else {
            showToast("未登录,请重新登录！")
            popUp()
        }
    }

    private fun initViewState() {

    }
}
