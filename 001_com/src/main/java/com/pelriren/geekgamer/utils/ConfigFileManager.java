/*
 * Saves the current key layout as a new user configuration file for the running game. A name
 * already present in the game's country and language folder is rejected. An unused numeric id is
 * then chosen from the list stored in preferences, and that id is appended back to the list. A new
 * GameConfigProperties is set as the active config, and the buttons are written as UTF-8 JSON to a
 * file named "<name> <id> <deviceType>".
 */
package com.pelriren.geekgamer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelriren.geekgamerbluetoothnative.utils.LocalConfigsManager;
import com.pelriren.geekgamerbluetoothnative.utils.OfficialConfigsManager;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.IOUtils;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigFileManager {

    /**
     * Return codes: 1 means no free id could be found, 2 means the name is taken, and 3 means the
     * file was written.
     */
    public static final int Configid_was_Morethan = 1;
    public static final int ConfigName_is_exit = 2;
    public static final int Output_success =3;
    /***
     * 输出配置文件
     * @throws Exception
     */
    public static int outputConfigFile(Set<KeyboardBtnBean> kbtns, Context context, String configuration_name) throws Exception {
        // 查看是否有输入的同名配置，有就返回，没有就新建
        String path = FinalData.getDataPath(context) + "/my_configs";
        // The folder is my_configs/<package>/<country>/<language> under the app data path.
        String path1 = path + "/" + VariableData.curGamePkgName;
        String path2 = path1 + "/" + LanguageEnvironment.getCountry();
        String path3 = path2 + "/" + LanguageEnvironment.getLanguage();
        File file = new File(path3);
        // list returns null when the folder does not exist yet; the name check is then skipped.
        String filestrs[] = file.list();

        if (filestrs != null) {
            boolean isIn = false;
            for (String value : filestrs) {
                // The name is the part before the first space (the name window refuses a name
                // with a space).
                value = value.split(" ")[0];
                if (TextUtils.equals(value, configuration_name)) {
                    isIn = true;
                    break;
                }
            }
            if(isIn){
                return ConfigName_is_exit;
            }
        }

        GameConfigProperties gcp = null;

        LocalConfigsManager localConfigsManager = new LocalConfigsManager();
        Vector<GameConfigProperties> gameConfigsInfo =
                OfficialConfigsManager.getOfficialConfigsInfo(context, LanguageEnvironment.getCountry(),
                        LanguageEnvironment.getLanguage(), true);
        // Official configs are searched first, then local ones, and the first match wins.
        gameConfigsInfo.addAll(localConfigsManager.getLocalConfigsInfo(context, true));

        for (GameConfigProperties a : gameConfigsInfo) {
            //  当前包名包含该配置的pkg_name时使用该配置
            if ((VariableData.curGamePkgName + ".").contains(a.pkg_name)) {
                gcp = a;
                break;
            }
        }
        if (gcp == null) {
            gcp = new GameConfigProperties();
            gcp.pkg_name = VariableData.curGamePkgName;
        }

        //  获取用户ConfigId，判断合法并生成新的ConfigId以输出配置文件
        int ini_configid = 0;

        SPUtils spf = SPUtils.getInstance("ini", context);
        String userConfigKey = VariableData.curGamePkgName + "_userconfig";
        // The stored value looks like "[1073741824, 1073741825]"; an empty list "[]" becomes the
        // empty string.
        String userConfig = spf.getString(userConfigKey, "").replace("[]", "").trim();
        Vector userConfigVector = new Vector();

        if (!userConfig.equals("")) {
            String split[] = userConfig.replace('[', ' ').replace(']', ' ').trim().split(",");
            userConfigVector.addAll(Arrays.asList(split));
            boolean isFound = false;
            for (String str : split) {
                // Entries after the first keep a leading space from ", ", so trim is needed before
                // parsing.
                int value = Integer.parseInt(str.trim());
                ini_configid = value + 1;
                // Tries one above each existing id first. The test is a substring check on the
                // whole stored text. For example, with "[1073741824]" the candidate 1073741825 is
                // not present and is taken.
                if (ini_configid < Integer.MAX_VALUE && !userConfig.contains("" + ini_configid)) {
                    isFound = true;
                    break;
                }
                ini_configid = value - 1;
                // One below an existing id is accepted only if it stays above 0x3fffffff, which
                // keeps user ids at or above 0x40000000 when the search moves downward.
                if (ini_configid > 0x3fffffff) {
                    String skey = "" + ini_configid;
                    if (!userConfig.contains(skey)) {
                        isFound = true;
                        break;
                    }
                }
            }

            // Reaching here without a free id, or with the value 0, aborts before anything is
            // stored or written.
            if (!isFound || ini_configid == 0) {
                return Configid_was_Morethan;
            }
        } else {
            // The first user config of a game gets id 0x40000000.
            ini_configid = 0x40000000;
        }

        // The new id is saved before the file is written, so it stays reserved even if writing
        // later throws.
        userConfigVector.add("" + ini_configid);
        spf.put(userConfigKey, userConfigVector.toString());

        //  创建新GameConfigProperties对象使用配置
        VariableData.useGcp = new GameConfigProperties();
        VariableData.useGcp.cfg_id = ini_configid;
        // An id at or below 0x3fffffff takes the package name of the matched config; a user-range
        // id takes the current game's package.
        if (ini_configid <= 0x3fffffff) {
            VariableData.useGcp.pkg_name = gcp.pkg_name;
        } else {
            VariableData.useGcp.pkg_name = VariableData.curGamePkgName;
        }
        VariableData.useGcp.is_using = true;
        VariableData.useGcp.cfg_name = configuration_name;
        // The file name and VariableData.ConfigPath use the same "<name> <id> <deviceType>" form
        // that the name check splits on spaces.
        IOUtils ios = new IOUtils(path3,
                VariableData.useGcp.cfg_name + " " + ini_configid + " " + (int) VariableData.DEVICE_TYPE);
        VariableData.ConfigPath = path3 + "/" + VariableData.useGcp.cfg_name
                + " " + ini_configid + " " + (int) VariableData.DEVICE_TYPE;

        ConfigFileManager.outputConfigFile(kbtns, ios);
        ios.release();

        return Output_success;
    }

    /***
     * 输出配置文件
     * @throws Exception
     */
    public static void outputConfigFile(Set<KeyboardBtnBean> kbtns, IOUtils ios) throws Exception {

        byte[] pdata = ConfigFileManager.createKBtnData(kbtns);

        // Closes the stream after writing; the IOUtils object itself is released by the caller.
        OutputStream os = ios.getOstream();
        ios.write(os, pdata, pdata.length);
        os.close();
    }

    /***
     * 产生KeyboardButton的model流数据
     * @throws Exception
     */
    public static byte[] createKBtnData(Set<KeyboardBtnBean> kbtns) throws Exception {
        // Builds {"keyarray":[...],"data_count":n}. For M 31, children go under "define"; for M
        // 50, 51 or 54, they go under "lkmouse"; children of other buttons are neither written nor
        // counted.
        JSONObject json = new JSONObject();
        JSONArray karray = new JSONArray();
        int counter = 0;
        for (KeyboardBtnBean kb : kbtns) {
            counter++;
            JSONObject kinfo = new JSONObject();
            kinfo.put("keyname_icon", kb.keyNameIcon);
            kinfo.put("P", kb.P);
            kinfo.put("M", kb.M);
            kinfo.put("X", kb.X);
            kinfo.put("Y", kb.Y);
            kinfo.put("R", kb.R);
            kinfo.put("D", kb.D);
            kinfo.put("pageindex", kb.pageIndex);
            if (kb.M == 31) {
                JSONArray karrayTmp = new JSONArray();
                for (KeyboardBtnBean kbTmp : kb.childKbtns) {
                    counter++;
                    JSONObject kinfoTmp = new JSONObject();
                    kinfoTmp.put("keyname_icon", kbTmp.keyNameIcon);
                    kinfoTmp.put("P", kbTmp.P);
                    kinfoTmp.put("M", kbTmp.M);
                    kinfoTmp.put("X", kbTmp.X);
                    kinfoTmp.put("Y", kbTmp.Y);
                    kinfoTmp.put("R", kbTmp.R);
                    kinfoTmp.put("D", kbTmp.D);
                    kinfoTmp.put("pageindex", kbTmp.pageIndex);
                    karrayTmp.put(kinfoTmp);
                }
                kinfo.put("define", karrayTmp);
            } else if (kb.M == 51 || kb.M == 54 || kb.M == 50) {
                JSONArray karrayTmp = new JSONArray();
                for (KeyboardBtnBean kbTmp : kb.childKbtns) {
                    counter++;
                    JSONObject kinfoTmp = new JSONObject();
                    kinfoTmp.put("keyname_icon", kbTmp.keyNameIcon);
                    kinfoTmp.put("P", kbTmp.P);
                    kinfoTmp.put("M", kbTmp.M);
                    kinfoTmp.put("X", kbTmp.X);
                    kinfoTmp.put("Y", kbTmp.Y);
                    kinfoTmp.put("R", kbTmp.R);
                    kinfoTmp.put("D", kbTmp.D);
                    kinfoTmp.put("pageindex", kbTmp.pageIndex);
                    karrayTmp.put(kinfoTmp);
                }
                kinfo.put("lkmouse", karrayTmp);
            }
            karray.put(kinfo);
        }
        json.put("keyarray", karray);
        // The count covers top-level buttons plus written children. For example, two buttons, one
        // with M 31 and three children, give a data_count of 5.
        json.put("data_count", counter);
        return json.toString().getBytes("utf-8");
    }
}
