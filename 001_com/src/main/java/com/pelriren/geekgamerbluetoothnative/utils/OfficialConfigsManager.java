package com.pelriren.geekgamerbluetoothnative.utils;

import android.content.Context;

import com.galbemex.common.util.LogUtils;
import com.pelriren.geekgamerbluetoothnative.Interface.IConfigCommunication;
import com.pelriren.geekgamerbluetoothnative.Interface.IWriteConfigEvent;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.ParserGameList;
import com.prirario.utils.VariableData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

/**
 * The official key configs that DownloadOfficialConfigUtils keeps under
 * android_official_config_v2: the game list per country and language, one key-map file per
 * config (config/) and per macro (define_config/).
 */
public class OfficialConfigsManager implements IConfigCommunication {

    private static final String TAG = "OfficialConfigsManager";

    /** The game list of country/language; the US/en list when that one is absent. */
    private static JSONObject readGameList(Context context, String country, String language) {
        String root = FinalData.getDataPath(context) + FinalData.Official_Configs_Root + FinalData.Official_Configs_Version_Control_Path;
        File file = new File(root + "/" + country + "/" + language, FinalData.GAME_CFG_LIST);
        if (!file.exists()) {
            file = new File(root + "/US/en", FinalData.GAME_CFG_LIST);
        }
        if (!file.exists()) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "readGameList: " + e.getMessage());
            return null;
        }
    }

    private static String modelName() {
        return VariableData.USB_Connect ? VariableData.UsbModelName : VariableData.ModelName;
    }

    /**
     * The official configs of the connected model (else the default ones of its device type);
     * with onlyRunningGame, those of the current game only.
     */
    public static Vector<GameConfigProperties> getOfficialConfigsInfo(Context context, String country, String language, boolean onlyRunningGame) {
        Vector<GameConfigProperties> vec = ParserGameList.parser(context, readGameList(context, country, language),
                modelName(), "default_" + (int) VariableData.DEVICE_TYPE);
        if (onlyRunningGame) {
            ParserGameList.filterbyPkn(vec);
        }
        return vec;
    }

    /** The official macros (define configs) of the current game. */
    public Vector<GameConfigProperties> getOfficialDefineInfos(Context context, String country, String language) {
        Vector<GameConfigProperties> vec = new Vector<>();
        JSONObject gameList = readGameList(context, country, language);
        if (gameList == null) {
            return vec;
        }
        try {
            JSONArray games = gameList.getJSONArray("games_config");
            for (int i = 0; i < games.length(); i++) {
                JSONObject game = games.getJSONObject(i);
                String pkg = game.getString("packagename");
                if (!(VariableData.curGamePkgName + ".").contains(pkg) || !game.has("define_ids")) {
                    continue;
                }
                for (String id : game.getString("define_ids").split("_")) {
                    GameConfigProperties gcp = new GameConfigProperties(
                            game.optString("define_id:" + id + ",name"), pkg, Integer.parseInt(id),
                            game.optString("define_id:" + id + ",introduction"));
                    vec.add(gcp);
                }
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "getOfficialDefineInfos: " + e.getMessage());
        }
        return vec;
    }

    static String configFilePath(Context context, GameConfigProperties gcp) {
        return FinalData.getDataPath(context) + FinalData.Official_Configs_Root + FinalData.Official_Config_path
                + "/" + gcp.pkg_name + "_" + gcp.cfg_id + VariableData.screen_symbol + ".json";
    }

    @Override
    public void writeConfig(GameConfigProperties mGameConfigProperties, Context mContext, IWriteConfigEvent writeConfigEvent, int mWriteConfig_Type) {
        ConfigJNIParser.parserConfig(mGameConfigProperties, configFilePath(mContext, mGameConfigProperties),
                writeConfigEvent, mWriteConfig_Type);
    }

    @Override
    public void delete(GameConfigProperties mGameConfigProperties, Context mContext) {
        new File(configFilePath(mContext, mGameConfigProperties)).delete();
    }
}
