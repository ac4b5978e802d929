/*
 * Shows either the release or the experience OTA list from the activity-scoped DeviceOTAViewModel
 * and starts an upgrade through MainViewModel when a row is tapped. initViewAndData sets the
 * title, attaches the adapter and collects isReleaseOtaItem while the view is STARTED. Each
 * emission picks otaItems or experienceOtaItems from the current uiState and submits that list. A
 * click must pass several checks before ToOTA is dispatched: not a repeat tap within 2000 ms,
 * Bluetooth connected, a readable firmware version, and a version different from the one
 * installed.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otalist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prirario.utils.VariableData
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.R
import com.weltalia.module_app.databinding.OtaListFragmentBinding
import com.weltalia.module_app.ui.MainViewAction
import com.weltalia.module_app.ui.MainViewModel
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class OTAListFragment : Hilt_OTAListFragment() {

    private lateinit var binding: OtaListFragmentBinding

    /**
     * Both view models are scoped to the activity, so their state is shared with the activity's
     * other screens.
     */
    internal val deviceOTAModel by activityViewModels<DeviceOTAViewModel>()
    internal val mainModel by activityViewModels<MainViewModel>()

    private val adapter by lazy {
        OTAListAdapter {
            if (AppHelper.fastClick(2000)) return@OTAListAdapter // 重复点击则返回
            if (isBleNoConnect()) return@OTAListAdapter // 蓝牙已断开时

            // Any parse failure maps to 0, which the next check treats as "version not read". An
            // empty or non-numeric string therefore stops the click.
            val firmwareVersion = try {
                VariableData.BleFirmwareVersion.toInt()
            } catch (e: Exception) {
                0
            }

            if (firmwareVersion == 0) return@OTAListAdapter // 读取版本信息未成功
            if (it.version == firmwareVersion) { // 版本一致不进行升级
                showToast("相同版本无需升级")
                return@OTAListAdapter
            }

            Logcat.e(TAG, it.toString())
            Logcat.e(TAG, it.toString())
            mainModel.dispatch(MainViewAction.ToOTA(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OtaListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewAndData(view: View) {
        super.initViewAndData(view)
        binding.tvTitle.bold()
        // The title is set once from the flag's current value. Later emissions change only
        // tvExperience and the list.
        binding.tvTitle.text =
            if (deviceOTAModel.isReleaseOtaItem.value) "历史版本" else "体验版本"

        binding.recyclerView.adapter = adapter
        binding.ivBack.setOnClickListener { navController.navigateUp() }
        initState()
    }

    private fun initState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The list is reread from uiState.value only when this flag emits or collection
                // restarts. A change to uiState alone does not refresh it.
                deviceOTAModel.isReleaseOtaItem.collect {
                    updateUI(it)
                }
            }
        }
    }

    private fun updateUI(isRelease: Boolean) {
        binding.tvExperience.isVisible = isRelease.not()
        val otaItems = if (isRelease) {
            deviceOTAModel.uiState.value.otaItems
        } else {
            deviceOTAModel.uiState.value.experienceOtaItems
        }
        adapter.submitList(otaItems)
    }

    /**
     * When Bluetooth is not connected, this shows a toast, pops back to mainFragment (which stays
     * on the stack) and returns true.
     */
    private fun isBleNoConnect(): Boolean {
        if (!VariableData.Ble_connected) {
            showToast("蓝牙已断开,请重新连接蓝牙.")
            navController.popBackStack(R.id.mainFragment, false)
            return true
        }
        return false
    }
}
