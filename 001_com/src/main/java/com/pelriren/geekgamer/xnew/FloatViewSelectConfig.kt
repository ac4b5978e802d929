/*
 * Shows a full-screen overlay window where the user picks a game configuration or a macro, then
 * applies it or imports it onto a key. show() adds the window and calls initData(), which fills
 * the item list. Picking an item through switchSelectConfigItemUI() loads the matching detail
 * list: official configs, own configs, official macros or own macros. Picking a detail row records
 * selectConfigDetailBean. Save dispatches on the item type to the select or import methods. Those
 * methods look the chosen id up again in configPropertyList, macroConfigList or
 * macroComboConfigList, so the loader for the same item must have filled that list first.
 */
package com.pelriren.geekgamer.xnew

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelriren.geekgamer.FloatView.KeyIconMap
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.application.GeekGamer
import com.prirario.utils.GameConfigProperties
import com.prirario.utils.KeyboardBtnBean
import com.prirario.utils.VariableData
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.common.toJson
import com.weltalia.library_base.data.SharedConfigDataApi
import com.weltalia.library_base.db.entity.MacroCombo
import com.weltalia.library_base.db.entity.MacroConfig
import com.weltalia.library_base.ext.dpToPx
import com.weltalia.library_base.ext.shake
import com.weltalia.module_configshare.adapter.SelectConfigDetailAdapter
import com.weltalia.module_configshare.adapter.SelectConfigItemAdapter
import com.weltalia.module_configshare.combo.KeyInfo
import com.weltalia.module_configshare.databinding.ConfigSelectConfigBinding
import com.weltalia.module_configshare.model.ConfigProperty
import com.weltalia.module_configshare.model.SelectConfigDetailBean
import com.weltalia.module_configshare.model.SelectConfigItemBean
import com.weltalia.module_configshare.model.SelectConfigType
import com.weltalia.module_configshare.model.SelectConfigTypeItem
import com.weltalia.module_configshare.selectconfig.SelectConfigHelper

/**
 * One instance keeps one overlay view for its whole life: the binding is inflated once and reused,
 * so a show() call must be followed by dismiss() before the window can be shown again.
 */
class FloatViewSelectConfig(var context: Context) {

