/*
 * Lists and writes per-game key configuration files under a my_configs directory keyed by package,
 * country and language, and reads the official gamelist.json and define_config files to list
 * shared configs and macros. Each config file's name carries its metadata as three space-separated
 * parts: name, id and device type. The listing methods delete any file whose name does not split
 * into exactly three parts. New ids are derived from a bracketed id list stored under
 * "<pkg>_userconfig" in the "ini" preferences, so creation depends on that list staying in the
 * format it writes. The official lookups match entries by package substring, and the list methods
 * return whatever was collected before a parse error.
 */
package com.weltalia.module_configshare

import android.content.Context
import android.text.TextUtils
import com.pelriren.geekgamerbluetoothnative.utils.LocalConfigsManager
import com.prirario.utils.FinalData
import com.prirario.utils.GameConfigProperties
import com.prirario.utils.KeyboardBtnBean
import com.prirario.utils.SPUtils
import com.prirario.utils.VariableData
import com.weltalia.library_base.api.configshare.KeyConfig
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.common.toJson
import com.weltalia.library_base.ext.country
import com.weltalia.library_base.ext.language
import com.weltalia.module_configshare.model.ConfigProperty
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

object MyConfigHelper {

    fun getGameConfigPropertiesByPackage(
        context: Context,
        pkg: String,
        deviceType: Int
    ): MutableList<GameConfigProperties> {
        // The directory is built from FinalData.getDataPath, while getMyConfigPropertyByPackage
        // builds its path from context.filesDir.
        val path =
            FinalData.getDataPath(context) + "/my_configs/" + pkg +
                    "/" + country +
                    "/" + language +
                    "/"

        val spUtils = SPUtils.getInstance("ini", context)

        val configfiledir = File(path)
        val gameConfigProperties = mutableListOf<GameConfigProperties>()
        if (configfiledir.exists() && configfiledir.isDirectory && configfiledir.canRead()) {
            File(path).walk().maxDepth(1)
                .filter { it.isFile }
                .forEach {
                    val s = it.name
                    // A name such as "A 648 0" yields name "A", id 648 and device type 0.
                    val split = s.split(" ") //典韦 648 0 技能连发
                    // Any other part count makes the file unreadable by this format, so it is
                    // removed rather than listed.
                    if (split.size != 3) {
                        it.setExecutable(true) //强制删除
                        it.delete()
                        return@forEach
                    }
                    // A non-numeric id or type throws NumberFormatException, which is not caught
                    // here and ends the whole listing.
                    val id = split.getOrElse(1) { "-1" }.toInt()
                    val name = split.getOrElse(0) { "" }
                    val d_type = split.getOrElse(2) { "-1" }.toInt()

                    val gameConfigProperty = GameConfigProperties()
                    gameConfigProperty.pkg_name = pkg
                    gameConfigProperty.cfg_id = id
                    gameConfigProperty.cfg_name = name
                    // The in-use flag comes from a separate boolean preference per package and id,
                    // not from the file itself.
                    gameConfigProperty.is_using = spUtils.getBoolean("${pkg}_configid:${id}")
                    gameConfigProperty.device_type = d_type
                    gameConfigProperties.add(gameConfigProperty)
                }
        }

        return gameConfigProperties
    }

    fun delConfigFileByGameConfigProperties(
        context: Context,
        gameConfigProperties: List<GameConfigProperties>
    ) {
        // Deletion of each entry is delegated to LocalConfigsManager, one call per property.
        gameConfigProperties.forEach {
            Logcat.e("冲突配置文件属性 - 删除", "${it.toString()}")
            LocalConfigsManager().delete(it, context)
        }
    }


