/*
 * Decodes packets from a keyboard, mouse and gamepad accessory and turns them into IBLEParserEvent
 * callbacks, system broadcasts and writes to the shared VariableData state. parser() is the entry
 * point: it reads byte 2 as the message type and hands the packet to a per-type handler, and each
 * handler reads fixed offsets from byte 3 on. Static tables map key codes to icon names, and
 * reverse tables are built from them in a later static block. Some handlers depend on earlier
 * packets: union keys need the version from a 0x0B packet, and the gamepad and gun handlers need
 * DEVICE_TYPE from an 0xE1 packet. Cursor hiding goes through a main-looper Handler, and touch
 * groups become text commands whose per-contact down state lives in a static array.
 */
package com.pelriren.geekgamerbluetoothnative.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.pelriren.geekgamerbluetoothnative.Interface.IBLEParserEvent;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.HexTools;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.prirario.utils.bean.DynamicRange;
import com.prirario.utils.bean.MtuInfo;
import com.prirario.utils.bean.WeaponBean;
import com.galbemex.common.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Vector;
import java.util.zip.CRC32;

public class JavaParserBLEData {
    private static final String TAG = "JavaParserBLEData";
    /**
     * Receives every decoded event. It is set once by the constructor. Most handlers call it
     * without a null check; only the Handler and the 0xB4 case test it first.
     */
    private IBLEParserEvent mIBLEParserEvent;

    //键盘有线模式
    public static final byte USB_MAPPING_MODE = (byte) (0x53) ;
    /**
     * These wired-mode bytes, and USB_MAPPING_MODE above, are compared with byte 3 of an 0xE1
     * packet in parserDeviceInfo. The mapping branch also writes USB_MAPPING_MODE into
     * VariableData.USB_MODE.
     */
    public static final byte USB_KB_MODE = (byte) (0x7B) ;
    public static final byte USB_CKM_MODE = (byte) (0x7C) ;
    public static final byte USB_CGP_MODE = (byte) (0x7D) ;

    //键盘蓝牙模式
    public static final byte BT_IOS_MT_MODE;
    /**
     * These are blank finals, so the static block below must assign each one exactly once.
     * parserDeviceInfo compares them with the mode byte in the same way as the wired values.
     */
    public static final byte BT_AN_MT_MODE;
    public static final byte BT_MAPPING_MODE;
    public static final byte MCU_MT_MODE;

    /**
     * The static initializer calls these. They were native methods of a library the app never
     * loads; the mode bytes the accessory reports (byte 3 of E1) are answered here in Java.
     */
    private static byte iosmtmode() { return 0x11; }
    private static byte androidmtmode() { return 0x12; }
    private static byte androidmappingmode() { return 0x13; }
    private static byte androidmcumtmode() { return 0x14; }

    static{
        // Runs when the class is initialized, so these values are fixed before any instance exists
        // or any packet is parsed.
        BT_IOS_MT_MODE = iosmtmode();
        BT_AN_MT_MODE = androidmtmode();
        BT_MAPPING_MODE = androidmappingmode();
        MCU_MT_MODE = androidmcumtmode();
    }

    //普通数据
    public static HashMap<String, String> mKeyCodeNameMap = new HashMap<>();
    //手柄键值
    public static HashMap<String, String> handlerKeyCodeNameMap = new HashMap<>();
    //key:IconName Value:KeyCode(10进制) 普通数据
    public static HashMap<String, String> keyNameCodeMap = new HashMap<>();
    //key:IconName Value:KeyCode(16进制) 手柄键值
    public static HashMap<String, String> handlerKeyNameCodeMap = new HashMap<>();

