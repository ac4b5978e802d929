/*
 * Shows the connected device's current firmware, its picture and the newest available upgrade, and
 * lets the user open the experience or release version list or start an upgrade. Setup asks the
 * OTA view model for its list, then collects its ui state while the view is started and renders
 * each state in updateUI. Model name, firmware version and Bluetooth status come from the global
 * fields of VariableData. Every action first checks the Bluetooth link and returns to the main
 * screen when it is down. An upgrade is started by handing the chosen item to the main view model.
 */
package com.weltalia.module_app.ui.device.deviceOTA

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.prirario.utils.VariableData
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.showX
import com.weltalia.library_base.ui.XDialog
import com.weltalia.module_app.R
import com.weltalia.module_app.databinding.DeviceOtaFragmentBinding
import com.weltalia.module_app.databinding.DialogOtaNoversionBinding
import com.weltalia.module_app.ui.MainViewAction
import com.weltalia.module_app.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeviceOTAFragment : Hilt_DeviceOTAFragment() {
    private lateinit var binding: DeviceOtaFragmentBinding

    private val mainModel by activityViewModels<MainViewModel>()

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment and is
     * seen by the list screen reached from here.
     */
    private val otaViewModel by activityViewModels<DeviceOTAViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceOtaFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewAndData(view: View) {
        super.initViewAndData(view)
        binding.tvTitle.bold()
        binding.tvExperience.bold()
        binding.tvVersionInfo.bold()
        binding.tvNewVersionTitle.bold()
        binding.tvNewVersion.bold()

        // With no model name the line is blanked rather than showing a bare "/version".
        if (!TextUtils.isEmpty(VariableData.ModelName)) {
            binding.tvCurVersionTitle.text = VariableData.ModelName + "/" + VariableData.BleFirmwareVersion
        } else {
            binding.tvCurVersionTitle.text = ""
        }

        binding.ivBack.setOnClickListener {
            navController.navigateUp()
        }
        binding.tvExperience.setOnClickListener {
            if (isBleNoConnect()) return@setOnClickListener

            // select(false) marks the experience list and select(true) the release list before
            // navigating; an empty list shows the dialog instead.
            if (otaViewModel.uiState.value.experienceOtaItems.isNotEmpty()) {
                otaViewModel.select(false)
                navController.navigate(R.id.action_deviceOTAFragment_to_OTAListFragment)
            } else {
                showNoVersionUpgrade(false)
            }
        }
        binding.tvHistoryVersion.setOnClickListener {
            if (isBleNoConnect()) return@setOnClickListener

            if (otaViewModel.uiState.value.otaItems.isNotEmpty()) {
                otaViewModel.select(true)
                navController.navigate(R.id.action_deviceOTAFragment_to_OTAListFragment)
            } else {
                showNoVersionUpgrade(true)
            }
        }
        binding.tvUpgrade.setOnClickListener {
            // Returns early when fastClick(2000) reports true, before the connection check and
            // before any upgrade is dispatched.
            if (AppHelper.fastClick(2000)) return@setOnClickListener
            if (isBleNoConnect()) return@setOnClickListener

            // Takes the highest version among the release items only, e.g. versions 3, 5, 4 give
            // 5; an empty list yields null and nothing is dispatched.
            val ota = otaViewModel.uiState.value.otaItems.maxByOrNull { it.version }
            Logcat.e(TAG, ota.toString())
            ota?.let { mainModel.dispatch(MainViewAction.ToOTA(it)) }
        }

        // The image file is named after the upper-cased model name, and the default icon is shown
        // while loading and on failure.
        Glide.with(this)
            .load("https://device-assets.example/v4/android/device/image/" + VariableData.ModelName.uppercase() + ".png")
            .placeholder(R.mipmap.ic_device_default)
            .error(R.mipmap.ic_device_default)
            .apply(RequestOptions().transform(RoundedCorners(16))) // 圆角半径 16px
            .into(binding.ivDevice)

        // The request is sent before collecting; the state flow still supplies whatever value it
        // holds meanwhile.
        otaViewModel.getOTAList()
        initState()
    }

    private fun initState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each start and is cancelled on stop, so a stopped view is
            // never updated.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                otaViewModel.uiState.collect { updateUI(it) }
            }
        }
    }

    private fun updateUI(uiState: DeviceOTAUiState) {
        Logcat.e("isEnable", uiState.canUpgrade.toString())
        binding.tvUpgrade.isEnabled = uiState.canUpgrade
        // When no upgrade is possible only the version line changes, so the description text keeps
        // its previous value.
        if (uiState.canUpgrade) {
            binding.tvNewVersion.text =
                VariableData.ModelName + "/" + uiState.latestVersionCode
            binding.tvVersionInfo.text = uiState.latestVersionDesc.toString()
        } else {
            binding.tvNewVersion.text = "版本已最新，无需升级"
        }
        // Read again on every emission so the line follows the current values in VariableData.
        if (!TextUtils.isEmpty(VariableData.ModelName)) {
            binding.tvCurVersionTitle.text = VariableData.ModelName + "/" + VariableData.BleFirmwareVersion
        } else {
            binding.tvCurVersionTitle.text = ""
        }
    }

    private var confirmDialog: XDialog? = null
    private fun showNoVersionUpgrade(isRelease: Boolean) {
        activity?.let {
            // A dialog still on screen is dismissed before a new one replaces it, so at most one
            // is visible.
            if (confirmDialog != null) {
                if (confirmDialog!!.isShow()) {
                    confirmDialog!!.dismiss()
                }
            }
            confirmDialog = XDialog(it, R.layout.dialog_ota_noversion) { dialogBinding ->
                val binding = dialogBinding as DialogOtaNoversionBinding
                binding.tvTitle.bold()

                // Only the confirm button is shown; the message depends on whether the release
                // list was asked for.
                binding.tvCancel.visibility = View.GONE
                binding.tvTitle.text = "温馨提示"
                binding.tvContent.text =
                    if (isRelease) "暂无历史版本" else "暂无体验版本"

                binding.tvConfirm.setOnClickListener {
                    confirmDialog?.dismiss()
                }
            }
            confirmDialog?.showX()
        }

    }

    private fun isBleNoConnect(): Boolean {
        if (!VariableData.Ble_connected) {
            showToast("蓝牙已断开,请重新连接蓝牙.")
            // Pops back to mainFragment while keeping mainFragment itself on the stack.
            navController.popBackStack(com.weltalia.module_app.R.id.mainFragment, false)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Checked again on each resume, clearing the version texts after navigating back when
        // Bluetooth has dropped.
        if (isBleNoConnect()) {
            binding.tvNewVersion.text = ""
            binding.tvNewVersion.text = ""
            binding.tvVersionInfo.text = ""
        }
    }
}
