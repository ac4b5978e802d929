/*
 * Shows the connected device's info screen. The screen includes a firmware version that depends on
 * whether USB or Bluetooth is connected, a device image loaded by model name, and entries that
 * pass navigation requests to the activity-shared MainViewModel as actions. Control runs one way:
 * clicks dispatch MainViewAction values, and the view model replies through mainViewEvents. A
 * SwitchGameModelDialog event opens a bottom dialog for choosing among three game modes, and
 * confirming dispatches SelectGameModel. Version text and image are set once per view creation,
 * while onResume leaves the screen whenever neither link is connected.
 */
package com.weltalia.module_app.ui.device.deviceinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.prirario.utils.VariableData
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ui.XBottomDialog
import com.weltalia.library_base.ui.showDialog
import com.weltalia.module_app.R
import com.weltalia.module_app.databinding.DeviceInfoFragmentBinding
import com.weltalia.module_app.databinding.DialogSwitchGameModelBinding
import com.weltalia.module_app.ui.MainViewAction
import com.weltalia.module_app.ui.MainViewEvent
import com.weltalia.module_app.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class DeviceInfoFragment : Hilt_DeviceInfoFragment() {
    private lateinit var binding: DeviceInfoFragmentBinding
    /**
     * Scoped to the hosting activity, so every fragment of that activity dispatches to and
     * observes the same instance.
     */
    val mainModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        binding = DeviceInfoFragmentBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun initViewAndData(view: View) {
        super.initViewAndData(view)
        binding.mainViewModel = mainModel
        // Using the view lifecycle lets the layout's observable bindings stop updating once this
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.apply {
            tvTitle.bold()
            tvMore.bold()
            ivBack.setOnClickListener {
                popUp()
            }
            flGuide.setOnClickListener {
                mainModel.dispatch(MainViewAction.ToGuide)
            }
            rlQa.setOnClickListener {
                mainModel.dispatch(MainViewAction.ToQA)
            }
            flMorePlay.setOnClickListener {
                mainModel.dispatch(MainViewAction.ToMorePlay)
            }
            // With both links up, Bluetooth wins; the USB version shows only when Ble_connected is
            // false and USB_Connect is true, e.g. giving "V" plus UsbFirmwareVersion.
            tvUpgradeVersion.text = if (!VariableData.Ble_connected && VariableData.USB_Connect){
                "V${VariableData.UsbFirmwareVersion}"
            }else{
                "V${VariableData.BleFirmwareVersion}"
            }
            rlUpgrade.setOnClickListener {
                // Firmware upgrade is only offered over Bluetooth
                if (!VariableData.Ble_connected) return@setOnClickListener
                navController.navigate(R.id.action_deviceInfoFragment_to_deviceOTAFragment)
            }
            tvCurrentModel.setOnClickListener {
                it.shake()
                mainModel.dispatch(MainViewAction.ClickSwitchModel)
            }
            flSetting.setOnClickListener {
                mainModel.dispatch(MainViewAction.ToMorePlay)
            }
        }
        // Locale.ROOT keeps the uppercased model name the same whatever the device language is.
        val modeUrl = "https://device-assets.example/app_v4/android/device/image/${VariableData.ModelName.uppercase(Locale.ROOT)}.png"
        // Tied to the fragment's lifecycle; the default image shows while loading and also
        // replaces a failed load.
        Glide.with(this)
            .load(modeUrl)
            .apply(RequestOptions().transform(RoundedCorners(16)))
            .placeholder(R.mipmap.ic_device_default)
            .error(R.mipmap.ic_device_default)
            .into(binding.ivDevice)

        initViewState()
    }

    private fun initViewState() {
        // Registered on the view lifecycle so a recreated view does not keep a stale observer;
        // every event other than SwitchGameModelDialog is ignored here.
        mainModel.mainViewEvents.observeEvent(viewLifecycleOwner) {
            when (it) {
                is MainViewEvent.SwitchGameModelDialog -> {
                    switchGameModel(it.gameModelType)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Kept so a new event first dismisses any dialog still open, and so the dialog's own buttons
     * can close it.
     */
    var gameModelDialog: XBottomDialog? = null
    private fun switchGameModel(gameModel:Int) {
        // When the fragment is detached, activity is null and no dialog is shown.
        activity?.let { activity ->
            gameModelDialog?.dismiss()
            XBottomDialog(activity, R.layout.dialog_switch_game_model, getBinding = { dialogBinding ->
                var gameModelType = 0
                (dialogBinding as DialogSwitchGameModelBinding).apply {
                    // Preselects the incoming mode. A value outside 0 to 2 checks nothing and
                    // leaves gameModelType at 0, so confirming would send 0.
                    when(gameModel){
                        0->{
                            rbGameDirect.isChecked = true
                            gameModelType = 0
                        }
                        1->{
                            rbGameMapping.isChecked = true
                            gameModelType = 1
                        }
                        2->{
                            rbGameCable.isChecked = true
                            gameModelType = 2
                        }
                    }
                    // Listeners are attached after the preselection, so it does not trigger them.
                    // Each newly checked button clears the other two by hand to keep one choice;
                    // the resulting unchecks arrive with isChecked false and are ignored.
                    rbGameDirect.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            gameModelType = 0
                            rbGameMapping.isChecked=false
                            rbGameCable.isChecked=false
                        }
                    }
                    rbGameMapping.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            gameModelType = 1
                            rbGameDirect.isChecked=false
                            rbGameCable.isChecked=false
                        }
                    }
                    rbGameCable.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            gameModelType = 2
                            rbGameDirect.isChecked=false
                            rbGameMapping.isChecked=false
                        }
                    }
                    tvCancel.setOnClickListener {
                        gameModelDialog?.dismiss()
                    }
                    // Sends the last choice; cancel dispatches nothing.
                    tvConfirm.setOnClickListener {
                        mainModel.dispatch(MainViewAction.SelectGameModel(gameModelType))
                        gameModelDialog?.dismiss()
                    }
                }
            }).apply {
                // Stored before showDialog so the cancel and confirm handlers can reach it.
                gameModelDialog = this
                showDialog()
            }
        }

    }

    /**
     * Runs on every return to this screen, so losing both connections while away sends the user
     * back.
     */
    override fun onResume() {
        super.onResume()
        if(!VariableData.Ble_connected && !VariableData.USB_Connect) {
            navController.navigateUp()
        }
    }

}
