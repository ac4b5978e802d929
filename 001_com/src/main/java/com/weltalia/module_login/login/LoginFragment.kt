/*
 * Runs the login screen by sending every input change to LoginViewModel as a LoginViewAction and
 * reacting to what it sends back. The view model answers through two streams: viewStates, where
 * only isLogged is watched, and viewEvents, which drive toasts and the loading dialog. Links open
 * web, password-reset and registration destinations. onCreateView must set binding before
 * onViewCreated runs initView, then the state and event observers.
 */
package com.weltalia.module_login.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.library_base.ext.observeState
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.hintSize
import com.weltalia.module_login.R
import com.weltalia.module_login.databinding.LoginFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : BaseFragment() {

    private lateinit var binding: LoginFragmentBinding

    /**
     * viewModels() scopes the view model to this fragment, so dispatched account, password and
     * agreement values survive configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewStates()
        initViewEvents()
    }

    private fun initView() {
        binding.tvTitle.bold()
        binding.loginViewModel = viewModel
        // The view's lifecycle owner stops data-bound observers when the view is destroyed, even
        // if the fragment itself stays.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.etAccount.hintSize()
        binding.etPwd.hintSize()

        binding.etAccount.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The whole text is sent after every edit, so the view model holds the field's
                // current content; the clear icon's empty text also arrives here as "".
                viewModel.dispatch(LoginViewAction.UpdateAccount(s.toString()))
            }

        })
        binding.ivAccClear.setOnClickListener {
            binding.etAccount.setText("")
        }

        binding.etPwd.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.dispatch(LoginViewAction.UpdatePassword(s.toString()))
            }

        })
        binding.ivPwdClear.setOnClickListener {
            binding.etPwd.setText("")
        }

        binding.cbPwdShow.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //如果选中，显示密码
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //否则隐藏密码
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor after the last character once the display mode changes; for a
            // 6-character password it lands at position 6.
            binding.etPwd.setSelection(binding.etPwd.text.length)

        }

        // Only forwarded; toast shakes this checkbox when the view model reports
        // LoginMessage.Agree.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatch(LoginViewAction.Agree(isChecked))
        }
        binding.tvAgreement1.setOnClickListener {
            // Any exception from navigate is caught and ignored, so a failed navigation just
            // leaves this screen showing.
            try {
                navController.navigate(
                    R.id.action_loginFragment_to_webFragment,
                    bundleOf("url" to "http://policy.example/privacypolicy.php")
                )
            } catch (e: Exception) {

            }

        }
        binding.tvAgreement2.setOnClickListener {
            try {
                navController.navigate(
                    R.id.action_loginFragment_to_webFragment,
                    bundleOf("url" to "http://policy.example/agreement.php")
                )
            } catch (e: Exception) {

            }
        }

        binding.tvForgetPwd.setOnClickListener {
            try {
                navController.navigate(R.id.action_loginFragment_to_forgetPwdFragment)
            } catch (e: Exception) {

            }
        }
        binding.tvUserRegister.setOnClickListener {
            try {
                navController.navigate(R.id.action_loginFragment_to_registerFragment)
            } catch (e: Exception) {

            }
        }
        binding.ivBack.setOnClickListener {
            popUp()
        }

        binding.tvLogin.setOnClickListener {
            // The shake plays on every tap, whether or not the login goes ahead.
            it.shake()
            viewModel.dispatch(LoginViewAction.Login)
        }
    }

    private fun initViewStates() {
        // Only isLogged is observed, and popUp is called only when it is true.
        observeState(viewModel.viewStates, viewLifecycleOwner, LoginViewState::isLogged) {
            if (it) {
                popUp()
            }
        }
    }

    private fun initViewEvents() {
        // Each one-off event is handled by its type: a message to show, or opening or closing the
        // loading dialog.
        observeEvent(viewModel.viewEvents, viewLifecycleOwner) {
            when (it) {
                is LoginViewEvent.ShowToast -> {
                    toast(it.message)
                }
                is LoginViewEvent.ShowLoadingDialog -> {
                    showLoadingDialog()
                }
                is LoginViewEvent.DismissLoadingDialog -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Agree shows a fixed string resource and also shakes the agreement checkbox; the other kinds
     * show the text they carry, which is empty by default.
     */
    private fun toast(message: LoginMessage) {
        showToast(
            when (message) {
                is LoginMessage.Agree -> {
                    binding.cbAgreement.shake(0.9f, 2.0f)
                    resources.getString(R.string.read_agree)
                }
                is LoginMessage.NetworkErr -> {
                    message.message
                }
                is LoginMessage.LoginErr -> {
                    message.message
                }
                is LoginMessage.LoginSuccess -> {
                    message.message
                }
            }
        )
    }

}