    static{
        //基础按键
        mKeyCodeNameMap.put("4", "ic_a");
        // Keys are decimal strings. parseKeyBoard looks them up with code + "", so the key must be
        // written exactly in that form: normal key 4 becomes "4", which gives ic_a. A code with no
        // entry yields a null icon name, and that null is still passed to the listener.
        mKeyCodeNameMap.put("5", "ic_b");
        mKeyCodeNameMap.put("6", "ic_c");
        mKeyCodeNameMap.put("7", "ic_d");
        mKeyCodeNameMap.put("8", "ic_e");
        mKeyCodeNameMap.put("9", "ic_f");
        mKeyCodeNameMap.put("10", "ic_g");
        mKeyCodeNameMap.put("11", "ic_h");
        mKeyCodeNameMap.put("12", "ic_i");
        mKeyCodeNameMap.put("13", "ic_j");
        mKeyCodeNameMap.put("14", "ic_k");
        mKeyCodeNameMap.put("15", "ic_l");
        mKeyCodeNameMap.put("16", "ic_m");
        mKeyCodeNameMap.put("17", "ic_n");
        mKeyCodeNameMap.put("18", "ic_o");
        mKeyCodeNameMap.put("19", "ic_p");
        mKeyCodeNameMap.put("20", "ic_q");
        mKeyCodeNameMap.put("21", "ic_r");
        mKeyCodeNameMap.put("22", "ic_s");

        mKeyCodeNameMap.put("23", "ic_t");
        mKeyCodeNameMap.put("24", "ic_u");
        mKeyCodeNameMap.put("25", "ic_v");
        mKeyCodeNameMap.put("26", "ic_w");
        mKeyCodeNameMap.put("27", "ic_x");
        mKeyCodeNameMap.put("28", "ic_y");
        mKeyCodeNameMap.put("29", "ic_z");
        mKeyCodeNameMap.put("30", "ic_one");
        mKeyCodeNameMap.put("31", "ic_two");
        mKeyCodeNameMap.put("32", "ic_three");

        mKeyCodeNameMap.put("33", "ic_four");
        mKeyCodeNameMap.put("34", "ic_five");
        mKeyCodeNameMap.put("35", "ic_six");
        mKeyCodeNameMap.put("36", "ic_seven");
        mKeyCodeNameMap.put("37", "ic_eight");
        mKeyCodeNameMap.put("38", "ic_nine");
        mKeyCodeNameMap.put("39", "ic_zero");
        mKeyCodeNameMap.put("40", "ic_enter");
        mKeyCodeNameMap.put("41", "ic_esc");
        mKeyCodeNameMap.put("42", "ic_clear_back");

        mKeyCodeNameMap.put("43", "ic_tab");
        mKeyCodeNameMap.put("44", "ic_kongge");
        mKeyCodeNameMap.put("45", "ic_jianhao");
        mKeyCodeNameMap.put("46", "ic_denghao");
        mKeyCodeNameMap.put("47", "ic_zhongkuohao_r");
        mKeyCodeNameMap.put("48", "ic_zhongkuohao_l");
        mKeyCodeNameMap.put("49", "ic_youhuaxian");
        mKeyCodeNameMap.put("51", "ic_fenhao");
        mKeyCodeNameMap.put("53", "ic_bolang");
        mKeyCodeNameMap.put("54", "ic_douhao");

        mKeyCodeNameMap.put("55", "ic_juhao");
        mKeyCodeNameMap.put("56", "ic_zuohuaxian");
        mKeyCodeNameMap.put("57", "ic_caps");
        mKeyCodeNameMap.put("58", "ic_f_one");
        mKeyCodeNameMap.put("59", "ic_f_two");
        mKeyCodeNameMap.put("60", "ic_f_three");
        mKeyCodeNameMap.put("61", "ic_f_four");
        mKeyCodeNameMap.put("62", "ic_f_five");
        mKeyCodeNameMap.put("63", "ic_f_six");
        mKeyCodeNameMap.put("64", "ic_f_seven");

        mKeyCodeNameMap.put("65", "ic_f_eight");
        mKeyCodeNameMap.put("66", "ic_f_nine");
        mKeyCodeNameMap.put("67", "ic_f_ten");
        mKeyCodeNameMap.put("68", "ic_f_eleven");
        mKeyCodeNameMap.put("69", "ic_f_twelve");

        mKeyCodeNameMap.put("79", "ic_right");
        mKeyCodeNameMap.put("80", "ic_left");
        mKeyCodeNameMap.put("81", "ic_down");
        mKeyCodeNameMap.put("82", "ic_up");

        //ctrl组合键
        mKeyCodeNameMap.put("132", "ctrl_plus_a");
        // Ctrl combinations sit at base code + 0x80, the same offset parseKeyBoard adds for a
        // union key: ctrl_plus_a is 4 + 128 = 132 and ctrl_plus_c is 6 + 128 = 134. Renumbering
        // these entries breaks that lookup.
        mKeyCodeNameMap.put("134", "ctrl_plus_c");
        mKeyCodeNameMap.put("135", "ctrl_plus_d");
        mKeyCodeNameMap.put("136", "ctrl_plus_e");
        mKeyCodeNameMap.put("137", "ctrl_plus_f");
        mKeyCodeNameMap.put("138", "ctrl_plus_g");
        mKeyCodeNameMap.put("139", "ctrl_plus_h");
        mKeyCodeNameMap.put("140", "ctrl_plus_i");
        mKeyCodeNameMap.put("141", "ctrl_plus_j");
        mKeyCodeNameMap.put("142", "ctrl_plus_k");

        mKeyCodeNameMap.put("143", "ctrl_plus_l");
        mKeyCodeNameMap.put("144", "ctrl_plus_m");
        mKeyCodeNameMap.put("145", "ctrl_plus_n");
        mKeyCodeNameMap.put("146", "ctrl_plus_o");
        mKeyCodeNameMap.put("147", "ctrl_plus_p");
        mKeyCodeNameMap.put("148", "ctrl_plus_q");
        mKeyCodeNameMap.put("149", "ctrl_plus_r");

        mKeyCodeNameMap.put("152", "ctrl_plus_u");
        mKeyCodeNameMap.put("153", "ctrl_plus_v");
        mKeyCodeNameMap.put("154", "ctrl_plus_w");

        mKeyCodeNameMap.put("156", "ctrl_plus_y");
        mKeyCodeNameMap.put("157", "ctrl_plus_z");

        mKeyCodeNameMap.put("158", "ctrl_plus_1");
        mKeyCodeNameMap.put("159", "ctrl_plus_2");

        mKeyCodeNameMap.put("164", "ctrl_plus_7");
        mKeyCodeNameMap.put("165", "ctrl_plus_8");
        mKeyCodeNameMap.put("166", "ctrl_plus_9");
        mKeyCodeNameMap.put("167", "ctrl_plus_0");

        mKeyCodeNameMap.put("172", "ctrl_plus_space");

        //alt组合键
        mKeyCodeNameMap.put("180", "alt_plus_a");
        // Alt combinations sit at base code + 0xB0. For example, alt_plus_a is 4 + 176 = 180 and
        // alt_plus_c is 6 + 176 = 182, and alt_plus_space further down is 44 + 176 = 220.
        mKeyCodeNameMap.put("182", "alt_plus_c");
        mKeyCodeNameMap.put("183", "alt_plus_d");
        mKeyCodeNameMap.put("184", "alt_plus_e");
        mKeyCodeNameMap.put("185", "alt_plus_f");
        mKeyCodeNameMap.put("186", "alt_plus_g");
        mKeyCodeNameMap.put("187", "alt_plus_h");
        mKeyCodeNameMap.put("188", "alt_plus_i");
        mKeyCodeNameMap.put("189", "alt_plus_j");
        mKeyCodeNameMap.put("190", "alt_plus_k");

        mKeyCodeNameMap.put("191", "alt_plus_l");
        mKeyCodeNameMap.put("192", "alt_plus_m");
        mKeyCodeNameMap.put("193", "alt_plus_n");
        mKeyCodeNameMap.put("194", "alt_plus_o");
        mKeyCodeNameMap.put("195", "alt_plus_p");
        mKeyCodeNameMap.put("196", "alt_plus_q");
        mKeyCodeNameMap.put("197", "alt_plus_r");

        mKeyCodeNameMap.put("199", "alt_plus_t");
        mKeyCodeNameMap.put("200", "alt_plus_u");
        mKeyCodeNameMap.put("201", "alt_plus_v");
        mKeyCodeNameMap.put("202", "alt_plus_w");
        mKeyCodeNameMap.put("203", "alt_plus_x");
        mKeyCodeNameMap.put("204", "alt_plus_y");
        mKeyCodeNameMap.put("205", "alt_plus_z");


        mKeyCodeNameMap.put("206", "alt_plus_1");
        mKeyCodeNameMap.put("207", "alt_plus_2");
        mKeyCodeNameMap.put("208", "alt_plus_3");
        mKeyCodeNameMap.put("209", "alt_plus_4");
        mKeyCodeNameMap.put("210", "alt_plus_5");
        mKeyCodeNameMap.put("211", "alt_plus_6");
        mKeyCodeNameMap.put("212", "alt_plus_7");
        mKeyCodeNameMap.put("213", "alt_plus_8");
        mKeyCodeNameMap.put("214", "alt_plus_9");
        mKeyCodeNameMap.put("215", "alt_plus_0");

        mKeyCodeNameMap.put("220", "alt_plus_space");

        //功能键
        mKeyCodeNameMap.put("224", "ic_lctrl");//left ctrl
        // Modifier keys sit at 0xE0 + the index of the bit set in byte 9. parseKeyBoard maps bit 0
        // to 224 and bit 1 to 225.
        mKeyCodeNameMap.put("225", "ic_lsthift");//left shift
        mKeyCodeNameMap.put("226", "ic_l_alt");//left alt
        mKeyCodeNameMap.put("227", "ic_win_menu");//left win
        mKeyCodeNameMap.put("228", "ic_rctrl");//right ctrl
        mKeyCodeNameMap.put("229", "ic_rshift");//right shift
        mKeyCodeNameMap.put("230", "ic_r_alt");//right alt

        //鼠标按键
        mKeyCodeNameMap.put("240", "ic_mouse_left");
        // Mouse buttons sit at 240 + the index of the bit set in byte 3. For example, mask 0x04
        // gives 242.
        mKeyCodeNameMap.put("241", "ic_mouse_right");
        mKeyCodeNameMap.put("242", "ic_mouse_zhong");
        mKeyCodeNameMap.put("243", "ic_mouse_zhongxia");
        mKeyCodeNameMap.put("244", "ic_mouse_zhongshang");

    }

