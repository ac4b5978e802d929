/*
 * Holds one OTA list entry: an integer version and five string fields.
 */
package com.weltalia.library_base.api.aliyun

data class OTABean(
    val version: Int,
    val OTA_A: String,
    val OTA_B: String,
    val mcu_bin: String,
    val journal_cn: String,
    val journal_en: String
)
