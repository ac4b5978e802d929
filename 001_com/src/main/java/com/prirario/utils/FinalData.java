/*
 * Holds the constants shared by the app's configuration code, plus three helpers that build file
 * paths. The integer codes pick floating views, load sources and play modes. The strings give
 * directory suffixes, file names, preference keys and key icon names. The UUID arrays list
 * Bluetooth service and characteristic identifiers, and the short newline-ended strings are
 * commands. The static flag lets getExternalGeekgamerPath stop checking its folder once a mkdirs
 * call succeeds.
 */
package com.prirario.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

public class FinalData {
    
    /**
     * Codes 1 and 2 tell the two floating views apart; they only need to differ from each other.
     */
    public static final int CONFIGNAME_SHOW_FLOATVIEWROOTMENU = 1;
    public static final int CONFIGNAME_SHOW_FLOATVIEWCHANGECONFIG = 2;
    
    /**
     * Ends with an underscore, so appending a name yields one key: "default_" + "ZW" gives
     * "default_ZW".
     */
    public static final String DEFAULT_CONFIGS_KEY_FRONT = "default_";
    /**
     * Six model names in literal order, so index 0 is CJ007 and index 5 is ZJ; any code that
     * stores an index into this array depends on that order.
     */
    public static final String[] models_front = {"CJ007","ZW","ZN","CH","mingpin","ZJ"};
    /**
     * Directory suffixes start with a slash so they can be appended straight to a base path; for
     * example getDataPath(context) + Official_Configs_Root + Official_Config_path ends in
     * /android_official_config_v2/config.
     */
    public static final String Local_Configs = "/my_configs";
    public static final String Official_Configs_Root = "/android_official_config_v2";//所有官方配置都放该目录下

    public static final String Check_Local_Information = "Check_Local_Information";
    public static final String Official_Configs_Version_Control_Path = "/VersionControl";//历史版本控制
    public static final String Official_Config_path = "/config";//官方配置的具体存放路径
    /**
     * Unlike the suffixes around it, this one has no leading slash and ends with one, so when
     * joining it needs a separator before it and none after it.
     */
    public static final String commit_official_config = "commit_official_config/";
    public static final String define_path = "/define_config";//自定义配置具体存放路径

    /**
     * Bare file names with no separator; join them to a directory with File or an explicit slash.
     */
    public static final String GAME_CFG_LIST = "gamelist.json";
    public static final String GAME_CFG_LIST_TMP = "gamelistTmp.json";
    public static final String pressgunforcexml = "pressgunforce";
    public static final String Load_Game_array = "load_game_array";
    public static final String gun_last_peijian = "gun_last_peijian";

    /**
     * Two load-source codes, 1 and 2; zero is neither, so an int left at its default value matches
     * neither constant.
     */
    public static final int LOAD_OFFICIAL_CONFIG = 1;
    public static final int LOAD_USER_CONFIG = 2;
    /**
     * Name of the preference store; ParserGameList.parser passes it to SPUtils.getInstance when
     * reading each config's in-use flag.
     */
    public static final String ini = "ini";

    /**
     * Key string paired with the two mode values below, 0 and 1; a stored int outside that range
     * matches neither constant.
     */
    public static final String mode = "mode";
    public static final int DIRECT_PLAY_MODE = 0;
    public static final int MAPPING_MODE = 1;