    //手柄键值

    static{
        /**
         * 基础按键
         * **/

        //ABC
        handlerKeyCodeNameMap.put("1", "ic_a");
        // Keys are lowercase hex strings with no leading zero, because parserHandle07 builds them
        // with Integer.toHexString. A gamepad byte of 0x1B is looked up as "1b". Writing "0x1b",
        // "1B" or "27" would never match.
        handlerKeyCodeNameMap.put("2", "ic_b");
        handlerKeyCodeNameMap.put("3", "ic_c");

        //XYZ
        handlerKeyCodeNameMap.put("4", "ic_x");
        handlerKeyCodeNameMap.put("5", "ic_y");
        handlerKeyCodeNameMap.put("6", "ic_z");

        //L1
        handlerKeyCodeNameMap.put("7", "l_1");
        //R1
        handlerKeyCodeNameMap.put("8", "r_1");
        //L2
        handlerKeyCodeNameMap.put("9", "l_2");
        //R2
        handlerKeyCodeNameMap.put("a", "r_2");

        //Select
        handlerKeyCodeNameMap.put("b", "ic_select");
        //Start
        handlerKeyCodeNameMap.put("c", "start");

        //Home
        handlerKeyCodeNameMap.put("d", "ic_handle_home");

        handlerKeyCodeNameMap.put("e", "ic_handle_lthumb");
        handlerKeyCodeNameMap.put("f", "ic_rtub");

        handlerKeyCodeNameMap.put("10", "ic_handle_res");

        //Dpad上
        handlerKeyCodeNameMap.put("11", "ic_up");
        //Dpad下
        handlerKeyCodeNameMap.put("12", "ic_down");
        //Dpad左
        handlerKeyCodeNameMap.put("13", "ic_left");
        //Dpad右
        handlerKeyCodeNameMap.put("14", "ic_right");


        handlerKeyCodeNameMap.put("15", "ic_handle_help");
        //Back
        handlerKeyCodeNameMap.put("16", "back");
        handlerKeyCodeNameMap.put("17", "ic_m1");

        handlerKeyCodeNameMap.put("18", "ic_handle_mode");


        handlerKeyCodeNameMap.put("1b", "ic_handle_menu");


        handlerKeyCodeNameMap.put("1c", "ic_handle_auto");
        handlerKeyCodeNameMap.put("1d", "ic_handle_turbo");

        handlerKeyCodeNameMap.put("1e", "ic_handle_clean");


        /**
         * 下面是组合按键
         * **/

        /**
         * 下面是组合按键(L1)
         * **/
        handlerKeyCodeNameMap.put("21", "l1_a");
        handlerKeyCodeNameMap.put("22", "l1_b");

        handlerKeyCodeNameMap.put("24", "l1_x");
        handlerKeyCodeNameMap.put("25", "l1_y");

        /**
         * 下面是组合按键(L2)
         * **/
        handlerKeyCodeNameMap.put("61", "l2_a");
        handlerKeyCodeNameMap.put("62", "l2_b");

        handlerKeyCodeNameMap.put("64", "l2_x");
        handlerKeyCodeNameMap.put("65", "l2_y");

        /**
         * 下面是组合按键(R1)
         * **/
        handlerKeyCodeNameMap.put("41", "r1_a");
        handlerKeyCodeNameMap.put("42", "r1_b");

        handlerKeyCodeNameMap.put("44", "r1_x");
        handlerKeyCodeNameMap.put("45", "r1_y");

        /**
         * 下面是组合按键(R2)
         * **/
        handlerKeyCodeNameMap.put("81", "r2_a");
        handlerKeyCodeNameMap.put("82", "r2_b");

        handlerKeyCodeNameMap.put("84", "r2_x");
        handlerKeyCodeNameMap.put("85", "r2_y");


        /**
         * 下面是组合按键(L1/R1)
         * **/
        handlerKeyCodeNameMap.put("28", "l1_r1");

        /**
         * 下面是组合按键(L1/R2)
         * **/
        handlerKeyCodeNameMap.put("2a", "l1_r2");


        /**
         * 下面是组合按键(L2/R1)
         * **/
        handlerKeyCodeNameMap.put("49", "l2_r1");

        /**
         * 下面是组合按键(L2/R2)
         * **/
        handlerKeyCodeNameMap.put("6a", "l2_r2");


        //摇杆

        handlerKeyCodeNameMap.put("fd", "ic_rocker_l");
        handlerKeyCodeNameMap.put("fe", "ic_rocker_r");

    }
    static{
        // The reverse tables are filled by walking the forward tables. This block must therefore
        // come after the static blocks that fill them, because Java runs static blocks in textual
        // order. If two codes ever shared an icon name, the one iterated last would win, and
        // HashMap iteration order is not defined.
        for (String s : mKeyCodeNameMap.keySet()) {
            keyNameCodeMap.put(mKeyCodeNameMap.get(s), s);
        }
        for (String s : handlerKeyCodeNameMap.keySet()) {
            handlerKeyNameCodeMap.put(handlerKeyCodeNameMap.get(s), s);
        }
    }
    /**
     * The two message kinds are handled the same way. Keeping them separate lets removeMessages
     * cancel a pending hide of one kind without touching the other.
     */
    private final int HIDE_NORMALMOUSE_MSG = 0;
    private final int HIDE_LOL_MSG = 1;

    /**
     * Stores the listener and does no null check. parser() and most handlers call it directly, so
     * a null listener fails on the first packet that reaches them.
     */
    public JavaParserBLEData(IBLEParserEvent IBLEParserEvent) {
        this.mIBLEParserEvent = IBLEParserEvent;
    }

