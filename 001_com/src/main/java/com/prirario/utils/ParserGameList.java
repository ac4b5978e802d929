/*
 * Turns a game-list JSON object into a flat Vector of GameConfigProperties, one entry per config
 * id, using the model's key when a game has one and the default key otherwise. Each entry's in-use
 * flag is read from the ini preferences through SPUtils. filterbyPkn then trims such a vector in
 * place to entries whose package fits VariableData.curGamePkgName.
 */
package com.prirario.utils;

import android.content.Context;
import android.util.Log;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserGameList {
    public static final String TAG = "ParserGameList";
    /**
     *      json数据结构
     *    {   "games_config":[
     *          {
     *              "1":"赫拉之枪","2":"刺客","packagename":"com.tencent.tmgp.gzhla"
     *          },
     *      ]
     *    }
     */

    /**
     * 解析游戏列表，返回vector
     * @param jobj 配置文件列表
     * @param modelName 模块名
     * @param defaultconfigkey 默认配置的模块名
     * @return 游戏vector
     */
    public static Vector<GameConfigProperties> parser(Context context, JSONObject jobj, String modelName, String defaultconfigkey) {
        Log.d(TAG, "parser: modelName-> " + modelName + ", defaultconfigkey-> " + defaultconfigkey);
        Vector<GameConfigProperties> vec = new Vector<>();
        // A null object gives an empty vector rather than null.
        if (jobj == null) {
            return vec;
        }

        try {
            // A missing games_config array, or any later JSONException outside the inner tries,
            // ends the whole parse, keeping the entries added so far.
            JSONArray jarray = jobj.getJSONArray("games_config");
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject game_obj = jarray.getJSONObject(i);
                String defaultIds = null;
                String modelIds = null;
                // Each key lookup is caught on its own, so a missing key only leaves its variable
                // null.
                try {
                    defaultIds = game_obj.getString(defaultconfigkey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    modelIds = game_obj.getString(modelName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Games with neither key are skipped.
                if (defaultIds != null || modelIds != null){
                    String pkgName = game_obj.getString("packagename");
                    String[] cfgIds;
                    // The model key wins when present. Example: with
                    // {"packagename":"p","1":"A","2":"B","m":"1_2"} and modelName "m", the ids
                    // split to 1 and 2, giving entries named A and B.
                    if (modelIds == null){
                        cfgIds = defaultIds.split("_");
                    }else {
                        cfgIds = modelIds.split("_");
                    }

                    for (int index = 0; index < cfgIds.length; index++) {
                        String key = cfgIds[index];
                        GameConfigProperties properties = new GameConfigProperties();
                        // Each id is also a key naming the config; if that key is missing, a
                        // JSONException ends the whole parse.
                        properties.cfg_name = game_obj.getString(key);
                        properties.pkg_name = pkgName;
                        // A non-numeric id throws NumberFormatException, which is not caught here
                        // and reaches the caller.
                        properties.cfg_id = Integer.parseInt(key);
                        // The preference key has the form package + "_configid:" + id, for example
                        // p_configid:2.
                        properties.is_using = SPUtils.getInstance(FinalData.ini,context).getBoolean(properties.pkg_name + "_configid:" + properties.cfg_id);
                        vec.add(properties);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "parser: Game cfg size " + vec.size());
        return vec;
    }

    /**
     * 按当前游戏包名过滤
     */
    public static void filterbyPkn(Vector<GameConfigProperties> vec){
        // Collects the mismatches first and removes them afterwards, because removing while
        // iterating the vector would throw ConcurrentModificationException.
        Vector<GameConfigProperties> tmp = new Vector<>();
        for (GameConfigProperties g :
                vec) {
            // Keeps an entry when the current package plus "." contains its pkg_name. For example,
            // with current package com.game, pkg_name com.game or com.gam is kept and an empty
            // pkg_name is always kept.
            if (!(VariableData.curGamePkgName + ".").contains(g.pkg_name)){
                tmp.add(g);
            }
        }

        // GameConfigProperties does not override equals, so removeAll matches by identity and
        // removes exactly the collected objects.
        vec.removeAll(tmp);
        tmp.clear();
    }
}