    /**
     * Key icon names. Most values are the constant's name in lower case, but IC_RALT and IC_LALT
     * map to ic_r_alt and ic_l_alt, each with an extra underscore, so take these strings from the
     * constants rather than building them from the names.
     */
    public static final String IC_A = "ic_a";
    public static final String IC_B = "ic_b";
    public static final String IC_C = "ic_c";
    public static final String IC_D = "ic_d";
    public static final String IC_E = "ic_e";
    public static final String IC_F = "ic_f";
    public static final String IC_G = "ic_g";
    public static final String IC_H = "ic_h";
    public static final String IC_I = "ic_i";
    public static final String IC_J = "ic_j";
    public static final String IC_K = "ic_k";
    public static final String IC_L = "ic_l";
    public static final String IC_M = "ic_m";
    public static final String IC_N = "ic_n";
    public static final String IC_O = "ic_o";
    public static final String IC_P = "ic_p";
    public static final String IC_Q = "ic_q";
    public static final String IC_R = "ic_r";
    public static final String IC_S = "ic_s";
    public static final String IC_T = "ic_t";
    public static final String IC_U = "ic_u";
    public static final String IC_V = "ic_v";
    public static final String IC_W = "ic_w";
    public static final String IC_X = "ic_x";
    public static final String IC_Y = "ic_y";
    public static final String IC_Z = "ic_z";
    public static final String IC_TAB = "ic_tab";
    public static final String IC_CAPS = "ic_caps";
    public static final String IC_LIFT = "ic_lift";
    public static final String IC_RIGHT = "ic_right";
    public static final String IC_RALT = "ic_r_alt";
    public static final String IC_LALT = "ic_l_alt";
    public static final String IC_RCTRL = "ic_rctrl";
    public static final String IC_LCTRL = "ic_lctrl";
    public static final String IC_RSHIFT = "ic_rshift";
    public static final String IC_LSTHIFT = "ic_lsthift";
    public static final String IC_ESC = "ic_esc";
    public static final String IC_UP = "ic_up";
    public static final String IC_DOWN = "ic_down";
    public static final String IC_ENTER = "ic_enter";
    public static final String IC_CLEAR_BACK = "ic_clear_back";
    public static final String IC_ONE = "ic_one";
    public static final String IC_TWO = "ic_two";
    public static final String IC_FOUR = "ic_four";
    public static final String IC_SIX = "ic_six";
    public static final String IC_SEVEN = "ic_seven";
    public static final String IC_EIGHT = "ic_eight";
    public static final String IC_NINE = "ic_nine";
    public static final String IC_ZERO = "ic_zero";
    public static final String IC_KONGGE = "ic_kongge";
    public static final String IC_MAOHAO = "ic_maohao";
    public static final String IC_FENHAO = "ic_fenhao";
    public static final String IC_DENGHAO = "ic_denghao";
    public static final String IC_FANGXIANGJIAN = "ic_fangxiangjian";
    public static final String IC_DOUHAO = "ic_douhao";
    public static final String IC_JUHAO = "ic_juhao";
    public static final String IC_YOUHUAXIAN = "ic_youhuaxian";
    public static final String IC_ZHONGKUOHAO_L = "ic_zhongkuohao_l";
    public static final String IC_ZHONGKUOHAO_R = "ic_zhongkuohao_r";
    public static final String IC_JIANHAO = "ic_jianhao";
    public static final String IC_BOLANG = "ic_bolang";
    public static final String IC_ZUOHUAXIAN = "ic_zuohuaxian";
    public static final String IC_F_ONE = "ic_f_one";
    public static final String IC_F_TWO = "ic_f_two";
    public static final String IC_F_THREE = "ic_f_three";
    public static final String IC_F_FIVE = "ic_f_five";
    public static final String IC_F_SIX = "ic_f_six";
    public static final String IC_F_SEVEN = "ic_f_seven";
    public static final String IC_F_EIGHT = "ic_f_eight";
    public static final String IC_F_NINE = "ic_f_nine";
    public static final String IC_F_TEN = "ic_f_ten";
    public static final String IC_F_ELEVEN = "ic_f_eleven";
    public static final String IC_F_TWELVE = "ic_f_twelve";
    public static final String IC_WIN_MENU = "ic_win_menu";
    public static final String IC_MARK = "ic_mark";
    public static final String IC_MOUSE = "ic_mouse";
    public static final String IC_MOUSE_LEFT = "ic_mouse_left";
    public static final String IC_MOUSE_RIGHT = "ic_mouse_right";
    public static final String IC_MOUSE_ZHONG = "ic_mouse_zhong";
    public static final String IC_MOUSE_ZHONGSHANG = "ic_mouse_zhongshang";
    public static final String IC_MOUSE_ZHONGXIA = "ic_mouse_zhongxia";
    public static final String IC_ROLLER = "ic_roller";
    public static final String IC_ROCKER_L = "ic_rocker_l";
    public static final String IC_ROCKER_R = "ic_rocker_r";
    public static final String IC_ALT = "ic_alt";
    /**
     * Each of these three arrays holds three UUIDs parsed by UUID.fromString when the class loads;
     * a malformed string would throw IllegalArgumentException and fail initialization of the whole
     * class.
     */
    public static final UUID[] uuid_services = new UUID[]{UUID.fromString("00000000-0000-1000-8000-00805f9b34fb"), UUID.fromString("00003700-0000-0000-694C-2E7261736543"), UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")};
    public static final UUID[] uuid_write_chas = new UUID[]{UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),UUID.fromString("00003701-0000-0000-694C-2E7261736543"), UUID.fromString("00002a39-0000-1000-8000-00805f9b34fb")};
    public static final UUID[] uuid_read_chas = new UUID[]{UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"),UUID.fromString("00003702-0000-0000-694C-2E7261736543"), UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")};
    /**
     * The OTA arrays differ in length: services and write characteristics hold three entries and
     * notify characteristics hold two, so an index that is valid in one is not always valid in
     * another.
     */
    public static final UUID[] uuid_ota_services = new UUID[]{UUID.fromString("f000ffc0-0451-4000-b000-000000000000"), UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb"), UUID.fromString("00000000-0000-1000-8000-00805f9b34fb")};
    public static final UUID[] uuid_ota_notify_chas = new UUID[]{UUID.fromString("f000ffc2-0451-4000-b000-000000000000"), UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb")};
    public static final UUID[] uuid_ota_write_chas = new UUID[]{UUID.fromString("f000ffc1-0451-4000-b000-000000000000"), UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb")};
    public static final String MobclickAgentEvent = "Android";
    /**
     * Each command string ends in a newline; the two intercept commands differ only in their
     * argument, 1 versus 0.
     */
    public static final String Release_Touch = "q\n";
    public static final String SCREEN_INTERCEPT_CMD = "i 1\n";
    public static final String SCREEN_UNINTERCEPT_CMD = "i 0\n";
    public static final int MSG_CLICK_KEYBORAD_BTN = 0;
    /**
     * Becomes true only after mkdirs succeeds; while it is false, getExternalGeekgamerPath checks
     * the folder on every call.
     */
    private static boolean mExternalGeekgamerPathInitOk = false;

    /**
     * Absolute path of the app's internal files directory, with no trailing separator, so the
     * slash-led suffix constants append cleanly.
     */
    public static String getDataPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Rebuilds the path on each call from the external storage root plus a hidden folder name, and
     * returns it whether or not the folder exists.
     */
    public static String getExternalGeekgamerPath() {
        //外部存储的geekgamer文件夹路径
        String path = Environment.getExternalStorageDirectory() + File.separator + ".geekgamer";
        //测试是否创建了该文件夹
        if (!mExternalGeekgamerPathInitOk) {
            File pathFile = new File(path);
            // If the folder already exists, mkdirs is skipped and the flag stays false, so this
            // check repeats on later calls; the flag turns true only on the call that creates the
            // folder.
            if (!(pathFile.exists() && pathFile.isDirectory())) {
                // A failed mkdirs leaves the flag false, so creation is tried again next time; the
                // path is still returned.
                if (pathFile.mkdirs()) {
                    mExternalGeekgamerPathInitOk = true;
                }
            }
        }
        return path;
    }

    /**
     * getExternalFilesDir may return null when shared storage is unavailable, so callers must
     * check the result before using it.
     */
    public static File getDownloadPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