    /**
     * 根构名称，游戏包名，设备类型，取最大id+1
     * 1.创建文件，把按键列表对象存入json
     * 2.插入到sp
     */
    @Throws(IOException::class)
    fun crateConfigFileByKey(
        context: Context,
        pkg: String,
        listKeyConfig: MutableList<KeyConfig>
    ) {
        val path =
            FinalData.getDataPath(context) + "/my_configs/" + pkg +
                    "/" + country +
                    "/" + language +
                    "/"

        val spUtils = SPUtils.getInstance("ini", context)

        val configfiledir = File(path)
        if (!configfiledir.exists()) configfiledir.mkdirs()

        //根据表决获取有值就是最大id+1，无值就是1 shl 30
        listKeyConfig.forEach {
            //已经存储的id
            val key = "${pkg}_userconfig"
            // The stored value looks like "[1073741824, 1073741825]", and an empty list "[]" is
            // reduced to "" so it takes the default branch below.
            val configid: String = spUtils.getString(key, "")
                .replace("[]", "").trim()
            Logcat.e("配置-configidString", configid)

            //已经配置文件的id list
            val configidlist = configid.replace('[', ' ')
                .replace(']', ' ').trim().split(",").toTypedArray()
            configidlist.forEach {
                Logcat.e("配置-configidString-it", it)
            }
            // The stored list is reread on every loop pass, so several keys in one call get
            // consecutive ids. With nothing stored, the first gets 1073741824 (1 shl 30), and the
            // second finds "[1073741824]" and gets 1073741825.
            val lastconfigid: Int = if (configid != "") {
                // The maximum is taken over the trimmed strings and then converted with toInt,
                // which throws on a non-numeric piece.
                val newconfigid = configidlist.map {
                    it.trim()
                }.maxOrNull()?.trim()?.toInt()?.plus(1)
                newconfigid ?: (1 shl 30)
            } else {
                1 shl 30
            }
            //最大id+1
            Logcat.e("配置-新建id", lastconfigid.toString())

            // Spaces in the name become underscores so the file name splits into exactly three
            // parts when listed.
            val splitpath = path + "${it.name.replace(" ", "_")} ${lastconfigid} ${it.device_type}"
            val f = File(splitpath)
            // A file with the same name is removed first, so createNewFile can succeed and the new
            // JSON replaces it.
            if (f.exists()) {
                f.delete()
            }
            // If creation fails, no JSON is written, but the id is still added to the stored list
            // below.
            val createsuc = f.createNewFile()
            if (createsuc) {
                val config = it.config
                f.writeText(config.toJson())
                Logcat.e("配置-写文件", "${splitpath}写入成功")
            }
            //id保存到sp
            val configidlists = mutableListOf<String>()
            // An empty stored string would split into a single "" element, so it is skipped to
            // keep blanks out of the list.
            if (configid != "") {
                configidlists.addAll(configidlist)
            }
            configidlists.add(lastconfigid.toString()) //添加新配置id
            Logcat.e("配置-configidString new ", "${configidlists}")

            // List.toString produces the "[a, b]" form that the parsing above reads back on the
            // next pass.
            spUtils.put(key, configidlists.toString())
        }

    }


    /**
     * 是否是快枪包名
     */
    fun isAiGunPkg(
        pkg: String
    ): Boolean {
        // The first two checks match any package containing the text, and the last two require an
        // exact package name.
        return pkg.contains("pubgmhd") ||
                pkg.contains("pubg.krmobile") ||
                pkg == "com.tencent.ig" ||
                pkg == "com.vng.pubgmobile"

    }