    /**
     * Bound to the main looper, so hideMouse runs on the UI thread whichever thread calls
     * parser(). msg.arg1 carries the mouse mode; the zero-position case in parser() sends 4.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_NORMALMOUSE_MSG:
                case HIDE_LOL_MSG:
                    if(mIBLEParserEvent != null){
                        mIBLEParserEvent.hideMouse(msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //第一个按下键
    String firstHandlekey = "0";
    //第三个按下键
    String thirdHandlekey = "0";

    /**
     * Handles gamepad packets, which can span several notifications. A nonzero byte 3 records the
     * first key, and a nonzero byte 5 records the third key, both as hex strings. A packet whose
     * last byte is 0xBE reports the third key if set, otherwise the first, and then clears both
     * back to "0". When byte 3 is zero, the method reads bytes 13 to 16 to report rocker movement,
     * so such packets must be at least 17 bytes long. For example, byte 3 = 0x1B followed by an
     * 0xBE-terminated packet reports HandlerKeyIconName(27, "ic_handle_menu").
     */
    private void parserHandle07(byte[] ReceiveData) {
        if (ReceiveData[3] != 0) {
            firstHandlekey = Integer.toHexString(ReceiveData[3]&0xFF);
            if (ReceiveData[5] != 0) {
                thirdHandlekey = Integer.toHexString(ReceiveData[5]&0xFF);
            }
        } else {
            // Bytes 13 and 15 both equal to 0x80, with byte 14 or 16 differing, reports the right
            // rocker, but only for device type 2. Byte 13 or 15 differing reports the left rocker.
            // Both reports use the stored first key, which is "0" unless an earlier packet set it,
            // so the code is 0.
            if ((((0xFF&ReceiveData[13]) == 0x80) && ((0xFF&ReceiveData[15]) == 0x80))) {
                //摇杆右
                if ((((0xFF&ReceiveData[14]) != 0x80) || ((0xFF&ReceiveData[16]) != 0x80))) {
                    if (VariableData.DEVICE_TYPE == 2){
                        mIBLEParserEvent.HandlerKeyIconName(Integer.parseInt(firstHandlekey, 16), "ic_rocker_r");
                    }
                }
            } else {
                //摇杆左
                mIBLEParserEvent.HandlerKeyIconName(Integer.parseInt(firstHandlekey, 16), "ic_rocker_l");
            }
        }

        LogUtils.LOGD(TAG, "parserHandle07: firstHandlekey-> " + firstHandlekey + ", thirdHandlekey-> " + thirdHandlekey);

        // Compares the last byte's hex text with "be", which means the byte is 0xBE. Until such a
        // packet arrives, recorded keys stay pending across calls. A terminated packet with both
        // keys at "0" leaves the state untouched.
        if (TextUtils.equals(Integer.toHexString(ReceiveData[ReceiveData.length - 1]&0xFF), "be")) {
            if ((!TextUtils.equals(firstHandlekey, "0") || !TextUtils.equals(thirdHandlekey, "0"))) {
                String key = firstHandlekey;
                if (!TextUtils.equals(thirdHandlekey, "0")) {
                    key = thirdHandlekey;
                }
                LogUtils.LOGD(TAG, "parserHandle07: key-> " + key);
                // Unknown keys are silently dropped, but both stored keys are still reset below.
                if (handlerKeyCodeNameMap.containsKey(key)) {
                    mIBLEParserEvent.HandlerKeyIconName(Integer.parseInt(key, 16), handlerKeyCodeNameMap.get(key));
                }
                firstHandlekey = "0";
                thirdHandlekey = "0";
            }
        }


    }

    /**
     * Byte 4 is the device type and byte 3 is the mode. SUM_MODE and DEV_ATT get default values
     * first, then the packet length picks their layout, except in iOS MT mode, which keeps the
     * defaults. Each mode branch calls its own listener method. Every branch except iOS then also
     * asks for the server config and the keyboard load, in that order. Any exception is only
     * logged, so fields written before it keep their new values.
     */
    private void parserDeviceInfo(byte[] datas) {
        try {
            if (datas.length < 4) {
                LogUtils.LOGE(TAG, "parserDeviceInfo: Param length error !!!");
                return;
            }
            VariableData.DEVICE_TYPE = datas[4];
            VariableData.DEVICE_MODE = datas[3];
            VariableData.USB_MODE = datas[3];
            VariableData.SUM_MODE = 0x7;
            VariableData.DEV_ATT = 0x00;

            LogUtils.LOGE(TAG, "parserDeviceInfo: deviceType = " + VariableData.DEVICE_TYPE + ", mode = " + VariableData.DEVICE_MODE);

            if (VariableData.DEVICE_MODE != BT_IOS_MT_MODE) {
                if (datas.length == 8) {
                    //SUM_MODE和DEV_ATT各占一个字节
                    VariableData.SUM_MODE = datas[5];
                    VariableData.DEV_ATT = datas[6];

                } else if (datas.length == 9) {
                    // For a 9-byte packet, SUM_MODE is little-endian across bytes 5 and 6. With
                    // byte 5 = 0x07 and byte 6 = 0x01, it becomes 0x0107 = 263. For a 10-byte
                    // packet, DEV_ATT is built the same way from bytes 7 and 8.
                    VariableData.SUM_MODE = (datas[5] & 0xFF) | (datas[6] <<8);
                    VariableData.DEV_ATT = datas[7];
                } else if (datas.length == 10) {
                    VariableData.SUM_MODE = (datas[5] & 0xFF) | (datas[6] <<8);
                    VariableData.DEV_ATT = (datas[8] <<8) | (datas[7] & 0xFF);
                }
            }


            /**
             * 区分设备模式
             *
             ***/
            // mapping模式
            if (VariableData.DEVICE_MODE == BT_MAPPING_MODE || VariableData.DEVICE_MODE == USB_MAPPING_MODE) {
                // Bluetooth mapping mode is also recorded as the USB mapping value, so later code
                // reading USB_MODE sees one mapping value for both transports.
                VariableData.USB_MODE = USB_MAPPING_MODE;
                mIBLEParserEvent.BT_AN_MODE();
                mIBLEParserEvent.DownLoadServerConfig();
                mIBLEParserEvent.initLoadBlueToothkeyboard();
                LogUtils.LOGE(TAG, "parserDeviceInfo: USB_MAPPING_MODE");
            }
            // 安卓MT模式及USB的CGP/CKM/KB模式
            else if (VariableData.DEVICE_MODE == BT_AN_MT_MODE || VariableData.DEVICE_MODE == USB_CGP_MODE
                    || VariableData.DEVICE_MODE == USB_CKM_MODE || VariableData.DEVICE_MODE == USB_KB_MODE) {
                mIBLEParserEvent.BT_AN_MT_MODE();
                mIBLEParserEvent.DownLoadServerConfig();
                mIBLEParserEvent.initLoadBlueToothkeyboard();
                LogUtils.LOGE(TAG, "parserDeviceInfo: BT_AN_MT_MODE");
            }
            // iOS MT模式
            else if (VariableData.DEVICE_MODE == BT_IOS_MT_MODE || VariableData.DEVICE_MODE == 24
            ) {
                mIBLEParserEvent.BT_IOS_MT_MODE();
                LogUtils.LOGE(TAG, "parserDeviceInfo: BT_IOS_MT_MODE");
            }
            // MCU MT模式
            else if (VariableData.DEVICE_MODE == MCU_MT_MODE) {
                mIBLEParserEvent.MCU_MT_MODE();
                mIBLEParserEvent.DownLoadServerConfig();
                mIBLEParserEvent.initLoadBlueToothkeyboard();
                LogUtils.LOGE(TAG, "parserDeviceInfo: MCU_MT_MODE");
            } else {
                LogUtils.LOGE(TAG, "parserDeviceInfo: Device mode no match !!!");
            }
            // AI sliding follows device type alone. Probe sight is only ever switched off here,
            // never on, so a nonzero type leaves its earlier value in place.
            VariableData.mAISlidingEnable = (VariableData.DEVICE_TYPE != 0);
            if(VariableData.DEVICE_TYPE == 0){
                VariableData.mAIProbeSightEnable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "parserDeviceInfo: Exception !!! msg-> " + e.getMessage());
        }
    }

