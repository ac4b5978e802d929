package com.weltalia.module_login.register

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.hintSize
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.library_base.ext.shake
import com.weltalia.module_login.R
import com.weltalia.module_login.databinding.RegisterFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 注册
 */
@AndroidEntryPoint
class RegisterFragment : BaseFragment() {

    private lateinit var binding: RegisterFragmentBinding
    private val viewModel: RegisterViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegisterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewEvents()
    }

    private fun initView() {
        binding.tvTitle.bold()
        binding.registerViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.etAccount.hintSize()
        binding.etSms.hintSize()
        binding.etPwd.hintSize()

        // 账号
        binding.etAccount.addTextChangedListener(afterChanged {
            viewModel.dispatch(RegisterViewAction.UpdateAccount(it))
        })
        binding.ivAccClear.setOnClickListener { binding.etAccount.setText("") }

        // 密码
        binding.etPwd.addTextChangedListener(afterChanged {
            viewModel.dispatch(RegisterViewAction.UpdatePassword(it))
        })
        binding.ivPwdClear.setOnClickListener { binding.etPwd.setText("") }

        // 验证码
        binding.etSms.addTextChangedListener(afterChanged {
            viewModel.dispatch(RegisterViewAction.UpdateSMS(it))
        })
        binding.tvSms.setOnClickListener {
            viewModel.dispatch(RegisterViewAction.SendSMS)
        }

        // 是否显示密码
        binding.cbPwdShow.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            else binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.etPwd.setSelection(binding.etPwd.text.length)
        }

        // 是否同意
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatch(RegisterViewAction.Agree(isChecked))
        }

        // 注册
        binding.tvRegister.setOnClickListener {
            viewModel.dispatch(RegisterViewAction.Register)
        }

        // 返回
        binding.ivBack.setOnClickListener { popUp() }
    }

    private fun afterChanged(action: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            action(p0.toString())
        }
    }

    private fun initViewEvents() {
        viewModel.viewEvents.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is RegisterViewEvent.ShowToast -> toast(event.message)
                is RegisterViewEvent.ShowLoadingDialog -> showLoadingDialog()
                is RegisterViewEvent.DismissLoadingDialog -> dismissLoadingDialog()
                is RegisterViewEvent.PopBack -> popUp()
            }
        }
    }

    private fun toast(message: RegisterMessage) {
        val text = when (message) {
            is RegisterMessage.Agree -> {
                binding.cbAgreement.shake(0.9f, 2f)
                resources.getString(R.string.read_agree)
            }
            is RegisterMessage.SMSSuccess -> message.message
            is RegisterMessage.SMSErr -> message.message
            is RegisterMessage.RegisterSuccess -> message.message
            is RegisterMessage.RegisterErr -> message.message
        }
        showToast(text)
    }
}
