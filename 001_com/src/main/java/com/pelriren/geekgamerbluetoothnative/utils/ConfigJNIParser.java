package com.pelriren.geekgamerbluetoothnative.utils;

import android.text.TextUtils;

import com.pelriren.geekgamerbluetoothnative.Interface.IWriteConfigEvent;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.HexTools;
import com.prirario.utils.IOUtils;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in static fields, so each parserConfig call replaces the event, path and write
 * type of the previous one.
 */
public class ConfigJNIParser {

    /**
     * Each value is a distinct single bit (2 to 64), so they can be OR-ed together.
     */
    public static final int Left_mouse_button_casting = 4;
    public static final int Normal_casting = 2;
    public static final int lift_to_prevent_failure_of_visual_angle = 16;
    public static final int press_to_prevent_visual_angle_failure = 8;
    public static final int reset_mouse = 32;
    public static final int reset_wasd = 64;

    private static final String TAG = "ConfigJNIParser";

    private static IWriteConfigEvent mEvent;
    private static String mConfigfilepath;
    private static GameConfigProperties mGameConfigProperties;
    private static int Write_type;

    private ConfigJNIParser(GameConfigProperties gameConfigProperties,String configfilepath,IWriteConfigEvent event,int write_type){
        mGameConfigProperties=gameConfigProperties;
        mConfigfilepath=configfilepath;
        mEvent=event;
        Write_type=write_type;
    }
    /**
     * Entry point. A missing file reports ConfigFileNoExists and stops. IO errors are only
     * printed, so the event then gets no further callback.
     */
    public static void parserConfig(GameConfigProperties gameConfigProperties,String configfilepath,IWriteConfigEvent event,int write_type){
        mGameConfigProperties=gameConfigProperties;
        mConfigfilepath=configfilepath;
        mEvent=event;
        Write_type=write_type;
        LogUtils.LOGD(TAG, "parserConfig: mConfigfilepath-> "+mConfigfilepath);
        File file=new File(mConfigfilepath);
        if(!file.exists()){
            mEvent.ConfigFileNoExists();
            LogUtils.LOGD(TAG, "parserConfig: ConfigFileNoExists !!!");
            return;
        }
        try {
            writeConfig(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Estimates the device byte count: 11 per entry with nonzero R or D, else 7. Children count
     * too: "define" under M 31 and "lkmouse" under 0x33 or 0x36. Example: 40 plain keys plus 8
     * with R set give 280 + 88 = 368, under 512. A JSON error stops the count, and the partial
     * total is judged.
     */
    private static boolean isCantSave(JSONArray keyarray){
        int device_data_count=0;
        try {
            for (int i = 0; i < keyarray.length(); i++) {

                JSONObject jsonObject = keyarray.getJSONObject(i);

                int R = jsonObject.getInt("R");
                int D = jsonObject.getInt("D");
                int M = jsonObject.getInt("M");

                if(R!=0||D!=0){
                    device_data_count = device_data_count + 11;
                }else {
                    device_data_count = device_data_count + 7;
                }
                if(M==31){//宏
                    JSONArray define = jsonObject.getJSONArray("define");
                    for (int j = 0; j < define.length(); j++) {
                        JSONObject jsonObject1 = define.getJSONObject(j);
                        int R1 = jsonObject1.getInt("R");
                        int D1 = jsonObject1.getInt("D");
                        if(R1!=0||D1!=0){
                            device_data_count = device_data_count + 11;
                        }else {
                            device_data_count = device_data_count + 7;
                        }
                    }
                }else if(M==0x33||M==0x36){//视角
                    JSONArray lkmouse=jsonObject.getJSONArray("lkmouse");
                    for (int j = 0; j < lkmouse.length(); j++) {
                        JSONObject jsonObject1 = lkmouse.getJSONObject(j);
                        int R1 = jsonObject1.getInt("R");
                        int D1 = jsonObject1.getInt("D");
                        if(R1!=0||D1!=0){
                            device_data_count = device_data_count + 11;
                        }else {
                            device_data_count = device_data_count + 7;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Exactly 512 already counts as too large.
        if(device_data_count>=(512)){//配置总字节数达到512字节，超过键位宏数量提示
            return true;
        }
        return false;
    }
    private static void writeConfig(File file) throws IOException {
        IOUtils ioUtils=new IOUtils(file);
        InputStream istream = ioUtils.getIstream();
        byte[] bytes = ioUtils.readIO(istream);
        istream.close();
        ioUtils.release();
        try {
            // Decodes with the platform default charset.
            JSONObject kbtnjson = new JSONObject(new String(bytes));
            JSONArray keyarray = kbtnjson.getJSONArray("keyarray");
            int data_count = kbtnjson.getInt("data_count");
            // The size check runs before WriteConfigInit, so an over-limit config sends no init
            // callback.
            if(isCantSave(keyarray)){
                mEvent.ConfigBtnMorethan();
                return ;
            }
            mEvent.WriteConfigInit();
            // The native array is rebuilt only for write type 1 or when Device_crc is 0. Otherwise
            // buttons are still parsed and reported, and the method ends with ShowKeyboradView
            // instead of WriteConfig.
            if(Write_type==1||VariableData.Device_crc==0){
                initNativeArray(data_count);
            }

            for (int i = 0; i < keyarray.length(); i++) {
                JSONObject jsonObject = keyarray.getJSONObject(i);
                KeyboardBtnBean keyboardBtnBean = new KeyboardBtnBean();
                keyboardBtnBean.keyNameIcon = jsonObject.getString("keyname_icon");
                keyboardBtnBean.pageIndex = jsonObject.getInt("pageindex");
                keyboardBtnBean.P = jsonObject.getInt("P");
                keyboardBtnBean.R = jsonObject.getInt("R");
                keyboardBtnBean.X = jsonObject.getInt("X");
                keyboardBtnBean.Y = jsonObject.getInt("Y");
                keyboardBtnBean.D = jsonObject.getInt("D");
                keyboardBtnBean.M = jsonObject.getInt("M");


                // A macro without "define" throws JSONException and aborts the whole write. A
                // missing "lkmouse" below is tolerated and leaves no children.
                if (keyboardBtnBean.M == 0x1F){//宏按键

                    JSONArray define = jsonObject.getJSONArray("define");
                    for (int j = 0; j < define.length(); j++) {
                        JSONObject jsonObject1 = define.getJSONObject(j);
                        KeyboardBtnBean kb = new KeyboardBtnBean();
                        kb.keyNameIcon = jsonObject1.getString("keyname_icon");
                        kb.pageIndex = jsonObject1.getInt("pageindex");
                        kb.P = jsonObject1.getInt("P");
                        kb.R = jsonObject1.getInt("R");
                        kb.X = jsonObject1.getInt("X");
                        kb.Y = jsonObject1.getInt("Y");
                        kb.D = jsonObject1.getInt("D");
                        kb.M = jsonObject1.getInt("M");
                        keyboardBtnBean.childKbtns.add(kb);
                    }
                }else if(keyboardBtnBean.M == 0x33||keyboardBtnBean.M == 0x36 ||keyboardBtnBean.M == 0x32){//视角、鼠标
                    try {
                        JSONArray lkmouse=jsonObject.getJSONArray("lkmouse");
                        for (int j = 0; j < lkmouse.length(); j++) {
                            JSONObject jsonObject1 = lkmouse.getJSONObject(j);
                            KeyboardBtnBean kb = new KeyboardBtnBean();
                            kb.keyNameIcon = jsonObject1.getString("keyname_icon");
                            kb.pageIndex = jsonObject1.getInt("pageindex");
                            kb.P = jsonObject1.getInt("P");
                            kb.R = jsonObject1.getInt("R");
                            kb.X = jsonObject1.getInt("X");
                            kb.Y = jsonObject1.getInt("Y");
                            kb.D = jsonObject1.getInt("D");
                            kb.M = jsonObject1.getInt("M");
                            keyboardBtnBean.childKbtns.add(kb);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Fires for every top-level entry, before its keycode is resolved and whatever the
                // write type.
                mEvent.ParserConfigKBtn(keyboardBtnBean);

                int keycode=0xFF;
                // Gun compensation entries are kept in VariableData and keep keycode 0xFF.
                if (keyboardBtnBean.M == 0x1A || keyboardBtnBean.M == 0x19 || keyboardBtnBean.M == 0x1B) {//中枪补、上枪补、下枪补
                    switch (keyboardBtnBean.M) {
                        case 0x19:
                            VariableData.upGUNPA = keyboardBtnBean;
                            break;
                        case 0x1A:
                            VariableData.middleGUNPA = keyboardBtnBean;
                            break;
                        case 0x1B:
                            VariableData.downGUNPA=keyboardBtnBean;
                            break;
                    }
                }else if((keycode=getEspeciallykeycode(keyboardBtnBean.keyNameIcon))!=-1){

                }else {
                    // Device type 0 reads decimal codes from keyNameCodeMap. Types 1 to 3 read hex
                    // codes from handlerKeyNameCodeMap. Unknown names or other types stay 0xFF. A
                    // non-numeric code throws NumberFormatException, which no catch here handles.
                    keycode=0xFF;
                    String code = null;
                    if(VariableData.DEVICE_TYPE==0){
                        code = JavaParserBLEData.keyNameCodeMap.get(keyboardBtnBean.keyNameIcon);
                        if(TextUtils.equals(keyboardBtnBean.keyNameIcon,"ic_fangxiangjian")){
                            code="4";
                        }
                    }
                    if(VariableData.DEVICE_TYPE==1||VariableData.DEVICE_TYPE==2||VariableData.DEVICE_TYPE==3){
                        code=JavaParserBLEData.handlerKeyNameCodeMap.get(keyboardBtnBean.keyNameIcon);
                    }
                    if(code!=null){
                        if(VariableData.DEVICE_TYPE==0){
                            keycode=Integer.parseInt(code);
                        }else if(VariableData.DEVICE_TYPE==1||VariableData.DEVICE_TYPE==2||VariableData.DEVICE_TYPE==3){
                            if(TextUtils.equals(keyboardBtnBean.keyNameIcon,"ic_i")){
                                keycode=0x15;
                            }else {
                                keycode=Integer.parseInt(code,16);
                            }
                        }

                    }
                }
                if(Write_type==1||VariableData.Device_crc==0){
                    // 0xfe is replaced by the R of the first child with M 0x33, and only when that
                    // R is positive.
                    if(keycode==0xfe){//灵敏度切换
                        LogUtils.LOGD(TAG, "writeConfig: To get sensitivity switch key.");
                        int key=getSensitivitySwitchKey(keyboardBtnBean);
                        if(key>0){
                            keycode=key;
                        }
                    }
                    // Children are added right after their parent, so native order follows JSON
                    // order.
                    NativeaddKbtn(keycode,keyboardBtnBean.P,keyboardBtnBean.M,keyboardBtnBean.X,keyboardBtnBean.Y,keyboardBtnBean.R,keyboardBtnBean.D);

                    if (keyboardBtnBean.M == 0x1F){//宏按键
                        for (KeyboardBtnBean kb:keyboardBtnBean.childKbtns){
                            // Macro steps reuse the parent's keycode.
                            NativeaddKbtn(keycode,kb.P,kb.M,kb.X,kb.Y,kb.R,kb.D);
                        }

                    }else if(keyboardBtnBean.M == 0x33 || keyboardBtnBean.M == 0x36 || keyboardBtnBean.M == 0x32){

                        LogUtils.LOGD(TAG, "writeConfig: keyNameIcon-> "+keyboardBtnBean.keyNameIcon+", keycode = "+keycode+", M = "+keyboardBtnBean.M+" (" + keyboardBtnBean.X + ", " + keyboardBtnBean.Y + "), childKbtnSize = "+keyboardBtnBean.childKbtns.size());
                        for (KeyboardBtnBean kb:keyboardBtnBean.childKbtns){
                            String pairCode=null;
                            int code2=0;
                            // Each view or mouse child resolves its own code. An unknown name
                            // skips the child entirely, including its log line.
                            if((code2=getEspeciallykeycode(kb.keyNameIcon))!=-1){

                            }else {
                                if(VariableData.DEVICE_TYPE==0){
                                    pairCode=JavaParserBLEData.keyNameCodeMap.get(kb.keyNameIcon);
                                }

                                if(VariableData.DEVICE_TYPE==1||VariableData.DEVICE_TYPE==2||VariableData.DEVICE_TYPE==3){
                                    pairCode=JavaParserBLEData.handlerKeyNameCodeMap.get(kb.keyNameIcon);
                                }
                                if(pairCode==null)continue;
                                if(VariableData.DEVICE_TYPE==0){
                                    code2= Integer.parseInt(pairCode);
                                }else if(VariableData.DEVICE_TYPE==1||VariableData.DEVICE_TYPE==2||VariableData.DEVICE_TYPE==3){
                                    code2= Integer.parseInt(pairCode,16);
                                }

                            }
                            // Children with M 0x33 only supply the sensitivity switch key and are
                            // never added.
                            if(kb.M!=0x33) {//灵敏度切换项不单独写入
                                NativeaddKbtn(code2,kb.P,kb.M,kb.X,kb.Y,kb.R,kb.D);
                            }
                            LogUtils.LOGD(TAG, "writeConfig: keyNameIcon-> "+kb.keyNameIcon+", keycode = "+code2+", M = "+kb.M);
                        }
                    }
                }
            }
            // The CRC covers the file name only, so renaming changes it and content edits do not.
            if(Write_type==1||VariableData.Device_crc==0){
                CRC32 crc32 = new CRC32();
                crc32.update(file.getName().getBytes("utf-8"));
                // The cast keeps the low 32 bits as signed: 0xFFFFFFFF becomes -1.
                int xcrc= (int) crc32.getValue();
                int connect_state=0;
                int projection_width=0,projection_height=0;
                LogUtils.LOGD(TAG, "writeConfig: screen("+VariableData.screenWidth+", "+VariableData.screenHeight+"), screen_dir = "+VariableData.screen_dir+", projection("+VariableData.mProjectionWidth+", "+VariableData.mProjectionHeight+")");
                // 1 for a wired USB link, otherwise 0.
                if(VariableData.USB_Connect){//有线连接
                    connect_state=1;
                }
                // Projection is sent as short side then long side, so 1920x1080 gives (1080,
                // 1920). Without HDMI both stay 0.
                if(VariableData.mIsHDMIPlugged){//投屏
                    projection_width=Math.min(VariableData.mProjectionWidth,VariableData.mProjectionHeight);
                    projection_height=Math.max(VariableData.mProjectionWidth,VariableData.mProjectionHeight);
                }
                // Only the low bit of mode is passed.
                byte[] bytes1 = getKeyboradBleData(data_count, VariableData.mode&0x01, VariableData.screenWidth, VariableData.screenHeight,VariableData.screen_dir,xcrc,connect_state,projection_width,projection_height);

                mEvent.WriteConfig(bytes1,mGameConfigProperties,file.getAbsolutePath(),xcrc);
                LogUtils.LOGD(TAG, "writeConfig: bleData-> "+ HexTools.Hex2String(bytes1));
                // Returning here skips ShowKeyboradView.
                return;
            }

            mEvent.ShowKeyboradView(file.getAbsolutePath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the R of the first child with M 0x33. Returns 0 when the parent is not 0x33 or has
     * no such child.
     */
    private static int getSensitivitySwitchKey(KeyboardBtnBean keyboardBtnBean) {
        if(keyboardBtnBean.M==0x33){
            if(keyboardBtnBean.childKbtns.size()>0){
                for (KeyboardBtnBean kb:keyboardBtnBean.childKbtns){
                    if (kb.M==0x33){
                        return kb.R;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 分配计算key code（内置鼠标模式）
     */
    private static int getEspeciallykeycode(String keyicon){
        int keycode=-1;
        switch (keyicon){
            case "ic_mouse":
                keycode=mousexykeycode();
                break;
            case "ic_roller":
                keycode=mousewhilekeycode();
                break;
        }
        return keycode;
    }

    //手机设备、主机ROOT触控事件
    private static native byte[] getKeyboradBleData(int keyboardbtncount, int gameModel, int phone_screenWidth, int phone_screenHeight, int pdev_rotation,int xcrc32,int connect_state,int projection_width,int projection_height);

    /**
     * Must run before any NativeaddKbtn or getKeyboradBleData. writeConfig guards all three with
     * the same condition.
     */
    private static native void initNativeArray(int keyboardbtncount);

    public static native int MWASD();//WASD模式
    public static native int MROCKER();//遥感
    public static native int MSLIDE();//滑动轴
    public static native int MROCKERKEY();//遥感及单点触控
    public static native int MKEYNORMAL();//普通单击按键
    public static native int MKEYAUTO();//连发
    public static native int MGUN2();
    public static native int MWHEEL();//滚轮

    public static native int ATTUP();//上
    public static native int ATTLR();//左右两向
    public static native int ATTDOWN();//下
    public static native int ATTHOLD();//保持
    public static native int MASSOCIATEWASD();//关联WASD
    public static native int MGUNPA();//枪补模式
    public static native int MASSOCIATEMOUSEPOINTING();//关联鼠标指点
    public static native int MROCKERVISUAL();//遥感慢速模式
    public static native int MSIGROCKER();//单次触控
    public static native int MGUN1();//连点一
    public static native int MGUNSHOT();//自动连点
    public static native int MKEYTRI();//按压切枪
    public static native int MWASDKEY();//WASD+单点触控
    public static native int MLKMOUSE();//视角四个方向移动

    public static native int MGUNON();//压枪
    public static native int MGUNOFF();//非压枪
    public static native int ATTNEATIVE();//非压枪手感

    public static native int ATTDEFINE();// 自定义
    public static native int ATTEXCLUSIVE();// 优势
    public static native int ATTIntelligentcastingskills();// 智能压干
    public static native int ATTUD();

    public static native int MVDEAD();// Dead state 死区
    public static native int MLKXY();//十字准心
    public static native int MLKL();//瞄准左
    public static native int MLKR();//瞄准右
    public static native int MLKRUN();//通过瞄准变相跑步
    public static native int MLKCANCEL();//取消变相跑步

    public static native int MRIGHTMAP();//右键宏

    private static native int laltkeycode();//左alt的按键值
    private static native int lctrlkeycode();//左ctrl的按键值
    private static native int lshiftkeycode();//左shift的按键值
    private static native int lwinkeycode();//左win的按键值
    private static native int raltkeycode();//右alt的按键值
    private static native int rctrlkeycode();//右ctrl的按键值
    private static native int rshiftkeycode();//右shift的按键值

    private static native int mousexykeycode();//鼠标移动双向的按键值
    private static native int mousewhilekeycode();//鼠标滚轮的按键值
    private static native int mouseleftkeycode();//鼠标左键的按键值
    private static native int mousemiddlekeycode();//鼠标中键的按键值
    private static native int mouserightkeycode();//鼠标右键的按键值
    private static native int mousesidupkeycode();//鼠标侧上键的按键值
    private static native int mousesiddownkeycode();//鼠标侧下键的按键值

    /**
     * The last argument receives the entry's D value.
     */
    private static native void NativeaddKbtn(int keycode,int p,int m,int x,int y,int R,int defaultcast);

}
