package com.pelriren.geekgamer.service;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.Toast;

import com.pelriren.geekgamer.FloatView.FloatViewMenuManager;
import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.Interface.IAdapter;
import com.pelriren.geekgamer.Interface.IWriteCfgStateEvent;
import com.pelriren.geekgamer.JL_Ota.JLBLEStatus;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.bean.OTAListBean;
import com.pelriren.geekgamer.runnable.SelectConfigLoadDataRunnable;
import com.pelriren.geekgamer.utils.GetRunningAppInfo;
import com.pelriren.geekgamerbluetoothnative.Interface.IBLEParserEvent;
import com.pelriren.geekgamerbluetoothnative.Interface.IConfigCommunication;
import com.pelriren.geekgamerbluetoothnative.Interface.IWriteConfigEvent;
import com.pelriren.geekgamerbluetoothnative.utils.ControlGameSelected;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.pelriren.geekgamerbluetoothnative.utils.LocalConfigsManager;
import com.pelriren.geekgamerbluetoothnative.utils.OfficialConfigsManager;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.DownloadOfficialConfigUtils;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.HexTools;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.prirario.utils.bean.MtuInfo;
import com.weltalia.library_base.data.SharedConfigDataApi;
import com.galbemex.common.util.LogUtils;

import java.util.Arrays;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.heaton.blelibrary.Interface.JLOtaNotifyListener;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;

/**
 * The accessory over BLE: the twin of USBManagerService. It owns the Ble manager (and through it
 * BluetoothLeService), connects the accessory, sends frames, feeds what the accessory notifies to
 * JavaParserBLEData and writes key configs. It registers itself with the Application in onCreate.
 */
public class BlueToothManagerService extends Service {
    public static final String TAG = "BTMService";
    // Device Information service: firmware and hardware revision strings.
    private static final UUID DEVICE_INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    private static final UUID HARDWARE_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    private final int Show_Keyborad_View = 3;
    private final int Write_Config_TimeOut = 9;
    private final int SCAN_BOOT_TIMEOUT = 11;

    public BluetoothDevice mConBtDevice;
    public BluetoothGatt mConGatt;
    public boolean mWisegaActiving = false;
    public SelectConfigLoadDataRunnable mSelectConfigLoadDataRunnable;