    /**
     * Resolved on first use from the constructor context and then reused for every addView and
     * removeView.
     */
    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Inflated once. Every show() attaches the same root view, which is why initData() and show()
     * reset the text, icons and panels on each opening.
     */
    private val binding: ConfigSelectConfigBinding by lazy {
        ConfigSelectConfigBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Set by show() and cleared by dismiss(). show() returns early while this is true.
     */
    fun isShow(): Boolean {
        return isShow
    }

    /**
     * Currently selected item. switchSelectConfigItemUI() compares its name to skip reloading when
     * the same item is chosen again.
     */
    private var selectConfigItemBean: SelectConfigItemBean? = null
    /**
     * Chosen detail row, stored as a copy whose isCheck is the value from the adapter callback.
     * Save refuses to run while it is null, and every select or import method finds its source
     * entry by this id.
     */
    private var selectConfigDetailBean: SelectConfigDetailBean? = null
    private var isShow = false
    /**
     * List last loaded by officialConfig(), myConfig() or officialMacro(). It is the lookup source
     * for selectOfficialConfig(), selectMyConfig() and importOfficialMacro().
     */
    private var configPropertyList: List<ConfigProperty>? = null
    /**
     * Filled in the callback of myMacro(). importMyMacro() and importMyComboMacro() look the
     * selected id up here.
     */
    private var macroConfigList: List<MacroConfig>? = null
    /**
     * Filled in the callback of officialMacro2(). importOfficialComboMacro() looks the selected id
     * up here.
     */
    private var macroComboConfigList: List<MacroCombo>? = null
    /**
     * Key passed to show(). The import methods clear its childKbtns and refill them, then hand it
     * to showFastConfig.
     */
    private var keyBean: KeyboardBtnBean? = null
    /**
     * Stays false until a detail row is tapped. Until then officialConfig() and myConfig() check
     * the row matching the stored config id; afterwards they check the row matching
     * selectConfigDetailBean.
     */
    private var isChange: Boolean = false

    private var selectConfigItemAdapter: SelectConfigItemAdapter? = null
    private var selectConfigDetailAdapter: SelectConfigDetailAdapter? = null

    /**
     * Per-opening caches filled on first use by the loaders. initData() sets all three back to
     * null, so each show() reads fresh data once.
     */
    private var loadOfficialConfig: List<ConfigProperty>? = null
    /**
     * Also reassigned after a delete, before myConfig() redraws the list.
     */
    internal var loadMyConfig: List<ConfigProperty>? = null
    private var loadOfficialMacro: List<ConfigProperty>? = null

    /**
     * Builds the overlay parameters, wires both adapters and buttons, adjusts the header for the
     * requested type, attaches the view and then loads data. FLAG_NOT_FOCUSABLE keeps the window
     * from taking key focus, and FLAG_NOT_TOUCH_MODAL lets touches outside its bounds reach
     * windows below. TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission to be
     * granted.
     */
    @SuppressLint("WrongConstant")
    fun show(
        keyboardBtnBean: KeyboardBtnBean?,
        selectConfigType: SelectConfigType,
        cancel: () -> Unit,
        save: () -> Unit
    ) {
        Logcat.e("操作配置类型", selectConfigType.toString())
        // A second call while shown is ignored entirely, including its key and callbacks.
        if (isShow) return
        this.keyBean = keyboardBtnBean
        isShow = true
        val params = WindowManager.LayoutParams()
        // The cutout mode field exists only from API 28. SHORT_EDGES lets the overlay extend into
        // the cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        params.format = PixelFormat.RGBA_8888
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // Both adapters are recreated on each opening, so lists from a previous opening are not
        // carried over.
        selectConfigItemAdapter = SelectConfigItemAdapter { itemBean, check ->
            switchSelectConfigItemUI(itemBean, check)
        }

        // The first callback handles row selection. The second stores the row as the delete target
        // and opens the menu that holds the delete button.
        selectConfigDetailAdapter = SelectConfigDetailAdapter({ configDetailBean, check ->
            switchSelectConfigDetailUI(configDetailBean, check)
        }) { selectConfigDetailBean ->
            deleteConfigDetail = selectConfigDetailBean
            binding.flMenu.visibility = View.VISIBLE
        }

        binding?.apply {
            recyclerViewConfigItem.adapter = selectConfigItemAdapter
            recyclerViewConfigDetail.adapter = selectConfigDetailAdapter
            // The combo import panel starts hidden. It is shown only by
            // showComboMacroImportType().
            flImportType.visibility = View.GONE
            btnCancel.setOnClickListener { cancelSelectConfig(cancel) }
            btnSave.setOnClickListener { saveSelectConfig(save) }
            tvAddMyconfig.setOnClickListener { addMyConfig() }
            // Hides the menu and deletes whichever row was stored by the adapter's second
            // callback.
            tvDelete.setOnClickListener {
                flMenu.visibility = View.GONE
                doDelete(deleteConfigDetail)
            }
            flMenu.setOnClickListener { flMenu.visibility = View.GONE }
            // The game-config mode offers the add-config entry. The macro-import mode hides it and
            // shows the key's icon, looked up by keyNameIcon.
            when (selectConfigType) {
                is SelectConfigType.SelectGameConfig -> {
                    tvConfigName.text = "选择配置"
                    tvAddMyconfig.visibility = View.VISIBLE
                }

                is SelectConfigType.ImportMacroConfig -> {
                    tvAddMyconfig.visibility = View.GONE
                    tvConfigName.text = "键导入宏"
                    val id = keyBean?.keyNameIcon?.let { KeyIconMap.getKeyIconMap()[it] }
                    // The image is cleared when there is no icon, so an icon from an earlier
                    // opening of the reused view does not remain.
                    if (id != null) ivKeyIcon.setImageResource(id) else ivKeyIcon.setImageDrawable(null)
                }
            }
        }
        windowManager.addView(binding.root, params)
        initData(selectConfigType)
    }

    /**
     * Resets all per-opening state, asks SelectConfigHelper for the item list, selects the
     * pre-checked item and captures the pre-checked detail row.
     */
    private fun initData(type: SelectConfigType) {
        loadOfficialConfig = null
        loadMyConfig = null
        loadOfficialMacro = null
        selectConfigItemBean = null
        selectConfigDetailBean = null
        deleteConfigDetail = null
        isChange = false
        binding.tvSelectConfigDesc.text = ""
        val selectConfigType = SelectConfigHelper.getSelectType(type)
        val list = SelectConfigHelper.getSelectConfigTypeList(type, selectConfigType)
        list.forEach {
            Logcat.e("配置项初始化", it.toString())
        }
        selectConfigItemAdapter?.submitList(list.toList())
        // single() requires exactly one item with isCheck set and throws on zero or several.
        // Selecting that item loads its detail list.
        switchSelectConfigItemUI(list.single { it.isCheck }, true)
        // After 300 ms on the main thread, selectConfigDetailBean becomes the one checked row in
        // the detail adapter. This lets Save work without a tap when the current config is
        // pre-checked. It stays null when no row or more than one row is checked.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                selectConfigDetailBean = selectConfigDetailAdapter?.currentList?.singleOrNull {
                    it.isCheck
                }
            },
            300,
        )
    }

    private fun cancelSelectConfig(cancel: () -> Unit) {
        cancel()
    }

    /**
     * Configs are applied and save() runs at once. For macros, the combo string decides: an empty
     * string imports directly, while null or non-empty (for example "12A") opens the import-type
     * panel, and save() then runs later from saveComboMacro().
     */
    private fun saveSelectConfig(save: () -> Unit) {
        if (selectConfigDetailBean == null) {
            AppHelper.toast("请重新选择配置")
            return
        }
        when (selectConfigItemBean?.typeItem) {

            is SelectConfigTypeItem.OfficialConfig -> {
                selectOfficialConfig()
                save()
            }

            is SelectConfigTypeItem.MyConfig -> {
                selectMyConfig()
                save()
            }

            is SelectConfigTypeItem.OfficialMacro -> {
                if (selectConfigDetailBean?.combo?.isEmpty() == true) {
                    // With isMobaByPkg() the official macro list came from officialMacro2(), so
                    // the entry must be read from macroComboConfigList through the combo importer
                    // without positions.
                    if (SelectConfigHelper.isMobaByPkg()) {
                        importOfficialComboMacro(false)
                    } else {
                        importOfficialMacro()
                    }
                    save()
                } else {
                    showComboMacroImportType(save)
                }
            }

            is SelectConfigTypeItem.MyMacro -> {
                if (selectConfigDetailBean?.combo?.isEmpty() == true) {
                    importMyMacro()
                    save()
                } else {
                    showComboMacroImportType(save)
                }
            }

            else -> {}
        }
    }

    /**
     * removeView throws when the view is not attached. The exception is swallowed, so calling this
     * twice only clears isShow.
     */
    fun dismiss() {
        isShow = false
        try {
            windowManager.removeView(binding.root)
        } catch (_: Exception) {

        }
    }

    /**
     * Marks the chosen item by name, forgets the detail selection and loads the detail list for
     * the item's type. Rows are rebuilt with copy(), so the adapter receives new objects whose
     * isCheck is true only where the name matches.
     */
    private fun switchSelectConfigItemUI(itemBean: SelectConfigItemBean, check: Boolean) {
        if (selectConfigItemBean?.name == itemBean.name) return
        selectConfigDetailBean = null
        selectConfigItemBean = itemBean
        Logcat.e("选中配置项列表", itemBean.toString())
        val list = selectConfigItemAdapter?.currentList?.toMutableList()?.map {
            it.copy(isCheck = it.name == itemBean.name)
        }
        list?.forEach {
            Logcat.e("配置项列表", it.toString())
        }
        selectConfigItemAdapter?.submitList(list?.toList())
        when (itemBean.typeItem) {

            is SelectConfigTypeItem.OfficialConfig -> {
                officialConfig(itemBean.typeItem)
            }

            is SelectConfigTypeItem.MyConfig -> {
                myConfig(itemBean.typeItem)
            }

            is SelectConfigTypeItem.OfficialMacro -> {
                // The same item type uses two sources: a combo list fetched from the service, or
                // the official macro set loaded by SelectConfigHelper.
                if (SelectConfigHelper.isMobaByPkg()) officialMacro2(itemBean.typeItem)
                else officialMacro(itemBean.typeItem)
            }

            is SelectConfigTypeItem.MyMacro -> {
                myMacro(itemBean.typeItem)
            }

            else -> {}
        }
    }

    /**
     * isChange is set before the early returns, so even tapping the already-selected row switches
     * the loaders to match selectConfigDetailBean. Rows with the same id, or rows already checked,
     * are otherwise ignored.
     */
    private fun switchSelectConfigDetailUI(itemBean: SelectConfigDetailBean, check: Boolean) {
        isChange = true
        if (selectConfigDetailBean?.id == itemBean.id) return
        if (itemBean.isCheck) return
        selectConfigDetailBean = itemBean.copy(isCheck = check)
        Logcat.e("选中配置", selectConfigDetailBean.toString())
        val list = selectConfigDetailAdapter?.currentList?.toMutableList()?.map {
            it.copy(isCheck = it.id == itemBean.id)
        }
        list?.forEach {
            Logcat.e("配置列表", it.toString())
        }
        selectConfigDetailAdapter?.submitList(list?.toList())
        // Shows the description of the tapped row.
        binding.tvSelectConfigDesc.text = itemBean.desc
    }

    /**
     * Loads official configs once per opening and maps them to detail rows. Once isChange is true,
     * the row whose id equals selectConfigDetailBean's is checked. switchSelectConfigItemUI()
     * clears that bean first, so a list reached by switching items then has no checked row. A
     * reload after a delete keeps the user's pick checked.
     */
    private fun officialConfig(typeItem: SelectConfigTypeItem) {
        if (loadOfficialConfig == null) {
            loadOfficialConfig = SelectConfigHelper.loadOfficialConfig(context)
        }
        configPropertyList = loadOfficialConfig
        val currentId = SharedConfigDataApi.getConfigId()
        val configBeanList = configPropertyList?.map {
            SelectConfigDetailBean(
                id = it.id,
                name = it.name,
                isCheck = if (isChange) {
                    selectConfigDetailBean?.id == it.id
                } else {
                    it.id == currentId
                },
                pkg = it.pkg,
                desc = it.desc,
                type = typeItem,
            )
        }
        configBeanList?.forEach {
            Logcat.e("官方配置内容", it.toString())
        }
        selectConfigDetailAdapter?.apply {
            // A null list is submitted as empty so the adapter clears the previous item's rows.
            submitList(configBeanList?.toList() ?: emptyList())
        }
    }

    /**
     * Same mapping as officialConfig() over the user's own configs. It is internal and also called
     * after a delete to redraw the list. A null load becomes an empty list.
     */
    internal fun myConfig(typeItem: SelectConfigTypeItem) {
        if (loadMyConfig == null) {
            loadMyConfig = SelectConfigHelper.loadMyConfig(context)
        }
        configPropertyList = loadMyConfig
        val currentId = SharedConfigDataApi.getConfigId()
        val configBeanList = configPropertyList?.map {
            SelectConfigDetailBean(
                id = it.id,
                name = it.name,
                isCheck = if (isChange) {
                    selectConfigDetailBean?.id == it.id
                } else {
                    it.id == currentId
                },
                pkg = it.pkg,
                desc = it.desc,
                type = typeItem,
            )
        } ?: emptyList()
        configBeanList.forEach {
            Logcat.e("我的配置内容", it.toString())
        }
        selectConfigDetailAdapter?.apply {
            submitList(configBeanList.toList())
        }
    }

    /**
     * Checks the row whose id equals the stored macro id, but only when the stored macro is marked
     * official; isChange plays no part. combo is carried so saveSelectConfig() can choose between
     * direct import and the import panel.
     */
    private fun officialMacro(typeItem: SelectConfigTypeItem) {
        if (loadOfficialMacro == null) {
            loadOfficialMacro = SelectConfigHelper.loadOfficialMacro(context)
        }
        configPropertyList = loadOfficialMacro
        val configBeanList = configPropertyList?.map {
            SelectConfigDetailBean(
                id = it.id,
                name = it.name,
                isCheck = it.id == SharedConfigDataApi.getMacroId() &&
                    SharedConfigDataApi.isOfficialMacro(),
                desc = it.desc,
                type = typeItem,
                combo = it.combo,
            )
        }
        configBeanList?.forEach {
            Logcat.e("官方宏", it.toString())
        }
        selectConfigDetailAdapter?.submitList(configBeanList?.toList() ?: emptyList())
    }

    /**
     * Fetches the combo macros through the service callback and keeps them in macroComboConfigList
     * for importOfficialComboMacro(). A null id becomes 0 and the encode string serves as combo.
     * When the callback delivers null, the list on screen is left unchanged.
     */
    private fun officialMacro2(typeItem: SelectConfigTypeItem) {
        GeekGamer.mInstance.fvmservice.getAllMacroComboByPkg {
            macroComboConfigList = it
            val configBean = it?.map { item ->
                SelectConfigDetailBean(
                    id = item.id ?: 0,
                    name = item.name,
                    isCheck = item.id == SharedConfigDataApi.getMacroId() &&
                        SharedConfigDataApi.isOfficialMacro(),
                    desc = item.desc,
                    type = typeItem,
                    combo = item.encode,
                )
            }
            configBean?.forEach {
                Logcat.e("官方连招宏", it.toString())
            }
            configBean?.run {
                selectConfigDetailAdapter?.submitList(this.toList())
            }
        }
    }

    /**
     * Own-macro counterpart of officialMacro2(): a row is checked only when its id matches the
     * stored macro id and the stored macro is not official. It is also called after a macro delete
     * to redraw the list.
     */
    internal fun myMacro(typeItem: SelectConfigTypeItem) {
        GeekGamer.mInstance.fvmservice.getAllMacroByPkg {
            macroConfigList = it
            val macroConfigBeans = it?.map { item ->
                SelectConfigDetailBean(
                    id = item.id ?: 0,
                    name = item.name,
                    isCheck = item.id == SharedConfigDataApi.getMacroId() &&
                        !SharedConfigDataApi.isOfficialMacro(),
                    desc = item.desc,
                    type = typeItem,
                    combo = item.combo,
                )
            }
            macroConfigBeans?.forEach {
                Logcat.e("我的宏", it.toString())
            }
            macroConfigBeans?.run {
                selectConfigDetailAdapter?.submitList(this.toList())
            }
        }
    }

    /**
     * Closes the overlay first, then copies the chosen official config into a
     * GameConfigProperties, makes it the active config and writes it to every connected link.
     * Bluetooth and USB are checked independently, so both receive it when both are connected.
     * When the id is not found, only the dismiss happens.
     */
    private fun selectOfficialConfig() {
        dismiss()
        val configProperty =
            configPropertyList?.firstOrNull { it.id == selectConfigDetailBean?.id } ?: return
        val config = GameConfigProperties()
        config.apply {
            cfg_name = configProperty.name
            pkg_name = configProperty.pkg
            cfg_id = configProperty.id
            is_using = configProperty.isUse
            device_type = configProperty.deviceType
            define_introduction = configProperty.desc
        }
        Logcat.e("选择官方配置", configProperty.toString())
        VariableData.useGcp = config
        if (VariableData.Ble_connected) {
            GeekGamer.mInstance.btmservice.writeConfig2(
                null,
                config,
            )
        }

        if (VariableData.USB_Connect) {
            GeekGamer.mInstance.getUSBManagerService().writeConfig2(
                null,
                config,
            )
        }
    }

    /**
     * Same mapping as selectOfficialConfig(), but each connected link is sent writeUseConfig with
     * the argument 1 instead of the full config.
     */
    private fun selectMyConfig() {
        dismiss()
        val configProperty =
            configPropertyList?.firstOrNull { it.id == selectConfigDetailBean?.id } ?: return
        val config = GameConfigProperties()
        config.apply {
            cfg_name = configProperty.name
            pkg_name = configProperty.pkg
            cfg_id = configProperty.id
            is_using = configProperty.isUse
            device_type = configProperty.deviceType
            define_introduction = configProperty.desc
        }
        Logcat.e("选择我的配置", configProperty.toString())
        Logcat.e(
            "写入配置方式",
            "ble:${VariableData.Ble_connected} usb:${VariableData.USB_Connect}",
        )
        VariableData.useGcp = config
        if (VariableData.Ble_connected) {
            GeekGamer.mInstance.btmservice.writeUseConfig(null, 1)
        }

        if (VariableData.USB_Connect) {
            GeekGamer.mInstance.getUSBManagerService().writeUseConfig(null, 1)
        }
    }

    /**
     * Records the imported macro id, with the official flag true only when the selected item is
     * OfficialMacro. The import itself is left to SelectConfigHelper with the current
     * screen_symbol and the key, and the edited key is then passed to showFastConfig.
     */
    private fun importOfficialMacro() {
        val configProperty =
            configPropertyList?.firstOrNull { it.id == selectConfigDetailBean?.id } ?: return

        SharedConfigDataApi.importMacro(
            selectConfigItemBean?.typeItem == SelectConfigTypeItem.OfficialMacro,
            configProperty.id,
        )

        SelectConfigHelper.importOfficialMacro(
            context,
            configProperty,
            VariableData.screen_symbol,
            keyBean,
        )
        Logcat.e("导入官方宏", keyBean?.toString() ?: "")
        GeekGamer.mInstance.fvmservice.showFastConfig(keyBean)
    }

    /**
     * Rebuilds the key's child buttons from the combo's JSON. With hasCombo, the character at
     * index i of encode positions parsed button i: it takes the saved KeyInfo whose skill equals
     * that character, or 100,100 when none or several match. For example, encode "1A" places
     * button 0 at the skill "1" slot and button 1 at the "A" slot, and serialNo becomes "1A".
     * encode must not be longer than the parsed list, or the indexed access throws.
     */
    private fun importOfficialComboMacro(hasCombo: Boolean) {
        val combo = macroComboConfigList?.firstOrNull {
            it.id == selectConfigDetailBean?.id
        } ?: return
        Logcat.e("combo", combo.toString())
        SharedConfigDataApi.importMacro(
            selectConfigItemBean?.typeItem == SelectConfigTypeItem.OfficialMacro,
            combo.id ?: 0,
        )
        keyBean?.childKbtns?.clear()
        val keyboardBtnBeanList = Gson().fromJson<ArrayList<KeyboardBtnBean>>(
            combo.json,
            object : TypeToken<ArrayList<KeyboardBtnBean>>() {}.type,
        )
        // Without hasCombo, every parsed button is added unchanged apart from taking the key's
        // icon.
        if (hasCombo) {
            val coordinate = SharedConfigDataApi.macroComboCoordinate
            if (SharedConfigDataApi.macroComboCoordinate.isEmpty()) return
            val comboCoordinate = Gson().fromJson<ArrayList<KeyInfo>>(
                coordinate,
                object : TypeToken<ArrayList<KeyInfo>>() {}.type,
            )
            combo.encode?.forEachIndexed { index, c ->
                val keyboardBtnBean = keyboardBtnBeanList[index]
                val keyInfo = comboCoordinate?.singleOrNull { it.skill == c.toString() }
                keyboardBtnBean?.apply {
                    X = keyInfo?.x ?: 100
                    Y = keyInfo?.y ?: 100
                    keyNameIcon = keyBean?.keyNameIcon ?: ""
                    keyBean?.childKbtns?.add(this)
                }
            }
            keyBean?.apply {
                serialNo = combo.encode
            }
        } else {
            keyboardBtnBeanList?.forEach {
                it?.apply {
                    keyNameIcon = keyBean?.keyNameIcon ?: ""
                    keyBean?.childKbtns?.add(this)
                }
            }
        }
        Logcat.e("导入官方连招宏", keyBean?.toString() ?: "")
        GeekGamer.mInstance.fvmservice.showFastConfig(keyBean)
    }

    /**
     * Replaces the key's child buttons with the macro's parsed JSON list as stored, without moving
     * them or changing their icons.
     */
    private fun importMyMacro() {
        val config = macroConfigList?.firstOrNull {
            it.id == selectConfigDetailBean?.id
        } ?: return
        SharedConfigDataApi.importMacro(
            selectConfigItemBean?.typeItem == SelectConfigTypeItem.OfficialMacro,
            config.id ?: 0,
        )
        keyBean?.childKbtns?.clear()
        val list = Gson().fromJson<ArrayList<KeyboardBtnBean>>(
            config.json,
            object : TypeToken<ArrayList<KeyboardBtnBean>>() {}.type,
        )
        keyBean?.childKbtns?.addAll(list)
        Logcat.e("导入我的宏", keyBean?.toString() ?: "")
        GeekGamer.mInstance.fvmservice.showFastConfig(keyBean)
    }

    /**
     * Positional counterpart of importMyMacro(), using the macro's combo string as in the hasCombo
     * branch of importOfficialComboMacro(), but leaving icons untouched. It is reached only from
     * the import panel, and showComboMacroImportType() saves default coordinates when none are
     * stored.
     */
    private fun importMyComboMacro() {
        val config = macroConfigList?.firstOrNull {
            it.id == selectConfigDetailBean?.id
        } ?: return
        SharedConfigDataApi.importMacro(
            selectConfigItemBean?.typeItem == SelectConfigTypeItem.OfficialMacro,
            config.id ?: 0,
        )
        keyBean?.childKbtns?.clear()
        val coordinate = SharedConfigDataApi.macroComboCoordinate
        val comboCoordinate =
            Gson().fromJson<ArrayList<KeyInfo>>(
                coordinate,
                object : TypeToken<ArrayList<KeyInfo>>() {}.type,
            )
        val keyboardBtnBeanList = Gson().fromJson<ArrayList<KeyboardBtnBean>>(
            config.json,
            object : TypeToken<ArrayList<KeyboardBtnBean>>() {}.type,
        )
        config.combo?.forEachIndexed { index, c ->
            val keyboardBtnBean = keyboardBtnBeanList[index]
            val keyInfo = comboCoordinate.singleOrNull { it.skill == c.toString() }
            keyboardBtnBean?.apply {
                X = keyInfo?.x ?: 100
                Y = keyInfo?.y ?: 100
                keyBean?.childKbtns?.add(this)
            }
        }
        keyBean?.apply {
            serialNo = config.combo
        }
        Logcat.e("导入我的宏", keyBean?.toString() ?: "")
        GeekGamer.mInstance.fvmservice.showFastConfig(keyBean)
    }

    /**
     * The overlay is closed before the service opens its own add-config flow.
     */
    private fun addMyConfig() {
        dismiss()
        GeekGamer.mInstance.fvmservice.addMyConfig()
    }

    /**
     * Row chosen through the detail adapter's second callback, kept until the delete button passes
     * it to doDelete().
     */
    private var deleteConfigDetail: SelectConfigDetailBean? = null

    /**
     * Opens the service's confirmation dialog. The deletion runs in its callback, and a null
     * target does nothing. An own config that is in use is first cleared as the active config,
     * then deleted through Bluetooth. An own macro is deleted by package and name, using the
     * stored game package when the row's package is null or empty. Each list is reloaded on the
     * main thread 500 ms later; other row types are ignored.
     */
    private fun doDelete(deleteConfigDetail: SelectConfigDetailBean?) {
        GeekGamer.getInstance().fvmservice.getFloatViewDeleteMacroDialog().show {
            deleteConfigDetail?.run {
                when (type) {
                    is SelectConfigTypeItem.MyConfig -> {
                        val config = GameConfigProperties()
                        config.apply {
                            cfg_name = name
                            pkg_name = pkg
                            cfg_id = id
                            is_using = id == SharedConfigDataApi.getConfigId()
                            device_type = SharedConfigDataApi.deviceType
                            define_introduction = desc
                        }
                        if (config.is_using) {
                            VariableData.useGcp = null
                            SharedConfigDataApi.deleteUseConfig()
                        }
                        GeekGamer.getInstance().btmservice.deleteMyConfig(config)
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                loadMyConfig = SelectConfigHelper.loadMyConfig(context)
                                myConfig(SelectConfigTypeItem.MyConfig)
                            },
                            500,
                        )
                    }

                    is SelectConfigTypeItem.MyMacro -> {
                        GeekGamer.getInstance().fvmservice.deleteMacroByName(
                            if (TextUtils.isEmpty(pkg)) SharedConfigDataApi.gamePkg else pkg,
                            name,
                        )
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                myMacro(SelectConfigTypeItem.MyMacro)
                            },
                            500,
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Saves default skill coordinates when none are stored, then shows the panel that chooses
     * between positioned combo import and plain import. Both radio buttons shake when checked.
     */
    private fun showComboMacroImportType(save: () -> Unit) {
        binding?.apply {
            val coordinate = SharedConfigDataApi.macroComboCoordinate
            if (coordinate.isEmpty()) {
                initComboCoordinate()
            }
            flImportType.visibility = View.VISIBLE
            rbImportCombo.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    buttonView.shake()
                }
            }
            rbImportDefault.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    buttonView.shake()
                }
            }
            // The listeners are attached before this default is set, so the combo option shakes
            // when it becomes checked.
            rbImportCombo.isChecked = true
            tvCancel.setOnClickListener { dismissComboMacroImportType() }
            tvConfirm.setOnClickListener { saveComboMacro(save) }
        }
    }

    private fun dismissComboMacroImportType() {
        binding.flImportType.visibility = View.GONE
    }

    /**
     * Runs the importer chosen by the radio group for the selected macro item type, then hides the
     * panel and calls save(). save() runs even when no known radio id is checked.
     */
    private fun saveComboMacro(save: () -> Unit) {
        when (selectConfigItemBean?.typeItem) {
            is SelectConfigTypeItem.OfficialMacro -> {
                when (binding.rgImportMacro.checkedRadioButtonId) {
                    R.id.rb_import_combo -> {
                        importOfficialComboMacro(true)
                    }

                    R.id.rb_import_default -> {
                        importOfficialComboMacro(false)
                    }
                }
            }

            is SelectConfigTypeItem.MyMacro -> {
                when (binding.rgImportMacro.checkedRadioButtonId) {
                    R.id.rb_import_combo -> {
                        importMyComboMacro()
                    }

                    R.id.rb_import_default -> {
                        importMyMacro()
                    }
                }
            }

            else -> {}
        }
        dismissComboMacroImportType()
        save()
    }

    /**
     * Scales six skill slots from a 640 by 360 dp layout to the current screen and stores them as
     * JSON for the combo importers. For example, 2400 by 1080 px at density 3 is 800 by 360 dp, so
     * xdpi is 1.25 and ydpi is 1.0. Skill "1" then sits at dpToPx(580) and dpToPx(310). The
     * remaining two size arguments are 40 dp, except 60 dp for the "A" slot.
     */
    private fun initComboCoordinate() {
        val dm: DisplayMetrics = context.resources.displayMetrics
        val xdpi = dm.widthPixels / dm.density / 640 // 以设原计稿宽 640 dp为标准
        val ydpi = dm.heightPixels / dm.density / 360 // 以设原计稿高 360 dp为标准
        val list = listOf(
            KeyInfo(
                context.dpToPx(464 * xdpi),
                context.dpToPx(310 * ydpi),
                context.dpToPx(40),
                context.dpToPx(40),
                R.id.combo_skill_1,
                context.resources.getString(R.string.combo_skill_1),
                "1",
            ),
            KeyInfo(
                context.dpToPx(489 * xdpi),
                context.dpToPx(257 * ydpi),
                context.dpToPx(40),
                context.dpToPx(40),
                R.id.combo_skill_2,
                context.resources.getString(R.string.combo_skill_2),
                "2",
            ),
            KeyInfo(
                context.dpToPx(522 * xdpi),
                context.dpToPx(212 * ydpi),
                context.dpToPx(40),
                context.dpToPx(40),
                R.id.combo_skill_3,
                context.resources.getString(R.string.combo_skill_3),
                "3",
            ),
            KeyInfo(
                context.dpToPx(575 * xdpi),
                context.dpToPx(188 * ydpi),
                context.dpToPx(40),
                context.dpToPx(40),
                R.id.combo_skill_4,
                context.resources.getString(R.string.combo_skill_4),
                "4",
            ),
            KeyInfo(
                context.dpToPx(407 * xdpi),
                context.dpToPx(315 * ydpi),
                context.dpToPx(40),
                context.dpToPx(40),
                R.id.combo_skill_blink,
                context.resources.getString(R.string.combo_skill_blink),
                "F",
            ),
            KeyInfo(
                context.dpToPx(562 * xdpi),
                context.dpToPx(280 * ydpi),
                context.dpToPx(60),
                context.dpToPx(60),
                R.id.combo_skill_attack,
                context.resources.getString(R.string.combo_skill_attack),
                "A",
            ),
        )
        // Stored as JSON because both importers parse this value back as ArrayList<KeyInfo> and
        // match slots by their skill string.
        SharedConfigDataApi.saveComboMacroCoordinate(list.toJson())
    }
}