    //新协议查询配置
    private void queryGameCfgProperties(byte[] buffer, Context mContext) {
        Vector<GameConfigProperties> cfgVector = VariableData.gcproperties;
        //设备端当前配置的CRC
        int value0 = (0xff000000 & (buffer[17] << 24));
        int value1 = (0xff0000 & (buffer[16] << 16));
        int value2 = (0xff00 & (buffer[15] << 8));
        int value3 = (0xff & buffer[14]);
        VariableData.Device_crc = value0 | value1 | value2 | value3;
        boolean findCpSchemeName = false;
        CRC32 crc32 = new CRC32();
        SPUtils spUtils = SPUtils.getInstance("ini", mContext);
        if (VariableData.Device_crc != 0) {
            String ModelName;
            if (VariableData.USB_Connect) {
                ModelName = VariableData.UsbModelName;
            } else {
                ModelName = VariableData.ModelName;
            }
            LogUtils.LOGD(TAG, "queryGameCfgProperties: cfgVector size " + cfgVector.size());
            for (GameConfigProperties cgp : cfgVector) {
                String line;
                // Ids up to 1073741823 (0x3FFFFFFF) hash a file-style name built from the screen's
                // short and long sides. For example, a 1920x1080 screen, package p and id 5 give
                // "p_5_1080_1920" + screen_symbol + ".json". Larger ids hash "name id deviceType"
                // joined by spaces. The firmware must hash the same string for a match.
                if (cgp.cfg_id <= 1073741823) {
                    //line: pkg_cfgId_min_max竖屏符号.json
                    int min = Math.min(VariableData.screenWidth, VariableData.screenHeight);
                    int max = Math.max(VariableData.screenWidth, VariableData.screenHeight);
                    line = cgp.pkg_name + "_" + cgp.cfg_id + "_" + min + "_" + max + VariableData.screen_symbol + ".json";
                } else {
                    line = cgp.cfg_name + " " + cgp.cfg_id + " " + VariableData.DEVICE_TYPE;
                }
                try {
                    crc32.reset();
                    // UTF-8 support is required of every Java platform, so the catch below is not
                    // reached in practice. The CRC object is reset on each pass so that each line
                    // is hashed on its own.
                    crc32.update(line.getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // getValue returns the unsigned 32-bit CRC as a long. The int cast keeps the same
                // 32 bits, so it compares equal to Device_crc even when the top bit is set.
                if (VariableData.Device_crc == (int) crc32.getValue()) {
                    VariableData.useGcp = cgp;
                    VariableData.useGcp.is_using = true;
                    findCpSchemeName = true;
                    // Stores two preferences: a flag for this package and id, and the config's
                    // text under the package and model name. The fallback path below reads that
                    // text back with getString.
                    spUtils.put(cgp.pkg_name + "_configid:" + cgp.cfg_id, true);
                    spUtils.put(cgp.pkg_name + "_ModelName:" + ModelName, cgp.toString());
                    break;
                }
            }
        }
        if (!findCpSchemeName) {
            String ModelName;
            if (VariableData.USB_Connect) {
                ModelName = VariableData.UsbModelName;
            } else {
                ModelName = VariableData.ModelName;
            }
            for (GameConfigProperties cgp : cfgVector) {
                // Appending "." makes a package name like "com.x.game" match a config whose
                // pkg_name is contained in "com.x.game.". The first config that matches ends the
                // method: useGcp is set or cleared from the saved text, and Device_crc is zeroed.
                // If no config matches, useGcp is left unchanged.
                String curPkg = VariableData.curGamePkgName + ".";
                if (!curPkg.contains(cgp.pkg_name)) {
                    continue;
                }
                String s = spUtils.getString(cgp.pkg_name + "_ModelName:" + ModelName);
                if (s.equals("")) {
                    VariableData.useGcp = null;
                } else {
                    VariableData.useGcp = new GameConfigProperties(s);
                }
                VariableData.Device_crc = 0;
                return;
            }
        }
    }

    /**
     * Layout of the packet: byte 3 holds the mouse-button bits, bytes 4-5 and 6-7 hold signed
     * big-endian X and Y movement, byte 8 is the wheel, byte 9 holds the modifier bits, and byte
     * 10 is the key code. Each packet produces at most one event, chosen in this order: union key,
     * plain key, modifier, mouse button, wheel, movement.
     */
    private void parseKeyBoard(byte datas[], Context mContext) {
        short mouseKey = (short)(0xFF & datas[3]);
        short mouseMove_X = (short)(datas[4] << 8 | (datas[5] & 0xFF));
        short mouseMove_Y = (short)(datas[6] << 8 | (datas[7] & 0xFF));
        byte wheel = datas[8];
        short bitkey = (short)(datas[9]&0xFF);
        int normalKey = (short)(datas[10]&0xFF);
        int bitCount = 0;
        String iconName;
        // A union key needs version 33 (0x21) or later, at least one modifier bit, and a key code
        // from 1 to 0x27 or equal to 0x2C. The shift loop finds the index of the highest set bit,
        // so with ctrl and alt both down (0x05), only alt counts. For example, 0x01 with key 4
        // gives 0x84 = 132, ctrl_plus_a. A modifier index other than 0 or 2 leaves unionKey at 0,
        // nothing is sent, and the method still returns.
        if(VariableData.zkmVersion >= 33 && bitkey != 0 &&
                ((normalKey > 0 && normalKey < 0x28) || normalKey == 0x2c)){//union key parser, zkm 0x21 version.
            short unionKey = 0;
            if(bitkey !=0){
                while(bitkey != 0){
                    bitkey = (short) (bitkey >> 0x01);
                    bitCount++;
                }
            }
            bitCount -= 1;
            if (bitCount == 0){//ctrl
                unionKey = (short)(normalKey + 0x80);
            }else if(bitCount == 2){//alt
                unionKey = (short)(normalKey + 0xb0);
            }

            LogUtils.LOGD(TAG, "parseKeyBoard: Union key, keyCode-> " + unionKey);
            if(unionKey > 0x80 && unionKey < 0xe0){
                iconName = mKeyCodeNameMap.get(unionKey + "");
                mIBLEParserEvent.Normalkey(unionKey, iconName);
            }
            return;
        }
        if (normalKey != 0) {
            iconName = mKeyCodeNameMap.get(normalKey + "");
            LogUtils.LOGD(TAG, "parseKeyBoard: common key, iconName-> " + iconName + ", key = " + normalKey);
            mIBLEParserEvent.Normalkey((short)normalKey, iconName);
        }else if(bitkey !=0){
            while(bitkey != 0){
                bitkey = (short) (bitkey >> 0x01);
                bitCount++;
            }
            bitCount -= 1;
            LogUtils.LOGD(TAG, "parseKeyBoard: common key, bitCount = " + bitCount);
            int keyNum = 0xe0 + bitCount;
            iconName = mKeyCodeNameMap.get(keyNum + "");
            LogUtils.LOGD(TAG, "parseKeyBoard: control key, iconName-> " + iconName + ", keyNum = " + keyNum);
            mIBLEParserEvent.Funkey((short)keyNum, iconName);
        }else if(mouseKey !=0){
            while(mouseKey !=0){
                mouseKey = (short) (mouseKey >> 0x01);
                bitCount++;
            }
            bitCount -= 1;
            int mouseCode = 240 + bitCount;
            iconName = mKeyCodeNameMap.get(mouseCode + "");
            mIBLEParserEvent.Mousekey((short) mouseCode,iconName);
        }else if(wheel != 0){
            mIBLEParserEvent.Roller();
        }else if (mouseMove_X != 0 || mouseMove_Y != 0) {
            mIBLEParserEvent.MouseWeight();
        }
    }

    /**
     * Turns a gun packet into an "f" command. Byte 3 equal to 0x01 means on, and byte 4 is the
     * range. Nothing happens for device type 0. parser() calls this under the class lock, so the
     * shared VariableData fields it reads are not seen half-updated by another 0xB8 packet.
     */
    private void handleB8Msg(Context mContext, final byte datas[]){
        LogUtils.LOGD(TAG, "handleB8Msg: msg-> " + HexTools.Hex2String(datas));
        LogUtils.LOGD(TAG, "handleB8Msg: msgLen = " + datas.length + ", switch-> " + datas[3] + ", range-> " + convertByteToInt(datas[4]));

        if(VariableData.DEVICE_TYPE == 0){
            return;
        }

        // While the AI process runs, the range comes from lastPressGunRange, not byte 4, and a
        // range of 0 or less sends nothing when turning on. These commands have no trailing
        // newline, unlike the ones in the branch below.
        if(VariableData.AIProcessRunning){
            VariableData.OpenPressGun = (datas[3] == 0x01)?true:false;
            int range = VariableData.lastPressGunRange;
            String cmd;
            if(VariableData.OpenPressGun){
                if(range > 0){
                    String tmp = pareDynamicRange(datas, range);
                    cmd = "f 1 " + range;
                    if(tmp != null){
                        cmd +=tmp;
                    }
                    mIBLEParserEvent.MiniTouchCmd(cmd);
                    LogUtils.LOGD(TAG, "handleB8Msg: cmd-> " + cmd);
                }
            }else{
                cmd = "f 0";
                LogUtils.LOGD(TAG, "handleB8Msg: cmd-> " + cmd);
                mIBLEParserEvent.MiniTouchCmd(cmd);
            }
        }else{
            String cmd;
            // The range is byte 4 read unsigned. For example, 0xC8 gives "f 1 200\n", and any byte
            // 3 other than 0x01 gives "f 0\n".
            int range = convertByteToInt(datas[4]);
            if(datas[3] == 0x01){
                cmd = "f 1 " + range + "\n";
            }else{
                cmd = "f 0" + "\n";
            }
            LogUtils.LOGD(TAG, "handleB8Msg: cmd-> " + cmd);
            mIBLEParserEvent.MiniTouchCmd(cmd);
        }
    }

    /**
     * Builds a suffix of the form ",time-value time-value …" for the "f 1" command. Entries come
     * from mDynamicRangeArr if it is set; otherwise they come from the weapon whose name equals
     * last_gun_name. Each value is rangePercentage * range / 100, so a range of 40 at 50 percent
     * gives 20. Returns null when there are no entries, and the caller then sends the bare
     * command.
     */
    public static String pareDynamicRange(final byte datas[], int range){
        DynamicRange[] drArr;
        String command = null;
        if(VariableData.mDynamicRangeArr != null){
            drArr = VariableData.mDynamicRangeArr;
        } else if(VariableData.mWeaponList != null){
            WeaponBean br = VariableData.mWeaponList.stream().filter(weaponBean -> weaponBean.getName().equals(VariableData.last_gun_name))
                    .findFirst()
                    .orElse(null);
            if (br != null){
                drArr = br.getDynamicRangeArr();
            } else {
                drArr = null;
            }
        } else {
            drArr = null;
        }

        if(drArr != null && drArr.length > 0){
            for(int i = 0; i < drArr.length; i++){
                if(i == 0){
                    command = ","+drArr[i].time+"-"+(drArr[i].rangePercentage * range / 100);
                }else{
                    command = command + " " +drArr[i].time+"-"+(drArr[i].rangePercentage * range / 100);
                }
            }
        }
        return command;
    }

    /**
     * Rebuilds the unsigned value of the byte from its two nibbles, giving a result from 0 to 255.
     * For example, (byte) 0xC8 gives 12 * 16 + 8 = 200, the same as b & 0xFF.
     */
    public static int convertByteToInt(byte b) {
        int value = 0;

        // 提取高4位
        int upper4Bits = (b >> 4) & 0xF;
        int lower4Bits = b & 0xF;

        // 计算结果（高4位乘16，再加上低4位）
        value = upper4Bits * 16 + lower4Bits;

        return value;
    }

    /**
     * Each code is looked for in byte 3 or byte 4, and each later match replaces the Intent built
     * so far. If the two bytes hold different known codes, the one tested later wins: byte 3 =
     * 0x02 and byte 4 = 0x05 sends the range adjustment +1. At most one broadcast is sent, and
     * none if no code matches.
     */
    private void handle0x0AMsg(Context mContext, final byte datas[]){
        Intent i = null;
        if (datas[3] == 0x02 || datas[4] == 0x02
        ) {
            i = new Intent("galbemex.geekgamer.action.AIGun.statusBar");
        }
        if (datas[3] == 0x05 || datas[4] == 0x05
        ) {
            i = new Intent("galbemex.geekgamer.action.AIGun.rangeAdjust");
            i.putExtra("value", 1);
        }
        if (datas[3] == 0x06 || datas[4] == 0x06
        ) {
            i = new Intent("galbemex.geekgamer.action.AIGun.rangeAdjust");
            i.putExtra("value", -1);
        }
        if (datas[3] == 0x04 || datas[4] == 0x04
        ) {
            i = new Intent("galbemex.geekgamer.action.show.AiGunCfgPage");
        }
        if (datas[3] == 0x09 || datas[4] == 0x09
        ) {
            i = new Intent("galbemex.geekgamer.action.showHide.floatIcon");
        }

        if (datas[3] == 0x03 || datas[4] == 0x03
        ) {
            i = new Intent("galbemex.geekgamer.action.showHide.configIcon");
        }
        if (datas[3] == 0x0A || datas[4] == 0x0A) {
            i = new Intent("galbemex.geekgamer.action.mouse.rightBtnClick");
        }
        if (datas[3] == 0x0B || datas[4] == 0x0B) {
            i = new Intent("galbemex.geekgamer.action.probeClick");
            i.putExtra("msg", 0x0b);
        }

        if (datas[3] == 0x0C || datas[4] == 0x0C) {
            i = new Intent("galbemex.geekgamer.action.probeClick");
            i.putExtra("msg", 0x0c);
        }
        if (i != null) {
            mContext.sendBroadcast(i);
        }
    }

    /**
     * Byte 3 names the request the device rejected. Only an MTU change (0xE4) is reported, as
     * mtuInfo(null), so the listener can tell the change was refused from a real reply. Other
     * values are ignored.
     */
    private void nonsupport(byte datas[]){
        short type = (short)(datas[3]&0xFF);
        switch(type){
            case 0xe4://0xe4 setmtu nonsupport.
                LogUtils.LOGD(TAG, "不支持修改mtu");
                mIBLEParserEvent.mtuInfo(null);
                break;
            default:
                break;
        }
    }

    /**
     * Passes bytes 3 to 8, each read unsigned, to MtuInfo in order, so the packet must be at least
     * 9 bytes long.
     */
    private void getMtuInfo(byte datas[]){
        LogUtils.LOGD(TAG, "mtu回调信息" + HexTools.Hex2String(datas));
        mIBLEParserEvent.mtuInfo(new MtuInfo(
                                        (int)(datas[3]&0xFF),
                                        (int)(datas[4]&0xFF),
                                        (int)(datas[5]&0xFF),
                                        (int)(datas[6]&0xFF),
                                        (int)(datas[7]&0xFF),
                                        (int)(datas[8]&0xFF)));
    }

    /**
     * Entry point for every packet. A null packet or one shorter than 4 bytes is dropped. Byte 2
     * is masked to 0..255 so cases such as 0xB4 can match, and bytes 0 and 1 are not examined.
     * Unknown types fall through without any effect. Several handlers read past byte 3 without
     * checking the length, so they rely on the device sending the full packet.
     */
    public void parser(final byte datas[], Context mContext) {
        if (datas == null) {
            return;
        }
        if (datas.length < 4) {
            return;
        }
        short type = (short)(datas[2]&0xFF);
        int mouseX, mouseY;
        int mouseMode;
        byte msgLen;
        LogUtils.LOGD(TAG, "parser: value-> " + HexTools.Hex2String(datas));
        Log.e(TAG, "parser: type-> " + type );
        Log.e(TAG, "parser: value-> " + HexTools.Hex2String(datas) );
        switch (type){
            case 0x01://键盘鼠标数据
                if (datas.length != 18) {
                    return;
                }
                parseKeyBoard(datas, mContext);
                break;
            case 0x03:
                // X and Y are unsigned big-endian 16-bit values, and the mode is the high nibble
                // of byte 3.
                mouseX = (datas[4]&0x0000FF) << 8 | datas[5]&0x0000FF;
                mouseY = (datas[6]&0x0000FF) << 8 | datas[7]&0x0000FF;
                mouseMode = datas[3] >> 4;
                LogUtils.LOGD(TAG, "virtual x:" + mouseX + " y:" + mouseY + ", type = " + mouseMode);

                // Position (0, 0) cancels any pending normal hide and hides the cursor at once
                // with mode 4. Otherwise, each packet cancels and re-posts the pending hide for
                // its mode. The cursor therefore disappears only after 250 ms (mode 3) or 3000 ms
                // (mode 4) without further packets. Other modes draw the cursor without scheduling
                // a hide.
                if (mouseX == 0 && mouseY == 0) {
                    mHandler.removeMessages(HIDE_NORMALMOUSE_MSG);
                    mHandler.sendMessage(mHandler.obtainMessage(HIDE_NORMALMOUSE_MSG, 4, 0));
                }else{
                    if (mouseMode == 0x03) {
                        mHandler.removeMessages(HIDE_LOL_MSG);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(HIDE_LOL_MSG, mouseMode, 0),250);
                    } else if (mouseMode == 0x04) {
                        mHandler.removeMessages(HIDE_NORMALMOUSE_MSG);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(HIDE_NORMALMOUSE_MSG, mouseMode, 0),3000);
                    }
                    mIBLEParserEvent.drawmouse(mouseMode, mouseX, mouseY);
                }
                break;
            case 0x07:
                parserHandle07(datas);
                break;
            case 0x08:
                msgLen = 4 ;
                byte directionBytes[] = new byte[msgLen];
                // Reads up to three 4-byte touch groups at offsets 3, 7 and 11. A group that would
                // end at or past the array end stops the whole packet with return. For example, a
                // 15-byte packet handles two groups. All-zero groups and empty commands are
                // skipped. Groups after index 0 wait 4 ms on the calling thread before being sent,
                // even when group 0 was skipped.
                for(int i=0;i<3;i++){
                    int offset = 3 + (i * msgLen);
                    if(offset + msgLen >= datas.length){
                        return;
                    }
                    System.arraycopy(datas, offset, directionBytes, 0, msgLen);
                    boolean disregard = true;
                    for(int j=0;j<msgLen;j++){
                        if(directionBytes[j] != 0){
                            disregard = false;
                            break;
                        }
                    }
                    if(disregard){
                        continue;
                    }
                    // The short side of the screen is passed first and scales Y, and the long side
                    // scales X. The current time only marks the contact as down.
                    String cmd = getMiniTouchCMD(directionBytes, Math.min(VariableData.screenWidth, VariableData.screenHeight),
                            Math.max(VariableData.screenWidth, VariableData.screenHeight),
                            System.currentTimeMillis());
                    if(TextUtils.equals(cmd,"")){
                        continue;
                    }
                    if(i != 0){
                        SystemClock.sleep(4);
                    }
                    mIBLEParserEvent.MiniTouchCmd(cmd);
                }
                break;
            case 0x0a:
                LogUtils.LOGD(TAG, "msg1-> " + datas[3] + ", msg2-> " + datas[4]);
                handle0x0AMsg(mContext, datas);
                break;
            case 0xb4:
                if(datas[3] == (byte) 0x01){
                    if(mIBLEParserEvent != null){
                        mIBLEParserEvent.SynConfigSuccess();
                    }
                }
                break;
            case 0xb6:
                LogUtils.LOGE(TAG, "parser: B6 byte array length is " + datas.length);
                LogUtils.LOGE(TAG, "parser: B6 byte array direction is " + datas[3]);
                LogUtils.LOGE(TAG, "parser: B6 byte array mode is " + datas[4]);
                if (datas.length > BLEDataPackage.quiry_config_rotate_result.length) {
                    LogUtils.LOGE(TAG, "data length error !!!");
                    break;
                }
                // Copies into a shared static buffer. Longer packets are rejected. A shorter
                // packet overwrites only the leading bytes and leaves the rest from earlier
                // contents. The listener is told after the copy is done.
                System.arraycopy(datas, 0, BLEDataPackage.quiry_config_rotate_result, 0, datas.length);
                mIBLEParserEvent.ConfigRotateResult();
                break;
            case 0xb7:
                LogUtils.LOGD(TAG, "parser: " + HexTools.Hex2String(datas));
                VariableData.mode =  datas[3];
                LogUtils.LOGD(TAG, "VariableData.mode b7:"+ VariableData.mode);
                // VariableData.mode is written before the broadcast and the callback, so both see
                // the new value.
                mContext.sendBroadcast(new Intent("mode"));
                mIBLEParserEvent.quiryB7();
                break;
            case 0xb8:
                synchronized(JavaParserBLEData.class){
                    handleB8Msg(mContext, datas);
                }
                break;
            case 0xc0:
                // Byte 3 equal to 0 means the write succeeded and the next write step starts. Any
                // other value retries. The 0xC1 case below follows the same rule with its own
                // step.
                if(datas[3] == (byte) 0x00) {
                    LogUtils.LOGD(TAG, "C0 写入成功.");
                    mIBLEParserEvent.start_writeConfig();
                } else {
                    LogUtils.LOGD(TAG, "C0 写入失败.");
                    mIBLEParserEvent.retrywriteC0();
                }
                break;
            case 0xc1:
                if(datas[3] == (byte) 0x00) {
                    LogUtils.LOGD(TAG, "C1 写入成功.");
                    mIBLEParserEvent.start_writeSynConfig();
                } else {
                    LogUtils.LOGD(TAG, "C1 写入失败.");
                    mIBLEParserEvent.retry_writeConfig();
                }

                break;
            case 0xd0:
                if (datas.length == 20) {
                    queryGameCfgProperties(datas, mContext);
                }
                break;
            case 0x0b:
                VariableData.zkmVersion = datas[3];
                LogUtils.LOGD(TAG, "Parser: zkVersion-> " + Integer.toHexString(VariableData.zkmVersion));
                break;
            case 0xe1:
                LogUtils.LOGD(TAG, "parser: " + HexTools.Hex2String(datas));
                parserDeviceInfo(datas);
                break;
            case 0xe2:
                LogUtils.LOGD(TAG, "Parser: " + HexTools.Hex2String(datas));
                if (datas.length < 16) {
                    return;
                }
                int length = 0;

                // Byte 5 is the OTA type. The model name is read from bytes 6 to 14 up to the
                // first zero, so it is at most 9 bytes, and it is decoded with the platform
                // default charset. An empty name updates only the OTA type and sends no
                // broadcasts.
                VariableData.mMcuOtaType = datas[5];
                //从下标6个byte开始到第14个byte是字符串名称,以0x00结尾
                for (int i = 6; i < 15; i++) {
                    if (datas[i] != 0x00) {
                        length++;
                    } else {
                        break;
                    }
                }
                if (length != 0) {
                    String modelName;
                    modelName = new String(datas, 6, length);
                    // A name that starts with "JZ-" and contains "*" forces OTA type 2, whatever
                    // byte 5 said.
                    if(modelName.contains("*") && modelName.startsWith("JZ-")){
                        LogUtils.LOGD(TAG, "0Xe2 set ota type 2. originalType = " + VariableData.mMcuOtaType);
                        VariableData.mMcuOtaType = 2;
                    }
                    VariableData.ModelName = modelName;
                    VariableData.UsbName = modelName;
                    VariableData.UsbModelName = modelName;
                    Intent i = new Intent("galbemex.geekgamer.action.activeDeviceReport");
                    mContext.sendBroadcast(i);

                    Intent i1 = new Intent("galbemex.geekgamer.action.ScreenRotateSet");
                    mContext.sendBroadcast(i1);
                    LogUtils.LOGD(TAG, "0XE2 modelName-> " + modelName + ", mcuOtaType = " + VariableData.mMcuOtaType);
                }
                break;
            case 0x24:
                Intent i = new Intent("CH_OTA_STATE");
                // Byte 3 is stored as a byte extra, so receivers must read "state" as a byte.
                i.putExtra("state", datas[3]);
                mContext.sendBroadcast(i);
                break;
            case 0xe4:
                getMtuInfo(datas);
                break;
            case 0xe5:
                // Writes bytes 9 down to 4 in reverse order as two hex digits each, separated by
                // colons. For example, bytes 4..9 = 66 55 44 33 22 11 give "11:22:33:44:55:66".
                // %2s pads a single digit with a space, which is then replaced by "0": 0x0a gives
                // " a", then "0a", and after the upper-case step "0A".
                String address = "";
                for (int i1 = 9; i1 > 3; i1--) {
                    address += String.format("%2s", Integer.toHexString(datas[i1] & 0xff)).replace(" ", "0");
                    if (i1 > 4) {
                        address += ":";
                    }
                }
                VariableData.ADDRESS_MCU = address.toUpperCase();
                break;
            case 0xe3://lr handle type.
                // Accepted only from a 5-byte packet; any other length leaves LR_Handle_type
                // unchanged.
                if(datas.length == 5)
                    VariableData.LR_Handle_type = datas[3];
                break;
            case 0xff://0xff non support
                nonsupport(datas);
                break;
        }
    }

