package com.weltalia.library_base.data

import com.weltalia.library_base.common.MMKVUtil

/**
 * Prompts the user asked not to see again.
 */
object SharedNoTipsDataApi {
    private const val KEY_DIALOG_OTA_MAIN = "no_tips_dialog_ota_main"

    /**
     * True once the user chose not to be offered firmware upgrades on the main screen.
     */
    val dialogOTAMain: Boolean
        get() = MMKVUtil.get(KEY_DIALOG_OTA_MAIN, false)

    fun dialogOTAMainNoTips() {
        MMKVUtil.put(KEY_DIALOG_OTA_MAIN, true)
    }
}
