/*
 * Retrofit service reading static JSON files under geekgamer_v4/android, each wrapped in
 * AliResultList; gameType and supportDevice both decode into SupportDevice items.
 */
package com.weltalia.library_base.api.aliyun

import retrofit2.http.GET

interface AliYunV4Service {

    /**
     * 组合宏
     */
    @GET("geekgamer_v4/android/config/combo_macro/combo_macro_hok.json")
    suspend fun comboMacroHok(): AliResultList<ComboMacro>

    /**
     * Same AliResultList<ComboMacro> shape as comboMacroHok, read from a separate JSON file, so
     * both lists parse through one model.
     */
    @GET("geekgamer_v4/android/config/combo_macro/combo_macro_lol.json")
    suspend fun comboMacroLol(): AliResultList<ComboMacro>

    /**
     * 阿里云版本控制
     */
    @GET("geekgamer_v4/android/aliyun_version.json")
    suspend fun aliYunVersion(): AliResultList<AliyunVersion>

    /**
     * 游戏类型
     */
    @GET("geekgamer_v4/android/game/game_type.json")
    suspend fun gameType(): AliResultList<SupportDevice>

    /**
     * 支持的设备
     */
    @GET("geekgamer_v4/android/device/support_device.json")
    suspend fun supportDevice(): AliResultList<SupportDevice>

    /**
     * app 升级信息
     */
    @GET("geekgamer_v4/android/app/app_upgrade.json")
    suspend fun appUpgrade(): AliResultList<AppUpgrade>

}