    //通过包名获取官方服务器分享配置id
    fun getOfficialConfigProperty(
        context: Context,
        pkg: String,
        modelName: String,
        deviceType: Int
    ): List<ConfigProperty> {
        // gamelist.json is looked up per country and language, and if it is missing the method
        // returns an empty list.
        val configValidJson =
            context.filesDir.absolutePath +
                    "/android_official_config_v2/VersionControl/" + country + "/" + language + "/" + "gamelist.json"

        val file = File(configValidJson)
        // This key is the fallback used when the model name has no entry.
        val defaultDeiviceName = "default_$deviceType"
        if (!file.exists()) return emptyList()
        val list = mutableListOf<ConfigProperty>()

        val text = file.readText()
        try {
            val jsonObject = JSONObject(text)
            val jsonArray = jsonObject.getJSONArray("games_config")

            (0 until jsonArray.length()).forEach {
                val jobj = jsonArray.get(it) as JSONObject
                val packagename = jobj.getString("packagename")

                // Appending "." lets an entry "com.x." match package "com.x". An entry that is any
                // substring of the package, such as "com", also matches, and every matching entry
                // contributes ids.
                if ((pkg + ".").contains(packagename)) {
                    //找到对应包名

                    //获取对应机型id列表
                    var idsString: String = ""

                    //先看是否有对应机型的配置
                    try {
                        // A missing key throws JSONException, which is swallowed, leaving the
                        // string empty so the default key is tried.
                        idsString = jobj.getString(modelName) //87_86
                    } catch (e: Exception) {

                    }

                    //没有再看是否有默认
                    if (TextUtils.isEmpty(idsString)) {
                        //根据输入判断
                        try {
                            idsString = jobj.getString(defaultDeiviceName) //87_86
                        } catch (e: Exception) {

                        }
                    }
                    if (!TextUtils.isEmpty(idsString)) {
                        // A value such as "87_86" gives ids 87 and 86, and each id is itself a key
                        // in the same object holding that config's name.
                        val ids = idsString.split("_")
                        ids.forEach {
                            val configProperty = ConfigProperty()
                            // A missing name key or a non-numeric id throws to the outer catch,
                            // which stops the whole scan and returns what was collected so far.
                            configProperty.name = jobj.getString(it) //唯一配置名字
                            configProperty.pkg = packagename
                            configProperty.id = it.toInt()
                            configProperty.isUse = false //不使用
                            list.add(configProperty)
                        }

                    }

                }
            }
        } catch (e: Exception) {

        }
        return list
    }

    //获取我的配置对象列表
    fun getMyConfigPropertyByPackage(
        context: Context,
        pkg: String,
        deviceType: Int
    ): MutableList<ConfigProperty> {
        // The path repeats the my_configs layout but is rooted at filesDir.
        val path =
            context.filesDir.absolutePath + "/my_configs/" + pkg + "/" + country + "/" + language + "/"
        val configfiledir = File(path)
        val configlist = mutableListOf<ConfigProperty>()
        if (configfiledir.exists() && configfiledir.isDirectory && configfiledir.canRead()) {
            File(path).walk().maxDepth(1)
                .filter { it.isFile }
                .forEach {
                    val s = it.name
                    val split = s.split(" ") //典韦 648
                    if (split.size != 3) {
                        it.setExecutable(true) //强制删除
                        it.delete()
                        return@forEach
                    }
                    val d_type = split.getOrElse(2) { "-1" }.toInt()
                    // Unlike getGameConfigPropertiesByPackage, files for other device types are
                    // skipped here.
                    if (d_type != deviceType) return@forEach
                    val id = split.getOrElse(1) { "-1" }.toInt()
                    val name = split.getOrElse(0) { "" }
                    val configProperty = ConfigProperty()
                    configProperty.pkg = pkg
                    configProperty.id = id
                    configProperty.name = name
                    configProperty.isUse = false //不使用
                    configProperty.deviceType = d_type
                    configlist.add(configProperty)
                }
        }
        return configlist
    }

