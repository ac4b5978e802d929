/*
 * Holds the device screen's state and turns dispatched actions into view events. dispatch logs
 * each action and maps five of them to events on viewEvents; the rest do nothing. The state, read
 * through viewStates, keeps a scanning flag and a device list. addDevice updates the list by
 * Bluetooth address, replacing a match in place or appending a new device, and clearDevice empties
 * it.
 */
package com.weltalia.module_app.ui.device

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.LiveEvents
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setEvent2
import com.weltalia.library_base.ext.setState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeviceViewModel @Inject constructor(private val appContext: Application) :
    AndroidViewModel(appContext) {
    private val _viewStates = MutableLiveData(DeviceViewState())
    val viewStates: LiveData<DeviceViewState> = _viewStates.asLiveData()

    private val _viewEvents = LiveEvents<DeviceViewEvent>()
    val viewEvents = _viewEvents.asLiveData()

    fun dispatch(action: DeviceViewAction) {
        Logcat.e("dispatch", "$action")
        when (action) {
            is DeviceViewAction.BeforeScan -> beforeScan()
            is DeviceViewAction.StartScan -> startScan()
            is DeviceViewAction.Connected -> connected()
            is DeviceViewAction.ConnectFail -> connectFail()
            is DeviceViewAction.Connect -> connect(action.device)
            else -> {}
        }
    }

    /**
     * Falls back to false if the state holds no value.
     */
    fun isScanning(): Boolean {
        return viewStates.value?.isScanning ?: false
    }

    fun setScanning(flag: Boolean) =
        _viewStates.setState { copy(isScanning = flag) }

    private fun beforeScan() =
        _viewEvents.setEvent(DeviceViewEvent.BeforeScan)

    /**
     * Unlike the other handlers, posts through setEvent2.
     */
    private fun startScan() =
        _viewEvents.setEvent2(DeviceViewEvent.StartScan)

    private fun connect(device: MyDevice) =
        _viewEvents.setEvent(DeviceViewEvent.Connect(device))

    private fun connected() =
        _viewEvents.setEvent(DeviceViewEvent.Connected)

    private fun connectFail() =
        _viewEvents.setEvent(DeviceViewEvent.ConnectFail)

    fun clearDevice() {
        _viewStates.setState { copy(deviceList = emptyList()) }
    }

    fun addDevice(device: MyDevice) {
        // Copies the current list into a new one, so the state receives a fresh list rather than
        // the one it already holds.
        val list = mutableListOf<MyDevice>()
        val l = _viewStates.value?.deviceList ?: emptyList()
        l.forEach {
            list.add(it)
        }
        // Example: with devices at addresses A and B, adding B again replaces index 1; adding C
        // appends it at index 2.
        when (val index = findDeviceIndex(device)) {
            -1 -> {
                list.add(device)
                _viewStates.setState { copy(deviceList = list) }
            }

            in 0..list.size -> {
                list[index] = device
                _viewStates.setState { copy(deviceList = list) }
            }
        }
    }

    //按蓝牙地址查找已有设备的位置
    private fun findDeviceIndex(device: MyDevice): Int {
        // Compares by device.address and returns the first match; an empty list or a null state
        // gives -1.
        _viewStates.value?.let { state ->
            state.deviceList.forEachIndexed { index, elm -> if (elm.device.address == device.device.address) return index }
        }
        return -1
    }
}
