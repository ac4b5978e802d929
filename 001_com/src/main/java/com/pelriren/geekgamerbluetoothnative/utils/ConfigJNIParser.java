/*
 * Turns a saved key-layout JSON file into the byte stream sent to a device, and reports each step
 * to an IWriteConfigEvent listener. parserConfig stores its arguments in static fields and passes
 * the file to writeConfig. writeConfig checks the size with isCantSave, hands every key to the
 * listener, and appends each key's bytes to the shared sKbtnData buffer through NativeaddKbtn.
 * getKeyboradBleData then wraps that buffer in a C0 header and C1 data frames. Bytes are built
 * only when Write_type is 1 or VariableData.Device_crc is 0; otherwise the listener is just told
 * to show the layout.
 */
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

public class ConfigJNIParser {

    public static final int Left_mouse_button_casting = 4;
    public static final int Normal_casting = 2;
    public static final int lift_to_prevent_failure_of_visual_angle = 16;
    public static final int press_to_prevent_visual_angle_failure = 8;
    public static final int reset_mouse = 32;
    public static final int reset_wasd = 64;

    private static final String TAG = "ConfigJNIParser";

    /**
     * Each parserConfig call sets these and writeConfig reads them. A later call replaces them, as
     * it also reuses sKbtnData, so parses must not overlap.
     */
    private static IWriteConfigEvent mEvent;
    private static String mConfigfilepath;
    private static GameConfigProperties mGameConfigProperties;
    private static int Write_type;

