/*
 * Runs the password-recovery screen as a thin view over ForgetPwdViewModel. Each text edit,
 * checkbox toggle and button tap becomes a ForgetPwdViewAction passed to dispatch. The view
 * model's ForgetPwdViewEvent stream comes back to drive toasts, the loading dialog and back
 * navigation. The fragment keeps no copy of the inputs: the view model receives every edit as it
 * happens. The only purely local behaviour is the password visibility toggle.
 */
package com.weltalia.module_login.forgetPwd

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
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.hintSize
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.library_base.ext.shake
import com.weltalia.module_login.R
import com.weltalia.module_login.databinding.ForgetPwdFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 找回密码
 */
@AndroidEntryPoint
class ForgetPwdFragment : BaseFragment() {

    /**
     * Set in onCreateView; every listener and observer below reads it, so they are only wired up
     * from onViewCreated onward.
     */
    private lateinit var binding: ForgetPwdFragmentBinding
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes such as
     * rotation and keeps the values already dispatched.
     */
    private val viewModel: ForgetPwdViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = ForgetPwdFragmentBinding.inflate(inflater, container, false)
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
        // Exposes the view model to layout binding expressions. The lifecycle owner set next lets
        // any LiveData used in those expressions refresh with the view's lifecycle.
        binding.forgetPwdViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.etAccount.hintSize()
        binding.etSms.hintSize()
        binding.etPwd.hintSize()

        // 账号
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Sends the whole current text after every edit, so the view model always holds
                // the latest value. If the Editable is null, p0.toString() yields the string
                // "null".
                viewModel.dispatch(ForgetPwdViewAction.UpdateAccount(p0.toString()))
            }
        })
        binding.ivAccClear.setOnClickListener {
            // Clearing the text fires afterTextChanged, so the view model receives the empty
            // account without a separate dispatch.
            binding.etAccount.setText("")
        }

        // 密码
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                viewModel.dispatch(ForgetPwdViewAction.UpdatePassword(p0.toString()))
            }
        })
        binding.ivPwdClear.setOnClickListener {
            // As with the account field, clearing here reaches the view model through the password
            // watcher.
            binding.etPwd.setText("")
        }

        // 验证码
        binding.etSms.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                viewModel.dispatch(ForgetPwdViewAction.UpdateSMS(p0.toString()))
            }
        })
        // 验证码
        binding.tvSms.setOnClickListener {
            // Only dispatches the request; any feedback reaches the screen later through
            // viewEvents.
            viewModel.dispatch(ForgetPwdViewAction.SendSMS)
        }

        // 是否显示密码
        binding.cbPwdShow.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            else binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            // Swapping transformationMethod can move the cursor to the start, so it is put back at
            // the end. For example, with 8 characters typed, the selection is set to index 8.
            binding.etPwd.setSelection(binding.etPwd.text.length)
        }

        // 是否同意
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatch(ForgetPwdViewAction.Agree(isChecked))
        }

        // 点击协议
        binding.tvAgreement1.setOnClickListener {
            // Both agreement links open the same web destination and differ only in the value
            // passed under the key url.
            navController.navigate(
                R.id.action_forgetPwdFragment_to_webFragment,
                bundleOf("url" to "http://policy.example/policy/app/privacypolicy.php")
            )
        }
        binding.tvAgreement2.setOnClickListener {
            navController.navigate(
                R.id.action_forgetPwdFragment_to_webFragment,
                bundleOf("url" to "http://policy.example/policy/app/agreement.php")
            )
        }

        // 修改密码
        binding.tvChangePwd.setOnClickListener {
            // ForgetPwd carries no arguments, so the account, code, password and agreement must
            // already have reached the view model through the earlier dispatches.
            viewModel.dispatch(ForgetPwdViewAction.ForgetPwd)
        }

        // 返回
        binding.ivBack.setOnClickListener {
            popUp()
        }
    }

    private fun initViewEvents() {
        // Maps each event from the view model to one UI action in this fragment, observed against
        // the view lifecycle rather than the fragment's.
        viewModel.viewEvents.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is ForgetPwdViewEvent.ShowToast -> toast(event.message)
                is ForgetPwdViewEvent.ShowLoadingDialog -> showLoadingDialog()
                is ForgetPwdViewEvent.DismissLoadingDialog -> dismissLoadingDialog()
                is ForgetPwdViewEvent.PopBack -> popUp()
            }
        }
    }

    /**
     * Turns each message into display text. Agree also shakes the agreement checkbox, and the
     * success text is fixed here rather than taken from the message.
     */
    private fun toast(message: ForgetPwdMessage) {
        val text = when (message) {
            is ForgetPwdMessage.Agree -> {
                binding.cbAgreement.shake(0.9f, 2f)
                resources.getString(R.string.read_agree)
            }
            is ForgetPwdMessage.SMSSuccess -> message.message
            is ForgetPwdMessage.SMSErr -> message.message
            is ForgetPwdMessage.ForgetPwdSuccess -> "修改成功，请重新登录"
            is ForgetPwdMessage.ForgetPwdErr -> message.message
        }
        // One showToast call serves every branch, so a new message type only needs its text added
        // to the when.
        showToast(text)
    }

    private fun initViewStates() {

    }
}
