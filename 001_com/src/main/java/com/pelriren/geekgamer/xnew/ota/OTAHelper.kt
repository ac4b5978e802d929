/*
 * Drives a firmware OTA upgrade over the app's Bluetooth service, with all state held in one
 * shared object. setOTAVersion compares a server OTABean version with the locally stored firmware
 * version to decide which parts need upgrading and how many steps to show. startOTA resets earlier
 * state, configures OTAManager and routes the service's connection, MTU and notify events into it.
 * Once a connection is reported while no reconnect is pending, the upgrade starts. Progress and
 * outcome reach the UI as OtaDialogType values through uiCallback, and the stop, cancel and error
 * paths all call release before notifying.
 */
package com.pelriren.geekgamer.xnew.ota

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.text.TextUtils
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.pelriren.geekgamer.JL_Ota.JLBLEStatus
import com.pelriren.geekgamer.application.GeekGamer
import com.prirario.utils.VariableData
import com.weltalia.library_base.api.aliyun.OTABean
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.Logcat

/** OTA 助手 */
@SuppressLint("MissingPermission", "StaticFieldLeak")
object OTAHelper {

    const val TAG = "OTAHelper"

    /** UI回调 */
    var uiCallback: ((OtaDialogType) -> Unit)? = null

    /** 步骤数 */
    var stepCount = 2
        /**
         * Only setOTAVersion changes this value, and it is only ever 2 or 4.
         */
        private set

    /** 是否需要升级主BLE */
    private var hasBleUpgrade = false

    /** 是否需要升级MCU */
    private var hasMcuUpgrade = false

    /** OTA管理 */
    private val otaManager by lazy { OTAManager(AppHelper.context!!) }

    /** OTA固件文件路径 */
    var firmwarePath = ""

    /** OTA标志 需要重连时置位，设备重连后不再重新启动OTA */
    private var isOTA = false

    /**
     * While this flag is true, a connected event does not start a new upgrade. release always
     * clears it.
     */
    fun setOtaTag(flag: Boolean) {
        isOTA = flag
    }

    fun setBleUpgrade(flag: Boolean) {
        hasBleUpgrade = flag
    }

    fun setMcuUpgrade(flag: Boolean) {
        hasMcuUpgrade = flag
    }

    fun getOtaTag(): Boolean = isOTA

    fun getIsBleUpgrade(): Boolean = hasBleUpgrade

    fun getIsMcuUpgrade(): Boolean = hasMcuUpgrade

    /**
     * 根据服务端版本判断需要升级的固件及步骤数
     */
    fun setOTAVersion(otaBean: OTABean) {
        val otaApp = otaBean.OTA_A
        val otaMcu = otaBean.mcu_bin
        val otaBleVersion = otaBean.version

        /********************** BLE ************************/
        var bleVerHigh = (otaBleVersion / 100)
        // The version packs two parts: 305 gives high part 3 and low part 5.
        var bleVerLow = otaBleVersion.mod(100)

        // 判断本地版本是否存在
        val bleLocalVersion = try {
            // A non-numeric stored version throws here and is treated as 0, the same as having no
            // version.
            VariableData.BleFirmwareVersion.toInt()
        } catch (e: Exception) {
            0
        }
        // With no known local version, the BLE upgrade is forced and the MCU upgrade is skipped,
        // regardless of which files the server offers.
        if (bleLocalVersion == 0) {
            // 如果无，默认BLE一定需要升级
            hasBleUpgrade = true
            hasMcuUpgrade = false
            stepCount = 2
        } else {
            var bleLocalVerHigh = (bleLocalVersion / 100)
            // Example: local 304 against server 305 gives equal high parts and different low
            // parts. So only the MCU is upgraded (if mcu_bin is non-empty), with 2 steps. Four
            // steps are used only when both parts need upgrading; otherwise, including when
            // neither does, it is 2.
            var bleLocalVerLow = bleLocalVersion.mod(100)

            /********************** MCU ************************/
            // 存在MCU固件且小版本号不同时需要升级MCU
            hasMcuUpgrade = !TextUtils.isEmpty(otaMcu) && bleVerLow != bleLocalVerLow

            // 存在BLE固件且大版本号不同时需要升级BLE
            hasBleUpgrade = if (!TextUtils.isEmpty(otaApp)) {
                bleVerHigh != bleLocalVerHigh
            } else false

            // 判断步骤数
            stepCount = if (hasMcuUpgrade && hasBleUpgrade) 4 else 2
        }

        Logcat.e(TAG, "需要升级主BLE:$hasBleUpgrade 需要升级MCU:$hasMcuUpgrade 步骤数:$stepCount")
    }