    //通过包名获取官方服务器分享宏id和配置名字
    fun getOfficialMacroProperty(
        context: Context,
        pkg: String,
    ): List<ConfigProperty> {
        val configValidJson =
            context.filesDir.absolutePath +
                    "/android_official_config_v2/VersionControl/" + country + "/" + language + "/" + "gamelist.json"

        val file = File(configValidJson)
        if (!file.exists()) return emptyList()
        val list = mutableListOf<ConfigProperty>()

        val text = file.readText()
        try {
            val jsonObject = JSONObject(text)
            val jsonArray = jsonObject.getJSONArray("games_config")

            (0 until jsonArray.length()).forEach {
                val jobj = jsonArray.get(it) as JSONObject
                val packagename = jobj.getString("packagename")

                if ((pkg + ".").contains(packagename)) {
                    //找到对应包名
                    val idsString = jobj.getString("define_ids") //unique_key1_87_86
                    val ids = idsString.split("_")

                    ids.forEach {
                        val configProperty = ConfigProperty()
                        // Names and introductions are read from keys of the form
                        // "define_id:87,name" and "define_id:87,introduction".
                        configProperty.name = jobj.getString("define_id:${it},name") //唯一配置名字
                        configProperty.pkg = packagename
                        configProperty.id = it.toInt()
                        configProperty.desc =
                            jobj.getString("define_id:${it},introduction")

                        list.add(configProperty)
                    }
                }
            }
        } catch (e: Exception) {

        }
        return list
    }

    /**
     * 1.加载宏的filepath: android_official_config_v2/define_config/包名_id机型notch.json
     * 2.获取json，解析define数组【按键】//
     * 3.转化成keyboardbtnbean对象//
     * 4.添加每个按键的宏区域属性//
     */
    fun parseOfficialMacro(
        context: Context,
        configProperty: ConfigProperty,
        notch: String,
        keyboardBtnBean: KeyboardBtnBean?
    ) {
        val filepath = context.filesDir.absolutePath + "/android_official_config_v2/define_config/"
        // For package "com.x", id 87 and notch "_n", the file read is
        // define_config/com.x_87_n.json.
        val path = filepath + configProperty.pkg + "_" + configProperty.id + notch + ".json"
        Logcat.e("解析宏配置路径", path)
        val file = File(path)
        if (!file.exists()) return
        val text = file.readText()
        try {
            val jsonObject = JSONObject(text)
            val jsonArray = jsonObject.getJSONArray("keyarray")
            (0 until jsonArray.length()).forEach {
                val jobj = jsonArray.get(it) as JSONObject
                // Key entries with no define array are skipped rather than ending the parse.
                val defineArray = try {
                    jobj.getJSONArray("define")
                } catch (ex: Exception) {
                    return@forEach
                }
                //不为空才转化
                if (defineArray.length() != 0) {
                    Logcat.e("解析宏", "找到了")

                    // Existing children are cleared so the macro's key list replaces, rather than
                    // extends, the previous one.
                    keyboardBtnBean?.childKbtns?.clear()
                    (0 until defineArray.length()).forEach {
                        val jsonobjkeys = defineArray.get(it) as JSONObject
                        val keyBtn = KeyboardBtnBean().apply {
                            // Each child copies the parent's icon, and its integer fields come
                            // from the same-named JSON keys, with pageIndex from "pageindex".
                            this.keyNameIcon = keyboardBtnBean?.keyNameIcon
                            this.P = jsonobjkeys.getInt("P")
                            this.M = jsonobjkeys.getInt("M")
                            this.X = jsonobjkeys.getInt("X")
                            this.Y = jsonobjkeys.getInt("Y")
                            this.R = jsonobjkeys.getInt("R")
                            this.D = jsonobjkeys.getInt("D")
                            this.pageIndex =
                                jsonobjkeys.getInt("pageindex")
                        }
                        // When keyboardBtnBean is null, children are still built but nothing keeps
                        // them.
                        keyboardBtnBean?.childKbtns?.add(keyBtn)
                        Logcat.e("解析宏", keyboardBtnBean?.toString() ?: "")
                    }
                    // After the children are filled, the parent gets pageIndex 5, a clear() call
                    // and then M set to 31.
                    keyboardBtnBean?.pageIndex = 5
                    keyboardBtnBean?.clear()
                    keyboardBtnBean?.M = 31
                    // The macro id is recorded globally even when keyboardBtnBean is null.
                    VariableData.marcoid = configProperty.id
                    return
                }
            }
        } catch (e: Exception) {

        }
    }


}
