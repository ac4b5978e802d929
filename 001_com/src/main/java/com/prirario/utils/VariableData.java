/*
 * Holds process-wide mutable state as public static fields on a class with no instance members:
 * feature switches, screen geometry, connection and firmware details, per-game force maps and
 * remote file addresses. Any class can read or write these fields directly, and the values last
 * for the life of the process. No field is volatile or synchronized. Several references start null
 * (gcproperties, mDynamicRangeArr, mGameAdCfg, both HashMaps, mWeaponList) and must be assigned
 * before use, while many strings start empty.
 */
package com.prirario.utils;

import android.view.Surface;

import com.prirario.utils.bean.DynamicRange;
import com.prirario.utils.bean.GameAdCfg;
import com.prirario.utils.bean.PressGunForceBean;
import com.prirario.utils.bean.WeaponBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class VariableData {

    /**
     * This is a compile-time constant, so javac inlines its value into every class that reads it;
     * changing it means recompiling those readers, not just this class.
     */
    public static final boolean AD_GAME_ENABLE = true;
    /**
     * The three ad page URLs are fixed literals, and nothing in this class rewrites their query
     * parameters.
     */
    public static final String AD_GAME_URL1 = "http://ads.example/smartpage/page1.html?androidpid=APP_ID&iospid=APP_ID&radid=AD_ID_1&rsid=&check=1";
    public static final String AD_GAME_URL2 = "http://ads.example/smartpage/page2.html?androidpid=APP_ID&iospid=APP_ID&radid=AD_ID_2&rsid=&check=1";
    public static final String AD_GAME_URL3 = "http://ads.example/smartpage/page3.html?androidpid=APP_ID&iospid=APP_ID&radid=AD_ID_3&rsid=&check=1";

    /**
     * Until these are assigned they hold Java's static defaults: 0 for ints and null for
     * AppVersionName.
     */
    public static int AppServerVersionCode;
    public static int AppVersionCode;
    public static String AppVersionName;
    public static int MinitouchVersion;

    /*压枪变量 Start*/
    public static byte LR_Handle_type = 1;
    /**
     * These three key definitions stay null until assigned, so readers must set or null-check them
     * first.
     */
    public static KeyboardBtnBean upGUNPA;
    public static KeyboardBtnBean middleGUNPA;
    public static KeyboardBtnBean downGUNPA;
    public static int P_Screen_Width;
    public static int P_Screen_Height;
    public static int DisplayDensity = 0;
    public static int GunIndex;
    public static GameConfigProperties useGcp;
    public static MyVector<String> useGameInfo;

    /**
     * A two-element array created once and shared by reference, with both slots starting at -1.
     * Writing an element changes it for every reader, because no copy is made.
     */
    public static int[] mCurSights = new int[]{-1, -1};
    public static int mSight0TextType = 0;
    public static int mSight1TextType = 0;
    /**
     * Starts null, unlike the two tessdata URLs below, which have default values.
     */
    public static String tessSerVersion = null;
    public static String tessData0Url = "https://files.example/tessdata/model0.traineddata";
    public static String tessData1Url = "https://files.example/tessdata/model1.traineddata";

    /*压枪变量 End*/

    //上次将枪名称
    public static String last_gun_name = "";

    //上次手指点击触发的时间
    public static long UserTouchTime = 0;

    public static boolean isKaijing = false;
    public static boolean OpenPressGun = false;
    // 连点设置
    public static int last_gesture = -1;
    //每个游戏对应的历史压枪力度
    public static HashMap<String, PressGunForceBean.PressGunForce> PUBGPressGunForceHashMap;
    public static HashMap<String, PressGunForceBean.PressGunForce> PUBGPressGunForceHashMapSightOff;
    public static int lastPressGunRange = 0;
    public static int mCurProbe = 0;
    public static boolean AIProcessRunning = false;
    /**
     * Null until assigned, so code that iterates the array must check it first.
     */
    public static DynamicRange[] mDynamicRangeArr = null;
    public static ArrayList<WeaponBean> mWeaponList;
    public static boolean mFloatViewHide = false;

    /************* 推流 *************/
    public static boolean isActived = false;

    // 是否处于横屏
    public static boolean ScreenOpen = true;
    // 当前屏幕朝向
    public static int screen_dir = Surface.ROTATION_0;
    /**
     * These sizes start at 0 and carry no real screen value until assigned.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int screenOriginalWidth = 0;
    public static int screenOriginalHeight = 0;
    // 当前屏幕的方向转换为字符串 点小屏从0开始
    public static String screen_symbol = "";
    // 0蓝牙连接 1 无线dongle连接  2 为ios dongle  3为ios 蓝牙连接
    public static byte DEVICE_TYPE = -1;

    public static byte DEVICE_MODE = 0;
    public static byte USB_MODE = 0;
    public static int SUM_MODE = 7;
    public static int DEV_ATT = 0;

    // 用户选择的模式  mode0 键盘映射  mode1 待机模式 mode2 滑屏普通模式 mode3 滑屏加强模式
    public static int mode;
    // 当前游戏包名
    public static String curGamePkgName = "";
    // 当前APP名称
    public static String AppName = "";

    //key的钥匙
    public static int Device_crc = 0;

    //蓝牙连接状态  不包括androidauto连接
    public static boolean Ble_connected = false;

    //当前蓝牙连接的dongle固件版本
    public static String BleFirmwareVersion = "";
    public static String UsbFirmwareVersion = "";

    //当前蓝牙连接的dongle的硬件版本
    public static String BleDeviceVersion = "";

    //当前蓝牙连接的dongle名字
    public static String ModelName = "";
    public static String UsbModelName = "";
    public static String BleName = "";
    public static String UsbName = "";
    //所有游戏的keymapping设置结果
    public static Vector<GameConfigProperties> gcproperties = null;
    //配置文件路径
    public static String ConfigPath = "";
    //是否在游戏中
    public static boolean isGameing = false;
    public static boolean IOSMODE = false;
    public static int TaskID;

    public static boolean BluetoothDataReading = false;
    public static boolean USBDataReading = false;
    public static boolean USBHDMI;

    public static int marcoid = -1;
    public static boolean USB_Connect = false;


    public static int ScreenRotationType = 0;
    public static int serverOtaVersion = 0; //svr服务器 和本地 对比


    //log是否开启
    public static int logopen = 0;
    public static int zkmVersion = 16;

    // 作为主机 还是从机，
    public static boolean isHostMode = false;

    public static boolean ignoreBatteryOptimizations = true;  // 是否将此程序加入电池优化白名单，这样在熄灭屏幕情况依然保存Service活跃性
    public static boolean networkProcessActiving = false; // 控制进程是否在活动


    public static int mMcuOtaType = 0;
    public static boolean mIsMcuBtUpgrading = false;
    public static boolean mIsBtUpgrading = false;
    public static String mMasterAddr = "";
    public static String ADDRESS_MCU = "";


    public static int press_gun_force = 0;
    /**
     * 是否需要测试功能： resolutionWidth，resolutionHeight
     */
    public static boolean isDebug = false;
    //敌人识别震动反馈开关
    public static boolean sightsIdentifyVibration = false;
    public static boolean screenFlipMode = false;
    public static boolean straightClickEnable = true;  // 连点开关
    public static int straightClickRange = 30;

    public static boolean AISightEnable = true; // 端游生存红点启用开关
    public static boolean AIPeijianEnable = true;//端游生存配件识别启用开关
    //快速红点辅助瞄准
    public static boolean AIQuickSightEnable = false;//快速红点辅助瞄准识别启用开关
    //灵敏度自动连点
    public static boolean mAIProbeSightEnable = false;
    public static int mActivationMethod = 0;
    public static int mAdbConnPort = 3035;

    /**
     * All three scale factors start at 0.0, so any size multiplied by them is 0 until they are
     * set.
     */
    public static double weaponScale = 0;
    public static double peijianScale = 0;
    public static double quickSightScale = 0;//快速红点

    public static String AIWeaponScreenList = null;


    public static boolean mStoragePermissionStatus = false;
    public static int mCfgEditMode = 1; //0 - 多数键盘， 1 - 少数键盘
    public static boolean mProjectionSizeEnable = false;
    public static int mProjectionWidth = 0;
    public static int mProjectionHeight = 0;

    public static boolean mIsHDMIPlugged = false;

    public static boolean mRecommendEnable = true; //是否启用 桌面游戏悬浮框推荐功能

    public static boolean mAISlidingEnable = true;//是否启用AI识别快捷跑滑动

    public static GameAdCfg mGameAdCfg = null;
    public static boolean mAdGameDownloading = false;

    public static String aigunCfgUrl = null;

    /**
     * Default sizes in bytes. Nothing in this class links them to the per-link values held in
     * MtuInfo.
     */
    public static int MTU_USB_H_SIZE = 64;
    public static int MTU_SIZE = 23;
    //是否是安卓录屏模式 true 是安卓录屏模式
    public static boolean mDroidScreenRecordMode = false;
}
