/*
 * Backs the "My" tab screen. It inflates a data-binding layout and binds two view models to it: a
 * MyViewModel scoped to this fragment and a MainViewModel shared with the host activity. It then
 * wires click handlers for the settings or login row, the config, guide, QA, phone info and about
 * rows, and the app-model switch. Each handler first passes a fast-click check. Clicks either call
 * the other modules' start helpers, navigate, or dispatch actions to a view model. onResume and
 * onPause tell MainViewModel whether this screen is showing and refresh the login state.
 */
package com.weltalia.module_app.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.data.SharedUserDataApi
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.R
import com.weltalia.module_app.databinding.MyFragmentBinding
import com.weltalia.module_app.ui.MainViewAction
import com.weltalia.module_app.ui.MainViewModel
import com.weltalia.module_configshare.api.AppMyConfigApi
import com.weltalia.module_login.api.AppUserApi
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyFragment:Hilt_MyFragment() {
    companion object {
        fun newInstance(): MyFragment {
            return  MyFragment()
        }
    }
    private lateinit var binding: MyFragmentBinding
    /**
     * activityViewModels returns the host activity's instance, so state such as hasGameApp is
     * shared with the activity, while viewModels below gives this fragment its own MyViewModel.
     */
    private val mainViewModel:MainViewModel by activityViewModels()
    private val viewModel:MyViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            MyFragmentBinding.inflate(
                inflater,
                container, false
            )
        return binding.root
    }
    override fun initViewAndData(view: View) {
        super.initViewAndData(view)
        initView()
    }
    /**
     * Uses binding, so it relies on onCreateView having assigned it first, or the lateinit access
     * throws.
     */
    private fun initView() {
        binding.tvUserName.bold()
        binding.myViewModel = viewModel
        binding.mainModel = mainViewModel
        // Binding to the view lifecycle lets LiveData used in the layout update the views and stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.flLogin.setOnClickListener {
            // When AppHelper.fastClick() reports true, the click is dropped without any action.
            if(AppHelper.fastClick()) return@setOnClickListener
            Logcat.e(TAG,SharedUserDataApi.isLogged.toString())
            // Login state is read at click time, so a logged-in user goes to settings and anyone
            // else to login; activity?.let skips both when the fragment is detached.
            if(SharedUserDataApi.isLogged){
                activity?.let { it1 -> AppUserApi.startSetting(it1) }
            }else {
                activity?.let { it1 -> AppUserApi.startLogin(it1) }
            }
        }
        binding.flMyconfig.setOnClickListener {
            if(AppHelper.fastClick()) return@setOnClickListener
            activity?.let {
                // The game check comes first: false shows NoGame even when logged out. A null
                // hasGameApp is not equal to false, so it falls through to the login check.
                if(mainViewModel.hasGameApp.value == false) toast(MyMessage.NoGame)
                else if(!SharedUserDataApi.isLogged) toast(MyMessage.NoLogin)
                else  AppMyConfigApi.startMyConfig(it)
            }
        }
        binding.flGuide.setOnClickListener {
            if(AppHelper.fastClick()) return@setOnClickListener

            // Navigation goes through the fragment's nav graph action rather than a view model.
            navController.navigate(R.id.action_mainFragment_to_newbieGuideFragment)
        }
        binding.flQa.setOnClickListener {
            if(AppHelper.fastClick()) return@setOnClickListener
            // The QA, phone info and about rows only dispatch actions, and MainViewModel decides
            // what happens next.
            mainViewModel.dispatch(MainViewAction.ToQA)
        }
        binding.flPhoneInfo.setOnClickListener {
            if(AppHelper.fastClick()) return@setOnClickListener
            mainViewModel.dispatch(MainViewAction.ToPhoneInfo)
        }
        binding.flAbout.setOnClickListener {
            if(AppHelper.fastClick()) return@setOnClickListener
            mainViewModel.dispatch(MainViewAction.ToAboutMe)
        }
        binding.tvAppmodel.setOnClickListener {
            if(AppHelper.fastClick()) return@setOnClickListener
            viewModel.dispatch(MyViewAction.SwitchAppModel)
        }
    }
    override fun onResume() {
        super.onResume()
        // Set true here and false in onPause, so the flag is true only while this fragment is
        // resumed.
        mainViewModel.updateIsMain(true)
        // Re-reads SharedUserDataApi on every resume, so a login done in another screen shows here
        // on return.
        viewModel.checkLogin()
    }
    override fun onPause() {
        super.onPause()
        mainViewModel.updateIsMain(false)
    }
    /**
     * Maps each MyMessage to its fixed toast text.
     */
    private fun toast( message: MyMessage) {
        when (message) {
            is MyMessage.NoGame -> {
                showToast("未添加游戏")
            }
            is MyMessage.NoLogin -> {
                showToast("未登录，请登录")
            }
        }
    }
}
