/*
 * Reads the current game package and the official-or-personal flags from SharedConfigDataApi to
 * build the source tabs of the select dialog, and to load or import configs through
 * MyConfigHelper. Each SelectConfigType has two tabs, an official one and a personal one.
 * getSelectType and getSelectConfigTypeInit pick the default from the same flag, and
 * getSelectConfigTypeList marks the item equal to that choice. Nothing is cached here: every call
 * reads the shared package, model and device values again, so those must be set before calling.
 */
package com.weltalia.module_configshare.selectconfig

import android.content.Context

import com.prirario.utils.KeyboardBtnBean
import com.weltalia.library_base.data.SharedConfigDataApi
import com.weltalia.module_configshare.MyConfigHelper
import com.weltalia.module_configshare.model.ConfigProperty
import com.weltalia.module_configshare.model.SelectConfigItemBean
import com.weltalia.module_configshare.model.SelectConfigType
import com.weltalia.module_configshare.model.SelectConfigTypeItem

object SelectConfigHelper {
    /**
     * Matches by substring anywhere in gamePkg, not by exact package name.
     */
    fun isMobaByPkg(): Boolean {
        return SharedConfigDataApi.gamePkg.contains("tmgp.sgame") ||
                SharedConfigDataApi.gamePkg.contains("lolm") ||
                SharedConfigDataApi.gamePkg.contains("wildrifttw") ||
                SharedConfigDataApi.gamePkg.contains("wildrift")
    }

    /**
     * Uses the same substrings as isMobaByPkg, tried in order with the first match winning, so
     * both wildrift variants map to "lol"; the else branch is taken exactly when isMobaByPkg is
     * false.
     */
    fun getMobaPkg(): String {
        return when {
            SharedConfigDataApi.gamePkg.contains("tmgp.sgame") -> "hok"
            SharedConfigDataApi.gamePkg.contains("lolm") -> "lol"
            SharedConfigDataApi.gamePkg.contains("wildrifttw") -> "lol"
            SharedConfigDataApi.gamePkg.contains("wildrift") -> "lol"
            else -> ""
        }
    }

    /**
     * 获取SelectType的列表
     */
    fun getSelectConfigTypeList(selectConfigType: SelectConfigType, selectType: SelectConfigTypeItem): List<SelectConfigItemBean> {
        // A fresh list on each call, always with the official item first and the personal one
        // second.
        val selectConfigTypeList = emptyList<SelectConfigItemBean>().toMutableList()
        // Only the item equal to selectType is flagged selected; passing a macro item for
        // SelectGameConfig leaves both false. Example: SelectGameConfig with MyConfig gives
        // [OfficialConfig false, MyConfig true].
        when (selectConfigType) {
            is SelectConfigType.SelectGameConfig -> {
                //选择游戏配置
                selectConfigTypeList.add(
                    SelectConfigItemBean(SelectConfigTypeItem.OfficialConfig, "官方配置", SelectConfigTypeItem.OfficialConfig == selectType)
                )

                selectConfigTypeList.add(
                    SelectConfigItemBean(SelectConfigTypeItem.MyConfig, "我的配置", SelectConfigTypeItem.MyConfig == selectType)
                )
            }

            is SelectConfigType.ImportMacroConfig -> {
                //选择导入宏
                selectConfigTypeList.add(
                    SelectConfigItemBean(SelectConfigTypeItem.OfficialMacro, "官方宏", SelectConfigTypeItem.OfficialMacro == selectType)
                )

                selectConfigTypeList.add(
                    SelectConfigItemBean(SelectConfigTypeItem.MyMacro, "我的宏", SelectConfigTypeItem.MyMacro == selectType)
                )
            }
        }
        return selectConfigTypeList
    }

    /**
     * 获取默认选中的配置
     */
    fun getSelectConfigTypeInit(selectConfigType: SelectConfigType): SelectConfigItemBean {
        // The result is always flagged selected and carries the same labels as
        // getSelectConfigTypeList, so its item field matches one entry of that list.
        return when (selectConfigType) {
            is SelectConfigType.SelectGameConfig -> {
                if (SharedConfigDataApi.isOfficialConfig()) {
                    SelectConfigItemBean(SelectConfigTypeItem.OfficialConfig, "官方配置", true)//官方配置
                } else {
                    SelectConfigItemBean(SelectConfigTypeItem.MyConfig, "我的配置", true)//我的配置
                }
            }

            is SelectConfigType.ImportMacroConfig -> {
                if (SharedConfigDataApi.isOfficialMacro()) {
                    SelectConfigItemBean(SelectConfigTypeItem.OfficialMacro, "官方宏", true)//官方宏
                } else {
                    SelectConfigItemBean(SelectConfigTypeItem.MyMacro, "我的宏", true)//我的宏
                }
            }
        }
    }

    /**
     * 获取默认选中的左边列表
     */
    fun getSelectType(selectConfigType: SelectConfigType): SelectConfigTypeItem {
        // Branches on the same flags as getSelectConfigTypeInit, so both agree; the result fits
        // the selectType parameter of getSelectConfigTypeList.
        return when (selectConfigType) {
            is SelectConfigType.SelectGameConfig -> {
                if (SharedConfigDataApi.isOfficialConfig()) {
                    SelectConfigTypeItem.OfficialConfig//官方配置
                } else {
                    SelectConfigTypeItem.MyConfig//我的配置
                }
            }

            is SelectConfigType.ImportMacroConfig -> {
                if (SharedConfigDataApi.isOfficialMacro()) {
                    SelectConfigTypeItem.OfficialMacro//官方宏
                } else {
                    SelectConfigTypeItem.MyMacro//我的宏
                }
            }
        }
    }

    /**
     * 加载官方配置
     */
    fun loadOfficialConfig(appContext: Context): List<ConfigProperty> {
        // Official configs are looked up by package, model name and device type, while personal
        // configs use only package and device type.
        return MyConfigHelper.getOfficialConfigProperty(
            appContext,
            SharedConfigDataApi.gamePkg, SharedConfigDataApi.modelName,
            SharedConfigDataApi.deviceType
        )
    }

    /**
     * 加载我的配置
     */
    fun loadMyConfig(appContext: Context): List<ConfigProperty> {
        return MyConfigHelper.getMyConfigPropertyByPackage(
            appContext,
            SharedConfigDataApi.gamePkg,
            SharedConfigDataApi.deviceType
        )
    }

    /**
     * 加载官方宏
     */
    fun loadOfficialMacro(appContext: Context): List<ConfigProperty> {
        return MyConfigHelper.getOfficialMacroProperty(
            appContext,
            SharedConfigDataApi.gamePkg
        )
    }

    /**
     * 导入官方宏
     */
    fun importOfficialMacro(
        appContext: Context,
        configProperty: ConfigProperty,
        notch: String,
        keyBean: KeyboardBtnBean?
    ) {
        // Passes the macro, notch and possibly null key bean on unchanged; any effect comes from
        // MyConfigHelper.
        MyConfigHelper.parseOfficialMacro(
            appContext,
            configProperty,
            notch,
            keyBean
        )
    }
}
