/*
 * Holds one game configuration entry: its name, package, numeric id, in-use flag, device type and
 * a custom description. An entry can be built empty and filled field by field, parsed from a JSON
 * string, or given four fields directly, and toString prints all six fields.
 */
package com.prirario.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏信息相关
 */
public class GameConfigProperties {
    public String cfg_name = "";
    public String pkg_name = "";
    public int cfg_id = -1;
    public boolean is_using = false;
    public int device_type = -1;
    public String define_introduction = "";

    public GameConfigProperties() {
    }
    /**
     * Reads the keys in order and stops at the first missing one, because the JSONException is
     * caught once for the whole block. For example, with no is_using key, define_introduction and
     * device_type keep "" and -1; with malformed JSON every field keeps its default.
     */
    public GameConfigProperties(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            cfg_name = obj.getString("cfg_name");
            pkg_name = obj.getString("pkg_name");
            cfg_id = obj.getInt("cfg_id");
            is_using = obj.getBoolean("is_using");
            define_introduction = obj.getString("define_introduction");
            device_type = obj.getInt("device_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves is_using false and device_type -1.
     */
    public GameConfigProperties(String cfg_name, String pkg_name, int cfg_id, String define_introduction) {
        this.cfg_name = cfg_name;
        this.pkg_name = pkg_name;
        this.cfg_id = cfg_id;
        this.define_introduction = define_introduction;
    }

    @Override
    public String toString() {
        return "{" +
                "cfg_name='" + cfg_name + '\'' +
                ", pkg_name='" + pkg_name + '\'' +
                ", cfg_id=" + cfg_id +
                ", is_using=" + is_using +
                ", device_type=" + device_type +
                ", define_introduction='" + define_introduction + '\'' +
                '}';
    }
}
