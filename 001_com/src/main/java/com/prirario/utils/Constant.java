package com.prirario.utils;

/**
 * Built-in lists and values. The *_ONLINE lists and AiWeaponCfgVersion stay null until an online
 * setting fills them; a non-null online list replaces the built-in one.
 */
public class Constant {

    public static final String SP_GAME_LIST_VERSION_KEY = "game_list_version";

    /** The gun name the helper server reports when the weapon has no bullet. */
    public static final String NO_BULLET = "No Bullet";

    public static String AiWeaponCfgVersion = null;

    /** The device models the app names for its keyboard-and-mouse activation paths. */
    public static final String[] AI_GUN_ENABLE_ARR = {"ZJ-AH", "ZJ-TH07", "ZJ-MYPRO", "ZJ-TH05", "ZJ-TH15",
            "ZJ-G15", "ZJ-SK", "ZJ-D02", "ZJ-V03", "ZJ-S07", "ZJ-MEMO", "ZJ-SL", "ZJ-H17", "ZJ-LZC1", "ZJ-YX",
            "ZJ-MINI", "ZJ-JS65", "ZJ-ZY", "ZJ-LZ3", "ZJ-ZH01"};
    public static String[] AI_GUN_ENABLE_ARR_ONLINE = null;

    public static final String[] ENABLE_AI_CLICK_DEV_LIST = AI_GUN_ENABLE_ARR;
    public static String[] ENABLE_AI_CLICK_DEV_LIST_ONLINE = null;

    public static String[] DEVICE_STATISTIC_ARR_ONLINE = null;

    public static String[] AI_GUN_ENABLE_GAME_PKG = null;

    /** Single-shot weapons: each shot is a click rather than a held press. */
    public static final String[] WEAPON_FORCE_CLICK_LIST = {"M24", "AWM", "Kar98k", "Mosin", "Win94", "SKS",
            "SLR", "Mini14", "MK14", "QBU", "VSS", "M16A4", "S686", "S1897"};

    public static final String[] WZ_MAPPING_MODE_LIST = AI_GUN_ENABLE_ARR;

    public static final String[] WZ_DOUBLE_SHIP_DEVICE_LIST = {};
    public static String[] WZ_DOUBLE_SHIP_DEVICE_LIST_ONLINE = null;
}
