package com.weltalia.library_base.data

import com.weltalia.library_base.common.MMKVUtil

/**
 * The versions of the cloud files already stored, and the cloud's list of supported devices.
 */
object SharedAliYunDataApi {
    private const val KEY_COMBO_MACRO_LOL = "aliyun_combo_macro_lol"
    private const val KEY_COMBO_MACRO_HOK = "aliyun_combo_macro_hok"
    private const val KEY_SUPPORT_DEVICE_LIST = "aliyun_support_device_list"

    /**
     * Version of the stored combo_macro_lol.json rows, 0 before the first download.
     */
    val combo_macro_lol: Int
        get() = MMKVUtil.get(KEY_COMBO_MACRO_LOL, 0)

    val combo_macro_hok: Int
        get() = MMKVUtil.get(KEY_COMBO_MACRO_HOK, 0)

    fun saveComboMacroLol(version: Int) {
        MMKVUtil.put(KEY_COMBO_MACRO_LOL, version)
    }

    fun saveComboMacroHok(version: Int) {
        MMKVUtil.put(KEY_COMBO_MACRO_HOK, version)
    }

    /**
     * The Bluetooth names of the supported devices, joined by "&".
     */
    fun saveSupportDeviceList(bleNames: String) {
        MMKVUtil.put(KEY_SUPPORT_DEVICE_LIST, bleNames)
    }
}
