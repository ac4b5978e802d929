package com.pelriren.geekgamerbluetoothnative.utils;

import android.content.Context;

import com.pelriren.geekgamerbluetoothnative.Interface.IConfigCommunication;
import com.pelriren.geekgamerbluetoothnative.Interface.IWriteConfigEvent;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * The user's own key configs: files named "<name> <id> <device type>" under
 * my_configs/<pkg>/<country>/<language>/ (written by ConfigFileManager and MyConfigHelper).
 */
public class LocalConfigsManager implements IConfigCommunication {

    private static String configDir(Context context, String pkg) {
        return FinalData.getDataPath(context) + FinalData.Local_Configs + "/" + pkg + "/"
                + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage();
    }

    /** The configs of the connected device type; with onlyRunningGame, those of the current game. */
    public Vector<GameConfigProperties> getLocalConfigsInfo(Context context, boolean onlyRunningGame) {
        Vector<GameConfigProperties> vec = new Vector<>();
        File[] pkgDirs = new File(FinalData.getDataPath(context) + FinalData.Local_Configs).listFiles(File::isDirectory);
        if (pkgDirs == null) {
            return vec;
        }
        SPUtils sp = SPUtils.getInstance(FinalData.ini, context);
        for (File pkgDir : pkgDirs) {
            String pkg = pkgDir.getName();
            if (onlyRunningGame && !(VariableData.curGamePkgName + ".").contains(pkg)) {
                continue;
            }
            File[] files = new File(configDir(context, pkg)).listFiles(File::isFile);
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String[] parts = f.getName().split(" ");
                if (parts.length != 3) {
                    continue;
                }
                try {
                    int id = Integer.parseInt(parts[1]);
                    int deviceType = Integer.parseInt(parts[2]);
                    if (deviceType != (int) VariableData.DEVICE_TYPE) {
                        continue;
                    }
                    GameConfigProperties gcp = new GameConfigProperties();
                    gcp.cfg_name = parts[0];
                    gcp.pkg_name = pkg;
                    gcp.cfg_id = id;
                    gcp.device_type = deviceType;
                    gcp.is_using = sp.getBoolean(pkg + "_configid:" + id);
                    vec.add(gcp);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return vec;
    }

    public List<GameConfigProperties> getRuningAppLocalConfigsInfo(Context context) {
        return getLocalConfigsInfo(context, true);
    }

    private static File configFile(Context context, GameConfigProperties gcp) {
        int deviceType = gcp.device_type >= 0 ? gcp.device_type : (int) VariableData.DEVICE_TYPE;
        return new File(configDir(context, gcp.pkg_name), gcp.cfg_name + " " + gcp.cfg_id + " " + deviceType);
    }

    @Override
    public void writeConfig(GameConfigProperties mGameConfigProperties, Context mContext, IWriteConfigEvent writeConfigEvent, int mWriteConfig_Type) {
        ConfigJNIParser.parserConfig(mGameConfigProperties, configFile(mContext, mGameConfigProperties).getAbsolutePath(),
                writeConfigEvent, mWriteConfig_Type);
    }

    @Override
    public void delete(GameConfigProperties mGameConfigProperties, Context mContext) {
        configFile(mContext, mGameConfigProperties).delete();
    }
}