    /**
     * 启动OTA升级
     * @param filePath OTA固件文件路径
     * @param callback UI回调
     */
    fun startOTA(filePath: String, callback: (OtaDialogType) -> Unit) {
        // An empty path returns before the callback, path or manager state are touched.
        if (filePath.isEmpty()) return

        uiCallback = callback
        firmwarePath = filePath

        // Releasing first clears isOTA and drops the previous session's callbacks before new ones
        // are registered.
        release()

        otaManager.initOption()

        otaManager.registerBluetoothCallback(eventCallback)

        GeekGamer.getInstance().getBtmservice()?.apply {
            // 设置OTA状态回调
            setJLBLEStatusCallback(object : JLBLEStatus {
                override fun onDeviceConnected(btDevice: BluetoothDevice?) {
                    // 1 means connected and 0 means disconnected. eventCallback starts the upgrade
                    // only on 1.
                    otaManager.onBtDeviceConnection(btDevice, 1)
                }

                override fun onDeviceDisConnected(btDevice: BluetoothDevice?) {
                    otaManager.onBtDeviceConnection(btDevice, 0)
                }

                override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int) {
                    // MTU changes are always passed on as successful, whatever status the service
                    // saw.
                    otaManager.onMtuChanged(gatt, mtu, BluetoothGatt.GATT_SUCCESS)
                }
            })
            // 设置OTA数据回调
            setJLOtaNotifyListener { gatt, characteristic ->
                otaManager.onReceiveDeviceData(gatt.device, characteristic.value)
            }

            // 如果已经连接则直接发起回调
            mConGatt?.let {
                // If a GATT is already open, a connected event is sent right away, so the upgrade
                // can begin without a fresh connection.
                otaManager.onBtDeviceConnection(mConBtDevice, 1)
            }
        }
    }

    /**
     * 设备连接后，开始升级
     */
    private val eventCallback: BtEventCallback = object : BtEventCallback() {

        override fun onConnection(device: BluetoothDevice?, status: Int) {
            super.onConnection(device, status)
            // The firmware path is set just before starting, so the path from the latest startOTA
            // call is the one used.
            if (status == 1 && !isOTA) {
                otaManager.bluetoothOption.setFirmwareFilePath(firmwarePath)
                otaManager.startOTA(upgradeCallback)
            }
        }
    }

    /** 升级回调 */
    private val upgradeCallback: IUpgradeCallback = object : IUpgradeCallback {
        override fun onStartOTA() {
        }

        override fun onNeedReconnect(newMacAddress: String?) {
            isOTA = true
            // isOTA is set even when the address is null, but the UI only hears about a reconnect
            // when there is an address.
            newMacAddress?.let { uiCallback?.invoke(OtaDialogType.OnReconnect(it)) }
        }

        override fun onProgress(type: Int, progress: Float) {
            uiCallback?.invoke(OtaDialogType.OnProgress(type, progress))
        }

        override fun onStopOTA() {
            // Resources are released before the UI is notified, so a handler that starts a new
            // upgrade begins from cleared state.
            release()
            uiCallback?.invoke(OtaDialogType.OnStop)
        }

        override fun onCancelOTA() {
            release()
            uiCallback?.invoke(OtaDialogType.OnCancel)
        }

        override fun onError(error: BaseError?) {
            release()
            uiCallback?.invoke(OtaDialogType.OnError(error?.message))
        }
    }

    /**
     * 配置重连设备地址
     */
    fun setReconnectDevAddr(address: String) {
        // Addresses rejected by Android's checkBluetoothAddress are ignored there without any
        // error.
        otaManager.setReconnectAddr(address)
    }

    /**
     * 直接回调错误信息
     */
    fun errCallback(errorMessage: String?) {
        // OTAManager.errorEventCallback routes library errors here, so they take the same
        // release-then-OnError path as upgrade errors.
        release()
        uiCallback?.invoke(OtaDialogType.OnError(errorMessage))
    }

    /**
     * 释放资源
     */
    fun release() {
        isOTA = false
        otaManager.release()
        GeekGamer.getInstance()?.btmservice?.setJLBLEStatusCallback(null)
        otaManager.unregisterBluetoothCallback(eventCallback)
    }
}
