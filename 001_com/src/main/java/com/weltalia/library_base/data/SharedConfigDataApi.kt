package com.weltalia.library_base.data

import com.weltalia.library_base.common.MMKVUtil

/**
 * The game that was started last and the config and macro in use for it, kept in MMKV so the
 * floating windows' process reads what the app wrote.
 */
object SharedConfigDataApi {
    private const val KEY_GAME_PKG = "config_game_pkg"
    private const val KEY_DEVICE_TYPE = "config_device_type"
    private const val KEY_MODEL_NAME = "config_model_name"
    private const val KEY_CONFIG_ID = "config_use_id"
    private const val KEY_OFFICIAL_CONFIG = "config_use_official"
    private const val KEY_MACRO_ID = "config_macro_id"
    private const val KEY_OFFICIAL_MACRO = "config_macro_official"
    private const val KEY_COMBO_COORDINATE = "config_combo_coordinate"
    private const val KEY_COMBO_COORDINATE_EDIT = "config_combo_coordinate_edit"
    private const val KEY_REFRESH_PUSH_GUN = "config_refresh_push_gun"

    val gamePkg: String
        get() = MMKVUtil.get(KEY_GAME_PKG, "")

    val deviceType: Int
        get() = MMKVUtil.get(KEY_DEVICE_TYPE, -1)

    val modelName: String
        get() = MMKVUtil.get(KEY_MODEL_NAME, "")

    /**
     * The skill positions of the combo macro, as JSON; empty until saved.
     */
    val macroComboCoordinate: String
        get() = MMKVUtil.get(KEY_COMBO_COORDINATE, "")

    /**
     * True once the user has placed the combo macro's skill positions himself.
     */
    val macroComboCoordinateEdit: Boolean
        get() = MMKVUtil.get(KEY_COMBO_COORDINATE_EDIT, false)

    /**
     * True when a saved config changed the press-gun values, so the AI must restart to use them.
     */
    val refreshPushGun: Boolean
        get() = MMKVUtil.get(KEY_REFRESH_PUSH_GUN, false)

    fun startGame(pkg: String, deviceType: Byte, modelName: String) {
        MMKVUtil.put(KEY_GAME_PKG, pkg)
        MMKVUtil.put(KEY_DEVICE_TYPE, deviceType.toInt())
        MMKVUtil.put(KEY_MODEL_NAME, modelName)
    }

    /**
     * Records the config the device now uses.
     */
    fun useConfig(isOfficialConfig: Boolean, configId: Int) {
        MMKVUtil.put(KEY_OFFICIAL_CONFIG, isOfficialConfig)
        MMKVUtil.put(KEY_CONFIG_ID, configId)
    }

    fun deleteUseConfig() {
        MMKVUtil.removeKey(KEY_CONFIG_ID)
        MMKVUtil.removeKey(KEY_OFFICIAL_CONFIG)
    }

    /**
     * -1 when no config is in use.
     */
    fun getConfigId(): Int = MMKVUtil.get(KEY_CONFIG_ID, -1)

    fun isOfficialConfig(): Boolean = MMKVUtil.get(KEY_OFFICIAL_CONFIG, true)

    /**
     * Records the macro imported last.
     */
    fun importMacro(isOfficialMacro: Boolean, macroId: Int) {
        MMKVUtil.put(KEY_OFFICIAL_MACRO, isOfficialMacro)
        MMKVUtil.put(KEY_MACRO_ID, macroId)
    }

    /**
     * -1 when no macro was imported.
     */
    fun getMacroId(): Int = MMKVUtil.get(KEY_MACRO_ID, -1)

    fun isOfficialMacro(): Boolean = MMKVUtil.get(KEY_OFFICIAL_MACRO, true)

    fun saveComboMacroCoordinate(json: String) {
        MMKVUtil.put(KEY_COMBO_COORDINATE, json)
    }

    fun saveComboMacroCoordinateEdit(edit: Boolean) {
        MMKVUtil.put(KEY_COMBO_COORDINATE_EDIT, edit)
    }

    fun saveRefreshPushGUn(refresh: Boolean) {
        MMKVUtil.put(KEY_REFRESH_PUSH_GUN, refresh)
    }
}
