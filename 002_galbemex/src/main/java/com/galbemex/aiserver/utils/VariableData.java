package com.galbemex.aiserver.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.opencv.core.Mat;
import org.opencv.core.Rect;

public class VariableData {
    public static final String SERVER_NAME = "com.galbemex.geekserver";
    public static final int UDP_PORT = 54545;
    public static final String MOYU_SERVER_NAME = "com.galbemex.myserver";
    public static final int MOYU_UDP_PORT = 54546;

    //图像复制的临时目录
    public static final String ACCESSORIES_IDENTIFY_BASE_DIR = "/data/local/tmp/galbemex/";
    public static final String TEST_SCREENCAP_BASE_DIR = "/data/local/tmp/galbemex/";


    public static final int PEIJIAN_GRAY_PIXEL_MIN = 80;
    /**
     * 模版图片比例匹配的范围
     */
    public static final int SCALE_RANGE = 2;

    public static final int TEST_SCALE_RANGE = 2;

    public  static int screenWidth = 0;
    public  static int screenHeight = 0;

    public static String localPath = "";

    // 枪械模版们
    public static Vector<String> gun_templateNames = new Vector<String>();
    public static HashMap<String,HashMap<String, Mat>> gun_templateMaps = new HashMap<>();


    //gesture模版的文件夹列表
    public static Vector<String> gesture_templateNames = new Vector<String>();
    public static HashMap<String,HashMap<String, Mat>> gesture_templateMaps = new HashMap<>();

    public static String RESOURCE_BASE_URL = "https://files.example/AI/pubgmhd./pic_resource/";

    public static int[] SCREEN_LIST = { 1728, 1800, 1920, 2160, 2204, 2220, 2280, 2298, 2316, 2340, 2376, 2400, 2244};
    public static String[] GESTURE_ARR = {"pa","dun"};

    public static ArrayList<IdentifyBean> weaponList = null;
    public static ArrayList<IdentifyBean> buttList = null;
    public static ArrayList<IdentifyBean> gripList = null;
    public static ArrayList<IdentifyBean> muzzleList = null;
    public static ArrayList<IdentifyBean> quickSightList = null;


    public static String kaijing_key = "kaijing";
    public static HashMap<String,Mat> kaijing_templateMaps = new HashMap<>();


    public static Vector<String> weaponNameList = new Vector<String>();
    public static HashMap<String,Mat> testWeaponMatMap = new HashMap<>();
    public static String similarSize = null;
    public static int SIZE_OFFSET_MAX = 80;
    public static long recoGunTime = 0;

    public static Rect sightIdentifyRect = null;

    public static Rect quickSightRect = null;

    public static Rect paIdentifyRect = null;
    public static Rect dunIdentifyRect = null;
    public static Rect gunIdentifyRect1 = null;
    public static Rect gunIdentifyRect2 = null;
    public static boolean quickSightEnable = true;

    public static Rect leftProbeRect = null;
    public static Rect rightProbeRect = null;
    public static Rect sights1IdentifyRect = null;
    public static Rect sights2IdentifyRect = null;

    public static Rect bagTagRect = null;

    public static Rect muzzleRect1 = null;
    public static Rect gripRect1 = null;
    public static Rect buttRect1 = null;

    public static Rect muzzleRect2 = null;
    public static Rect gripRect2 = null;
    public static Rect buttRect2 = null;

    public static Rect sights1IdentifyRectFinal = null;
    public static Rect sights2IdentifyRectFinal = null;

    public static float sizeCompressRange = 0;

    public static boolean testFlag = false;
    public static int testType = 0;
    public static boolean sendSightsIdentifyRect = false;
    public static String NO_BULLET = "No Bullet";

    public static org.opencv.core.Mat accessoriesRectMat = null;

    public static int mCurGunIndex = -1;

    public static int mSight0TextType = 0;
    public static int mSight1TextType = 0;
    
    public static boolean mIsSightsRectSet = false;

    public static int mScreenEdgeOffset = -1;
    public static double mPeijianScale = 0;
    public static double mWeaponScale = 0;
    public static double mQuickSightScale = 0;

    public static boolean mWeaponScaleAction = false;
    public static boolean mPeijianScaleAction = false;
    public static boolean mQsScaleAction = false;

    public static boolean mMacroEnable = false;
    public static Rect mMacroStopRect = null;
}
