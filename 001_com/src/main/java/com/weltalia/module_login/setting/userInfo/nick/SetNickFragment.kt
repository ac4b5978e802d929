/*
 * Lets the user edit a nickname. Each change in the edit text is sent to SetNickViewModel as an
 * UpdateNick action, and the submit button sends Update. One-shot events coming back from the view
 * model show toasts, show or hide the loading dialog, or pop the screen. The binding is created in
 * onCreateView and wired up in onViewCreated, so listeners attach only after inflation.
 */
package com.weltalia.module_login.setting.userInfo.nick

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.hintSize
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.module_login.databinding.SetNickFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetNickFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:SetNickFragmentBinding

    /**
     * Scoped to this fragment, so it survives configuration changes but not leaving this screen.
     */
    private val viewModel:SetNickViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = SetNickFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewEvents()
    }

    private fun initView() {
        binding.tvTitle.bold()
        // Giving the layout the view model and the view lifecycle owner lets its bindings observe
        // the view model only while the view exists.
        binding.setNickViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.etNick.hintSize()
        binding.etNick.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after each change, so the view model's nick tracks
                // the field.
                viewModel.dispatch(SetNickViewAction.UpdateNick(s.toString()))
            }
        })
        binding.ivNickClear.setOnClickListener {
            // Clearing also fires the watcher above, so the view model receives an empty nick.
            binding.etNick.setText("")
        }
        binding.tvSetNick.setOnClickListener {
            // Update carries no text, so submission depends on the nick sent by earlier UpdateNick
            // actions.
            viewModel.dispatch(SetNickViewAction.Update)
        }
        binding.ivBack.setOnClickListener { popUp() }
    }

    private fun initViewEvents(){
        // Tied to viewLifecycleOwner so handling ends when the view is destroyed, not the
        // fragment.
        viewModel.viewEvents.observeEvent(viewLifecycleOwner){
            when(it){
                is SetNickViewEvent.ShowToast -> toast(it.message)
                is SetNickViewEvent.ShowLoadingDialog -> showLoadingDialog()
                is SetNickViewEvent.DismissLoadingDialog -> dismissLoadingDialog()
                is SetNickViewEvent.PopBack -> popUp()
            }
        }
    }

    private fun toast(message:SetNickMessage){
        // Both message kinds carry only text, so success and error toasts look the same.
        val msgStr = when(message){
            is SetNickMessage.UpdateSuccess -> message.message
            is SetNickMessage.UpdateErr -> message.message
        }
        showToast(msgStr)
    }
}
