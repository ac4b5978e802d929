/*
 * Runs the device page: it scans for Bluetooth LE devices, keeps only supported ones, lists them
 * in bottom dialogs, starts connections, and manages the game list and several prompt dialogs. A
 * scan follows this path: a DeviceViewEvent.BeforeScan event leads to a GPS and permission check,
 * a StartScan event leads to startScan(), and scanCallback feeds each matching result into
 * deviceModel. deviceModel's deviceList state then reaches deviceAdapter through the observer in
 * initViewState. The scanning flag lives in deviceModel; isFirst, delayJob and resumeScanOnResume
 * are shared by the scan methods and the pause/resume hooks. Each dialog field holds the one live
 * instance, which is dismissed before a new one replaces it.
 */
package com.weltalia.module_app.ui.device

import android.app.Activity
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.weltalia.library_base.api.aliyun.AppUpgrade
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.isBleEnable
import com.weltalia.library_base.ext.observeEvent
import com.weltalia.library_base.ext.observeState
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ext.showX
import com.weltalia.library_base.model.AppInfo
import com.weltalia.library_base.ui.XBottomDialog
import com.weltalia.library_base.ui.XDialog
import com.weltalia.library_base.ui.showDialog
import com.weltalia.module_app.R
import com.weltalia.module_app.databinding.DeviceFragmentBinding
import com.weltalia.module_app.databinding.DialogAddGameBinding
import com.weltalia.module_app.databinding.DialogAndroidBinding
import com.weltalia.module_app.databinding.DialogConnectBleBinding
import com.weltalia.module_app.databinding.DialogFoundBleBinding
import com.weltalia.module_app.databinding.DialogScanBleBinding
import com.weltalia.module_app.ui.MainViewAction
import com.weltalia.module_app.ui.MainViewEvent
import com.weltalia.module_app.ui.MainViewModel
import com.weltalia.module_app.ui.appinfo.AppInfoViewModel
import com.weltalia.module_app.ui.device.adapter.AddGameAdapter
import com.weltalia.module_app.ui.device.adapter.DeviceAdapter
import com.weltalia.module_app.ui.device.adapter.GameListVerticalAdapter
import com.weltalia.module_app.ui.device.devicepage.DevicePageFragment
import com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel
import com.weltalia.module_configshare.databinding.DialogConfirmBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 设备页面
 */
@AndroidEntryPoint
class DeviceFragment : Hilt_DeviceFragment() {

    /**
     * Both models are scoped to the activity, so their state is shared with other fragments hosted
     * by the same activity; the two models below are scoped to this fragment alone.
     */
    internal val mainModel: MainViewModel by activityViewModels()
    internal val deviceModel: DeviceViewModel by activityViewModels()
    internal val appInfoViewModel: AppInfoViewModel by viewModels()
    private val v4ViewModel: AliYunV4ViewModel by viewModels()

    /**
     * Each dialog field is reassigned every time its dialog is shown, so it only ever refers to
     * the most recent instance.
     */
    private var otaDialog: XDialog? = null
    internal var notFoundBleDialog: XBottomDialog? = null
    internal var scanBleDialog: XBottomDialog? = null
    internal var foundBleDialog: XBottomDialog? = null
    private var enableBleDialog: XDialog? = null
    internal var connectBleDialog: XDialog? = null
    private var switchAndroidDialog: XDialog? = null
    internal var confirmDialog: XDialog? = null
    internal var gameModelDialog: XBottomDialog? = null
    internal var addGameDialog: XBottomDialog? = null
    internal var upgradeDialog: XDialog? = null

    /**
     * The pager adapter set in initViewPager shows this list, which holds a single device page.
     */
    internal var deviceFragments = listOf(DevicePageFragment.newInstance())

    private val gameAdapter: GameListVerticalAdapter by lazy {
        GameListVerticalAdapter(
            GameLongClickHandler(this),
            GameClickHandler(this),
        )
    }

    private val addGameAdapter: AddGameAdapter by lazy {
        AddGameAdapter(
            AddGameAppClickHandler(this),
        )
    }

    private val deviceAdapter: DeviceAdapter by lazy {
        DeviceAdapter(
            DeviceItemClickHandler(this)
        )
    }

    private val scanSetting: ScanSettings by lazy {
        DefaultScanSettings()
    }
    private var bleScanner: BluetoothLeScanner? = null
    private var delayJob: Job? = null
    /**
     * True until the first result that passes every filter arrives after a scan starts; stopScan
     * sets it back to true so that the next scan can trigger the found dialog again.
     */
    private var isFirst = true
    /**
     * Set by onPause when it stops a running scan, and read once by onResume. connected() clears
     * it so that a device that is already connected does not cause a new scan.
     */
    private var resumeScanOnResume = false

