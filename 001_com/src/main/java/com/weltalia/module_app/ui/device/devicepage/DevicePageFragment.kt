/*
 * Device page screen: inflates its layout with view binding, binds MainViewModel into the layout
 * and turns three taps into actions. Discover sends BeforeScan to DeviceViewModel, About navigates
 * to the device-info destination, and the mode entry sends ClickSwitchModel to MainViewModel. Each
 * tap first calls shake on the tapped view.
 */
package com.weltalia.module_app.ui.device.devicepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.ext.shake
import com.weltalia.module_app.R
import com.weltalia.module_app.databinding.DevicePageFragmentBinding
import com.weltalia.module_app.ui.MainViewAction
import com.weltalia.module_app.ui.MainViewModel
import com.weltalia.module_app.ui.device.DeviceViewAction
import com.weltalia.module_app.ui.device.DeviceViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DevicePageFragment : Hilt_DevicePageFragment() {

    companion object {
        fun newInstance() = DevicePageFragment()
    }

    /**
     * Activity-scoped, so every fragment of the host activity that uses activityViewModels gets
     * this same instance.
     */
    private val mainModel by activityViewModels<MainViewModel>()
    private val deviceModel by activityViewModels<DeviceViewModel>()

    private lateinit var binding: DevicePageFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DevicePageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewAndData(view: View) {
        super.initViewAndData(view)
        initView()
    }

    private fun initView() {
        try {
            binding.mainViewModel=mainModel
            // Ties the layout's bindings to the view lifecycle, so observed data stops updating
            // the views once they are destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
            // 发现设备
            binding.tvDiscoverDevice.setOnClickListener {
                it.shake()
                deviceModel.dispatch(DeviceViewAction.BeforeScan)
            }
            // 关于本机
            binding.tvAboutDevice.setOnClickListener {
                it.shake()
                navController.navigate(R.id.action_mainFragment_to_deviceInfoFragment)
            }

            // 模式选择
            binding.tvModel.setOnClickListener {
                it.shake()
                mainModel.dispatch(MainViewAction.ClickSwitchModel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
