package com.pelriren.geekgamer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.widget.Toast;

import com.pelriren.geekgamer.FloatView.FloatViewMenuManager;
import com.pelriren.geekgamer.FloatView.FloatViewVMouseManager;
import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.Interface.IAdapter;
import com.pelriren.geekgamer.Interface.IWriteCfgStateEvent;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.activity.HomeActivity;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.runnable.SelectConfigLoadDataRunnable;
import com.pelriren.geekgamer.utils.AccessoryEngine;
import com.pelriren.geekgamer.utils.BaseTools;
import com.pelriren.geekgamer.utils.GetRunningAppInfo;
import com.pelriren.geekgamer.utils.UsbEngine;
import com.pelriren.geekgamer.utils.VirualMouseObj;
import com.pelriren.geekgamer.xnew.MainActivity;
import com.pelriren.geekgamerbluetoothnative.Interface.IBLEParserEvent;
import com.pelriren.geekgamerbluetoothnative.Interface.IConfigCommunication;
import com.pelriren.geekgamerbluetoothnative.Interface.IWriteConfigEvent;
import com.pelriren.geekgamerbluetoothnative.utils.ControlGameSelected;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.pelriren.geekgamerbluetoothnative.utils.LocalConfigsManager;
import com.pelriren.geekgamerbluetoothnative.utils.OfficialConfigsManager;
import com.umeng.analytics.MobclickAgent;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.DownloadOfficialConfigUtils;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.HexTools;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.prirario.utils.bean.MtuInfo;
import com.weltalia.library_base.common.Logcat;
import com.weltalia.library_base.data.SharedConfigDataApi;
import com.weltalia.library_base.data.SharedUserDataApi;
import com.galbemex.common.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class USBManagerService extends Service {
    public static final String TAG = "USBMService";
    private final int FLUSH_FLOATVIEW_KEYBORADUI_MSG = 2;
    private final int Show_Keyborad_View = 3;
    private final int MOVE_MOUSE_MSG = 6;
    private final int HIDE_MOUSE_MSG = 7;
    private final int Write_Config_TimeOut = 9;
    private final int get_mtu_TimeOut = 19;
    private final int SHOW_LOL_ZOU_WEI = 10;
    private ExecutorService mFixedThreadPool = null;
    private WriteConfigEvent mWriteConfigEvent = new WriteConfigEvent();
    public SelectConfigLoadDataRunnable mSelectConfigLoadDataRunnable;
    public UsbEngine usbEngine;
    public AccessoryEngine accessoryEngine;
    private JavaParserBLEData parserBLEData;
    private GeekGamer geekGamer;
    private IWriteCfgStateEvent iWriteConfigStateEvent;
    private String mConfigpath;
    public boolean writeConfigstart = false;
    private byte[] mConfigBledata;
    private int crcvalue;
    private int bleindex = 0x28;
    private int C0bleretrycount = 1;
    private int C1bleretrycount = 1;
    private GetRunningAppInfo getRunningAppName;
    private GameConfigProperties mGcp;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GeekGamer.mInstance.USBManagerService = this;
        setUpAsForeground(getString(R.string.Foreground_service_waring));
        mFixedThreadPool = Executors.newFixedThreadPool(4);
        parserBLEData = new JavaParserBLEData(new ProcessBLE());
        geekGamer = GeekGamer.mInstance;
        getRunningAppName = new GetRunningAppInfo(geekGamer);
        initAllConfigProperties();
        accessoryEngine = new AccessoryEngine(GeekGamer.mInstance, new AOACallback());
        usbEngine = new UsbEngine(GeekGamer.mInstance,new AOACallback());
        mFixedThreadPool.execute(() -> {
            if (SharedUserDataApi.isApp4()) {
                while (!MainActivity.HomeActIsResume) {
                    SystemClock.sleep(50);
                }
            } else {
                while (!HomeActivity.HomeActIsResume) {
                    SystemClock.sleep(50);
                }
            }
            SystemClock.sleep(5);
            Vector<UsbDevice> deviceVector = usbEngine.getDeviceVector();
            LogUtils.LOGD(TAG, "onCreate: deviceVector.size = " + deviceVector.size());
            for (UsbDevice usbDevice : deviceVector) {
                int productId = usbDevice.getProductId();
                LogUtils.LOGD(TAG, "onCreate: productId = " + productId);
                if (usbDevice.getVendorId() == 0x413D
                        || ("Controller".equals(usbDevice.getManufacturerName()) && "Controller".equals(usbDevice.getProductName()))) {
                    usbEngine.execute(usbDevice);
                    break;
                }
            }
        });
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    accessoryEngine.onNewIntent();
                    SystemClock.sleep(500);
                }
            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                while (true) {
                    if (!VariableData.USB_Connect) {
                        SystemClock.sleep(500);
                        continue;
                    }
                    changeInterceptScreen();
                    SystemClock.sleep(500);
                }
            }
        }.start();
        registerReceiver();
    }

    private void changeInterceptScreen() {
        int rotation = geekGamer.getDisplay().getRotation();
        if (VariableData.ScreenRotationType == rotation) return;

        BlueToothManagerService btmservice = geekGamer.getBtmservice();
        LogUtils.LOGD(TAG, "changeInterceptScreen: rotation = " + rotation);
        if (VariableData.USB_MODE == 83 && btmservice != null) {
            int min = Math.min(VariableData.screenWidth, VariableData.screenHeight);
            int max = Math.max(VariableData.screenWidth, VariableData.screenHeight);
            btmservice.sendInjectCmd("s " + min + "_" + max + "\n");
            if (rotation == Surface.ROTATION_0) {
                btmservice.sendInjectCmd("i 0" + "\n");
                btmservice.sendInjectCmd("q" + "\n");
                btmservice.sendInjectCmd("r " + rotation + "\n");
            } else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                btmservice.sendInjectCmd("r " + rotation + "\n");

                if (FloatViewMenuManager.mExit) return;
                if (VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3) {
                    btmservice.sendInjectCmd("i 1" + "\n");
                } else {
                    btmservice.sendInjectCmd("i 0" + "\n");
                }
            }
        } else if (btmservice != null) {
            btmservice.sendInjectCmd("q" + "\n");
            btmservice.sendInjectCmd("i 0" + "\n");
        }

        if (VariableData.USB_Connect) {
            VariableData.ScreenRotationType = rotation;
            WriteData(BLEDataPackage.quiry_config_rotate);
        }
    }

    private void setUpAsForeground(String text) {
        Notification notification;
        Notification.Builder notification_builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channel_id = "" + 12345;
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, USBManagerService.class.getName(), NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(notificationChannel);
            notification_builder = new Notification.Builder(USBManagerService.this, channel_id);
        } else {
            notification_builder = new Notification.Builder(USBManagerService.this);
        }
        notification = notification_builder
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setTicker(text)
                .setSmallIcon(R.mipmap.ic_avatar)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_avatar))
                .build();
        startForeground(1, notification);
    }

    public class MyBinder extends Binder {
        public USBManagerService getservice() {
            return USBManagerService.this;
        }
    }

    public void WriteData(byte[] data) {
        LogUtils.LOGD(TAG, "WriteData :" + HexTools.Hex2String(data));
        try {
            if (VariableData.isHostMode) {
                if (usbEngine!=null){
                    LogUtils.LOGD(TAG,"WriteData : usbEngine-> "+HexTools.Hex2String(data));
                    usbEngine.sendPackage(data);
                }else{
                    LogUtils.LOGD(TAG,"WriteData : usbEngine is null.");
                }
            } else {
                if (accessoryEngine!=null){
                    LogUtils.LOGD(TAG,"WriteData : accessoryEngine-> "+HexTools.Hex2String(data));
                    accessoryEngine.write(data);
                }else {
                    LogUtils.LOGD(TAG,"WriteData : accessoryEngine is null.");
                }
            }
        } catch (Exception e) {
            LogUtils.LOGD(TAG, "WriteData : Exception, msg-> " + e.getMessage());
            e.printStackTrace();
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            FloatViewManagerService fvmservice = geekGamer.getFvmservice();
            KeyBoardManager keyBoardManager = null;
            FloatViewVMouseManager fvmanager = null;
            if (fvmservice != null) {
                keyBoardManager = fvmservice.getKeyBoardManager();
                fvmanager = fvmservice.getFloatViewVirtualPointerManager();
            }

            int arg1 = msg.arg1;
            Object obj = msg.obj;
            switch (msg.what) {
                case FLUSH_FLOATVIEW_KEYBORADUI_MSG:
                    if (keyBoardManager == null) return;
                    if (obj == null) {
                        MyToast.makeText(USBManagerService.this, R.string.key_exception, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String icon = (String) obj;
                    keyBoardManager.changeMark(arg1, icon);
                    if (arg1 != 0 && arg1 != 0xFD && arg1 != 0xFE) {
                        Intent intent = new Intent("galbemex.geekgamer.action.KEY");
                        intent.putExtra("keycode", arg1);
                        intent.putExtra("icon", icon);
                        sendBroadcast(intent);
                    }
                    break;
                case get_mtu_TimeOut:
                    Logcat.e("USBMService", "请求mtu超时");
                    usbInit();
                    break;
                case SHOW_LOL_ZOU_WEI:
                    if (fvmservice.floatViewLOLZouWeiManager != null) {
                        VirualMouseObj virualMouseObj = (VirualMouseObj) obj;
                        fvmservice.floatViewLOLZouWeiManager.show(virualMouseObj.x, virualMouseObj.y);
                    }
                    break;
                case Write_Config_TimeOut:
                    if (writeConfigstart) {
                        Logcat.e(TAG, "写入配置超时");
                        keyBoardManager.clearData();
                        keyBoardManager.clearCacheData();
                        new Handler(Looper.getMainLooper()).post(() -> {
                            MyToast.makeText(geekGamer, R.string.Config_write_exception, Toast.LENGTH_SHORT).show();
                            geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
                        });
                        if (iWriteConfigStateEvent != null) {
                            iWriteConfigStateEvent.WriteConfigState(false,
                                    getString(R.string.Config_write_exception));
                        }
                    }
                    break;
                case MOVE_MOUSE_MSG:
                    if (fvmanager != null) {
                        VirualMouseObj pointer = (VirualMouseObj) obj;
                        fvmanager.moveWindowView(pointer.mouse_type, pointer.x, pointer.y);
                    }
                    break;
                case HIDE_MOUSE_MSG:
                    if (arg1 == 4 || arg1 == 5) {
                        if (fvmanager != null) {
                            fvmanager.hidePointer();
                        }
                    } else {
                        if (fvmservice.floatViewLOLZouWeiManager != null) {
                            fvmservice.floatViewLOLZouWeiManager.hidePointer();
                        }
                    }
                    break;
                case Show_Keyborad_View:
                    if (keyBoardManager == null) return;
                    fvmservice.floatViewEditConfigNameManager.dismiss();
                    fvmservice.showAIPressGunUI(0);
                    fvmservice.mFloatMenuManager.ShowRootMenu(0);
                    keyBoardManager.setConfigPath(mConfigpath);
                    keyBoardManager.setChange(false);
                    keyBoardManager.showKeyboard(false, false);
                    geekGamer.getFvmservice().getFloatViewVirtualPointerManager().hidePointer();
                    break;
            }
        }
    };

    public void sendhdmi() {
        VariableData.mIsHDMIPlugged = true;
        BLEDataPackage.b7_mode[3] = (byte) VariableData.mode;
        new Thread() {
            @Override
            public void run() {
                byte[] b7_result = BLEDataPackage.addsum(BLEDataPackage.b7_mode);
                if (VariableData.isHostMode && VariableData.USB_Connect) {
                    usbEngine.sendPackage(b7_result);
                } else if (VariableData.USB_Connect) {
                    try {
                        accessoryEngine.write(b7_result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void registerReceiver() {
        IntentFilter intent_filter = new IntentFilter();
        intent_filter.addAction("android.intent.action.HDMI_PLUGGED");
        intent_filter.addAction("galbemex.geekgamer.action.AIGun.Setting");
        registerReceiver(new HDMIBroadcastReceiver(), intent_filter);
    }

    private class HDMIBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.LOGD(TAG,"HDMIBroadcastReceiver: action-> " + action);
            if (action.equals("galbemex.geekgamer.action.AIGun.Setting")) {
                if (VariableData.DEVICE_TYPE != 0x00) return;
                int isOnAIPressure = intent.getIntExtra("switch", 0x00);
                int value = intent.getIntExtra("value", 0x00);
                byte[] aiWeaponCmd = BaseTools.generateAiWeaponCmd(isOnAIPressure, value);
                mFixedThreadPool.execute(()->WriteData(aiWeaponCmd));
            }
            if (!VariableData.Ble_connected && "android.intent.action.HDMI_PLUGGED".equals(action)) {
                boolean flag = intent.getBooleanExtra("state", false);
                if (!flag && !VariableData.mIsHDMIPlugged) return;
                VariableData.mIsHDMIPlugged = flag;
                LogUtils.LOGD(TAG, "mIsHDMIPlugged = " + VariableData.mIsHDMIPlugged);
                synchronized (VariableData.class) {
                    if (VariableData.mIsHDMIPlugged && VariableData.USB_MODE != JavaParserBLEData.BT_MAPPING_MODE) {
                        VariableData.mode |= (0x01 << 2);
                    } else {
                        VariableData.mode &= 0xfb;
                    }
                    sendhdmi();
                }
            }
        }
    }

    class ProcessBLE implements IBLEParserEvent {

        @Override
        public void BT_AN_MODE() {

        }

        @Override
        public void BT_AN_MT_MODE() {

        }

        @Override
        public void BT_IOS_MT_MODE() {

        }

        @Override
        public void MCU_MT_MODE() {

        }

        @Override
        public void initLoadBlueToothkeyboard() {
            LogUtils.LOGD(TAG, "initLoadBlueToothkeyboard 已执行");
            synchronized (VariableData.class) {
                VariableData.USB_Connect = true;
                VariableData.USBDataReading = false;
            }

            FloatViewMenuManager floatMenuManager = geekGamer.getFvmservice().getFloatMenuManager();
            if (floatMenuManager != null && floatMenuManager.isGameing()) {
                if (VariableData.USB_MODE == 83) {
                    geekGamer.getBtmservice().sendInjectCmd("r " + VariableData.ScreenRotationType + "\n");
                    int min = Math.min(VariableData.screenWidth, VariableData.screenHeight);
                    int max = Math.max(VariableData.screenWidth, VariableData.screenHeight);
                    geekGamer.getBtmservice().sendInjectCmd("s " + min + "_" + max + "\n");

                    if (VariableData.ScreenRotationType == Surface.ROTATION_0) {
                        geekGamer.getBtmservice().sendInjectCmd("i 0" + "\n");
                    } else if ((VariableData.ScreenRotationType == Surface.ROTATION_90
                            || VariableData.ScreenRotationType == Surface.ROTATION_270)) {
                        if (VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3) {
                            geekGamer.getBtmservice().sendInjectCmd("i 1" + "\n");
                        } else {
                            geekGamer.getBtmservice().sendInjectCmd("i 0" + "\n");
                        }
                    }
                } else {
                    geekGamer.getBtmservice().sendInjectCmd("i 0" + "\n");
                }

                new Thread() {
                    @Override
                    public void run() {
                        if (VariableData.isHostMode) {
                            usbEngine.sendPackage(BLEDataPackage.quiry_config_rotate);
                        } else {
                            try {
                                accessoryEngine.write(BLEDataPackage.quiry_config_rotate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();

                writeUseConfig(null, 0);
            }
            Intent intent = new Intent("galbemex.geekgamer.action.BLE_FirmwareVersion");
            sendBroadcast(intent);
        }

        @Override
        public void Normalkey(short keycode, String iconname) {
            LogUtils.LOGD(TAG, "ProcessBLE Normalkey 已执行");
            mHandler.obtainMessage(FLUSH_FLOATVIEW_KEYBORADUI_MSG, keycode, 0, iconname).sendToTarget();
        }

        @Override
        public void Funkey(short keycode, String iconname) {
            LogUtils.LOGD(TAG, "ProcessBLE Funkey 已执行");
            mHandler.obtainMessage(FLUSH_FLOATVIEW_KEYBORADUI_MSG, keycode, 0, iconname).sendToTarget();
        }

        @Override
        public void Mousekey(short keycode, String iconname) {
            LogUtils.LOGD(TAG, "ProcessBLE Mousekey 已执行");
            mHandler.obtainMessage(FLUSH_FLOATVIEW_KEYBORADUI_MSG, keycode, 0, iconname).sendToTarget();
        }

        @Override
        public void HandlerKeyIconName(int keycode, String iconname) {
            LogUtils.LOGD(TAG, "ProcessBLE HandlerKeyIconName 已执行");
            mHandler.obtainMessage(FLUSH_FLOATVIEW_KEYBORADUI_MSG, keycode, 0, iconname).sendToTarget();
        }

        @Override
        public void MouseWeight() {
            LogUtils.LOGD(TAG, "ProcessBLE MouseWeight 已执行");
            mHandler.obtainMessage(FLUSH_FLOATVIEW_KEYBORADUI_MSG, "ic_mouse").sendToTarget();
        }

        @Override
        public void Roller() {
            LogUtils.LOGD(TAG, "ProcessBLE Roller 已执行");
            mHandler.obtainMessage(FLUSH_FLOATVIEW_KEYBORADUI_MSG, "ic_roller").sendToTarget();
        }

        @Override
        public void retrywriteC0() {
            LogUtils.LOGD(TAG, "ProcessBLE retrywriteC0 已执行");
            if (C0bleretrycount > 0) {
                C0bleretrycount = 0;
                sendC0();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    MyToast.makeText(geekGamer, R.string.Config_write_fail, Toast.LENGTH_SHORT).show();
                    geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
                });
                if (iWriteConfigStateEvent != null) {
                    iWriteConfigStateEvent.WriteConfigState(
                            false, getString(R.string.Config_write_fail));
                }
            }
        }

        @Override
        public void start_writeConfig() {
            LogUtils.LOGD(TAG, "ProcessBLE start_writeConfig 已执行");
            try {
                if (mConfigBledata == null){
                    LogUtils.LOGD(TAG,"start_writeConfig: mConfigBledata is null !!!");
                    return;
                }
                byte[][] dbt = new byte[(mConfigBledata.length - 0x28) / 0x40 + 1][];
                for (int i = 0; i < ((mConfigBledata.length - 0x28) / 0x40 + 1); i++) {
                    int len = mConfigBledata[bleindex + 1];
                    dbt[i] = new byte[len];
                    System.arraycopy(mConfigBledata, bleindex, dbt[i], 0, len);
                    bleindex += len;
                }
                try {
                    if (VariableData.isHostMode) {
                        usbEngine.sendMultiPackage(dbt);
                    } else {
                        accessoryEngine.writeMuti(dbt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    writeConfigstart = false;
                    mHandler.removeMessages(Write_Config_TimeOut);
                    KeyBoardManager keyBoardManager = geekGamer.getFvmservice().getKeyBoardManager();
                    keyBoardManager.openSelectCfg(false);
                    keyBoardManager.clearData();
                    keyBoardManager.clearCacheData();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        MyToast.makeText(geekGamer, R.string.Config_write_exception, Toast.LENGTH_SHORT).show();
                        geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
                    });
                    if (iWriteConfigStateEvent != null) {
                        iWriteConfigStateEvent.WriteConfigState(false,
                                getString(R.string.Config_write_exception));
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void start_writeSynConfig() {
            LogUtils.LOGD(TAG, "ProcessBLE start_writeSynConfig 已执行");
            try {
                if (VariableData.isHostMode) {
                    usbEngine.sendPackage(BLEDataPackage.syn_config);
                } else {
                    accessoryEngine.write(BLEDataPackage.syn_config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void retry_writeConfig() {
            LogUtils.LOGD(TAG, "ProcessBLE retry_writeConfig 已执行");
            if (C1bleretrycount > 0) {
                C1bleretrycount = 0;
                bleindex = 0x28;
                start_writeConfig();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    MyToast.makeText(geekGamer, R.string.Config_write_fail, Toast.LENGTH_SHORT).show();
                    geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
                });
                if (iWriteConfigStateEvent != null) {
                    iWriteConfigStateEvent.WriteConfigState(false,
                            getString(R.string.Config_write_fail));
                }
            }
        }

        @Override
        public void SynConfigSuccess() {
            LogUtils.LOGD(TAG, "ProcessBLE SynConfigSuccess 已执行");
            Logcat.e("USBMService", "SynConfigSuccess 配置同步成功");
            writeConfigstart = false;
            mHandler.removeMessages(Write_Config_TimeOut);
            VariableData.useGcp = mGcp;
            VariableData.ConfigPath = mConfigpath;
            SPUtils sp = SPUtils.getInstance("ini", USBManagerService.this);
            ControlGameSelected.setGameConfigFileNoSelected(USBManagerService.this);
            LogUtils.LOGD(TAG, "SynConfigSuccess: mGcp.configid = " + mGcp.cfg_id);
            boolean isOfficialConfig = false;
            if (mGcp.cfg_id <= 0x3FFFFFFF) {
                sp.put(mGcp.pkg_name + "_" + "configid:" + mGcp.cfg_id, true);
                isOfficialConfig = true;
            } else {
                sp.put(VariableData.curGamePkgName + "_" + "configid:" + mGcp.cfg_id, true);
            }
            SharedConfigDataApi.INSTANCE.useConfig(isOfficialConfig,mGcp.cfg_id);
            String modelName = VariableData.USB_Connect ? VariableData.UsbModelName : VariableData.ModelName;
            sp.put(mGcp.pkg_name + "_" + "ModelName:" + modelName, mGcp.toString());
            VariableData.Device_crc = crcvalue;
            new Handler(Looper.getMainLooper()).post(() -> {
                MyToast.makeText(geekGamer, R.string.Config_write_over, Toast.LENGTH_SHORT).show();
                geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
            });
            if (iWriteConfigStateEvent != null) {
                iWriteConfigStateEvent.WriteConfigState(true,
                        getString(R.string.Config_write_over));
            }
            mHandler.obtainMessage(Show_Keyborad_View, 0, 0).sendToTarget();
        }

        @Override
        public void hideMouse(int mouse_type) {
            LogUtils.LOGD(TAG, "ProcessBLE hideMouse 已执行");
            mHandler.obtainMessage(HIDE_MOUSE_MSG, mouse_type, 0).sendToTarget();
        }

        @Override
        public void drawmouse(int mouse_type, int x, int y) {
            VirualMouseObj pointer = new VirualMouseObj();
            pointer.mouse_type = mouse_type;
            pointer.x = (y * VariableData.screenWidth / 4096);
            pointer.y = (VariableData.screenHeight - x * VariableData.screenHeight / 4096);

            if (mouse_type == 4 || mouse_type == 5) {
                mHandler.obtainMessage(MOVE_MOUSE_MSG, pointer).sendToTarget();
            } else if (mouse_type == 3) {
                mHandler.obtainMessage(SHOW_LOL_ZOU_WEI, pointer).sendToTarget();
            }
        }

        @Override
        public void DownLoadServerConfig() {
            LogUtils.LOGD(TAG, "ProcessBLE DownLoadServerConfig 已执行");
            new Thread() {
                @Override
                public void run() {
                    try {
                        LogUtils.LOGD(TAG, "BTMService DownLoadServerConfig");
                        DownloadOfficialConfigUtils.down(USBManagerService.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        initAllConfigProperties();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        @Override
        public void MiniTouchCmd(String cmd) {
            BlueToothManagerService btmservice = geekGamer.getBtmservice();
            if (btmservice == null) return;
            FloatViewManagerService fvmservice = geekGamer.getFvmservice();
            if (fvmservice == null) return;
            FloatViewMenuManager floatViewMenuManager = fvmservice.getFloatMenuManager();
            if (floatViewMenuManager == null || !floatViewMenuManager.isGameing()) return;
            btmservice.sendInjectCmd(cmd);
        }

        @Override
        public void ConfigRotateResult() {
            LogUtils.LOGD(TAG, "ProcessBLE ConfigRotateResult 已执行");
            if (VariableData.mIsHDMIPlugged) return;
            if (VariableData.ScreenRotationType == Surface.ROTATION_90 && BLEDataPackage.quiry_config_rotate_result[3] == 0x01
                    && BLEDataPackage.quiry_config_rotate_result[4] == 0x00) {
                BLEDataPackage.quiry_config_rotate_result[3] = 0x00;
                BLEDataPackage.quiry_config_rotate_result[5]--;
                WriteData(BLEDataPackage.quiry_config_rotate_result);
            }

            if (VariableData.ScreenRotationType == Surface.ROTATION_270 && BLEDataPackage.quiry_config_rotate_result[3] == 0x00
                    && BLEDataPackage.quiry_config_rotate_result[4] == 0x00) {
                BLEDataPackage.quiry_config_rotate_result[3] = 0x01;
                BLEDataPackage.quiry_config_rotate_result[5]++;
                WriteData(BLEDataPackage.quiry_config_rotate_result);
            }
        }

        @Override
        public void mtuInfo(MtuInfo mtuInfo) {
            mHandler.removeMessages(get_mtu_TimeOut);
            if (mtuInfo == null) {
                usbInit();
                return;
            }
            int usb_mtu_size = mtuInfo.getUsbhMtuSize();
            VariableData.MTU_USB_H_SIZE = usb_mtu_size;
            LogUtils.LOGD(TAG, "usb mtu:" + usb_mtu_size);
            usbInit();
        }

        @Override
        public void quiryB7() {
        }
    }

    public class AOACallback implements AccessoryEngine.IEngineCallback {
        @Override
        public void onConnectionEstablished(UsbAccessory accessory, UsbDevice usbDevice) {
            LogUtils.LOGD(TAG, "AOACallback onConnectionEstablished.");
            synchronized (VariableData.class) {
                VariableData.zkmVersion = 0x10;
                if (accessory != null) {
                    if (!VariableData.Ble_connected) {
                        VariableData.UsbName = accessory.getModel();
                        VariableData.UsbModelName = accessory.getModel();
                        VariableData.UsbFirmwareVersion = accessory.getVersion();
                    }
                } else if (usbDevice != null) {
                    if (!VariableData.Ble_connected) {
                        VariableData.UsbName = usbDevice.getProductName();
                        VariableData.UsbModelName = usbDevice.getProductName();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            VariableData.UsbFirmwareVersion = usbDevice.getVersion();
                        }
                    }
                }
                LogUtils.LOGD("USBMService", "UsbFirmwareVersion-> " + VariableData.UsbFirmwareVersion);
                Logcat.e("USBMService", "UsbFirmwareVersion-> " + VariableData.UsbFirmwareVersion);
                VariableData.USB_Connect = false;
                VariableData.USBDataReading = true;
            }
            if (!VariableData.isDebug) {
                HashMap<String, Object> map = new HashMap<>();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时");
                Date date = new Date(System.currentTimeMillis());
                map.put(VariableData.UsbModelName, formatter.format(date));
                MobclickAgent.onEventObject(USBManagerService.this, "Android", map);
            }
            if (!VariableData.isGameing){
                Intent intent = new Intent("galbemex.geekgamer.action.BLE_Data_Reading");
                sendBroadcast(intent);
            }
            usbInit();
        }

        @Override
        public void onDeviceDisconnected() {
            LogUtils.LOGD(TAG, "AOACallback onDeviceDisconnected. 已执行");
            Arrays.fill(BLEDataPackage.quiry_config_rotate_result, (byte) 0x00);
            if (geekGamer.getBtmservice() != null) {
                new Thread() {
                    @Override
                    public void run() {
                        geekGamer.getBtmservice().sendInjectCmd("q" + "\n");
                        if (VariableData.USB_MODE == 83) {
                            FloatViewMenuManager floatViewMenuManager = geekGamer.getFvmservice().getFloatMenuManager();
                            if (floatViewMenuManager != null && floatViewMenuManager.isGameing())
                                geekGamer.getBtmservice().sendInjectCmd("i 0" + "\n");
                        }

                        synchronized (VariableData.class) {
                            VariableData.USB_Connect = false;
                            VariableData.USBDataReading = false;
                            VariableData.USB_MODE = 0;
                        }
                        Intent intent = new Intent("galbemex.geekgamer.action.BLE_FirmwareVersion");
                        sendBroadcast(intent);
                    }
                }.start();
                return;
            }
            LogUtils.LOGE(TAG, "BTM service is null !!!");
        }

        @Override
        public void onDataReceived(byte[] buffer) {
            LogUtils.LOGD(TAG, "AOACallback onDataReceived.");
            if (buffer != null) {
                parserBLEData.parser(buffer, USBManagerService.this);
                LogUtils.LOGD(TAG, "AOACallback onDataReceived data size is " + buffer.length);
                LogUtils.LOGD(TAG, "AOACallback onDataReceived data-> " + HexTools.Hex2String(buffer));
            } else {
                LogUtils.LOGD(TAG, "AOACallback onDataRecieved byte[] is null");
            }
        }
    }

    class WriteConfigEvent implements IWriteConfigEvent {
        @Override
        public void ParserConfigKBtn(KeyboardBtnBean kbtn) {
            LogUtils.LOGD(TAG, "ParserConfigKBtn.");
            LogUtils.LOGD("解析按键", "icon:" + kbtn.keyNameIcon);
            KeyBoardManager keyBoardManager = geekGamer.getFvmservice()
                    .getKeyBoardManager();
            keyBoardManager.addKeyboardView(kbtn, false);
        }

        @Override
        public void WriteConfig(byte[] ble, GameConfigProperties gcp, String configpath, int crc32value) {
            LogUtils.LOGD(TAG, "WriteConfig.");
            Logcat.e(TAG, "WriteConfig 10s超时");
            mGcp = gcp;
            mGcp.is_using = true;
            writeConfigstart = true;
            mHandler.sendEmptyMessageDelayed(Write_Config_TimeOut, 10000);
            crcvalue = crc32value;
            bleindex = 0x28;
            C1bleretrycount = 1;
            C0bleretrycount = 1;
            mConfigBledata = ble;
            mConfigpath = configpath;
            sendC0();
        }

        @Override
        public void ConfigBtnMorethan() {
            LogUtils.LOGD(TAG, "ConfigBtnMorethan.");
            new Handler(Looper.getMainLooper()).post(() -> {
                MyToast.makeText(geekGamer, R.string.Config_write_fail, Toast.LENGTH_SHORT).show();
                geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
            });
            if (iWriteConfigStateEvent != null) {
                iWriteConfigStateEvent.WriteConfigState(false,
                        getString(R.string.Config_write_fail));
            }
        }

        @Override
        public void ConfigFileNoExists() {
            LogUtils.LOGD(TAG, "ConfigFileNoExists 已执行");
            new Handler(Looper.getMainLooper()).post(() -> {
                MyToast.makeText(geekGamer, R.string.Config_File_No_Exists, Toast.LENGTH_SHORT).show();
                geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
            });
            if (iWriteConfigStateEvent != null) {
                iWriteConfigStateEvent.WriteConfigState(false,
                        getString(R.string.Config_File_No_Exists));
            }
        }

        @Override
        public void ShowKeyboradView(String configpath) {
            LogUtils.LOGD(TAG, "ShowKeyboradView.");
            new Handler(Looper.getMainLooper()).post(() -> {
                geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
            });
            mConfigpath = configpath;
            mHandler.obtainMessage(Show_Keyborad_View, 0, 0).sendToTarget();
        }

        @Override
        public void WriteConfigInit() {
            LogUtils.LOGD(TAG, "WriteConfigInit.");
            KeyBoardManager keyBoardManager = geekGamer.getFvmservice().getKeyBoardManager();
            keyBoardManager.openSelectCfg(false);
            keyBoardManager.clearData();
            keyBoardManager.clearCacheData();
        }

        @Override
        public void WriteConfigState(boolean issuccess, String msg) {
            LogUtils.LOGD(TAG, "WriteConfigState 已执行");
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(geekGamer, msg, Toast.LENGTH_LONG).show();
                geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
            });
            if (iWriteConfigStateEvent != null) {
                iWriteConfigStateEvent.WriteConfigState(issuccess, msg);
            }
        }
    }

    private void sendC0() {
        LogUtils.LOGD(TAG, "sendC0");
        final byte[] b = mConfigBledata;
        byte[] C0data = new byte[b[1]];
        System.arraycopy(b, 0, C0data, 0, b[1]);
        try {
            if (VariableData.isHostMode) usbEngine.sendPackage(C0data);
            else accessoryEngine.write(C0data);
        } catch (Exception e) {
            e.printStackTrace();
            writeConfigstart = false;
            mHandler.removeMessages(Write_Config_TimeOut);
            KeyBoardManager keyBoardManager = geekGamer.getFvmservice().getKeyBoardManager();
            keyBoardManager.clearData();
            keyBoardManager.clearCacheData();
            new Handler(Looper.getMainLooper()).post(() -> {
                MyToast.makeText(geekGamer, R.string.Config_write_exception, Toast.LENGTH_SHORT).show();
                geekGamer.getFvmservice().getFloatViewActivingConfigManager().dismiss();
            });
            if (iWriteConfigStateEvent != null) {
                iWriteConfigStateEvent.WriteConfigState(false,
                        getString(R.string.Config_write_exception));
            }
        }
    }

    public void writeConfig(IWriteCfgStateEvent IWriteConfigStateEvent) {
        LogUtils.LOGD(TAG, "WriteConfig floatview 已执行");
        geekGamer.getFvmservice().getFloatViewActivingConfigManager().show();
        this.iWriteConfigStateEvent = IWriteConfigStateEvent;
        new Thread() {
            @Override
            public void run() {
                synchronized (GeekGamer.class) {
                    if (!VariableData.USB_Connect) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            MyToast
                                    .makeText(geekGamer, R.string.please_connect_device, Toast.LENGTH_SHORT)
                                    .show();
                            geekGamer.getFvmservice().getFloatViewActivingConfigManager()
                                    .dismiss();
                        });
                        if (iWriteConfigStateEvent != null) {
                            iWriteConfigStateEvent.WriteConfigState(false,
                                    getString(R.string.please_connect_device));
                        }
                        return;
                    }

                    if (mSelectConfigLoadDataRunnable == null) {
                        new Handler(Looper.getMainLooper()).post(() ->
                                geekGamer.getFvmservice()
                                        .getFloatViewActivingConfigManager().dismiss()
                        );
                        return;
                    }
                    mSelectConfigLoadDataRunnable.writeConfig(mWriteConfigEvent);

                    if (!VariableData.USB_Connect) {
                        KeyBoardManager keyBoardManager = geekGamer.getFvmservice()
                                .getKeyBoardManager();
                        keyBoardManager.openSelectCfg(false);
                        keyBoardManager.clearData();
                        keyBoardManager.clearCacheData();
                    }
                }
            }
        }.start();
    }

    public void writeConfig2(IWriteCfgStateEvent iWriteCfgStateEvent,
                             GameConfigProperties gcp) {
        LogUtils.LOGD(TAG, "WriteConfig floatview 已执行");
        geekGamer.getFvmservice().getFloatViewActivingConfigManager().show();
        iWriteConfigStateEvent = iWriteCfgStateEvent;
        new Thread() {
            @Override
            public void run() {
                synchronized (GeekGamer.class) {
                    if (!VariableData.USB_Connect) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            MyToast
                                    .makeText(geekGamer, R.string.please_connect_device, Toast.LENGTH_SHORT)
                                    .show();
                            geekGamer
                                    .getFvmservice()
                                    .getFloatViewActivingConfigManager().dismiss();
                        });
                        if (iWriteConfigStateEvent != null) {
                            iWriteConfigStateEvent.WriteConfigState(false,
                                    getString(R.string.please_connect_device));
                        }
                        return;
                    }

                    if (gcp != null)
                        new OfficialConfigsManager().writeConfig(gcp, geekGamer,
                                mWriteConfigEvent, 1);
                    else iWriteCfgStateEvent.WriteConfigState(false, "");

                    if (!VariableData.USB_Connect) {
                        KeyBoardManager keyBoardManager = geekGamer
                                .getFvmservice().getKeyBoardManager();
                        keyBoardManager.openSelectCfg(false);
                        keyBoardManager.clearData();
                        keyBoardManager.clearCacheData();
                    }
                }
            }
        }.start();
    }

    public void writeUseConfig(IWriteCfgStateEvent iWriteCfgStateEvent, int
            mode) {

        new Handler(Looper.getMainLooper()).post(() ->
                geekGamer.getFvmservice().getFloatViewActivingConfigManager().show()
        );
        iWriteConfigStateEvent = iWriteCfgStateEvent;
        new Thread() {
            @Override
            public void run() {
                synchronized (GeekGamer.class) {
                    LogUtils.LOGD(TAG, "writeUseConfig");
                    if (!VariableData.USB_Connect) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            MyToast
                                    .makeText(geekGamer, R.string.please_connect_device, Toast.LENGTH_SHORT)
                                    .show();
                            geekGamer
                                    .getFvmservice()
                                    .getFloatViewActivingConfigManager().dismiss();
                        });
                        if (iWriteConfigStateEvent != null) {
                            iWriteConfigStateEvent.WriteConfigState(false,
                                    getString(R.string.please_connect_device));
                        }
                        return;
                    }
                    while (VariableData.curGamePkgName.equals("") && VariableData.screen_dir == 90) {
                        getRunningAppName.queryRunningApp(50);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            geekGamer.getFvmservice()
                                    .getFloatViewActivingConfigManager().dismiss();
                        });
                    }
                    if (!VariableData.curGamePkgName.equals(""))
                        new Handler(Looper.getMainLooper()).post(() -> {
                            geekGamer.getFvmservice().getFloatViewActivingConfigManager().show();
                        });

                    if (VariableData.screen_dir != 90) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            geekGamer.getFvmservice().getFloatViewActivingConfigManager()
                                    .dismiss();
                        });
                        return;
                    }

                    boolean flag;
                    LocalConfigsManager lcm2 = new LocalConfigsManager();
                    Vector<GameConfigProperties> vgcp = OfficialConfigsManager.getOfficialConfigsInfo(USBManagerService.this,
                            LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(), true);
                    vgcp.addAll(lcm2.getLocalConfigsInfo(USBManagerService.this, true));
                    flag = false;
                    final SPUtils sp = SPUtils.getInstance("ini", USBManagerService.this);

                    if (VariableData.useGcp == null) {
                        String modelName = VariableData.USB_Connect ? VariableData.UsbModelName : VariableData.ModelName;
                        for (GameConfigProperties gcp : vgcp) {
                            String gameconfig = sp.getString(gcp.pkg_name + "_" + "ModelName:" + modelName);
                            if (!gameconfig.equals("")) {
                                VariableData.useGcp = new GameConfigProperties(gameconfig);
                                break;
                            } else {
                                VariableData.useGcp = vgcp.get(0);
                            }
                        }
                    } else {
                        String pkg_name = VariableData.curGamePkgName;
                        if (!(pkg_name + ".").contains(VariableData.useGcp.pkg_name)) {
                            String modelName = VariableData.USB_Connect ? VariableData.UsbModelName : VariableData.ModelName;
                            // stays true only when there is no config to choose from
                            flag = true;
                            for (GameConfigProperties gcp : vgcp) {
                                String gameconfig = sp.getString(gcp.pkg_name + "_" + "ModelName:" + modelName);
                                if (!gameconfig.equals("")) {
                                    VariableData.useGcp = new GameConfigProperties(gameconfig);
                                    flag = false;
                                    break;
                                } else {
                                    VariableData.useGcp = vgcp.get(0);
                                    flag = false;
                                }
                            }
                            if (flag)
                                VariableData.useGcp = null;
                        }
                    }
                    KeyBoardManager keyBoardManager = geekGamer.getFvmservice()
                            .getKeyBoardManager();

                    if (VariableData.useGcp == null) {
                        new Handler(Looper.getMainLooper()).post(() ->
                        {
                            geekGamer.getFvmservice()
                                    .getFloatViewActivingConfigManager().dismiss();
                            geekGamer.getFvmservice().getFloatMenuManager().ShowRootMenu(0);
                            MyToast.makeText(geekGamer, R.string.config_does_not_exist, Toast.LENGTH_SHORT).show();
                        });

                        keyBoardManager.openSelectCfg(false);
                        keyBoardManager.clearData();
                        keyBoardManager.clearCacheData();
                        return;
                    }
                    if (VariableData.useGcp.cfg_id < 0) {
                        VariableData.useGcp = vgcp.get(0);
                    }

                    GameConfigProperties gcp = VariableData.useGcp;

                    IConfigCommunication lcm = gcp.cfg_id <= 0x3FFFFFFF ?
                            new OfficialConfigsManager() : new LocalConfigsManager();
                    if (!VariableData.isDebug) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(VariableData.UsbModelName + "_" + "UseConfig", gcp.cfg_id <= 0x3FFFFFFF ? 1 : 0);
                        MobclickAgent.onEventObject(USBManagerService.this, "Android", map);
                    }
                    lcm.writeConfig(gcp, USBManagerService.this, mWriteConfigEvent, mode);

                    if (!VariableData.USB_Connect) {
                        keyBoardManager.openSelectCfg(false);
                        keyBoardManager.clearData();
                        keyBoardManager.clearCacheData();
                    }
                }
            }
        }.start();
    }


    public void initSelectConfigLoadDataRunnable(Context context, IAdapter iAdapter) {
        LogUtils.LOGD(TAG, "initSelectConfigLoadDataRunnable 已执行");
        mSelectConfigLoadDataRunnable = new SelectConfigLoadDataRunnable(context,
                iAdapter);
    }

    public void loadConfigData(int flag) {
        LogUtils.LOGD(TAG, "loadConfigData 已执行");
        mSelectConfigLoadDataRunnable.setFlag(flag);
        mFixedThreadPool.execute(mSelectConfigLoadDataRunnable);
    }

    public void changeusing(int value) {
        LogUtils.LOGD(TAG, "changeusing 已执行");
        mSelectConfigLoadDataRunnable.changeusing(value);
    }

    public void deleteLocalConfig(int position) {
        LogUtils.LOGD(TAG, "deleteLocalConfig 已执行");
        mSelectConfigLoadDataRunnable.delete(position);
    }

    private void initAllConfigProperties() {
        LogUtils.LOGD(TAG, "initAllConfigProperties 已执行");
        LocalConfigsManager lcm = new LocalConfigsManager();
        VariableData.gcproperties = OfficialConfigsManager
                .getOfficialConfigsInfo(USBManagerService.this,
                        LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(), false);
        Vector<GameConfigProperties> lgcps = lcm.getLocalConfigsInfo(this, false);
        VariableData.gcproperties.addAll(lgcps);
    }

    private void usbInit(){
        try {
            if (VariableData.isHostMode) {
                usbEngine.sendPackage(BLEDataPackage.e2datapack);
                int b7Result = usbEngine.sendPackage(BLEDataPackage.quiry_device_mouse_screen);
                if (b7Result != -1) {
                    LogUtils.LOGD(TAG, "AOACallback B7 发送成功");
                    LogUtils.LOGD(TAG, "AOACallback b7Result == " + b7Result);
                } else {
                    LogUtils.LOGD(TAG, "AOACallback B7 发送失败");
                    LogUtils.LOGD(TAG, "AOACallback b7Result == " + b7Result);
                }
                usbEngine.sendPackage(BLEDataPackage.getDevice_mode);
                int d0Result = usbEngine.sendPackage(BLEDataPackage.getDevice_info);
                if (d0Result != -1) {
                    LogUtils.LOGD(TAG, "AOACallback D0 发送成功");
                    LogUtils.LOGD(TAG, "AOACallback d0Result == " + d0Result);
                } else {
                    LogUtils.LOGD(TAG, "AOACallback D0 发送失败");
                    LogUtils.LOGD(TAG, "AOACallback d0Result == " + d0Result);
                }
                int b0Result = usbEngine.sendPackage(BLEDataPackage.quiry_yaqiang_version);
                if (b0Result != -1) {
                    LogUtils.LOGD(TAG, "AOACallback 0B 发送成功");
                    LogUtils.LOGD(TAG, "AOACallback b0Result == " + b0Result);
                } else {
                    LogUtils.LOGD(TAG, "AOACallback 0B 发送失败");
                    LogUtils.LOGD(TAG, "AOACallback b0Result == " + b0Result);
                }
                synchronized (VariableData.class) {
                    if ((VariableData.mIsHDMIPlugged || VariableData.USBHDMI)
                            && VariableData.USB_MODE != 83) {
                        VariableData.mode |= (0x01 << 2);
                    } else {
                        VariableData.mode &= 0xfb;
                    }
                    SPUtils sputils = SPUtils.getInstance("ini", GeekGamer.mInstance);
                    if(sputils.getBoolean("suitable_projection", false)){
                        VariableData.mode |= (0x01 << 4);
                    } else {
                        VariableData.mode &= 0xef;
                    }
                    BLEDataPackage.b7_mode[3] = (byte) VariableData.mode;
                    byte[] b7_result = BLEDataPackage.addsum(BLEDataPackage.b7_mode);
                    usbEngine.sendPackage(b7_result);
                }
            } else {
                LogUtils.LOGD(TAG, "AOACallback isAOAMode 已发送");
                accessoryEngine.write(BLEDataPackage.e2datapack);
                accessoryEngine.write(BLEDataPackage.quiry_device_mouse_screen);
                accessoryEngine.write(BLEDataPackage.getDevice_mode);
                accessoryEngine.write(BLEDataPackage.getDevice_info);
                accessoryEngine.write(BLEDataPackage.quiry_yaqiang_version);
                synchronized (VariableData.class) {
                    if ((VariableData.mIsHDMIPlugged || VariableData.USBHDMI)
                            && VariableData.USB_MODE != 83) {
                        VariableData.mode |= (0x01 << 2);
                    } else {
                        VariableData.mode &= 0xfb;
                    }
                    SPUtils sputils = SPUtils.getInstance("ini", GeekGamer.mInstance);
                    if(sputils.getBoolean("suitable_projection", false)){
                        VariableData.mode |= (0x01 << 4);
                    } else {
                        VariableData.mode &= 0xef;
                    }
                    BLEDataPackage.b7_mode[3] = (byte) VariableData.mode;
                    byte[] b7_result = BLEDataPackage.addsum(BLEDataPackage.b7_mode);
                    accessoryEngine.write(b7_result);
                }
            }
            LogUtils.LOGD(TAG, "AOACallback 初始化指令发送完毕");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
