/*
 * Builds the local config list for one package by reading one JSON file for each stored config
 * property. Every property yields a ConfigItem for display. Only files that exist, are readable
 * and parse into a Config yield a Configs entry, so the two results can differ in length. The
 * display items are passed to the listItem callback, and the parsed Configs are returned.
 */
package com.weltalia.module_configshare

import android.content.Context
import com.google.gson.Gson
import com.prirario.utils.FinalData
import com.weltalia.library_base.api.configshare.Config
import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.library_base.api.configshare.KeyConfig
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.country
import com.weltalia.library_base.ext.getDisplaySize
import com.weltalia.library_base.ext.language
import com.weltalia.module_configshare.model.ConfigItem
import java.io.File

/**
 * @description  从文件读取配置
 */
suspend fun loadLocalConfigFromFile(
    appContext: Context,
    pkg: String,
    type: Byte,
    listItem: (List<ConfigItem>) -> Unit
): List<Configs> {

    val listGameConfigProperties = MyConfigHelper.getGameConfigPropertiesByPackage(appContext, pkg, type.toInt())
    val list: MutableList<ConfigItem> = mutableListOf()
    val listConfigs: MutableList<Configs> = mutableListOf()
    val dataPath = FinalData.getDataPath(appContext)
    val width = appContext.getDisplaySize().width
    val height = appContext.getDisplaySize().height
    listGameConfigProperties.forEach {
        // A device type outside 0 to 3 gets an empty label instead of failing.
        val deviceType = when (it.device_type) {
            0 -> "键鼠设备"
            1 -> "单边手柄"
            2 -> "双边手柄"
            3 -> "两点手柄"
            else -> ""
        }
        list.add(ConfigItem(name = it.cfg_name, configId = it.cfg_id, configType = 0, deviceType = deviceType))
        // The file name joins cfg_name, cfg_id and device_type with spaces, inside one folder per
        // package, country and language. For example, name "A" with id 5 and device type 1 is read
        // from ".../A 5 1".
        val path =
            "$dataPath/my_configs/${it.pkg_name}/${country}/${language}/${it.cfg_name} ${it.cfg_id} ${it.device_type}"
      Logcat.e("读取配置path", path)
        val file = File(path)
        if (file.exists() && file.canRead()) {
            val text = file.readText()
            // A parse failure is printed and treated as null, so one bad file is skipped without
            // ending the whole load.
            val config: Config? = try {
                Gson().fromJson(text, Config::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            config?.let { cf ->
                val keyConfig = KeyConfig(
                    width,
                    height,
                    it.cfg_name,
                    it.cfg_id,
                    it.device_type.toString(),
                    cf
                )
                listConfigs.add(
                    Configs(
                        it.pkg_name,
                        language,
                        country,
                        0,
                        keyConfig
                    )
                )
            }

        }
    }
    listItem(list.toList())
    return listConfigs
}