    /**
     * Stores the same four fields that parserConfig sets, without reading any file.
     */
    private ConfigJNIParser(GameConfigProperties gameConfigProperties,String configfilepath,IWriteConfigEvent event,int write_type){
        mGameConfigProperties=gameConfigProperties;
        mConfigfilepath=configfilepath;
        mEvent=event;
        Write_type=write_type;
    }
    /**
     * A missing file gets ConfigFileNoExists and nothing more. A read failure is printed and no
     * event follows. Every other event comes from writeConfig on this thread, before this call
     * returns.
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
     * too: "define" under M 31 and "lkmouse" under 0x32, 0x33 or 0x36 (none when it is missing, as
     * the writer takes it). Example: 40 plain keys plus 8 with R set give 280 + 88 = 368, under
     * 512. A JSON error stops the count, and the partial total is judged.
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
                }else if(M==0x33||M==0x36||M==0x32){//视角、鼠标
                    JSONArray lkmouse=jsonObject.optJSONArray("lkmouse");
                    for (int j = 0; lkmouse != null && j < lkmouse.length(); j++) {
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
        if(device_data_count>=(512)){//配置总字节数达到512字节，超过键位宏数量提示
            return true;
        }
        return false;
    }
    /**
     * Reads the whole file, decodes it with the platform default charset, and parses it as an
     * object holding keyarray and data_count. When isCantSave reports too many bytes, the listener
     * gets ConfigBtnMorethan and the run stops. Otherwise it gets WriteConfigInit, then one
     * ParserConfigKBtn per top-level key, then WriteConfig or ShowKeyboradView. A JSONException is
     * printed and ends the run, so a listener that already got WriteConfigInit may hear nothing
     * more.
     */
    private static void writeConfig(File file) throws IOException {
        IOUtils ioUtils=new IOUtils(file);
        InputStream istream = ioUtils.getIstream();
        byte[] bytes = ioUtils.readIO(istream);
        istream.close();
        ioUtils.release();
        try {
            JSONObject kbtnjson = new JSONObject(new String(bytes));
            JSONArray keyarray = kbtnjson.getJSONArray("keyarray");
            // data_count is used as stored and sent as the button count in the C0 header; it is
            // not recomputed from keyarray.
            int data_count = kbtnjson.getInt("data_count");
            if(isCantSave(keyarray)){
                mEvent.ConfigBtnMorethan();
                return ;
            }
            mEvent.WriteConfigInit();
            // Empties sKbtnData so bytes from an earlier config are not sent again. The same
            // condition guards every write below and the final framing, which keeps buffer and
            // header in step.
            if(Write_type==1||VariableData.Device_crc==0){
                initNativeArray(data_count);
            }

            for (int i = 0; i < keyarray.length(); i++) {
                JSONObject jsonObject = keyarray.getJSONObject(i);
                // getString and getInt throw JSONException when keyname_icon, pageindex, P, R, X,
                // Y, D or M is missing, and that ends the whole parse.
                KeyboardBtnBean keyboardBtnBean = new KeyboardBtnBean();
                keyboardBtnBean.keyNameIcon = jsonObject.getString("keyname_icon");
                keyboardBtnBean.pageIndex = jsonObject.getInt("pageindex");
                keyboardBtnBean.P = jsonObject.getInt("P");
                keyboardBtnBean.R = jsonObject.getInt("R");
                keyboardBtnBean.X = jsonObject.getInt("X");
                keyboardBtnBean.Y = jsonObject.getInt("Y");
                keyboardBtnBean.D = jsonObject.getInt("D");
                keyboardBtnBean.M = jsonObject.getInt("M");


                // A macro key (M 0x1F) must have a define array, or the parse ends. A missing
                // lkmouse below is caught and only leaves that key without children.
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
                    // A bad child stops this loop but keeps the children already added.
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
                // Every top-level key reaches the listener, gun keys and keys with no code
                // included, with its children attached and before any of its bytes are added.
                mEvent.ParserConfigKBtn(keyboardBtnBean);

                // Gun keys keep 0xFF. ic_mouse and ic_roller get 0xfa and 0xfb. Any other name is
                // looked up in the table chosen by VariableData.DEVICE_TYPE, and stays 0xFF when
                // there is no entry or the type is outside 0 to 3.
                int keycode=0xFF;
                // The key object is kept in VariableData: 0x19 as upGUNPA, 0x1A as middleGUNPA,
                // 0x1B as downGUNPA. The key is still written, with keycode 0xFF.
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
                    keycode=0xFF;
                    String code = null;
                    // Type 0 reads keyNameCodeMap as decimal text, so "26" gives 26.
                    // ic_fangxiangjian is set to "4" after the lookup, so it works even without a
                    // map entry.
                    if(VariableData.DEVICE_TYPE==0){
                        code = JavaParserBLEData.keyNameCodeMap.get(keyboardBtnBean.keyNameIcon);
                        if(TextUtils.equals(keyboardBtnBean.keyNameIcon,"ic_fangxiangjian")){
                            code="4";
                        }
                    }
                    // Types 1 to 3 use handlerKeyNameCodeMap, whose values are parsed as
                    // hexadecimal below.
                    if(VariableData.DEVICE_TYPE==1||VariableData.DEVICE_TYPE==2||VariableData.DEVICE_TYPE==3){
                        code=JavaParserBLEData.handlerKeyNameCodeMap.get(keyboardBtnBean.keyNameIcon);
                    }
                    if(code!=null){
                        if(VariableData.DEVICE_TYPE==0){
                            keycode=Integer.parseInt(code);
                        }else if(VariableData.DEVICE_TYPE==1||VariableData.DEVICE_TYPE==2||VariableData.DEVICE_TYPE==3){
                            // ic_i becomes 0x15 only when the map has an entry for it, because
                            // this check sits inside the null test. For any other name, "1A"
                            // parses to 26.
                            if(TextUtils.equals(keyboardBtnBean.keyNameIcon,"ic_i")){
                                keycode=0x15;
                            }else {
                                keycode=Integer.parseInt(code,16);
                            }
                        }

                    }
                }
                if(Write_type==1||VariableData.Device_crc==0){
                    // For a view key (M 0x33), the 0xfe from the tables is replaced by the R of
                    // its first M 0x33 child, and that child is not written on its own below. An R
                    // of zero or less keeps 0xfe.
                    if(keycode==0xfe){//灵敏度切换
                        LogUtils.LOGD(TAG, "writeConfig: To get sensitivity switch key.");
                        int key=getSensitivitySwitchKey(keyboardBtnBean);
                        if(key>0){
                            keycode=key;
                        }
                    }
                    // The parent is written first and its children right after it, so the device
                    // reads a key's children as the entries that follow it.
                    NativeaddKbtn(keycode,keyboardBtnBean.P,keyboardBtnBean.M,keyboardBtnBean.X,keyboardBtnBean.Y,keyboardBtnBean.R,keyboardBtnBean.D);

                    // Macro steps reuse the parent's keycode; their own keyname_icon is never
                    // looked up.
                    if (keyboardBtnBean.M == 0x1F){//宏按键
                        for (KeyboardBtnBean kb:keyboardBtnBean.childKbtns){
                            NativeaddKbtn(keycode,kb.P,kb.M,kb.X,kb.Y,kb.R,kb.D);
                        }

                    }else if(keyboardBtnBean.M == 0x33 || keyboardBtnBean.M == 0x36 || keyboardBtnBean.M == 0x32){

                        LogUtils.LOGD(TAG, "writeConfig: keyNameIcon-> "+keyboardBtnBean.keyNameIcon+", keycode = "+keycode+", M = "+keyboardBtnBean.M+" (" + keyboardBtnBean.X + ", " + keyboardBtnBean.Y + "), childKbtnSize = "+keyboardBtnBean.childKbtns.size());
                        // View and mouse children get their own keycode. A child with no special
                        // code and no map entry is skipped by continue and writes nothing, though
                        // isCantSave counted it.
                        for (KeyboardBtnBean kb:keyboardBtnBean.childKbtns){
                            String pairCode=null;
                            int code2=0;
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
                            if(kb.M!=0x33) {//灵敏度切换项不单独写入
                                NativeaddKbtn(code2,kb.P,kb.M,kb.X,kb.Y,kb.R,kb.D);
                            }
                            LogUtils.LOGD(TAG, "writeConfig: keyNameIcon-> "+kb.keyNameIcon+", keycode = "+code2+", M = "+kb.M);
                        }
                    }
                }
            }
            // The listener gets the framed bytes, the absolute path and the same crc that goes in
            // the C0 header.
            if(Write_type==1||VariableData.Device_crc==0){
                // The crc covers the file's name in UTF-8, not its content, so renaming the file
                // changes it and editing does not. getValue gives 0 to 2^32-1. The int cast keeps
                // the same 32 bits, so 0xFFFFFFFF becomes -1 and is still written as FF FF FF FF.
                CRC32 crc32 = new CRC32();
                crc32.update(file.getName().getBytes("utf-8"));
                int xcrc= (int) crc32.getValue();
                int connect_state=0;
                int projection_width=0,projection_height=0;
                LogUtils.LOGD(TAG, "writeConfig: screen("+VariableData.screenWidth+", "+VariableData.screenHeight+"), screen_dir = "+VariableData.screen_dir+", projection("+VariableData.mProjectionWidth+", "+VariableData.mProjectionHeight+")");
                if(VariableData.USB_Connect){//有线连接
                    connect_state=1;
                }
                // Projection is sent as short side, then long side, whatever the orientation:
                // 1920x1080 and 1080x1920 both give width 1080 and height 1920. Without
                // mIsHDMIPlugged both stay 0.
                if(VariableData.mIsHDMIPlugged){//投屏
                    projection_width=Math.min(VariableData.mProjectionWidth,VariableData.mProjectionHeight);
                    projection_height=Math.max(VariableData.mProjectionWidth,VariableData.mProjectionHeight);
                }
                // mode & 0x01 keeps only the lowest bit, so the game model byte is 0 or 1: mode 3
                // sends 1 and mode 2 sends 0.
                byte[] bytes1 = getKeyboradBleData(data_count, VariableData.mode&0x01, VariableData.screenWidth, VariableData.screenHeight,VariableData.screen_dir,xcrc,connect_state,projection_width,projection_height);

                mEvent.WriteConfig(bytes1,mGameConfigProperties,file.getAbsolutePath(),xcrc);
                LogUtils.LOGD(TAG, "writeConfig: bleData-> "+ HexTools.Hex2String(bytes1));
                return;
            }

            // When no bytes are built, the listener gets only the path so it can show the layout.
            mEvent.ShowKeyboradView(file.getAbsolutePath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the R of the first child with M 0x33, but only when the key itself has M 0x33. Every
     * other case gives 0, including no children. Example: children M 0x32, then M 0x33 with R 7,
     * give 7.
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
    /**
     * The config as the device takes it. Bytes 0..0x27: the C0 frame (A5 LEN C0, game model, screen
     * width, height, rotation, crc32, connect state, projection width, height, button count, key
     * bytes, frame count, each multi-byte value low byte first; then the sum), zero-padded. From
     * 0x28: the key bytes in C1 frames (A5 LEN C1 index data SUM) of at most 0x40 bytes; the last
     * one is always shorter, so the frame count is (length - 0x28) / 0x40 + 1.
     */
    private static byte[] getKeyboradBleData(int keyboardbtncount, int gameModel, int phone_screenWidth, int phone_screenHeight, int pdev_rotation,int xcrc32,int connect_state,int projection_width,int projection_height) {
        // Copies every key byte added since initNativeArray and leaves the buffer as it is.
        byte[] keys = sKbtnData.toByteArray();
        // frame[1] records 5 + n, so a full frame carrying these 0x3B data bytes has a length of
        // 0x40.
        final int maxData = 0x40 - 5;
        // Example: 368 key bytes give 368 / 59 + 1 = 7 frames, six of 59 bytes and one of 14.
        // Exactly 354 bytes would give six full frames and a seventh with no data.
        int frames = keys.length / maxData + 1;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.io.ByteArrayOutputStream c0 = new java.io.ByteArrayOutputStream();
        c0.write(0xA5);
        // 25 counts the 24 bytes written into c0 plus one, the same rule as 5 + n for a C1 frame
        // holding 4 + n bytes.
        c0.write(25);
        c0.write(0xC0);
        c0.write(gameModel);
        putLE(c0, phone_screenWidth, 2);
        putLE(c0, phone_screenHeight, 2);
        putLE(c0, pdev_rotation, 2);
        putLE(c0, xcrc32, 4);
        c0.write(connect_state);
        putLE(c0, projection_width, 2);
        putLE(c0, projection_height, 2);
        putLE(c0, keyboardbtncount, 2);
        // The key byte count takes 2 bytes, so 368 is sent as 70 01. The frame count takes 1 byte.
        putLE(c0, keys.length, 2);
        c0.write(frames);
        byte[] head = com.prirario.utils.BLEDataPackage.addsum(c0.toByteArray());
        out.write(head, 0, head.length);
        // Padding the header to 0x28 bytes makes the C1 frames always start at offset 0x28.
        for (int i = head.length; i < 0x28; i++) {
            out.write(0);
        }
        for (int f = 0; f < frames; f++) {
            int from = f * maxData;
            int n = Math.min(maxData, keys.length - from);
            byte[] frame = new byte[4 + n];
            frame[0] = (byte) 0xA5;
            frame[1] = (byte) (5 + n);
            frame[2] = (byte) 0xC1;
            frame[3] = (byte) f;
            System.arraycopy(keys, from, frame, 4, n);
            byte[] summed = com.prirario.utils.BLEDataPackage.addsum(frame);
            out.write(summed, 0, summed.length);
        }
        return out.toByteArray();
    }

    /**
     * Writes the low size bytes of value, least significant first: putLE(out, 1080, 2) writes
     * 0x38, then 0x04. Higher bytes are dropped, so 70000 in 2 bytes writes the bytes of 4464.
     */
    private static void putLE(java.io.ByteArrayOutputStream out, int value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((value >> (8 * i)) & 0xFF);
        }
    }

    // The key bytes of the config being built (initNativeArray .. getKeyboradBleData).
    private static final java.io.ByteArrayOutputStream sKbtnData = new java.io.ByteArrayOutputStream();

    private static void initNativeArray(int keyboardbtncount) {
        sKbtnData.reset();
    }

    /**
     * These return the mode numbers stored in a key's M field. MGUNPA's 25 is the 0x19 that
     * writeConfig keeps as upGUNPA.
     */
    public static int MWASD() { return 4; }//WASD模式
    public static int MROCKER() { return 5; }//遥感
    public static int MSLIDE() { return 6; }//滑动轴
    public static int MROCKERKEY() { return 7; }//遥感及单点触控
    public static int MKEYNORMAL() { return 2; }//普通单击按键
    public static int MKEYAUTO() { return 8; }//连发
    public static int MGUN2() { return 9; }
    public static int MWHEEL() { return 10; }//滚轮

    /**
     * The ATT values form a separate set. 1, 2, 4, 8, 16, 32 and 64 are single bits, while ATTHOLD
     * 3 is 1 + 2 and ATTUD 5 is 1 + 4.
     */
    public static int ATTUP() { return 1; }//上
    public static int ATTLR() { return 4; }//左右两向
    public static int ATTDOWN() { return 2; }//下
    public static int ATTHOLD() { return 3; }//保持
    public static int MASSOCIATEWASD() { return 11; }//关联WASD
    public static int MGUNPA() { return 25; }//枪补模式
    public static int MASSOCIATEMOUSEPOINTING() { return 3; }//关联鼠标指点
    public static int MROCKERVISUAL() { return 12; }//遥感慢速模式
    public static int MSIGROCKER() { return 13; }//单次触控
    public static int MGUN1() { return 14; }//连点一
    public static int MGUNSHOT() { return 16; }//自动连点
    public static int MKEYTRI() { return 18; }//按压切枪
    public static int MWASDKEY() { return 19; }//WASD+单点触控
    public static int MLKMOUSE() { return 52; }//视角四个方向移动

    public static int MGUNON() { return 20; }//压枪
    public static int MGUNOFF() { return 22; }//非压枪
    public static int ATTNEATIVE() { return 8; }//非压枪手感

    public static int ATTDEFINE() { return 64; }// 自定义
    public static int ATTEXCLUSIVE() { return 16; }// 优势
    public static int ATTIntelligentcastingskills() { return 32; }// 智能压干
    public static int ATTUD() { return 5; }

    public static int MVDEAD() { return 23; }// Dead state 死区
    public static int MLKXY() { return 24; }//十字准心
    public static int MLKL() { return 28; }//瞄准左
    public static int MLKR() { return 29; }//瞄准右
    public static int MLKRUN() { return 30; }//通过瞄准变相跑步
    public static int MLKCANCEL() { return 32; }//取消变相跑步

    public static int MRIGHTMAP() { return 33; }//右键宏

    private static int laltkeycode() { return 0xe2; }//左alt的按键值
    private static int lctrlkeycode() { return 0xe0; }//左ctrl的按键值
    private static int lshiftkeycode() { return 0xe1; }//左shift的按键值
    private static int lwinkeycode() { return 0xe3; }//左win的按键值
    private static int raltkeycode() { return 0xe6; }//右alt的按键值
    private static int rctrlkeycode() { return 0xe4; }//右ctrl的按键值
    private static int rshiftkeycode() { return 0xe5; }//右shift的按键值

    /**
     * 0xfa and 0xfb are the codes getEspeciallykeycode returns for ic_mouse and ic_roller.
     */
    private static int mousexykeycode() { return 0xfa; }//鼠标移动双向的按键值
    private static int mousewhilekeycode() { return 0xfb; }//鼠标滚轮的按键值
    private static int mouseleftkeycode() { return 0xf0; }//鼠标左键的按键值
    private static int mousemiddlekeycode() { return 0xf2; }//鼠标中键的按键值
    private static int mouserightkeycode() { return 0xf1; }//鼠标右键的按键值
    private static int mousesidupkeycode() { return 0xf4; }//鼠标侧上键的按键值
    private static int mousesiddownkeycode() { return 0xf3; }//鼠标侧下键的按键值

    /**
     * One key: keycode, P, M, X, Y (7 bytes); with R or D set, bit 7 of M is set and R, D follow
     * (11 bytes), as isCantSave counts them.
     */
    private static void NativeaddKbtn(int keycode,int p,int m,int x,int y,int R,int defaultcast) {
        // Example: M 0x33 with R 5 and D 0 writes the M byte as 0xB3, 11 bytes in all; M 2 with R
        // and D both 0 writes 7 bytes.
        boolean extended = R != 0 || defaultcast != 0;
        sKbtnData.write(keycode);
        sKbtnData.write(p);
        sKbtnData.write(extended ? (m | 0x80) : m);
        putLE(sKbtnData, x, 2);
        putLE(sKbtnData, y, 2);
        if (extended) {
            putLE(sKbtnData, R, 2);
            putLE(sKbtnData, defaultcast, 2);
        }
    }

}