    /**
     * Each result must pass three checks before it reaches deviceModel: it has a device name,
     * v4ViewModel accepts that name, and a manufacturer-data string starting with "ZJ" is found in
     * the raw advertisement.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            // Results without an advertised name are dropped here, before any parsing work is
            // done.
            val deviceName = result?.device?.name ?: return
            //判断该设备是否为支持的设备
            val v = v4ViewModel.isSupport(deviceName)
            if (!v) return
            Logcat.e("扫描", "${deviceName} ok")
            //获取ManufacturerSpecificData中厂商原型
            var name = ""
            try {
                // The raw advertisement is a chain of structures, each laid out as one length
                // byte, then one type byte, then length minus one data bytes.
                val rawBytes = result.scanRecord?.bytes
                if (rawBytes != null) {
                    var candidate = ""
                    var currentPos = 0
                    var exitLoop = false
                    // The loop ends at the end of the bytes, at a zero length byte, or once a
                    // candidate containing "ZJ" has been found.
                    while (currentPos < rawBytes.size && !exitLoop) {
                        // The read advances past the length byte, so currentPos now points at the
                        // type byte.
                        var length = rawBytes[currentPos++].toInt()
                        if (length == 0) {
                            exitLoop = true
                            continue
                        }
                        // The length counts the type byte, so one is removed to get the data size.
                        // Example: a length of 5 gives 4 data bytes.
                        length -= 1
                        val type = rawBytes[currentPos++]
                        // skip the length and type values
                        val manufacturerData = rawBytes.copyOfRange(
                            currentPos,
                            currentPos + length
                        )
                        // Only type 0xFF structures with more than two data bytes are decoded. The
                        // first two bytes are skipped, and the rest is read as a string with the
                        // platform default charset.
                        if (manufacturerData.size > 2 && type == 0xFF.toByte()) {
                            candidate = String(
                                manufacturerData,
                                2,
                                manufacturerData.size - 2
                            )
                            // When there are several manufacturer structures, the last one decoded
                            // is kept unless an earlier one already contained "ZJ", which ends the
                            // loop.
                            if (candidate.contains("ZJ")) {
                                exitLoop = true
                            }
                        }
                        // The position jumps past this structure's data to the next length byte.
                        // Example: data starting at index 2 with a length of 4 moves the position
                        // to 6.
                        currentPos += length
                    }
                    // name is only assigned after the loop finishes cleanly; if an exception is
                    // thrown mid-parse, name stays "" and the prefix check below drops the result.
                    name = candidate
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Logcat.e(TAG, "扫描 name:$deviceName model:$name")

            // Candidates that merely contain "ZJ" still fail here unless they begin with it.
            if (!name.startsWith("ZJ")) return

            // Only the first accepted result of each scan cancels the 20-second not-found timer
            // and schedules the found-devices dialog; results after that only add devices.
            if (isFirst) {
                isFirst = false
                delayJob?.cancel()
                lifecycleScope.launchWhenResumed {
                    showFoundBleDialogAfterDelay()
                }
            }
            Logcat.e("onScanResult ok", deviceName)
            // The rssi is taken from this one result and the image is looked up by the advertised
            // name; any merging of repeat sightings is left to deviceModel.
            deviceModel.addDevice(
                MyDevice(
                    device = result.device,
                    rssi = result.rssi,
                    image = v4ViewModel.getImage(deviceName),
                    model = name,
                )
            )
        }
    }

    /**
     * Handles the system Bluetooth enable screen. A scan is dispatched only when the result is OK
     * and the adapter reports that it is actually enabled; a cancelled result gives no toast at
     * all.
     */
    internal val requestBleEnable = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val context = activity
            if (context != null && context.isBleEnable()) {
                showToast("蓝牙已打开")
                deviceModel.dispatch(
                    DeviceViewAction.StartScan
                )
            } else {
                showToast("蓝牙未打开")
            }
        }
    }

    companion object {
        fun newInstance() = DeviceFragment()
    }

    private lateinit var binding: DeviceFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logcat.e(TAG, "onCreateView")
        binding = DeviceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The order matters: initView attaches the adapters before initData and initViewState begin
     * feeding them lists.
     */
    override fun initViewAndData(view: View) {
        super.initViewAndData(view)
        Logcat.e(TAG, "initViewAndData")
        initView()
        initData()
        initViewState()
        // AppHelper.once is global, so the remote config and upgrade queries run only until the
        // upgrade observer clears the flag.
        if (AppHelper.once) getALiYunConfig()
    }

    /**
     * Of the dialogs, only the add-game dialog is dismissed on pause; the others stay as they are.
     */
    override fun onPause() {
        super.onPause()
        mainModel.updateIsMain(false)
        mainModel.updateIsDevicePage(false)
        dismissDialog()
        // A running scan is stopped while the page is not resumed and started again on resume.
        if (deviceModel.isScanning()) {
            resumeScanOnResume = true
            stopScan()
        }
    }

    /**
     * The app list is checked again on every resume, and a scan that onPause stopped is started
     * again from scratch.
     */
    override fun onResume() {
        super.onResume()
        mainModel.updateIsMain(true)
        mainModel.updateIsDevicePage(true)
        appInfoViewModel.checkApp()
        if (resumeScanOnResume) {
            resumeScanOnResume = false
            startScan()
        }
    }

    private fun dismissDialog() {
        addGameDialog?.apply {
            if (isShow) dismiss()
        }
    }

    private fun initView() {
        binding.mainViewModel = mainModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.tvTitle.bold()
        binding.tvMyGame.bold()

        binding.tvAdd.setOnClickListener {
            navController.navigate(R.id.action_mainFragment_to_deviceInfoFragment)
        }

        binding.tvAddGame.setOnClickListener {
            it.shake()
            addGame()
        }

        binding.tvActiveGo.setOnClickListener {
            // A device that is already active ignores the tap, with no shake. When isConnect is
            // null, the action falls through and the activate action is still dispatched.
            if (mainModel.deviceModelActive.value?.activeState == 1) return@setOnClickListener
            it.shake()
            if (mainModel.deviceModelActive.value?.isConnect == false) {
                //设备未连接
                showToast("请连接设备后去激活")
                return@setOnClickListener
            }
            mainModel.dispatch(MainViewAction.ToActive)
        }

        binding.clNotic.setOnClickListener {
            mainModel.dispatch(MainViewAction.ToNotice)
        }

        binding.recyclerView.adapter = gameAdapter
        initViewPager()
        binding.tvDebug.visibility = View.GONE
    }

    private fun initViewPager() {
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = DeviceFragmentPagerAdapter(this)
    }

    private fun initViewState() {
        mainModel.mainViewEvents.observeEvent(viewLifecycleOwner) {
            when (it) {
                is MainViewEvent.SwitchGameModelDialog -> {
                    switchGameModel(it.gameModelType)
                }
                is MainViewEvent.SwitchHandModelDialog -> {
                    switchHandModel(it.handModeType)
                }
                is MainViewEvent.SwitchAndroidModelDialog -> {
                    switchAndroidModel()
                }
                is MainViewEvent.UnInstall -> {
                    unInstall(it.packageName)
                }
                is MainViewEvent.ToOTAPage -> {
                    toOTAPage()
                }
                else -> {}
            }
        }

        deviceModel.viewEvents.observeEvent(viewLifecycleOwner) {
            Logcat.e("接收", it.toString())
            when (it) {
                is DeviceViewEvent.BeforeScan -> {
                    beforeScan()
                }
                is DeviceViewEvent.StartScan -> {
                    startScan()
                }
                is DeviceViewEvent.Connected -> {
                    connected()
                }
                is DeviceViewEvent.ConnectFail -> {
                    connectFail()
                }
                else -> {}
            }
        }

        // The list is pushed to the adapter only when its size changes. A new list with the same
        // count but different entries or rssi values is not shown.
        deviceModel.viewStates.observeState(
            viewLifecycleOwner,
            DeviceViewState::deviceList
        ) {
            val size = deviceAdapter.itemCount
            if (it.size != size) {
                Logcat.e("scanList", "" + it.size)
                deviceAdapter.submitList(it)
            }
        }

        // Only the first upgrade value seen while once is still true opens the upgrade dialog;
        // later emissions are ignored.
        v4ViewModel.appUpgrade.observe(viewLifecycleOwner) {
            if (AppHelper.once) {
                Logcat.e("更新app", it.toString())
                showUpgrade(it)
                AppHelper.once = false
            }
        }
    }

    /**
     * For devices whose names do not end in "OTA", the connection is blocked while the list holds
     * a device of the same model with an asterisk appended. Example: model "ZJ1" is blocked if a
     * "ZJ1*" device was found. OTA devices skip both the check and the connect dialog, but they
     * are still dispatched.
     */
    internal fun toConnect(device: MyDevice) {
        if (!device.device.name.endsWith("OTA")) {
            val xx = "${device.model}*"
            if (filterDevice(xx)) {
                showToast("检测到当前有设备处于待升级状态，为了能够正常使用，请点击待升级的设备完成升级")
                return
            }
            showConnectBleDialog(device)
        }
        // Reached on both paths that do not return early, so the found list is closed whenever a
        // connect is dispatched.
        foundBleDialog?.dismiss()
        deviceModel.dispatch(
            DeviceViewAction.Connect(
                device = device,
            )
        )
    }

    private fun toOTAPage() {
        navController.navigate(R.id.action_mainFragment_to_deviceOTAFragment)
    }

    private fun unInstall(packageName: String) {
        appInfoViewModel.uninstall(packageName)
    }

    private fun initData() {
        appInfoViewModel.queryApp()
        // Like the device list, the game list is resubmitted, and the has-game flag updated, only
        // when the count changes.
        appInfoViewModel.addApps.observe(viewLifecycleOwner) {
            val size = gameAdapter.itemCount
            if (it.size != size) {
                Logcat.e("gameAdapter", "刷新" + it.size)
                gameAdapter.submitList(it)
                mainModel.updateHasGameApp(it.isNotEmpty())
            }
        }
    }

    /**
     * All three queries are fired together; their results arrive through v4ViewModel observers
     * such as appUpgrade.
     */
    private fun getALiYunConfig() {
        v4ViewModel.getSupportDevice()
        v4ViewModel.getAliYunVersion()
        v4ViewModel.getAppUpgrade_2()
    }

    /**
     * Both mode dialogs share the gameModelDialog field, so opening one closes whichever of the
     * two is showing.
     */
    private fun switchGameModel(gameModel: Int) {
        activity?.also {
            gameModelDialog?.dismiss()
            gameModelDialog = XBottomDialog(
                it,
                layoutId = R.layout.dialog_switch_game_model,
                GameModelDialogBinder(gameModel, this),
            ).also { dialog ->
                dialog.showDialog()
            }
        }
    }

    private fun switchHandModel(handModel: Int) {
        activity?.also {
            gameModelDialog?.dismiss()
            gameModelDialog = XBottomDialog(
                it,
                layoutId = R.layout.dialog_switch_hands_model,
                HandModelDialogBinder(handModel, this),
            ).also { dialog ->
                dialog.showDialog()
            }
        }
    }

    private fun addGame() {
        activity?.also {
            addGameDialog?.apply {
                if (isShow) dismiss()
            }
            addGameDialog = XBottomDialog(
                it,
                layoutId = R.layout.dialog_add_game,
            ) {
                (it as DialogAddGameBinding).apply {
                    tvTitle.bold()
                    rvAddGame.adapter = addGameAdapter
                    // The list is a snapshot of notAddApps taken when the dialog content is built;
                    // changes made while the dialog is open are not pushed to it.
                    addGameAdapter.submitList(appInfoViewModel.notAddApps.value)
                    ivClose.setOnClickListener {
                        addGameDialog?.apply {
                            if (isShow) dismiss()
                        }
                    }
                }
            }.also { dialog ->
                dialog.showDialog()
            }
        }
    }

    /**
     * Opens the confirmation dialog for removing this app; the binder receives the app and this
     * fragment.
     */
    internal fun showConfirmDialog(appInfo: AppInfo) {
        activity?.also {
            confirmDialog?.apply {
                if (isShow) dismiss()
            }
            confirmDialog = XDialog(
                it,
                R.layout.dialog_confirm,
                ConfirmRemoveDialogBinder(appInfo, this)
            ).apply {
                showX()
            }
        }
    }

    private fun switchAndroidModel() {
        activity?.also {
            switchAndroidDialog?.apply {
                if (isShow) dismiss()
            }
            switchAndroidDialog = XDialog(
                it,
                R.layout.dialog_android
            ) {
                (it as DialogAndroidBinding).apply {
                    tvTitle.bold()
                    tvConfirm.setOnClickListener {
                        switchAndroidDialog?.dismiss()
                        mainModel.dispatch(MainViewAction.SwitchAndroidModel)
                    }
                }
            }.apply {
                showX()
            }
        }
    }

    private fun showUpgrade(appUpgrade: AppUpgrade) {
        activity?.also {
            upgradeDialog?.apply {
                if (isShow) dismiss()
            }
            upgradeDialog = XDialog(
                it,
                R.layout.dialog_app_upgrade,
                UpgradeDialogBinder(appUpgrade, this)
            ).apply {
                showX()
            }
        }
    }

    private fun showEnableBleDialog() {
        activity?.also {
            enableBleDialog?.apply {
                if (isShow) dismiss()
            }
            enableBleDialog = XDialog(
                it,
                R.layout.dialog_confirm
            ) {
                (it as DialogConfirmBinding).apply {
                    tvTitle.bold()
                    tvTitle.text = "蓝牙未开启"
                    tvContent.text = "蓝牙未开启，无法发现设备，请开启蓝牙"
                    tvConfirm.text = "开启"
                    tvCancel.setOnClickListener {
                        enableBleDialog?.dismiss()
                    }
                    tvConfirm.setOnClickListener {
                        enableBleDialog?.dismiss()
                    }
                }
            }.apply {
                showX()
            }
        }
    }

    private fun showConnectBleDialog(myDevice: MyDevice) {
        activity?.also {
            connectBleDialog?.apply {
                if (isShow) dismiss()
            }
            connectBleDialog = XDialog(
                it,
                R.layout.dialog_connect_ble,
                ConnectBleDialogBinder(myDevice, this)
            ).apply {
                showX()
            }
        }
    }

    /**
     * When the name has no image, ivLogo is left as the layout defines it, and no default image is
     * loaded. RoundedCorners takes its radius in pixels.
     */
    internal fun updateDeviceIcon(binding: DialogConnectBleBinding, name: String) {
        val image = v4ViewModel.getImage(name)
        if (image.isNotEmpty()) {
            Glide.with(this)
                .load(image)
                .placeholder(R.mipmap.ic_device_default)
                .error(R.mipmap.ic_device_default)
                .apply(
                    RequestOptions().transform(
                        RoundedCorners(16)
                    ),
                )
                .into(binding.ivLogo)
        }
    }

    /**
     * Closing the scan dialog with cancel also stops the scan, while confirm closes it and runs
     * the stop, wait and start sequence.
     */
    private fun showScanBleDialog() {
        activity?.also {
            scanBleDialog?.dismiss()
            scanBleDialog = XBottomDialog(
                it,
                layoutId = R.layout.dialog_scan_ble
            ) {
                (it as DialogScanBleBinding).apply {
                    tvTitle.bold()
                    tvCancel.setOnClickListener {
                        scanBleDialog?.dismiss()
                        stopScan()
                    }
                    tvConfirm.setOnClickListener {
                        scanBleDialog?.dismiss()
                        reStartScan()
                    }
                }
            }.also { dialog ->
                dialog.showDialog()
            }
        }
    }

    /**
     * connectFail is passed to the binder so that the same dialog can be used both after a scan
     * that found nothing and after a failed connection.
     */
    private fun showNotFoundBleDialog(connectFail: Boolean = false) {
        activity?.also {
            notFoundBleDialog?.dismiss()
            notFoundBleDialog = XBottomDialog(
                it,
                layoutId = R.layout.dialog_notfound_ble,
                NotFoundBleDialogBinder(connectFail, this),
            ).also { dialog ->
                dialog.showDialog()
            }
        }
    }

    /**
     * The dialog uses the fragment's deviceAdapter, so it shows whatever list the deviceList
     * observer last submitted.
     */
    internal fun showFoundBleDialog() {
        activity?.also {
            foundBleDialog?.apply {
                if (isShow) dismiss()
            }
            foundBleDialog = XBottomDialog(
                it,
                layoutId = R.layout.dialog_found_ble,
            ) {
                (it as DialogFoundBleBinding).apply {
                    tvTitle.bold()
                    recyclerView.adapter = deviceAdapter
                    tvCancel.setOnClickListener {
                        foundBleDialog?.apply {
                            if (isShow) dismiss()
                        }
                        stopScan()
                    }

                    tvConfirm.setOnClickListener {
                        foundBleDialog?.apply {
                            if (isShow) dismiss()
                        }
                        reStartScan()
                    }
                }
            }.also { dialog ->
                dialog.showDialog()
            }
        }
    }

    /**
     * Safe to call when idle: the reset of isFirst and the timer cancel always happen, but the
     * scanner, the flag and the scan dialog are touched only while a scan is running. Any
     * exception from the platform stop call is swallowed.
     */
    internal fun stopScan() {
        isFirst = true
        delayJob?.cancel()
        Logcat.e(TAG, "stopScan ${deviceModel.isScanning()}")
        if (deviceModel.isScanning()) {
            try {
                bleScanner?.stopScan(scanCallback)
            } catch (e: Exception) {
            }
            deviceModel.setScanning(false)
            scanBleDialog?.dismiss()
        }
    }

    /**
     * The device list is cleared even when a scan is already running, and in that case the work is
     * handed to reStartScan.
     */
    internal fun startScan() {
        deviceModel.clearDevice()
        Logcat.e(TAG, "startScan ${deviceModel.isScanning()}")
        if (!deviceModel.isScanning()) {
            deviceModel.setScanning(true)
            showScanBleDialog()
            val context = activity
            val bluetoothManager =
                context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            val bluetoothAdapter = bluetoothManager?.adapter
            bleScanner = bluetoothAdapter?.bluetoothLeScanner
            // A null filter list means every advertisement reaches scanCallback, where all
            // filtering happens. If the activity or its adapter is missing, bleScanner is null,
            // yet the scanning flag and the dialog are still set.
            bleScanner?.startScan(null, scanSetting, scanCallback)
            delayJob?.cancel()
            // The timer stops the scan after 20 seconds (20000 ms) and shows the not-found dialog,
            // unless the first accepted result or stopScan cancels it first. Because it runs under
            // launchWhenResumed, the timer pauses while the fragment is not resumed.
            delayJob = lifecycleScope.launchWhenResumed {
                delay(20000)
                stopScan()
                showNotFoundBleDialog()
            }
        } else {
            reStartScan()
        }
    }

    /**
     * The 500 ms gap separates the stop from the new start, and the whole sequence waits until the
     * fragment is resumed.
     */
    private fun reStartScan() {
        Logcat.e(TAG, "reStartScan ${deviceModel.isScanning()}")
        lifecycleScope.launchWhenResumed {
            stopScan()
            delay(500)
            startScan()
        }
    }

    /**
     * Only GPS_PROVIDER is checked. When it is off, or no location service is available, the user
     * is sent to location settings and no permission request is made.
     */
    private fun beforeScan() {
        val context = activity
        val locationManager =
            context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) != true) {
            showToast("请打开GPS")
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } else {
            activity?.also {
                val request = XXPermissions.with(it)
                    .permission(Permission.BLUETOOTH_SCAN)
                    .permission(Permission.BLUETOOTH_CONNECT)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                // Every Bluetooth and location permission is requested in a single call; what
                // happens next is decided by BeforeScanPermissionCallback.
                request.request(BeforeScanPermissionCallback(it, this))
            }
        }
    }

    /**
     * Dismisses every scan and connect related dialog, and leaves the game, confirm, upgrade and
     * OTA dialogs open.
     */
    private fun connected() {
        resumeScanOnResume = false
        stopScan()
        scanBleDialog?.dismiss()
        foundBleDialog?.dismiss()
        notFoundBleDialog?.dismiss()
        connectBleDialog?.dismiss()
        switchAndroidDialog?.dismiss()
    }

    /**
     * After a failure, the connect dialog is replaced by the not-found dialog in its
     * connect-failure form.
     */
    private fun connectFail() {
        connectBleDialog?.dismiss()
        showNotFoundBleDialog(true)
    }

    /**
     * The prompt cannot be skipped: cancel is hidden, and confirm goes straight to toConnect for
     * the same device.
     */
    internal fun showOTADialog(myDevice: MyDevice) {
        activity?.also {
            otaDialog?.apply {
                if (isShow) dismiss()
            }
            otaDialog = XDialog(
                it,
                R.layout.dialog_confirm
            ) {
                (it as DialogConfirmBinding).apply {
                    tvTitle.bold()
                    this.tvCancel.visibility = View.GONE
                    tvTitle.text = "升级提示"
                    tvContent.text = "检测到设备处于升级状态，请完成升级！"
                    tvConfirm.text = "确定"
                    tvConfirm.setOnClickListener {
                        otaDialog?.dismiss()
                        toConnect(myDevice)
                    }
                }
            }.apply {
                showX()
            }
        }
    }

    /**
     * Compares the full model string for an exact match against each device in the adapter's
     * current list, which may differ from deviceModel's list while a same-size update is being
     * held back.
     */
    private fun filterDevice(modelName: String): Boolean {
        val list = deviceAdapter.currentList
        for (device in list) {
            if (modelName == device.model) return true
        }
        return false
    }

}
