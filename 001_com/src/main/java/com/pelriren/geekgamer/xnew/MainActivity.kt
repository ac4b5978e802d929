/*
 * Runs the app's home screen. It shows the connected controller's state, turns taps relayed by
 * MainViewModel and DeviceViewModel into device commands and screen launches, and drives firmware
 * upgrades. Connection state lives in VariableData's static fields, which other services update
 * and announce through the broadcasts registered in initData. homeActBDReceiver reacts by
 * re-running bleConnectStateUI and deviceModeUI and by showing or closing a loading dialog whose
 * 18-second timeout mHandler enforces. An upgrade runs toNewOTA, then either an MCU scan or a
 * download, then startOTA, whose OTAHelper callbacks push progress and results into otaDialogModel
 * for the dialog that showDeviceUpgrade builds. onCreate builds the views and the dialog before
 * registering the receiver, because the receiver's handlers dereference them.
 */
package com.pelriren.geekgamer.xnew

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.com.heaton.blelibrary.ble.BleDevice
import com.geekgamer.adb.Mdns
import com.jieli.jl_bt_ota.util.BluetoothUtil
import com.jieli.jl_bt_ota.util.CHexConver
import com.pelriren.geekgamer.FloatView.FloatViewMenuManager
import com.pelriren.geekgamer.FloatView.KeyBoardManager
import com.pelriren.geekgamer.FloatView.MyToast
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.activity.AboutGeekGamerActivity
import com.pelriren.geekgamer.activity.ActivatorGuildActivity
import com.pelriren.geekgamer.activity.CommonQuestionActivity
import com.pelriren.geekgamer.activity.OTAUpdateActivity
import com.pelriren.geekgamer.activity.OtherSettingActivity
import com.pelriren.geekgamer.activity.SettingActivity
import com.pelriren.geekgamer.activity.Xinshouzhiyin
import com.pelriren.geekgamer.application.GeekGamer
import com.pelriren.geekgamer.fragment.MobileInfoFragment
import com.pelriren.geekgamer.runnable.AndroidIMRunnable
import com.pelriren.geekgamer.service.BlueToothManagerService
import com.pelriren.geekgamer.service.FloatViewManagerService
import com.pelriren.geekgamer.utils.BaseTools
import com.pelriren.geekgamer.utils.OtaDownloadUtils
import com.pelriren.geekgamer.viewmodel.HomeViewModel
import com.pelriren.geekgamer.widget.webview.WebViewActivity
import com.pelriren.geekgamer.xnew.ota.OTAHelper
import com.pelriren.geekgamer.xnew.ota.OtaDialogType
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData
import com.umeng.analytics.MobclickAgent
import com.prirario.utils.BLEDataPackage
import com.prirario.utils.LanguageEnvironment
import com.prirario.utils.SPUtils
import com.prirario.utils.Constant
import com.prirario.utils.VariableData
import com.weltalia.library_base.api.aliyun.OTABean
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.DownloadHelper
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.repository.AliYunOOSRepository
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.isLanguageZH
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.library_base.ext.setState2
import com.weltalia.library_base.ext.showX
import com.weltalia.library_base.ext.startApp
import com.weltalia.library_base.ext.toast
import com.weltalia.library_base.model.AppInfo
import com.weltalia.library_base.model.DownloadState
import com.weltalia.library_base.ui.XDialog
import com.weltalia.module_app.databinding.ActivityMainBinding
import com.weltalia.module_app.databinding.DialogDeviceUpgradeBinding
import com.weltalia.module_app.ui.MainViewAction
import com.weltalia.module_app.ui.MainViewEvent
import com.weltalia.module_app.ui.MainViewModel
import com.weltalia.module_app.ui.Notice
import com.weltalia.module_app.ui.device.DeviceViewAction
import com.weltalia.module_app.ui.device.DeviceViewEvent
import com.weltalia.module_app.ui.device.DeviceViewModel
import com.weltalia.module_app.ui.device.MyDevice
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel
import com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogViewModel
import com.galbemex.common.util.LogUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.net.URI
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt fills aliYunOOSRepository during super.onCreate, so loadOnlineConfig may use it from
 * onCreate onward. The view models are created by viewModels() on first access and are scoped to
 * this activity, so they survive configuration changes while the activity's own fields do not.
 */