    //mini touch
    // Per contact (0..9): the time of its "d", 0 while the contact is up.
    private static final long[] sTouchDownTime = new long[10];

    /**
     * Forgets every contact that is down.
     */
    public static void initMiniTouch() {
        // Marks all ten contacts as up, so the next move of any contact is sent as a down. Locks
        // the same array as getMiniTouchCMD, so a reset never interleaves with a command being
        // built.
        synchronized (sTouchDownTime) {
            java.util.Arrays.fill(sTouchDownTime, 0);
        }
    }

    /**
     * One touch group of a 0x08 packet to minitouch text. btValues[0]: high nibble the action (1
     * down, 2 move, 3 up), low nibble the contact; bytes 1..3 hold X and Y as two 12-bit values
     * (0..4095) across the long and the short side. A move of a contact that is up is sent as a
     * down, an up of a contact that is not down gives "" (nothing to send).
     */
    public static String getMiniTouchCMD(byte[] btValues, int mScreenRealHeight, int mScreenRealWidth,long downTime) {
        // A contact of 10 or more, a short array or an unknown action gives "". Each command ends
        // with a "c" line and uses a fixed pressure of 50. For example, bytes 1..3 = 80 08 00 give
        // rawX = rawY = 2048, which becomes x = 960 and y = 540 for sides 1080 and 1920. A
        // downTime of 0 would leave the contact counted as up. The lock guards the static array,
        // which every instance and thread shares.
        if (btValues == null || btValues.length < 4) {
            return "";
        }
        int action = (btValues[0] >> 4) & 0x0F;
        int contact = btValues[0] & 0x0F;
        if (contact >= sTouchDownTime.length) {
            return "";
        }
        int rawX = ((btValues[1] & 0xFF) << 4) | ((btValues[2] & 0xF0) >> 4);
        int rawY = ((btValues[2] & 0x0F) << 8) | (btValues[3] & 0xFF);
        int x = rawX * mScreenRealWidth / 4096;
        int y = rawY * mScreenRealHeight / 4096;
        synchronized (sTouchDownTime) {
            switch (action) {
                case 1:
                case 2:
                    // Action 1 always sends "d". Action 2 sends "d" only if this contact is up,
                    // and "m" otherwise. A second "d" for a contact that is already down
                    // overwrites its stored time.
                    String op = (action == 1 || sTouchDownTime[contact] == 0) ? "d" : "m";
                    if (op.equals("d")) {
                        sTouchDownTime[contact] = downTime;
                    }
                    return op + " " + contact + " " + x + " " + y + " 50\nc\n";
                case 3:
                    if (sTouchDownTime[contact] == 0) {
                        return "";
                    }
                    sTouchDownTime[contact] = 0;
                    return "u " + contact + "\nc\n";
                default:
                    return "";
            }
        }
    }
}