    private Ble<BleDevice> mBle;
    private BleDevice mBleDevice;
    private JavaParserBLEData parserBLEData;
    private GeekGamer geekGamer;
    private ExecutorService mFixedThreadPool;
    private final WriteConfigEvent mWriteConfigEvent = new WriteConfigEvent();
    private IWriteCfgStateEvent iWriteConfigStateEvent;
    private GetRunningAppInfo getRunningAppName;
    private JLBLEStatus mJLBLEStatus;
    private String mConfigpath;
    public boolean writeConfigstart = false;
    private byte[] mConfigBledata;
    private int crcvalue;
    private int C0bleretrycount = 1;
    private int C1bleretrycount = 1;
    private GameConfigProperties mGcp;
    private ScanCallback mBootScanCallback;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public BlueToothManagerService getservice() {
            return BlueToothManagerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        geekGamer = GeekGamer.mInstance;
        geekGamer.setBtmservice(this);
        mFixedThreadPool = Executors.newFixedThreadPool(4);
        parserBLEData = new JavaParserBLEData(new ProcessBLE());
        getRunningAppName = new GetRunningAppInfo(geekGamer);
        Ble.Options options = new Ble.Options();
        options.uuid_services = FinalData.uuid_services;
        options.uuid_write_chas = FinalData.uuid_write_chas;
        options.uuid_read_chas = FinalData.uuid_read_chas;
        options.uuid_ota_services = FinalData.uuid_ota_services;
        options.uuid_ota_notify_chas = FinalData.uuid_ota_notify_chas;
        options.uuid_ota_write_chas = FinalData.uuid_ota_write_chas;
        options.autoConnect = false;
        mBle = new Ble<>(this, options, new ConnCallback(), new NotifyCallback());
        IntentFilter bondFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bondFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBondReceiver, bondFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBondReceiver, bondFilter);
        }
    }

    /**
     * The device page only bonds an accessory that is not bonded yet: once the bond is made it is
     * connected here; a bond that fails asks the screens to bond again (BT_REBOND). A bonded
     * accessory the system connects (in its Bluetooth settings, or again after a restart) is
     * connected here too.
     */
    private final BroadcastReceiver mBondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                connectSystemConnected();
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
            if (device == null || previous != BluetoothDevice.BOND_BONDING) return;
            if (state == BluetoothDevice.BOND_BONDED && mConBtDevice == null) {
                connectDeviceGatt(new BleDevice(device), null);
            } else if (state == BluetoothDevice.BOND_NONE) {
                sendBroadcast(new Intent("galbemex.geekgamer.action.BT_REBOND"));
            }
        }
    };

    /**
     * The 3.0 screens leave connecting to the system's Bluetooth settings: a bonded device the
     * system has connected is connected here, as after a bond, while nothing is.
     */
    private void connectSystemConnected() {
        if (mConBtDevice != null || mBle.getBleService() == null) return;
        for (BluetoothDevice device : mBle.getBleService().getConnectedDevices()) {
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                connectDeviceGatt(new BleDevice(device), null);
                return;
            }
        }
    }

    public Ble<BleDevice> getBle() {
        return mBle;
    }

    public BleDevice getDevice() {
        return mBleDevice;
    }

    public String getDeviceAddress() {
        return mConBtDevice != null ? mConBtDevice.getAddress() : "";
    }

    public int getMtu(String address) {
        if (mBle.getBleService() == null) return 0;
        return mBle.getBleService().getGattMtu(address);
    }

    /**
     * Connects the accessory the user picked. modelName is the model the scan read for it, or null.
     */
    public void connectDeviceGatt(BleDevice bleDevice, String modelName) {
        LogUtils.LOGD(TAG, "connectDeviceGatt: " + bleDevice.getBleAddress() + ", model-> " + modelName);
        mBleDevice = bleDevice;
        if (!TextUtils.isEmpty(modelName)) {
            VariableData.ModelName = modelName;
        }
        mBle.connect(bleDevice);
    }

    /**
     * Connects the accessory's second (MCU / boot) Bluetooth for a firmware update.
     */
    public void connectMcuDevice(BleDevice bleDevice) {
        LogUtils.LOGD(TAG, "connectMcuDevice: " + bleDevice.getBleAddress());
        mBleDevice = bleDevice;
        mBle.connect(bleDevice);
    }

    public void bleDisConnect(BluetoothDevice device) {
        if (device == null) return;
        closeGatt(device.getAddress());
    }

    public void closeGatt(String address) {
        if (address == null) return;
        mBle.closegatt(address);
    }

    /**
     * Bonds the phone's classic Bluetooth to the accessory's Android side, found by name among
     * the bonded devices or by a discovery.
     */
    public void bondAndroidDevice(String deviceName) {
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null) return;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (TextUtils.equals(device.getName(), deviceName)) {
                LogUtils.LOGD(TAG, "bondAndroidDevice: already bonded " + deviceName);
                return;
            }
        }
        adapter.startDiscovery();
    }

    /**
     * Scans for the accessory's boot (update) device and connects it. name: the device name to
     * look for; empty means any device whose name ends in "OTA".
     */
    public void scanBootBleDevice(Activity activity, OTAListBean.OtaBean otaBean, String name) {
        LogUtils.LOGD(TAG, "scanBootBleDevice: name-> " + name);
        mBootScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String devName = device.getName();
                if (devName == null) return;
                boolean match = TextUtils.isEmpty(name) ? devName.endsWith("OTA") : devName.equals(name);
                if (!match) return;
                mBle.stopScan();
                mHandler.removeMessages(SCAN_BOOT_TIMEOUT);
                connectMcuDevice(new BleDevice(device));
            }
        };
        mBle.startScan(mBootScanCallback);
        mHandler.sendEmptyMessageDelayed(SCAN_BOOT_TIMEOUT, 20000);
    }

    public void setJLBLEStatusCallback(JLBLEStatus jlbleStatus) {
        mJLBLEStatus = jlbleStatus;
    }

    public void setJLOtaNotifyListener(JLOtaNotifyListener listener) {
        if (mBle.getBleService() != null) {
            mBle.getBleService().setJLOtaNotifyListener(listener);
        }
    }

    /**
     * Sends one frame to the accessory; false when nothing is connected or the write failed.
     */
    public boolean sendBleData(byte[] data) {
        LogUtils.LOGD(TAG, "sendBleData: " + HexTools.Hex2String(data));
        if (mConBtDevice == null || mBle.getBleService() == null) return false;
        return mBle.getBleService().sendBleData(mConBtDevice.getAddress(), data);
    }

    private boolean multiSendBleData(byte[][] data) {
        if (mConBtDevice == null || mBle.getBleService() == null) return false;
        return mBle.getBleService().multiSendBleData(mConBtDevice.getAddress(), data);
    }

    /**
     * Writes firmware-update bytes to the accessory's OTA write characteristic.
     */
    public boolean sendOtaInstructions(byte[] data) {
        if (mConBtDevice == null || mBle.getBleService() == null) return false;
        return mBle.getBleService().writeOtaData(mConBtDevice.getAddress(), data, true);
    }

    /**
     * A minitouch command for the helper server (rotation, size, intercept, release, press gun).
     */
    public void sendInjectCmd(String cmd) {
        FloatViewManagerService.sendCmd2AIServer("minitouch-" + cmd);
    }

    /**
     * Sets the accessory's mode (set_device_mode with the mode byte) and asks for the device info again.
     */
    public void switchAndroidMode(byte mode, String modelName) {
        LogUtils.LOGD(TAG, "switchAndroidMode: mode = " + mode + ", model-> " + modelName);
        mFixedThreadPool.execute(() -> {
            byte[] cmd = BLEDataPackage.set_device_mode.clone();
            cmd[3] = mode;
            sendBleData(BLEDataPackage.addsum(cmd));
            sendBleData(BLEDataPackage.getDevice_mode);
        });
    }

    /**
     * Renames the accessory: change_bluetoothname carrying up to 16 name bytes.
     */
    public void BtRename(byte[] name) {
        byte[] cmd = Arrays.copyOf(BLEDataPackage.change_bluetoothname, 19);
        System.arraycopy(name, 0, cmd, 3, Math.min(16, name.length));
        mFixedThreadPool.execute(() -> sendBleData(BLEDataPackage.addsum(cmd)));
    }

    /**
     * Reads the firmware (and hardware) revision of the connected accessory and tells the screens.
     */
    public void readFVersion() {
        mFixedThreadPool.execute(() -> {
            if (mConBtDevice == null || mConGatt == null || mBle.getBleService() == null) return;
            BluetoothGattService info = mConGatt.getService(DEVICE_INFO_SERVICE);
            if (info == null) return;
            String address = mConBtDevice.getAddress();
            BluetoothGattCharacteristic fw = info.getCharacteristic(FIRMWARE_REVISION);
            if (fw != null) {
                mBle.getBleService().readCharacteristic(address, fw,
                        c -> VariableData.BleFirmwareVersion = new String(c.getValue()).trim());
            }
            BluetoothGattCharacteristic hw = info.getCharacteristic(HARDWARE_REVISION);
            if (hw != null) {
                mBle.getBleService().readCharacteristic(address, hw,
                        c -> VariableData.BleDeviceVersion = new String(c.getValue()).trim());
            }
            LogUtils.LOGD(TAG, "readFVersion: " + VariableData.BleFirmwareVersion);
            sendBroadcast(new Intent("galbemex.geekgamer.action.BLE_FirmwareVersion"));
        });
    }

    private void bleInit() {
        sendBleData(BLEDataPackage.e2datapack);
        sendBleData(BLEDataPackage.quiry_device_mouse_screen);
        sendBleData(BLEDataPackage.getDevice_mode);
        sendBleData(BLEDataPackage.getDevice_info);
        sendBleData(BLEDataPackage.quiry_yaqiang_version);
        sendBleData(BLEDataPackage.getleft_or_right_handle_info);
        synchronized (VariableData.class) {
            if (VariableData.mIsHDMIPlugged) {
                VariableData.mode |= (0x01 << 2);
            } else {
                VariableData.mode &= 0xfb;
            }
            BLEDataPackage.b7_mode[3] = (byte) VariableData.mode;
            sendBleData(BLEDataPackage.addsum(BLEDataPackage.b7_mode));
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            FloatViewManagerService fvmservice = geekGamer.getFvmservice();
            switch (msg.what) {
                case SCAN_BOOT_TIMEOUT:
                    mBle.stopScan();
                    break;
                case Write_Config_TimeOut:
                    if (writeConfigstart) {
                        writeConfigstart = false;
                        if (fvmservice != null) {
                            fvmservice.getKeyBoardManager().clearData();
                            fvmservice.getKeyBoardManager().clearCacheData();
                            fvmservice.getFloatViewActivingConfigManager().dismiss();
                        }
                        MyToast.makeText(geekGamer, R.string.Config_write_exception, Toast.LENGTH_SHORT).show();
                        if (iWriteConfigStateEvent != null) {
                            iWriteConfigStateEvent.WriteConfigState(false, getString(R.string.Config_write_exception));
                        }
                    }
                    break;
                case Show_Keyborad_View:
                    if (fvmservice == null || fvmservice.getKeyBoardManager() == null) return;
                    KeyBoardManager keyBoardManager = fvmservice.getKeyBoardManager();
                    fvmservice.floatViewEditConfigNameManager.dismiss();
                    fvmservice.showAIPressGunUI(0);
                    fvmservice.mFloatMenuManager.ShowRootMenu(0);
                    keyBoardManager.setConfigPath(mConfigpath);
                    keyBoardManager.setChange(false);
                    keyBoardManager.showKeyboard(false, false);
                    break;
            }
        }
    };

    private void dismissActivingConfig() {
        new Handler(Looper.getMainLooper()).post(() -> {
            FloatViewManagerService fvmservice = geekGamer.getFvmservice();
            if (fvmservice != null) fvmservice.getFloatViewActivingConfigManager().dismiss();
        });
    }

    private void writeFailed(int msgId) {
        writeConfigstart = false;
        mHandler.removeMessages(Write_Config_TimeOut);
        new Handler(Looper.getMainLooper()).post(() ->
                MyToast.makeText(geekGamer, msgId, Toast.LENGTH_SHORT).show());
        dismissActivingConfig();
        if (iWriteConfigStateEvent != null) {
            iWriteConfigStateEvent.WriteConfigState(false, getString(msgId));
        }
    }

    class ConnCallback implements BleConnCallback<BleDevice> {
        @Override
        public void onDeviceConnected(BleDevice device) {
            LogUtils.LOGD(TAG, "onDeviceConnected: " + device.getBleAddress());
            mConBtDevice = device.getBluetoothDevice();
            VariableData.BleName = mConBtDevice.getName();
            if (mJLBLEStatus != null) mJLBLEStatus.onDeviceConnected(mConBtDevice);
        }

        @Override
        public void onDeviceDisConnected(BleDevice device) {
            LogUtils.LOGD(TAG, "onDeviceDisConnected: " + device.getBleAddress());
            if (mConBtDevice != null && !TextUtils.equals(mConBtDevice.getAddress(), device.getBleAddress())) return;
            mConBtDevice = null;
            mConGatt = null;
            synchronized (VariableData.class) {
                VariableData.Ble_connected = false;
                VariableData.BluetoothDataReading = false;
                VariableData.DEVICE_MODE = 0;
            }
            writeConfigstart = false;
            mHandler.removeMessages(Write_Config_TimeOut);
            if (mJLBLEStatus != null) mJLBLEStatus.onDeviceDisConnected(device.getBluetoothDevice());
            sendInjectCmd("q\n");
            sendBroadcast(new Intent("galbemex.geekgamer.action.BLE_Disconnect"));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu) {
            if (mJLBLEStatus != null) mJLBLEStatus.onMtuChanged(gatt, mtu);
        }
    }

    class NotifyCallback extends BleNotiftCallback<BleDevice> {
        @Override
        public void onChanged(BluetoothGattCharacteristic characteristic) {
            parserBLEData.parser(characteristic.getValue(), BlueToothManagerService.this);
        }

        @Override
        public void onNotifySuccess(BluetoothGatt gatt) {
            LogUtils.LOGD(TAG, "onNotifySuccess: " + gatt.getDevice().getAddress());
            mConGatt = gatt;
            mConBtDevice = gatt.getDevice();
            synchronized (VariableData.class) {
                VariableData.Ble_connected = false;
                VariableData.BluetoothDataReading = true;
            }
            if (!VariableData.isGameing) {
                sendBroadcast(new Intent("galbemex.geekgamer.action.BLE_Data_Reading"));
            }
            mFixedThreadPool.execute(BlueToothManagerService.this::bleInit);
        }
    }

    class ProcessBLE implements IBLEParserEvent {
        @Override
        public void BT_AN_MODE() {
            VariableData.IOSMODE = false;
        }

        @Override
        public void BT_AN_MT_MODE() {
            VariableData.IOSMODE = false;
        }

        @Override
        public void BT_IOS_MT_MODE() {
            VariableData.IOSMODE = true;
            synchronized (VariableData.class) {
                VariableData.Ble_connected = true;
                VariableData.BluetoothDataReading = false;
            }
            sendBroadcast(new Intent("galbemex.geekgamer.action.Switch_Android"));
        }

        @Override
        public void MCU_MT_MODE() {
            VariableData.IOSMODE = false;
        }

        @Override
        public void initLoadBlueToothkeyboard() {
            LogUtils.LOGD(TAG, "initLoadBlueToothkeyboard");
            synchronized (VariableData.class) {
                VariableData.Ble_connected = true;
                VariableData.BluetoothDataReading = false;
            }
            FloatViewManagerService fvmservice = geekGamer.getFvmservice();
            FloatViewMenuManager floatMenuManager = fvmservice == null ? null : fvmservice.getFloatMenuManager();
            if (floatMenuManager != null && floatMenuManager.isGameing()) {
                sendInjectCmd("r " + VariableData.ScreenRotationType + "\n");
                if (VariableData.ScreenRotationType == Surface.ROTATION_90 || VariableData.ScreenRotationType == Surface.ROTATION_270) {
                    sendInjectCmd((VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3) ? "i 1\n" : "i 0\n");
                } else {
                    sendInjectCmd("i 0\n");
                }
                writeUseConfig(null, 0);
            }
            readFVersion();
        }

        @Override
        public void Normalkey(short keycode, String iconname) {
            keyMark(keycode, iconname);
        }

        @Override
        public void Funkey(short keycode, String iconname) {
            keyMark(keycode, iconname);
        }

        @Override
        public void Mousekey(short keycode, String iconname) {
            keyMark(keycode, iconname);
        }

        @Override
        public void HandlerKeyIconName(int keycode, String iconname) {
            keyMark(keycode, iconname);
        }

        @Override
        public void MouseWeight() {
            keyMark(0, "ic_mouse");
        }

        @Override
        public void Roller() {
            keyMark(0, "ic_roller");
        }

        private void keyMark(int keycode, String icon) {
            new Handler(Looper.getMainLooper()).post(() -> {
                FloatViewManagerService fvmservice = geekGamer.getFvmservice();
                if (fvmservice != null && fvmservice.getKeyBoardManager() != null && icon != null) {
                    fvmservice.getKeyBoardManager().changeMark(keycode, icon);
                }
                if (keycode != 0 && keycode != 0xFD && keycode != 0xFE && icon != null) {
                    Intent intent = new Intent("galbemex.geekgamer.action.KEY");
                    intent.putExtra("keycode", keycode);
                    intent.putExtra("icon", icon);
                    sendBroadcast(intent);
                }
            });
        }

        @Override
        public void retrywriteC0() {
            if (C0bleretrycount > 0) {
                C0bleretrycount = 0;
                sendC0();
            } else {
                writeFailed(R.string.Config_write_fail);
            }
        }

        @Override
        public void start_writeConfig() {
            mFixedThreadPool.execute(() -> {
                if (mConfigBledata == null) return;
                int count = (mConfigBledata.length - 0x28) / 0x40 + 1;
                byte[][] dbt = new byte[count][];
                int index = 0x28;
                for (int i = 0; i < count; i++) {
                    int len = mConfigBledata[index + 1];
                    dbt[i] = Arrays.copyOfRange(mConfigBledata, index, index + len);
                    index += len;
                }
                if (!multiSendBleData(dbt)) {
                    writeFailed(R.string.Config_write_exception);
                }
            });
        }

        @Override
        public void start_writeSynConfig() {
            mFixedThreadPool.execute(() -> sendBleData(BLEDataPackage.syn_config));
        }

        @Override
        public void retry_writeConfig() {
            if (C1bleretrycount > 0) {
                C1bleretrycount = 0;
                start_writeConfig();
            } else {
                writeFailed(R.string.Config_write_fail);
            }
        }

        @Override
        public void SynConfigSuccess() {
            LogUtils.LOGD(TAG, "SynConfigSuccess");
            if (!writeConfigstart) return;
            writeConfigstart = false;
            mHandler.removeMessages(Write_Config_TimeOut);
            VariableData.useGcp = mGcp;
            VariableData.ConfigPath = mConfigpath;
            SPUtils sp = SPUtils.getInstance("ini", BlueToothManagerService.this);
            ControlGameSelected.setGameConfigFileNoSelected(BlueToothManagerService.this);
            boolean isOfficialConfig = false;
            if (mGcp.cfg_id <= 0x3FFFFFFF) {
                sp.put(mGcp.pkg_name + "_" + "configid:" + mGcp.cfg_id, true);
                isOfficialConfig = true;
            } else {
                sp.put(VariableData.curGamePkgName + "_" + "configid:" + mGcp.cfg_id, true);
            }
            SharedConfigDataApi.INSTANCE.useConfig(isOfficialConfig, mGcp.cfg_id);
            sp.put(mGcp.pkg_name + "_" + "ModelName:" + VariableData.ModelName, mGcp.toString());
            VariableData.Device_crc = crcvalue;
            new Handler(Looper.getMainLooper()).post(() ->
                    MyToast.makeText(geekGamer, R.string.Config_write_over, Toast.LENGTH_SHORT).show());
            dismissActivingConfig();
            if (iWriteConfigStateEvent != null) {
                iWriteConfigStateEvent.WriteConfigState(true, getString(R.string.Config_write_over));
            }
            mHandler.obtainMessage(Show_Keyborad_View, 0, 0).sendToTarget();
        }

        @Override
        public void hideMouse(int mouse_type) {
        }

        @Override
        public void drawmouse(int mouse_type, int x, int y) {
        }

        @Override
        public void DownLoadServerConfig() {
            new Thread(() -> {
                try {
                    DownloadOfficialConfigUtils.down(BlueToothManagerService.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    initAllConfigProperties();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }

        @Override
        public void MiniTouchCmd(String cmd) {
            FloatViewManagerService fvmservice = geekGamer.getFvmservice();
            if (fvmservice == null) return;
            FloatViewMenuManager floatViewMenuManager = fvmservice.getFloatMenuManager();
            if (floatViewMenuManager == null || !floatViewMenuManager.isGameing()) return;
            sendInjectCmd(cmd);
        }

        @Override
        public void ConfigRotateResult() {
        }

        @Override
        public void mtuInfo(MtuInfo mtuInfo) {
        }

        @Override
        public void quiryB7() {
        }
    }

    class WriteConfigEvent implements IWriteConfigEvent {
        @Override
        public void ParserConfigKBtn(KeyboardBtnBean kbtn) {
            FloatViewManagerService fvmservice = geekGamer.getFvmservice();
            if (fvmservice != null) fvmservice.getKeyBoardManager().addKeyboardView(kbtn, false);
        }

        @Override
        public void WriteConfig(byte[] ble, GameConfigProperties gcp, String configpath, int crc32value) {
            LogUtils.LOGD(TAG, "WriteConfig: " + ble.length + " bytes");
            mGcp = gcp;
            mGcp.is_using = true;
            writeConfigstart = true;
            mHandler.sendEmptyMessageDelayed(Write_Config_TimeOut, 10000);
            crcvalue = crc32value;
            C1bleretrycount = 1;
            C0bleretrycount = 1;
            mConfigBledata = ble;
            mConfigpath = configpath;
            sendC0();
        }

        @Override
        public void ConfigBtnMorethan() {
            writeFailed(R.string.Config_write_fail);
        }

        @Override
        public void ConfigFileNoExists() {
            writeFailed(R.string.Config_File_No_Exists);
        }

        @Override
        public void ShowKeyboradView(String configpath) {
            dismissActivingConfig();
            mConfigpath = configpath;
            mHandler.obtainMessage(Show_Keyborad_View, 0, 0).sendToTarget();
        }

        @Override
        public void WriteConfigInit() {
            FloatViewManagerService fvmservice = geekGamer.getFvmservice();
            if (fvmservice == null) return;
            KeyBoardManager keyBoardManager = fvmservice.getKeyBoardManager();
            keyBoardManager.openSelectCfg(false);
            keyBoardManager.clearData();
            keyBoardManager.clearCacheData();
        }

        @Override
        public void WriteConfigState(boolean issuccess, String msg) {
            dismissActivingConfig();
            if (iWriteConfigStateEvent != null) {
                iWriteConfigStateEvent.WriteConfigState(issuccess, msg);
            }
        }
    }

    private void sendC0() {
        byte[] b = mConfigBledata;
        byte[] C0data = Arrays.copyOf(b, b[1]);
        mFixedThreadPool.execute(() -> {
            if (!sendBleData(C0data)) {
                writeFailed(R.string.Config_write_exception);
            }
        });
    }

    private boolean notConnected() {
        if (VariableData.Ble_connected) return false;
        new Handler(Looper.getMainLooper()).post(() ->
                MyToast.makeText(geekGamer, R.string.please_connect_device, Toast.LENGTH_SHORT).show());
        dismissActivingConfig();
        if (iWriteConfigStateEvent != null) {
            iWriteConfigStateEvent.WriteConfigState(false, getString(R.string.please_connect_device));
        }
        return true;
    }

    public void writeConfig(IWriteCfgStateEvent event) {
        iWriteConfigStateEvent = event;
        mFixedThreadPool.execute(() -> {
            synchronized (GeekGamer.class) {
                if (notConnected()) return;
                if (mSelectConfigLoadDataRunnable == null) {
                    dismissActivingConfig();
                    return;
                }
                mSelectConfigLoadDataRunnable.writeConfig(mWriteConfigEvent);
            }
        });
    }

    public void writeConfig2(IWriteCfgStateEvent event, GameConfigProperties gcp) {
        iWriteConfigStateEvent = event;
        mFixedThreadPool.execute(() -> {
            synchronized (GeekGamer.class) {
                if (notConnected()) return;
                if (gcp != null) {
                    new OfficialConfigsManager().writeConfig(gcp, geekGamer, mWriteConfigEvent, 1);
                } else if (event != null) {
                    event.WriteConfigState(false, "");
                }
            }
        });
    }

    /**
     * Writes the config in use for the running game (the one saved for it, else its first).
     */
    public void writeUseConfig(IWriteCfgStateEvent event, int mode) {
        iWriteConfigStateEvent = event;
        mFixedThreadPool.execute(() -> {
            synchronized (GeekGamer.class) {
                if (notConnected()) return;
                if (VariableData.curGamePkgName.equals("")) {
                    getRunningAppName.queryRunningApp(50);
                }
                Vector<GameConfigProperties> vgcp = OfficialConfigsManager.getOfficialConfigsInfo(this,
                        LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(), true);
                vgcp.addAll(new LocalConfigsManager().getLocalConfigsInfo(this, true));
                SPUtils sp = SPUtils.getInstance("ini", this);
                GameConfigProperties use = VariableData.useGcp;
                if (use == null || !(VariableData.curGamePkgName + ".").contains(use.pkg_name)) {
                    use = null;
                    for (GameConfigProperties gcp : vgcp) {
                        String saved = sp.getString(gcp.pkg_name + "_" + "ModelName:" + VariableData.ModelName);
                        if (!saved.equals("")) {
                            use = new GameConfigProperties(saved);
                            break;
                        }
                    }
                    if (use == null && !vgcp.isEmpty()) use = vgcp.get(0);
                }
                if (use == null) {
                    dismissActivingConfig();
                    new Handler(Looper.getMainLooper()).post(() ->
                            MyToast.makeText(geekGamer, R.string.config_does_not_exist, Toast.LENGTH_SHORT).show());
                    if (event != null) event.WriteConfigState(false, getString(R.string.config_does_not_exist));
                    return;
                }
                VariableData.useGcp = use;
                IConfigCommunication lcm = use.cfg_id <= 0x3FFFFFFF ? new OfficialConfigsManager() : new LocalConfigsManager();
                lcm.writeConfig(use, this, mWriteConfigEvent, mode);
            }
        });
    }

    public void deleteMyConfig(GameConfigProperties gcp) {
        new LocalConfigsManager().delete(gcp, this);
    }

    public void initSelectConfigLoadDataRunnable(Context context, IAdapter iAdapter) {
        mSelectConfigLoadDataRunnable = new SelectConfigLoadDataRunnable(context, iAdapter);
    }

    public void loadConfigData(int flag) {
        mSelectConfigLoadDataRunnable.setFlag(flag);
        mFixedThreadPool.execute(mSelectConfigLoadDataRunnable);
    }

    public void changeUsing(int value) {
        mSelectConfigLoadDataRunnable.changeusing(value);
    }

    public void delLocalCfg(int position) {
        mSelectConfigLoadDataRunnable.delete(position);
    }

    private void initAllConfigProperties() {
        VariableData.gcproperties = OfficialConfigsManager.getOfficialConfigsInfo(this,
                LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(), false);
        VariableData.gcproperties.addAll(new LocalConfigsManager().getLocalConfigsInfo(this, false));
    }
}