@AndroidEntryPoint
open class MainActivity : Hilt_MainActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; statusBarTextColor
     * reuses the same root view.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    private val homeViewModel by viewModels<HomeViewModel>()
    /**
     * Internal rather than private so other code of this module can reach these view models; the
     * OTA dialog state lives in otaDialogModel.
     */
    internal val mainViewModel by viewModels<MainViewModel>()
    private val deviceModel by viewModels<DeviceViewModel>()
    internal val otaDialogModel by viewModels<OTADialogViewModel>()
    internal val deviceOTAModel by viewModels<DeviceOTAViewModel>()

    @Inject
    lateinit var aliYunOOSRepository: AliYunOOSRepository

    /**
     * curStep is the whole percentage at which the current upgrade stage starts, and curProcess is
     * the overall percentage shown. Both are rewritten by the startOTA callbacks.
     */
    internal var curStep = 0
    internal var curProcess = 0f

    /**
     * One loading layout, inflated once and reused as the content of mAlertDialog for both data
     * reading and mode switching; the text in its tv_update tells mHandler which of the two timed
     * out.
     */
    private var rotateseekbar: View? = null   //read seekbar
    private var openBluetoothDialog: View? = null
    private var mRebond_bluetooth: View? = null

    /**
     * Each service is obtained once, on first use, from the provider given to lazy, and may be
     * null; callers go through ?. or check for null first.
     */
    private val blueToothManagerService: BlueToothManagerService? by lazy(BlueToothManagerServiceProvider)
    private val floatViewManagerService: FloatViewManagerService? by lazy(FloatViewManagerServiceProvider)

    private var iv_rotate: View? = null
    private var tv_update: TextView? = null
    private var rotateAnimation: Animation? = null
    /**
     * The single shared progress dialog. Its content is swapped between rotateseekbar and
     * openBluetoothDialog by setContentView after each show().
     */
    private var mAlertDialog: AlertDialog? = null
    /**
     * Makes the HOME_AD_HANDLER message go out at most once per activity instance, on the first
     * firmware-version broadcast while a device is connected.
     */
    private var mIsADHandled = false
    /**
     * delayJob stops the OTA scan after 20 seconds. timeoutJob disconnects a device that has not
     * finished connecting within 20 seconds; readBluetoothDataDialog cancels it.
     */
    private var delayJob: Job? = null
    private var timeoutJob: Job? = null // 长时间不连上

    /**
     * mcuJob runs the MCU image download once the scan finds the MCU device; a new match cancels
     * the previous job.
     */
    private var mcuJob: Job? = null
    private var otaDialog: XDialog? = null
    private var otaBinding: DialogDeviceUpgradeBinding? = null
    /**
     * Holds the coroutine started by toNewOTA, so a second upgrade request cancels the first
     * before it starts again.
     */
    private var otaJob: Job? = null

    internal var upgradeDialog: XDialog? = null

    // 读取数据或切换模式超时处理
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper. In IOSMODE every message is dropped, including the timeout, so
        // the loading dialog is never auto-closed in that mode.
        override fun handleMessage(msg: Message) {
            if (VariableData.IOSMODE) return
            when (msg.what) {
                ALERT_TIMEOUT_HANDLER -> {
                    // The timeout decides which failure toast to show by comparing the dialog text
                    // with the two strings set by readBluetoothDataDialog and switchAndroidModel.
                    // Any other text still dismisses the dialog, but no toast appears.
                    val alertMsg: String? = tv_update!!.text.toString()
                    if (alertMsg == null) {
                        Logcat.e(TAG, "alertMsg is null !!! ")
                        return
                    }
                    // When the dialog was already closed, for example by the firmware-version
                    // broadcast, a late timeout does nothing.
                    if (mAlertDialog?.isShowing == true) {
                        mAlertDialog?.dismiss()
                        var toast: Toast? = null
                        if (alertMsg == getString(R.string.datareading)) {
                            Logcat.e(TAG, "加载数据失败")
                            toast = Toast.makeText(applicationContext, R.string.data_read_failed, Toast.LENGTH_SHORT)
                        } else if (alertMsg == getString(R.string.device_mode_switching)) {
                            Logcat.e(TAG, "切换模式失败")
                            toast = Toast.makeText(applicationContext, R.string.device_mode_switch_failed, Toast.LENGTH_SHORT)
                        }
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                    }
                }

                // AndroidIMRunnable runs on a new thread, so whatever it does stays off the main
                // looper.
                HOME_AD_HANDLER -> {
                    Thread(AndroidIMRunnable(this@MainActivity)).start()
                }
            }
        }
    }

    /**
     * The order matters: initView and initDialog create the views and dialog that the receiver
     * registered in initData and the observers in initViewEvents use, so both must come first. The
     * two UI refreshes then reflect a connection that already existed before this activity
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        statusBarTextColor(binding.root, false)

        // A static flag, readable from Java through @JvmField, that records that the home screen
        // has been created.
        HomeActIsStart = true

        initView()
        initData()
        initEvent()
        bleConnectStateUI()
        deviceModeUI()

        initHomeViewModel()

        initViewEvents()
        checkOTAVersion()
        loadOnlineConfig()
    }

    /**
     * The file store's online settings (config.json): the versions and files of the AI weapon
     * config and the OCR data, and the device and game lists that replace the built-in ones.
     * File paths are taken relative to the file store.
     */
    private fun loadOnlineConfig() {
        // Runs on the IO dispatcher because the config fetch and JSON parsing must not block the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Any failure, whether from the fetch, the JSON parsing or the URI building, is
                // only logged. Fields set before the failure keep their new values, and the rest
                // keep their old ones.
                val cfg = JSONObject(aliYunOOSRepository.getConfig())
                val base = URI(NetWorkModule.bucketUrl("usbdata"))
                // A missing or empty key gives null, and the let below then leaves the current
                // VariableData value in place. Any other value is resolved against the base URI by
                // java.net.URI rules: a relative path such as a/b.json is placed under the base's
                // directory, while an absolute URL replaces the base.
                fun url(key: String) = cfg.optString(key).takeIf { it.isNotEmpty() }?.let { base.resolve(it).toString() }
                // A missing or non-array key gives null. Otherwise each element is read with
                // getString into an array of the same length.
                fun list(key: String) = cfg.optJSONArray(key)?.let { a -> Array(a.length()) { a.getString(it) } }
                url("aigunCfgUrl")?.let { VariableData.aigunCfgUrl = it }
                url("tessData0Url")?.let { VariableData.tessData0Url = it }
                url("tessData1Url")?.let { VariableData.tessData1Url = it }
                // Unlike the URL fields, an empty or missing version is written as null, clearing
                // any earlier value.
                VariableData.tessSerVersion = cfg.optString("tessSerVersion").ifEmpty { null }
                // The online lists are assigned even when null, so a config without a key clears
                // that list.
                Constant.AI_GUN_ENABLE_ARR_ONLINE = list("AI_GUN_ENABLE_ARR_ONLINE")
                Constant.ENABLE_AI_CLICK_DEV_LIST_ONLINE = list("ENABLE_AI_CLICK_DEV_LIST_ONLINE")
                Constant.DEVICE_STATISTIC_ARR_ONLINE = list("DEVICE_STATISTIC_ARR_ONLINE")
                Constant.WZ_DOUBLE_SHIP_DEVICE_LIST_ONLINE = list("WZ_DOUBLE_SHIP_DEVICE_LIST_ONLINE")
                Constant.AI_GUN_ENABLE_GAME_PKG = list("AI_GUN_ENABLE_GAME_PKG")
                // last: the AI link and the weapon-config download wait for this one
                Constant.AiWeaponCfgVersion = cfg.optString("AiWeaponCfgVersion").ifEmpty { null }
            } catch (e: Exception) {
                Logcat.e(TAG, "loadOnlineConfig: ${e.message}")
            }
        }
    }

    private fun initView() {
        // These layouts are inflated without a parent because they become dialog content later.
        rotateseekbar = View.inflate(this, R.layout.datareading_rotateseekbar, null)
        mRebond_bluetooth = View.inflate(this, R.layout.rebond_bluetooth, null)
        iv_rotate = rotateseekbar?.findViewById(R.id.iv_rotate)
        tv_update = rotateseekbar?.findViewById(R.id.tv_update)
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_circle_rotate)

        openBluetoothDialog = View.inflate(this, R.layout.dialog_open_bluetooth, null)

        // The rebond picture follows the app's language: the zh image for Chinese, the en image
        // otherwise.
        if (isLanguageZH()) {
            (mRebond_bluetooth?.findViewById<View>(R.id.iv) as? ImageView)?.setImageResource(R.mipmap.android_bluetooth_zh)
        } else {
            (mRebond_bluetooth?.findViewById<View>(R.id.iv) as? ImageView)?.setImageResource(R.mipmap.android_bluetooth_en)
        }

        initDialog()
    }

    /**
     * Builds the shared dialog once: the window behind is dimmed to 0.2, and the dialog is not
     * cancelable. Back and outside taps therefore do not close it; only code does, through the
     * timeout handler, the close button, the receiver or the connection-state refresh.
     */
    private fun initDialog() {
        mAlertDialog = AlertDialog.Builder(this, R.style.MyDialog)
            .create()
            .also {
                val lp = it.window!!.attributes
                lp.dimAmount = 0.2f
                it.window!!.attributes = lp
                it.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                it.setCancelable(false)
            }
    }

    /**
     * Registers homeActBDReceiver for the eight actions handled in its onReceive. onDestroy
     * unregisters it, so each onCreate is paired with one registration.
     */
    private fun initData() {
        //广播消息
        val intentFilter = IntentFilter()
        intentFilter.addAction("galbemex.geekgamer.action.BLE_FirmwareVersion")
        intentFilter.addAction("galbemex.geekgamer.action.BLE_Disconnect")

        intentFilter.addAction("galbemex.geekgamer.action.ADB_state_change")
        intentFilter.addAction("galbemex.geekgamer.action.Switch_Android")

        intentFilter.addAction("galbemex.geekgamer.action.BLE_Data_Reading")

        intentFilter.addAction("galbemex.geekgamer.action.BT_REBOND")

        intentFilter.addAction("galbemex.geekgamer.action.activeDeviceReport")

        intentFilter.addAction("galbemex.geekgamer.action.AIProcess.Status")

        registerReceiver(homeActBDReceiver, intentFilter)

        // On API levels above Q, a port saved earlier under ActivatePort by the mDNS listeners
        // replaces the current one. A stored 0, which is the default when nothing was saved, keeps
        // the existing mAdbConnPort.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            VariableData.mAdbConnPort = SPUtils.getInstance("ini", GeekGamer.mInstance).getInt("ActivatePort", 0)
                .takeIf { it > 0 }
                ?: VariableData.mAdbConnPort
        }
        Logcat.e(TAG, "initData: port-> ${VariableData.mAdbConnPort}")
    }

    private fun initEvent() {
        // Opens the system Bluetooth settings. A missing settings screen or any other failure is
        // only printed, so the tap does nothing.
        mRebond_bluetooth?.findViewById<TextView>(R.id.click_connect_bluetooth)?.apply {
            setOnClickListener {
                try {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Closes the shared dialog, whatever content it is showing at that moment.
        mRebond_bluetooth?.findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener {
                mAlertDialog?.dismiss()
            }
        }
    }


    override fun LoadDataFinish() {

    }

    /**
     * Returns the AssetManager of this activity's resources.
     */
    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * Sets the resume flags read by the receiver and by other code. adbPort here retries mDNS
     * discovery on each resume until an Mdns instance exists.
     */
    override fun onResume() {
        super.onResume()
        HomeActIsResume = true
        isResume = true
        isClickStartAddgame = false

        Logcat.e(TAG, "onResume")
        MobclickAgent.onResume(this)

        adbPort()

        // VariableData's class object is the lock also used by startGame and
        // readBluetoothDataDialog. Clearing the game package here marks that no game was launched
        // from this screen yet.
        synchronized(VariableData::class.java) {
            VariableData.curGamePkgName = ""
        }
        // readBluetoothDataDialog also cancels the connect timeout and reports Connected to
        // deviceModel, even when no data reading is in progress.
        if (VariableData.Ble_connected || VariableData.USB_Connect
            || VariableData.BluetoothDataReading || VariableData.USBDataReading) {
            readBluetoothDataDialog()
        }

        updateActiveState()

        // Refreshes the left/right handle label each time the screen resumes, because
        // switchHandModel may have changed LR_Handle_type; the arguments match those used by
        // bleConnectStateUI.
        if (VariableData.DEVICE_TYPE == 3.toByte() && VariableData.DEV_ATT == 32) {
            Logcat.e("DEVICE_TYPE", "两点手柄")
            val dType = getString(R.string.hand_device)
            var type = ""
            if (VariableData.LR_Handle_type == 1.toByte()) {
                type = getString(R.string.left_handle)
            }
            if (VariableData.LR_Handle_type == 2.toByte()) {
                type = getString(R.string.right_handle)
            }
            val name = VariableData.BleName
            mainViewModel.updateDeviceType(
                3,
                3,
                true,
                VariableData.LR_Handle_type.toInt(),
                dType,
                type,
                name
            )
        }
    }


    /**
     * Stops only the BLE library's scan. The OTA scan started by startScan uses the platform
     * scanner and its own 20-second stop.
     */
    override fun onPause() {
        super.onPause()
        Logcat.e(TAG, "onPause")
        isResume = false
        MobclickAgent.onPause(this)
        blueToothManagerService?.ble?.stopScan()
    }

    override fun onStop() {
        super.onStop()
        HomeActIsResume = false
        Logcat.e(TAG, "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logcat.e(TAG, "onDestroy")
        unregisterReceiver(homeActBDReceiver)
    }

    /**
     * Android 11 ADB 动态端口获取
     */
    private var mAdbPortMdns: Mdns? = null
    /**
     * Starts mDNS discovery of the wireless ADB connect service only on API levels above Q, only
     * after an activation method has been set, and only once per activity instance. A found port
     * above 0 is used at once and saved under ActivatePort, which initData reads on the next
     * start.
     */
    private fun adbPort() {
        // Android 11 ADB 动态连接端口获取
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
            && VariableData.mActivationMethod > 0
            && mAdbPortMdns == null
        ) {
            mAdbPortMdns = Mdns(this, "_adb-tls-connect._tcp") { name: String, port: Int ->
                //Finished discovering Adb connect port
                Logcat.e(TAG, "MDNS Adb connect port $port")
                if (port > 0) {
                    VariableData.mAdbConnPort = port
                    SPUtils.getInstance("ini", GeekGamer.mInstance).put(
                        "ActivatePort",
                        port
                    )
                }
            }
            mAdbPortMdns?.discoverServices()
        }
    }

    /**
     * Model name taken from the scanned device in toConnectOTA; toNewOTA falls back to it when the
     * device has not reported ModelName.
     */
    private var temConnectModel = ""  // 设备未返回型号时使用

    /**
     * Runs on the activeDeviceReport broadcast. It may disconnect an unsupported wired device, and
     * otherwise sends analytics events for the current model unless statistics are off for it or
     * the build is in debug.
     */
    private fun activeDeviceReport() {
        Logcat.e(TAG, "Ble_connected:${VariableData.Ble_connected} USB_Connect:${VariableData.USB_Connect}")
        //有线不支持
        if (!VariableData.Ble_connected && VariableData.USB_Connect &&
            VariableData.UsbModelName != "ZJ-ZY" &&
            VariableData.UsbModelName != "ZJ-LZ3" &&
            VariableData.UsbModelName != "ZJ-ZH01"
        ) {
            // A USB-only connection whose model is not one of the three listed is dropped. The
            // engine is disconnected first, and then its callback is told, so listeners see the
            // device as gone.
            GeekGamer.getInstance().usbManagerService?.let {
                it.usbEngine?.let { engine ->
                    engine.disConnect()
                    engine.callback?.onDeviceDisconnected()
                    Logcat.e(engine.TAG, "断开连接")
                }
            }
            Logcat.e(TAG, "有线不支持该设备")
            return
        }

        if (!BaseTools.isStatisticEnable(VariableData.ModelName)) {
            return
        }

        if (VariableData.isDebug) {
            Logcat.e(TAG, "activeDeviceReport: Geekgamer is debug, no need to report.")
            return
        }
        // The coroutine waits until the activity is resumed before reporting, so a broadcast
        // received in the background is reported on return.
        lifecycleScope.launchWhenResumed {
            val sp = SPUtils.getInstance("ini", GeekGamer.mInstance)
            val isNewUser = sp.getBoolean("NewUserFlag", true)

            Logcat.e(TAG, "activeDeviceReport: Enter.")
            // The event id joins the model to a prefix; a ModelName of M1 reports Active_M1 on
            // every call.
            val eventId = "Active_${VariableData.ModelName}"
            Logcat.e(TAG, "activeDeviceReport: eventId-> $eventId")
            MobclickAgent.onEvent(this@MainActivity, eventId)

            Logcat.e(TAG, "activeDeviceReport: isNew = $isNewUser")
            // NewUserFlag defaults to true and is set to false after the first report.
            // NewUser_<model> is therefore sent once per stored preferences, for whichever model
            // is connected first.
            if (isNewUser) {
                val newUserFlag = "NewUser_${VariableData.ModelName}"
                MobclickAgent.onEvent(this@MainActivity, newUserFlag)
                sp.put("NewUserFlag", false)
            }
        }
    }

    /**
     * Unlike adbPort, this has no activation-method check, runs on its own thread, and calls
     * discoverServices on every call, reusing an existing Mdns instance.
     */
    fun wirelessAdbPortCheck() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            LogUtils.LOGD(TAG, "wirelessAdbPortCheck: Now to request ADB connect port.")
            Thread {
                if (mAdbPortMdns == null) {
                    mAdbPortMdns = Mdns(this, "_adb-tls-connect._tcp", mPortListener)
                }
                mAdbPortMdns!!.discoverServices()
            }.start()
        }
    }

    /**
     * Same handling as the lambda in adbPort: ports of 0 or less are ignored, and others are
     * stored in VariableData and under ActivatePort.
     */
    var mPortListener = Mdns.PortListener { name: String, port: Int ->
        Logcat.e(TAG, "MDNS Adb connect port $port")
        Logcat.e(TAG, "mPortListener: MDNS Adb connect port $port")
        if (port > 0) {
            VariableData.mAdbConnPort = port
            SPUtils.getInstance("ini", GeekGamer.mInstance).put(
                "ActivatePort",
                port
            )
        }
    }

    /**
     * Called on resume and on the BLE_Data_Reading broadcast. A reading in progress means the
     * connection succeeded, so the connect timeout is cancelled and deviceModel is told Connected
     * before the IOSMODE check.
     */
    fun readBluetoothDataDialog() {
        timeoutJob?.cancel()
        deviceModel.dispatch(DeviceViewAction.Connected)

        if (VariableData.IOSMODE) return

        Logcat.e(TAG, "readBluetoothDataDialog. BLEDataReading = ${VariableData.BluetoothDataReading} , USBDataReading = ${VariableData.USBDataReading}")

        synchronized(VariableData::class.java) {
            if (VariableData.BluetoothDataReading || VariableData.USBDataReading) {
                // Dismissing before showing resets a dialog that may be showing
                // openBluetoothDialog. The content is set after show() so the loading layout
                // replaces the default one.
                mAlertDialog?.apply {
                    dismiss()
                    show()
                    setContentView(rotateseekbar!!)
                }

                tv_update?.setText(R.string.datareading)
                iv_rotate?.clearAnimation()
                iv_rotate?.startAnimation(rotateAnimation)

                // Removing the pending message first restarts the 18-second timer, so repeated
                // reading broadcasts leave a single timeout that counts from the latest one.
                mHandler.removeMessages(ALERT_TIMEOUT_HANDLER)
                mHandler.sendEmptyMessageDelayed(
                    ALERT_TIMEOUT_HANDLER, ALERT_HANDLE_TIMEOUT.toLong()
                )
            }
        }
    }

    /**
     * Builds the home screen's device header from VariableData. With nothing connected, or with an
     * unsupported wired model, it clears the state, closes the dialog and turns off the float-view
     * notification. Otherwise it publishes the model name and then either the handle details or a
     * name and type label.
     */
    fun bleConnectStateUI() {
        Logcat.e(TAG, "bleConnectStateUI: DEVICE_TYPE = ${VariableData.DEVICE_TYPE.toInt()}, DEV_ATT = ${VariableData.DEV_ATT}, ModelName = ${VariableData.ModelName}")
        if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
            Logcat.e(TAG, "未连接 bleConnectStateUI")
            mainViewModel.clearState()
            mAlertDialog?.dismiss()

            floatViewManagerService?.setNotify(false)
            return
        }

        //有线不支持
        if (!VariableData.Ble_connected && VariableData.USB_Connect &&
            VariableData.UsbModelName != "ZJ-ZY" &&
            VariableData.UsbModelName != "ZJ-LZ3" &&
            VariableData.UsbModelName != "ZJ-ZH01"
        ) {
            // Wired-only devices outside the three listed models are treated like no connection.
            Logcat.e(TAG, "有线不支持" + VariableData.UsbModelName)
            mainViewModel.clearState()
            mAlertDialog?.dismiss()

            floatViewManagerService?.setNotify(false)
            return
        }

        // A USB-only connection reports UsbModelName, and any BLE connection reports ModelName.
        if (!VariableData.Ble_connected && VariableData.USB_Connect) {
            mainViewModel.updateModelName(VariableData.UsbModelName)

        } else {
            mainViewModel.updateModelName(VariableData.ModelName)

        }
        // When DEVICE_TYPE is 3 and DEV_ATT is 32, the type label is the handle string and the
        // sub-label is left or right from LR_Handle_type. A value other than 1 or 2 leaves the
        // sub-label empty.
        if (VariableData.DEVICE_TYPE == 3.toByte() && VariableData.DEV_ATT == 32) {
            //两点手柄
            val lrHandleType = VariableData.LR_Handle_type
            val dType = getString(R.string.hand_device)
            val name = VariableData.BleName
            var type = ""
            if (lrHandleType == 1.toByte()) {
                type = getString(R.string.left_handle)
            }
            if (lrHandleType == 2.toByte()) {
                type = getString(R.string.right_handle)
            }
            mainViewModel.updateIsConnectState(true)
            mainViewModel.updateDeviceType(
                3,
                3,
                true,
                VariableData.LR_Handle_type.toInt(),
                dType,
                type,
                name
            )
            floatViewManagerService?.setNotify(true)
        } else {
            //其他设备
            if (!VariableData.Ble_connected && !VariableData.USB_Connect && !VariableData.ModelName.contains("CJ007")) {
                mAlertDialog?.dismiss()
                floatViewManagerService?.setNotify(false)

                mainViewModel.updateIsConnectState(false)
                return
            }

            if (!VariableData.ModelName.contains("CJ007")) {
                floatViewManagerService?.setNotify(true)
            }

            // The type label starts as the USB string for USB connections and empty otherwise. It
            // keeps that value when the condition below is false: a USB-only link whose ModelName
            // lacks CJ007 and whose DEVICE_MODE is MCU_MT_MODE ends with an empty name and the USB
            // label.
            var deviceType = getString(R.string.usb_device)
            if (!VariableData.USB_Connect) {
                deviceType = ""
            }

            var name = ""

            if (VariableData.Ble_connected || VariableData.ModelName.contains("CJ007") || VariableData.DEVICE_MODE != JavaParserBLEData.MCU_MT_MODE) {
                //支持
                name = if (VariableData.Ble_connected) VariableData.BleName else VariableData.UsbName
                // DEVICE_TYPE 0 gives the keyboard-and-mouse label, 1 to 3 give the handle label,
                // and 16 gives the host label; any other value keeps the earlier one.
                when (VariableData.DEVICE_TYPE.toInt()) {
                    0 -> { // 键鼠状态
                        deviceType = getString(R.string.km_device)
                    }
                    1, 2, 3 -> {
                        deviceType = getString(R.string.hand_device)
                    }
                    16 -> {
                        deviceType = getString(R.string.host_device)
                    }
                    else -> {}
                }
            }
            // DEVICE_TYPE 12 and 13 override every earlier choice with fixed Chinese labels,
            // whichever branch ran above.
            if (VariableData.DEVICE_TYPE == 12.toByte()) {
                deviceType = "主机键鼠"
            }
            if (VariableData.DEVICE_TYPE == 13.toByte()) {
                deviceType = "主机手柄"
            }
            mainViewModel.updateIsConnectState(true)
            mainViewModel.updateDeviceTypeName(name, deviceType)
        }
    }

    /**
     * An activation in progress takes precedence. The view model receives 2 while mWisegaActiving
     * is set, 1 once VariableData.isActived is true, and 0 otherwise. Nothing is published when
     * the service is unavailable.
     */
    private fun updateActiveState() {
        if (blueToothManagerService == null) return

        when {
            blueToothManagerService?.mWisegaActiving == true -> {
                mainViewModel.updateDeviceActiveState(2)
            }

            VariableData.isActived -> {
                mainViewModel.updateDeviceActiveState(1)
            }

            else -> {
                mainViewModel.updateDeviceActiveState(0)
            }
        }
    }

    /**
     * Publishes the device's mode to the view model by DEVICE_TYPE; any other type sends no mode
     * update. It needs the Bluetooth service and a BLE or USB connection, and otherwise returns
     * without changes.
     */
    private fun deviceModeUI() {

        if (blueToothManagerService == null) {
            return
        }
        // 蓝牙,usb,连接状态
        if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
            return
        }

        updateActiveState()
        // 键鼠设备模式
        if (VariableData.DEVICE_TYPE == 0.toByte()) {
            val ico = getString(R.string.km_device)
            // Over BLE, the second argument is 0 for BT_AN_MT_MODE and 1 for BT_MAPPING_MODE. Any
            // other DEVICE_MODE sends no update, so the previous mode label stays.
            if (VariableData.Ble_connected) {
                val gameModeName = VariableData.BleName
                if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_AN_MT_MODE) {
                    val gameModel = getString(R.string.direct_play_mode) + " >"
                    mainViewModel.updateDeviceType(0, 0, VariableData.Ble_connected, 0, ico, gameModel, gameModeName)
                } else if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE) {
                    val gameModel = getString(R.string.mapping_mode) + " >"
                    mainViewModel.updateDeviceType(0, 1, VariableData.Ble_connected, 0, ico, gameModel, gameModeName)
                }
            } else {
                // A wired keyboard-and-mouse device always reports the cable mode with 2 as the
                // second argument and the USB name.
                val gameModeName = VariableData.UsbName
                val gameModel = getString(R.string.cable_play_model)
                mainViewModel.updateDeviceType(0, 2, VariableData.Ble_connected, 0, ico, gameModel, gameModeName)
            }
        }
        //单边手柄设备模式
        else if (VariableData.DEVICE_TYPE == 1.toByte()) {
            // Single-sided and double-sided handles differ only in the first argument, 1 or 2.
            // Both always report the mut_contorl_mode label with the BLE name.
            Logcat.e(TAG, "单边手柄")
            val ico = getString(R.string.hand_device)
            val gameModel = getString(R.string.mut_contorl_mode)
            val gameModeName = VariableData.BleName
            mainViewModel.updateDeviceType(1, 3, true, 0, ico, gameModel, gameModeName)
        }

        //双边手柄设备模式
        else if (VariableData.DEVICE_TYPE == 2.toByte()) {
            Logcat.e("DEVICE_TYPE", "双边手柄")
            val ico = getString(R.string.hand_device)
            val gameModel = getString(R.string.mut_contorl_mode)
            val gameModeName = VariableData.BleName
            mainViewModel.updateDeviceType(2, 3, true, 0, ico, gameModel, gameModeName)
        }

        //两点手柄
        else if (VariableData.DEVICE_TYPE == 3.toByte()) {
            Logcat.e("DEVICE_TYPE", "两点手柄")
            val ico = getString(R.string.hand_device)
            val gameModeName = VariableData.BleName
            var gameModel = getString(R.string.mut_contorl_mode)
            // When DEV_ATT is 32, the left/right label replaces the mode label and LR_Handle_type
            // is passed on. Otherwise the mode label gets a trailing " >" and 0 is passed.
            if (VariableData.DEV_ATT == 32) {
                var type = ""
                if (VariableData.LR_Handle_type == 1.toByte()) {
                    type = getString(R.string.left_handle)
                }
                if (VariableData.LR_Handle_type == 2.toByte()) {
                    type = getString(R.string.right_handle)
                }
                mainViewModel.updateDeviceType(3, 3, true, VariableData.LR_Handle_type.toInt(), ico, type, gameModeName)
            } else {
                gameModel += " >"
                mainViewModel.updateDeviceType(3, 3, true, 0, ico, gameModel, gameModeName)
            }
        }

        if (!VariableData.Ble_connected && VariableData.USB_Connect && VariableData.USB_MODE == JavaParserBLEData.MCU_MT_MODE) {
        }
    }

    fun showAd() {}

    private var isClickStartAddgame = false


    /**
     * Request code 1100 comes from switchAndroidModel and toOTA. A full grant is stored as
     * locationPermissionTag, and any denial shows a long toast; neither retries the action that
     * asked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logcat.e(TAG, "onRequestPermissionsResult: requestCode = $requestCode, length = ${grantResults.size}")
        when (requestCode) {
            1100 -> {
                // An empty grantResults array (an interrupted request) is not recorded as a grant.
                var isGranted = grantResults.isNotEmpty()
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false
                        break
                    }
                }
                if (isGranted) {
                    SPUtils.getInstance(this).put("locationPermissionTag", true)
                } else {
                    // The toast is posted to the main looper, so it is shown on the UI thread.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this, R.string.location_deny_tips, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }


    fun initAd() {}

    /**
     * Wrapped in runOnUiThread, so callers on any thread can report an error string resource.
     */
    override fun exception(resid: Int) {
        runOnUiThread { MyToast.makeText(this, resid, Toast.LENGTH_LONG).show() }
    }


    override fun setListViewAdapter(mAdapter: BaseAdapter?) {}
    override fun notifyDataSetChanged(baseAdapter: BaseAdapter?) {}
    fun refreshGameAdView(baseAdapter: BaseAdapter?) {}

    fun loadAd() {}

    /**
     * repeatOnLifecycle runs checkOtaVersion each time the activity reaches STARTED and cancels it
     * when the activity stops, so the check repeats on every return to the foreground.
     */
    private fun checkOTAVersion() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                checkOtaVersion()
            }
        }
    }

    /**
     * Routes the one-shot events from mainViewModel and deviceModel to the handlers below; event
     * types not listed fall into else and are ignored.
     */
    private fun initViewEvents() {
        mainViewModel.mainViewEvents.observeEvent(this) {
            when (it) {
                is MainViewEvent.SwitchGameModel -> { //切换游戏模式
                    switchGameModel(it.gameModelType)
                }

                is MainViewEvent.SwitchHandModel -> { //切换手柄模式
                    switchHandModel(it.handModeType)
                }

                is MainViewEvent.SwitchAndroidModel -> { //切换Android模式
                    switchAndroidModel()
                }

                is MainViewEvent.ToActive -> {
                    toActive()
                }
                is MainViewEvent.ToSetting -> {
                    toSetting()
                }

                is MainViewEvent.ToNotice -> {
                    toNotice(it.notice)
                }

                is MainViewEvent.StartGame -> {
                    startGame(it.appInfo)
                }

                is MainViewEvent.ToGuide -> {
                    toGuide()
                }

                is MainViewEvent.ToQA -> {
                    toQA()
                }

                is MainViewEvent.ToMorePlay -> {
                    toMorePlay()
                }

                is MainViewEvent.ToPhoneInfo -> {
                    toPhoneInfo()
                }

                is MainViewEvent.ToAboutMe -> {
                    toAboutMe()
                }

                is MainViewEvent.ToOTA -> {
                    toNewOTA(it.otaBean)
                }
                else -> {}
            }
        }

        deviceModel.viewEvents.observeEvent(this) {
            when (it) {
                is DeviceViewEvent.Connect -> {
                    toConnect(it.device)
                }
                else -> {}
            }
        }

    }

    /**
     * Maps 0, 1 and 2 to BT_AN_MT_MODE, BT_MAPPING_MODE and MCU_MT_MODE for the current ModelName;
     * any other value sends nothing.
     */
    private fun switchGameModel(gameModelType: Int) {
        Logcat.e(TAG, "switchGameModel $gameModelType")
        when (gameModelType) {
            0 -> {
                blueToothManagerService?.switchAndroidMode(JavaParserBLEData.BT_AN_MT_MODE, VariableData.ModelName)
            }

            1 -> {
                blueToothManagerService?.switchAndroidMode(JavaParserBLEData.BT_MAPPING_MODE, VariableData.ModelName)
            }

            2 -> {
                blueToothManagerService?.switchAndroidMode(JavaParserBLEData.MCU_MT_MODE, VariableData.ModelName)
            }
        }
    }

    /**
     * Sends the left or right handle packet and then records the choice in LR_Handle_type.
     * onResume and the UI builders read it back, so the label changes even before the device
     * replies. Values other than 1 and 2 are ignored.
     */
    private fun switchHandModel(handModeType: Int) {
        Logcat.e(TAG, "switchHandModel $handModeType")

        when (handModeType) { //切换左右手柄
            1 -> {
                blueToothManagerService?.sendBleData(BLEDataPackage.set_left_handle)
                VariableData.LR_Handle_type = 1
            }

            2 -> {
                blueToothManagerService?.sendBleData(BLEDataPackage.set_right_handle)
                VariableData.LR_Handle_type = 2
            }
        }
    }

    /**
     * Both location permissions are requested together with code 1100; only the fine one is
     * checked before switching.
     */
    private val LOCATION_PERMISSION_ARR = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private fun switchAndroidModel() {
        // Switching needs location permission, which is recorded under "locationPermissionTag" and
        // may have been revoked since. Without it only the request is made, and the user has to
        // trigger the switch again after granting.
        if (!SPUtils.getInstance("ini", GeekGamer.mInstance).getBoolean("locationPermissionTag", false)
            || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(LOCATION_PERMISSION_ARR, 1100)
            return
        }

        // Shows the loading dialog with the mode-switching text and arms the same 18-second
        // timeout used for data reading, so the mode-switch failure toast appears if nothing
        // closes the dialog first.
        mAlertDialog?.apply {
            dismiss()
            show()
            setContentView(rotateseekbar!!)
        }

        tv_update?.setText(R.string.device_mode_switching)
        iv_rotate?.clearAnimation()
        iv_rotate?.startAnimation(rotateAnimation)

        mHandler.removeMessages(ALERT_TIMEOUT_HANDLER)
        mHandler.sendEmptyMessageDelayed(
            ALERT_TIMEOUT_HANDLER,
            ALERT_HANDLE_TIMEOUT.toLong()
        )

        //切换模式
        val model = if (VariableData.DEVICE_TYPE == 1.toByte() || VariableData.DEVICE_TYPE == 3.toByte()) {
            if (VariableData.USB_Connect) {
                83.toByte()
            } else {
                JavaParserBLEData.BT_MAPPING_MODE
            }
        } else {
            JavaParserBLEData.BT_AN_MT_MODE
        }

        // DEVICE_TYPE 1 or 3 asks for the mapping mode over BLE, or the mode byte 83 over USB.
        // Every other type asks for BT_AN_MT_MODE.
        blueToothManagerService?.switchAndroidMode(model, VariableData.ModelName)
    }

    /**
     * Does nothing while an activation is running or after one succeeded. The activator guide
     * opens only with the overlay, usage-access and battery-optimization permissions all granted;
     * otherwise BaseTools asks for them with code 3.
     */
    private fun toActive() {
        blueToothManagerService?.let {
            if (!it.mWisegaActiving && !VariableData.isActived) {

                if (Settings.canDrawOverlays(this) && BaseTools.hasUsagePermission(this) && BaseTools.isIgnoreBatteryOptimization(this)) {
                    startActivity(Intent(this, ActivatorGuildActivity::class.java))
                } else {
                    BaseTools.floatviewPermissionRequest(this, this, 3)
                }
            }
        }
    }

    private fun toSetting() {
        startActivity(Intent(this, SettingActivity::class.java))
    }
    private fun toNotice(notice: Notice) {
        WebViewActivity.loadUrl(this, notice.url, notice.title)
    }

    /**
     * Launches a chosen game after the same three permission checks as toActive. In mapping mode
     * the device must be activated first, or a toast is shown and nothing starts.
     */
    private fun startGame(appInfo: AppInfo) {
        if (Settings.canDrawOverlays(this) && BaseTools.hasUsagePermission(this) && BaseTools.isIgnoreBatteryOptimization(this)) {
            if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE) {
                if (!VariableData.isActived) {
                    MyToast.makeText(this, R.string.mode_is_not_active, Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // The package and app name are recorded under the VariableData lock before launching,
            // and the float-view and keyboard managers are cleared of their exit state, so they
            // start in the game's context.
            synchronized(VariableData::class.java) {
                VariableData.curGamePkgName = appInfo.packageName
                VariableData.AppName = appInfo.name
            }
            FloatViewMenuManager.setExit(false)
            KeyBoardManager.setExit(false)
            try {
                startApp(appInfo.packageName)
            } catch (e: Exception) {
                // A launch failure is treated as an uninstalled app: the recorded game is cleared,
                // a toast is shown and UnInstall is dispatched for that package.
                VariableData.curGamePkgName = ""
                VariableData.AppName = ""
                exception(R.string.app_deleted)
                mainViewModel.dispatch(MainViewAction.UnInstall(appInfo.packageName))
                e.printStackTrace()
            }
        } else {
            BaseTools.floatviewPermissionRequest(this, this, 3)
        }
    }

    private fun toGuide() {
        startActivity(Intent(this, Xinshouzhiyin::class.java))
    }

    private fun toQA() {
        startActivity(Intent(this, CommonQuestionActivity::class.java))
    }

    /**
     * Opens the other-settings screen only once a model name is known; with no device it shows a
     * toast instead.
     */
    private fun toMorePlay() {
        if (!TextUtils.isEmpty(VariableData.ModelName)) {
            startActivity(Intent(this, OtherSettingActivity::class.java))
        } else {
            //Hint connect bluetooth
            val warm = resources.getString(R.string.please_connect_device)
            toast(warm)
        }
    }

    private fun toPhoneInfo() {
        MobileInfoFragment().show(supportFragmentManager, "Permission_Dialog")
    }

    private fun toAboutMe() {
        startActivity(Intent(this, AboutGeekGamerActivity::class.java))
    }

    @Deprecated(message = "3.0 OTA")
    private fun toOTA() {
        LogUtils.LOGD(TAG, "CheckOTA: modelName-> ${VariableData.UsbModelName}, fwVer-> ${VariableData.BleFirmwareVersion}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val ll = SPUtils.getInstance(this)
            //self check
            if (!ll.getBoolean("locationPermissionTag", false)
                || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(LOCATION_PERMISSION_ARR, 1100)
                return
            }
        }

        //有线进来，先开启连接窗口
        if (VariableData.UsbModelName == "CH-AAB" && !VariableData.Ble_connected) {
            // The prompt does not return, so the list check below still runs while the prompt is
            // showing.
            mAlertDialog!!.show()
            mAlertDialog?.setContentView(openBluetoothDialog!!)
            // This button sends the open_bluetooth packet over USB when an engine exists, then
            // opens the system Bluetooth settings.
            openBluetoothDialog?.findViewById<View>(R.id.open_assessory_bluetooth_position)?.setOnClickListener { view: View? ->
                mAlertDialog!!.dismiss()
                if (GeekGamer.mInstance.usbManagerService.usbEngine != null) {
                    GeekGamer.mInstance.usbManagerService.usbEngine.sendPackage(BLEDataPackage.open_bluetooth)
                }
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            openBluetoothDialog?.findViewById<View>(R.id.open_assessory_bluetooth_nevigation)?.setOnClickListener { view: View? ->
                mAlertDialog!!.dismiss()
            }
        }
        if (OtaDownloadUtils.mRlsOtaList != null) {
            val th = OtaDownloadUtils.mRlsOtaList
            if (th.ota_list != null) {
                LogUtils.LOGD(TAG, "OTA list size ${th.ota_list.size}")
            } else {
                LogUtils.LOGD(TAG, "OTA list null !!!")
            }

            // A non-numeric firmware version becomes -1 and falls into the unsupported branch:
            // "12" gives 12, while "1.2" gives -1.
            val firmware = try {
                VariableData.BleFirmwareVersion.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }

            // Versions in unsupported_version_list are refused; the rest open OTAUpdateActivity
            // only while BLE is connected.
            if (!th.unsupported_version_list.contains(firmware) && firmware != -1) {
                if (VariableData.Ble_connected) {
                    startActivity(Intent(this, OTAUpdateActivity::class.java))
                } else {
                    MyToast.makeText(this, R.string.please_connect_device, Toast.LENGTH_SHORT).show()
                }
            } else {
                MyToast.makeText(this, R.string.unsupport_ota_update, Toast.LENGTH_SHORT).show()
            }
        } else {
            LogUtils.LOGW(TAG, "OTA list is null !!!")
            if (!VariableData.USB_Connect) {
                LogUtils.LOGW(TAG, "USB Mode.")
                Toast.makeText(this, R.string.VerListNoDowned, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Connects to a scanned device. Taps within 2000 ms of the last one are dropped by
     * AppHelper.fastClick. Names ending in OTA go to the OTA path, and the connection attempt is
     * then watched by a 20-second timeout.
     */
    private fun toConnect(myDevice: MyDevice) {
        if (AppHelper.fastClick(2000)) return

        val device = myDevice.device

        Logcat.e(TAG, "toConnect ${device.name}")

        //OTA 模式链接
        if (device.name?.endsWith("OTA") == true) {
            toConnectOTA(myDevice)
            return
        }
        // Prefixes are checked from general to specific, so a name matching the longer prefix gets
        // the later, more specific model string. A name matching none leaves deviceName empty.
        var deviceName: String =
            if (device.name.startsWith("ARMOR-X")) {
                "ZJ-XT"
            } else ""

        if (device.name.startsWith("ARMOR-X Pro")) {
            deviceName = "ZJ-XTS"
        }

        if (device.name.startsWith("GameSir-VX2")) {
            deviceName = "ZJ-VXBOXP"
        }

        // Without a mapped model name the bond state decides. A bonded device is connected at
        // once, a bonding one is only logged, and an unbonded one starts createBond here without
        // connecting.
        if (TextUtils.isEmpty(deviceName)) {
            //连接蓝牙
            if (device.bondState == BluetoothDevice.BOND_BONDED) {
                //已经绑定，直接连接
                Logcat.e(TAG, "BOND_BONDED")
                blueToothManagerService?.connectDeviceGatt(BleDevice(device), null)
            }
            if (device.bondState == BluetoothDevice.BOND_BONDING) {
                Logcat.e(TAG, "BOND_BONDING")
            }
            if (device.bondState == BluetoothDevice.BOND_NONE) {
                //绑定后连接
                device.createBond()
                Logcat.e(TAG, "BOND_NONE")
            }
        } else {
            blueToothManagerService?.connectDeviceGatt(BleDevice(device), deviceName)
        }

        // A new attempt replaces any earlier timeout. After 20 seconds in the resumed state, the
        // device is disconnected and ConnectFail is dispatched, unless readBluetoothDataDialog
        // cancelled the job first.
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launchWhenResumed {
            delay(20000)
            blueToothManagerService?.bleDisConnect(device)
            deviceModel.dispatch(DeviceViewAction.ConnectFail)
        }
    }

    /**
     * With light set to false, as onCreate passes it, both bars are transparent and set to light
     * appearance, which gives dark icons. The navigation divider is cleared only on API P and
     * above, where that property exists.
     */
    protected fun statusBarTextColor(view: View, light: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = Color.TRANSPARENT
        }
        ViewCompat.requestApplyInsets(window.decorView)
        ViewCompat.getWindowInsetsController(view)?.apply {
            isAppearanceLightStatusBars = !light
            isAppearanceLightNavigationBars = !light
        }
    }

    /**
     * Back on the main page sends the whole task to the background instead of finishing, so this
     * activity and its state stay alive; elsewhere the default handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK && mainViewModel.getIsMain()) {
            moveTaskToBack(false)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }


    /**
     * Set by toNewOTA, then read by scanCallback for the MCU image and by the OnStop callback for
     * the BLE image.
     */
    internal var mcuFilePath = ""
    internal var mcuFileName = ""

    internal var bleFilePath = ""
    internal var bleFileName = ""

    /**
     * Starts an upgrade for otaBean. It opens the progress dialog reset to 0, cancels any earlier
     * run, builds the remote paths, and then takes the MCU branch, the BLE branch, or reports that
     * no upgrade is needed, according to OTAHelper's flags.
     */
    private fun toNewOTA(otaBean: OTABean) {
        Logcat.e("toNewOTA", "$otaBean")
        showDeviceUpgrade()
        otaDialogModel._otaStates.setState2 { StartUpgradeStateUpdate(copy(content = "", progress = 0)) }
        otaJob?.cancel()
        otaJob = lifecycleScope.launchWhenCreated {
            var modelName = VariableData.ModelName
            if (TextUtils.isEmpty(modelName)) {
                modelName = temConnectModel
            }
            OTAHelper.setOTAVersion(otaBean)

            val ota = otaBean.OTA_A
            val mcu = otaBean.mcu_bin

            // Paths join a fixed folder, the model and the bean's value: model M1 with OTA_A
            // v2/ble.bin gives release-ota/M1/v2/ble.bin.
            bleFilePath = "release-ota/${modelName}/${ota}"
            mcuFilePath = "release-ota/${modelName}/${mcu}"
            Logcat.e(
                TAG,
                "bleFilePath:$bleFilePath mcuFilePath:$mcuFilePath"
            )

            // The local file name is the second slash-separated part: v2/ble.bin gives ble.bin. A
            // value without a slash throws inside the try and gives an empty name, which fails
            // that branch below.
            val ble = try {
                ota.split("/")[1]
            } catch (e: Exception) {
                ""
            }
            bleFileName = ble

            val mcu2 = try {
                mcu.split("/")[1]
            } catch (e: Exception) {
                ""
            }
            mcuFileName = mcu2

            // The MCU stage takes precedence. It sends openMcuBt and then openMcuAddr 100 ms
            // apart, marks the MCU upgrade, remembers the current address and closes its GATT
            // link. After one second it scans, and scanCallback then downloads the MCU image.
            if (OTAHelper.getIsMcuUpgrade()) {
                if (TextUtils.isEmpty(mcuFileName)) {
                    otaDialogModel._otaStates.setState2(StartOtaFailedState)
                    return@launchWhenCreated
                }
                Logcat.e(TAG, "从芯片升级")

                GeekGamer.getInstance().btmservice.sendBleData(BLEDataPackage.addsum(BLEDataPackage.openMcuBt)) //Mcu升级模式

                delay(100)
                GeekGamer.getInstance().btmservice.sendBleData(BLEDataPackage.addsum(BLEDataPackage.openMcuAddr)) //Mcu升级模式

                delay(100)
                // startOTA's progress math and OnStop read this flag to tell the MCU stage from
                // the BLE stage.
                VariableData.mIsMcuBtUpgrading = true

                VariableData.mMasterAddr = GeekGamer.getInstance().btmservice?.device?.bleAddress
                GeekGamer.getInstance().btmservice?.ble?.closegatt(VariableData.mMasterAddr)
                delay(1000)

                Logcat.e(TAG, "mcu地址:" + VariableData.ADDRESS_MCU)

                startScan()

            } else if (OTAHelper.getIsBleUpgrade()) {
                // The BLE-only upgrade downloads the image at once; the download then starts the
                // upgrade itself.
                if (TextUtils.isEmpty(bleFileName)) {
                    otaDialogModel._otaStates.setState2(StartOtaFailedState)
                    return@launchWhenCreated
                }
                Logcat.e(TAG, "主芯片升级")
                downloadOTA(bleFilePath, bleFileName)
            } else {
                // the device already runs this version: nothing to flash
                otaDialogModel._otaStates.setState2 {
                    copy(title = getString(R.string.no_upgrade_required),
                        content = getString(R.string.otaflow_no_upgrade_content), showProgress = false)
                }
            }
        }
    }


    /**
     * Downloads filePath into the app's external files folder under fileName. An empty path or
     * name returns at once without changing the dialog state. collect suspends until the download
     * flow completes.
     */
    internal suspend fun downloadOTA(filePath: String, fileName: String) {
        Logcat.e("downloadOTA", "filePath:$filePath fileName:$fileName")
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
            val file = File(getExternalFilesDir(""), fileName)
            Logcat.e("file", "path ${file.absolutePath}")
            // An existing file with this name is deleted first, so a stale image is never reused.
            // Only DownloadState.Success starts the OTA; an error ends in the failure dialog.
            if (file.exists()) {
                file.delete()
            } else {
                file.createNewFile()
            }
            DownloadHelper.download(filePath, file)
                .collect {
                    // 下载完成后开始升级
                    if (it is DownloadState.Success) {
                        startOTA(file.absolutePath)
                    } else if (it is DownloadState.Error) {
                        otaDialogModel._otaStates.setState2(DownloadErrorStateUpdate(it))
                    }
                }
        }
    }


    /**
     * Hands the image to OTAHelper and turns each callback into a dialog state. Progress is split
     * into equal stages of 100 / stepCount percent each, using integer division, so a stepCount of
     * 3 gives stages of 33.
     */
    internal fun startOTA(filePath: String) {
        OTAHelper.startOTA(filePath) {
            when (it) {
                is OtaDialogType.OnStart -> {
                    otaDialogModel._otaStates.setState2 { copy(showProgress = true, progress = curStep) }
                }

                is OtaDialogType.OnReconnect -> {
                    // The MCU flag is cleared before reconnecting. With stepCount 4, the reconnect
                    // shows 25 during an MCU upgrade and 75 otherwise. With stepCount 2 it shows
                    // 50.
                    OTAHelper.setMcuUpgrade(false)
                    curStep = if (OTAHelper.stepCount > 2) {
                        if (VariableData.mIsMcuBtUpgrading) {
                            100 / OTAHelper.stepCount
                        } else {
                            100 / OTAHelper.stepCount * 3
                        }
                    } else {
                        100 / OTAHelper.stepCount
                    }
                    otaDialogModel._otaStates.setState2 { copy(showProgress = true, progress = curStep) }
                    otaConnect(it.address)
                }

                is OtaDialogType.OnProgress -> {

                    // The overall percent is the stage start plus the stage progress divided by
                    // stepCount. With stepCount 4 and progress 50: MCU type 0 gives 12.5 and type
                    // 1 gives 37.5, BLE type 0 gives 62.5 and type 1 gives 87.5. With stepCount 2,
                    // type 1 gives 75.
                    curProcess =
                        if (OTAHelper.stepCount > 2) {
                            if (VariableData.mIsMcuBtUpgrading) {
                                // STEP1 : MCU升级
                                if (it.type == 0) {
                                    curStep = 0
                                    it.progress / OTAHelper.stepCount.toFloat()
                                } else {
                                    curStep = 100 / OTAHelper.stepCount
                                    curStep + it.progress / OTAHelper.stepCount.toFloat()
                                }
                            } else {
                                // STEP2 : BLE升级
                                if (it.type == 0) {
                                    curStep = (100 / OTAHelper.stepCount) * 2
                                } else {
                                    curStep = (100 / OTAHelper.stepCount) * 3
                                }
                                curStep + it.progress / OTAHelper.stepCount.toFloat()
                            }
                        } else {
                            if (it.type == 0) {
                                curStep = 0
                                it.progress / OTAHelper.stepCount.toFloat()
                            } else {
                                curStep = 100 / OTAHelper.stepCount
                                curStep + it.progress / OTAHelper.stepCount.toFloat()
                            }
                        }
                    otaDialogModel._otaStates.setState2 { copy(showProgress = true, progress = curProcess.toInt()) }
                }

                is OtaDialogType.OnStop -> {
                    /*3.0 分MCU升级和BLE升级*/
                    if (VariableData.mIsMcuBtUpgrading) {
                        // After an MCU stage with more than two steps, the bar moves to the BLE
                        // stage start, 50 for stepCount 4, and the BLE image download starts,
                        // which calls startOTA again. In every other case this stop means the
                        // upgrade succeeded.
                        VariableData.mIsMcuBtUpgrading = false
                        Logcat.e(TAG, "mcu升级成功")
                        if (OTAHelper.stepCount > 2) {
                            //拼接之前的 ， 自动下载 BLE主芯片文件
                            curStep = (100 / OTAHelper.stepCount) * 2
                            otaDialogModel._otaStates.setState2 { copy(showProgress = true, progress = curStep) }
                            lifecycleScope.launchWhenCreated {
                                downloadOTA(bleFilePath, bleFileName)
                            }
                        } else {
                            //BLE直接升级完成
                            otaDialogModel._otaStates.setState2(upgradeSuccessState)
                        }
                    } else {
                        otaDialogModel._otaStates.setState2(upgradeSuccessState)
                    }

                }

                is OtaDialogType.OnCancel -> {
                    otaDialogModel._otaStates.setState2(upgradeCancelState)
                }

                is OtaDialogType.OnError -> {
                    // Every error hides the progress view so the dialog shows what failed and its
                    // close button again.
                    when (it.message ?: "") {
                        "bluetooth device not connect." -> {
                            otaDialogModel._otaStates.setState2(bleDisconnectState)
                        }


                        "OTA update timeout",
                        "receive cmd timeout.",
                        "OTA is continuing,please stop it at first." -> {
                            otaDialogModel._otaStates.setState2(StartOtaFailedState)
                        }
                        "check upgrade file error." -> {
                            otaDialogModel._otaStates.setState2(StartOtaFailedState)
                        }
                        else -> otaDialogModel._otaStates.setState2(StartOtaFailedState)
                    }
                }
            }
        }
    }

    /**
     * Stores the address the device reported on reconnect; the OTA branch of scanCallback matches
     * scanned devices against it.
     */
    private fun otaConnect(address: String) {
        otaAddress = address
        startScan()
    }

    private var otaAddress: String? = null

    /**
     * Replaces any visible upgrade dialog with a new one. Its binding is kept in otaBinding until
     * the close button clears it, and states that arrive after that are not drawn.
     */
    private fun showDeviceUpgrade() {
        otaDialog?.apply {
            if (isShow) {
                dismiss()
            }
        }

        otaDialog = XDialog(
            this,
            R.layout.dialog_device_upgrade
        ) {
            it as DialogDeviceUpgradeBinding
            otaBinding = it
            it.tvTitle.bold()
            it.tvClose.setOnClickListener {
                otaBinding = null
                otaDialog?.dismiss()
            }
        }

        otaDialog?.showX()

        // In progress mode the content and close button are hidden. Otherwise the message and
        // close button are shown. One observer: the one of an earlier dialog goes first.
        otaDialogModel.otaStates.removeObservers(this)
        otaDialogModel.otaStates.observe(this) {
            otaBinding?.apply {
                tvTitle.text = it.title
                if (it.showProgress) {
                    tvContent.visibility = View.GONE
                    tvClose.visibility = View.GONE
                    llUpgrade.visibility = View.VISIBLE
                    tvProgress.text = "${it.progress}%"
                    progress.progress = it.progress
                } else {
                    tvContent.text = it.content
                    tvContent.visibility = View.VISIBLE
                    tvClose.visibility = View.VISIBLE
                    llUpgrade.visibility = View.GONE
                    tvContent.text = it.content
                }

            }
        }
    }

    /**
     * Low-latency scanning, built on first use and shared by every OTA scan.
     */
    private val scanSetting: ScanSettings by lazy {
        ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
    }

    /**
     * Handles both OTA scans. Results without a device, name or address are skipped.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            val device = result?.device ?: return
            val name = device.name ?: return
            val address = device.address ?: return
            Logcat.e(TAG, "扫描name:$name $address")

            if (OTAHelper.getIsMcuUpgrade()) {
                Logcat.e(TAG, "扫描MCU")
                // During the MCU stage a result is taken when its address equals ADDRESS_MCU or
                // its name ends in OTA. The first such result stops the scan, connects it, and
                // downloads the MCU image.
                if (VariableData.ADDRESS_MCU != address && !name.endsWith("OTA")) return

                stopScan()
                Logcat.e(TAG, "扫描MCU成功 name:$name $address")
                GeekGamer.getInstance().btmservice?.connectMcuDevice(BleDevice(device))
                mcuJob?.cancel()
                mcuJob = lifecycleScope.launchWhenCreated {
                    downloadOTA(mcuFilePath, mcuFileName)
                }
                return
            }

            // Outside the MCU stage, only OTA-named devices are checked, and only after otaConnect
            // has set otaAddress. Both addresses must be 17 characters long, the length of a
            // colon-separated six-byte address.
            if (name.endsWith("OTA")) {
                Logcat.e(TAG, "扫描OTA")
                Logcat.e("扫描", name)

                if (otaAddress == null) return
                if (address.length != 17) return
                if (otaAddress?.length != 17) return
                Logcat.e(TAG, "address[$address]  otaAddress[$otaAddress]")

                try {
                    // The expected address is otaAddress with its second-to-last byte increased by
                    // one, so a byte of 0x10 becomes 0x11. Only a device with exactly that address
                    // is connected, and that address is given to OTAHelper for reconnecting.
                    // Conversion errors are swallowed, so the result is skipped.
                    val otaAddr = BluetoothUtil.addressCovertToByteArray(otaAddress)
                    val last = otaAddr[otaAddr.size - 2]
                    val lastInt = CHexConver.byteToInt(last) + 1
                    otaAddr[otaAddr.size - 2] = CHexConver.intToByte(lastInt)
                    val newAddr = BluetoothUtil.hexDataCovetToAddress(otaAddr)
                    Logcat.e(TAG, "address[$address]  newAddr[$newAddr]")
                    if (address == newAddr) {
                        stopScan()
                        OTAHelper.setReconnectDevAddr(newAddr)
                        GeekGamer.getInstance().btmservice?.connectMcuDevice(BleDevice(device))
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Scans with no filters through the platform scanner, when Bluetooth is available. A 20-second
     * stop timer replaces any earlier one and counts only while the activity is resumed.
     */
    private fun startScan() {

        Logcat.e("OTAHelper", "OTA startScan ")

        val manager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val adapter = manager?.adapter
        val bluetoothLeScanner = adapter?.bluetoothLeScanner
        bluetoothLeScanner?.startScan(
            null,
            scanSetting,
            scanCallback
        )
        delayJob?.cancel()
        delayJob = lifecycleScope.launchWhenResumed {
            delay(20000)
            stopScan()
        }
    }

    /**
     * Cancels the stop timer as well, so a scan stopped by a match does not get a second stop
     * later.
     */
    private fun stopScan() {
        delayJob?.cancel()
        val manager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val adapter = manager?.adapter
        val scanner = adapter?.bluetoothLeScanner
        scanner?.stopScan(scanCallback)
    }

    internal fun showOTAUpgrade(otaBean: OTABean) {
        // Closes any visible upgrade prompt first, so at most one is shown.
        upgradeDialog?.apply {
            if (isShow) {
                dismiss()
            }
        }

        // Title, version and notes of the bean; "no tips", close, and confirm to the OTA page.
        upgradeDialog = XDialog(
            this, R.layout.dialog_app_upgrade, ShowOtaUpgradeDialogLambda(otaBean, this)
        )
        upgradeDialog?.showX()
    }


    /**
     * The OTA path for a device named with OTA. The model has its * characters removed, so ABC*
     * becomes ABC. The OTA bean for that model is looked up, and earlier observers are removed so
     * one lookup result is handled once.
     */
    private fun toConnectOTA(myDevice: MyDevice) {
        temConnectModel = myDevice.model.replace("*", "")
        otaDialogModel.scanOTABean.removeObservers(this)
        otaDialogModel.scanOTABean.observe(this) {
            // A null bean or one with version 0 is ignored. Otherwise ToOTA is dispatched, which
            // reaches toNewOTA, and only then does the GATT connection start.
            if (it == null) {
                return@observe
            } else if (it.version == 0) {
                return@observe
            } else {
                Logcat.e(TAG, it.toString())
            }
            mainViewModel.dispatch(MainViewAction.ToOTA(it))
            blueToothManagerService?.connectDeviceGatt(BleDevice(myDevice.device), null)
        }
        otaDialogModel.getScanOta(temConnectModel)
    }


    /**
     * Handles the broadcasts registered in initData on the main thread. The mode-switch prompt and
     * the rebond failure are acted on only while the screen is resumed, and the other actions
     * refresh the screen at any time.
     */
    private val homeActBDReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "galbemex.geekgamer.action.Switch_Android" -> { //切换Android设备模式
                    Logcat.e(TAG, "切换Android设备模式")
                    if (isResume) {
                        mainViewModel.dispatch(MainViewAction.SwitchAndroidModelDialog)
                    }
                }

                "galbemex.geekgamer.action.BLE_FirmwareVersion" -> { //更新固固件版本
                    Logcat.e(TAG, "固件升级")
                    bleConnectStateUI()
                    deviceModeUI()

                    // Outside IOSMODE, a firmware version means the data was read, so the loading
                    // dialog is closed. Any pending timeout then finds it hidden and does nothing.
                    // Over BLE, the device is also marked connected and the OTA list is fetched.
                    if (!VariableData.IOSMODE) {
                        mAlertDialog!!.dismiss()
                        if (VariableData.Ble_connected) {
                            deviceModel.dispatch(DeviceViewAction.Connected)
                            deviceOTAModel.getOTAList()
                        }
                        if (VariableData.Ble_connected || VariableData.USB_Connect) {
                            if (!mIsADHandled) {
                                mHandler.sendEmptyMessage(HOME_AD_HANDLER)
                                mIsADHandled = true
                            }
                        }
                    }
                }

                "galbemex.geekgamer.action.AIProcess.Status" -> { // AI进程状态改变广播
                    Logcat.e(TAG, "AI进程运行状态")
                    deviceModeUI()
                }

                "galbemex.geekgamer.action.BT_REBOND" -> { //重新绑定
                    Logcat.e(TAG, "蓝牙重新绑定")
                    if (isResume) {
                        deviceModel.dispatch(DeviceViewAction.ConnectFail)
                    }
                }

                "galbemex.geekgamer.action.ADB_state_change" -> { //ADB连接状态
                    Logcat.e(TAG, "adb连接状态")
                    deviceModeUI()
                }

                "galbemex.geekgamer.action.BLE_Data_Reading" -> { //读取蓝牙数据
                    Logcat.e(TAG, "读蓝牙数据")
                    readBluetoothDataDialog()
                }
                "galbemex.geekgamer.action.BLE_Disconnect" -> { //蓝牙断开
                    Logcat.e(TAG, "蓝牙断开")
                    // The view model is marked disconnected before the full refresh, and
                    // bleConnectStateUI then clears the rest.
                    mainViewModel.updateIsConnectState(false)
                    bleConnectStateUI()
                    deviceModeUI()
                }

                "galbemex.geekgamer.action.activeDeviceReport" -> {
                    Logcat.e(TAG, "设备统计")
                    activeDeviceReport()
                }
            }
        }
    }

    /**
     * Requests the notice info and publishes one notice per update, chosen by the lowercased
     * Build.MANUFACTURER among four named branches and an other fallback. Each branch sends its
     * Chinese or English fields, or an empty notice when its isShow is false.
     */
    private fun initHomeViewModel() {
        homeViewModel.getNotificationInfo()
        homeViewModel.homeLiveData.observe(this) {
            val country = LanguageEnvironment.getCountry()
            val language = LanguageEnvironment.getLanguage()
            // Chinese text is used only when the country is CN and the language is zh; every other
            // locale gets the _en fields.
            val isZh = TextUtils.equals(country, "CN") && TextUtils.equals(language, "zh")

            when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
                "huawei" -> {
                    if (it.huawei.isShow) {
                        if (isZh) {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "huawei",
                                it.huawei.title,
                                it.huawei.content,
                                it.huawei.url
                            )
                        } else {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "huawei",
                                it.huawei.title_en,
                                it.huawei.content_en,
                                it.huawei.url_en
                            )
                        }
                    } else {
                        mainViewModel.updateNotice(false, isZh)
                    }
                }

                "xiaomi" -> {
                    if (it.xiaomi.isShow) {
                        if (isZh) {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "xiaomi",
                                it.xiaomi.title,
                                it.xiaomi.content,
                                it.xiaomi.url
                            )
                        } else {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "xiaomi",
                                it.xiaomi.title_en,
                                it.xiaomi.content_en,
                                it.xiaomi.url_en
                            )
                        }
                    } else {
                        mainViewModel.updateNotice(false, isZh)
                    }
                }

                "oppo" -> {
                    if (it.oppo.isShow) {
                        if (isZh) {
                            mainViewModel.updateNotice(
                                true,
                                isZh, "oppo",
                                it.oppo.title,
                                it.oppo.content,
                                it.oppo.url
                            )
                        } else {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "oppo",
                                it.oppo.title_en,
                                it.oppo.content_en,
                                it.oppo.url_en
                            )
                        }
                    } else {
                        mainViewModel.updateNotice(false, isZh)
                    }
                }

                "vivo" -> {
                    if (it.vivo.isShow) {
                        if (isZh) {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "vivo",
                                it.vivo.title,
                                it.vivo.content,
                                it.vivo.url
                            )
                        } else {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "vivo",
                                it.vivo.title_en,
                                it.vivo.content_en,
                                it.vivo.url_en
                            )
                        }
                    } else {
                        mainViewModel.updateNotice(false, isZh)
                    }
                }

                else -> {
                    if (it.other.isShow) {
                        if (isZh) {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "other",
                                it.other.title,
                                it.other.content,
                                it.other.url
                            )
                        } else {
                            mainViewModel.updateNotice(
                                true,
                                isZh,
                                "other",
                                it.other.title_en,
                                it.other.content_en,
                                it.other.url_en
                            )
                        }
                    } else {
                        mainViewModel.updateNotice(false, isZh)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Loading-dialog timeout in milliseconds, that is 18 seconds, and the two message codes
         * mHandler handles.
         */
        private const val ALERT_HANDLE_TIMEOUT = 18000
        private const val ALERT_TIMEOUT_HANDLER = 0
        private const val HOME_AD_HANDLER = 1

        /**
         * Static flags exposed as plain fields to Java callers. HomeActIsResume is true between
         * onResume and onStop, and HomeActIsStart is set in onCreate.
         */
        @JvmField
        var HomeActIsResume = false

        @JvmField
        var HomeActIsStart = false

        const val TAG = "MainActivity"

        /**
         * Starts this activity from any context with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
