/*
 * Shows a full-screen overlay where the user picks a mode for one KeyboardBtnBean and edits that
 * mode's settings, then either writes them into the bean or restores it. show() keeps a snapshot
 * of the bean in tempKeyBean and fills the mode list, and each checked list item goes through
 * switchFastConfigUI. That method reveals one settings panel and wires its controls, and it
 * records the item in listItem. saveFastConfig reads the controls for listItem into the bean's P,
 * M, R, D and pageIndex, while fastConfigCancel copies the snapshot's fields back. Both clear the
 * snapshot, remove the window and invoke the caller's callback. While the macro stop-key row is
 * active, a broadcast receiver captures a pressed key into stopKey.
 */
package com.pelriren.geekgamer.xnew

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelriren.geekgamer.FloatView.KeyIconMap
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.application.GeekGamer
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData
import com.prirario.utils.KeyboardBtnBean
import com.prirario.utils.VariableData
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.common.toJson
import com.weltalia.library_base.data.SharedConfigDataApi
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.shake
import com.weltalia.module_configshare.adapter.FastConfigAdapter
import com.weltalia.module_configshare.combo.KeyInfo
import com.weltalia.module_configshare.databinding.ConfigFastConfigBinding
import com.weltalia.module_configshare.fastconfig.FastConfigHelper
import com.weltalia.module_configshare.model.FastConfigItemBean
import com.weltalia.module_configshare.model.FastConfigListItem
import com.weltalia.module_configshare.model.SelectConfigType
import com.weltalia.module_configshare.selectconfig.SelectConfigHelper

/**
 * The context is used to get the WindowManager, inflate the layout and register the stop-key
 * receiver, so it must be allowed to add application-overlay windows.
 */
class FloatViewFastConfig(var context: Context) {

    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Inflated once and reused for every show/dismiss cycle, so view states such as visibility,
     * seekbar progress and combo text carry over between openings unless a setup method resets
     * them.
     */
    private val binding: ConfigFastConfigBinding by lazy { ConfigFastConfigBinding.inflate(LayoutInflater.from(context)) }
    /**
     * The adapter's callback sends every item toggle to switchFastConfigUI, which ignores toggles
     * where check is false.
     */
    private val fastConfigAdapter : FastConfigAdapter by lazy { FastConfigAdapter() { item, check ->
        switchFastConfigUI(item, check)
    }}

    /**
     * The bean being edited, changed in place by the radio listener, the combo editor and
     * saveFastConfig, so the caller sees the result through its own reference.
     */
    private var keyBean : KeyboardBtnBean? = null
    // 保存修改前的信息,用于取消配置
    private var tempKeyBean : KeyboardBtnBean? = null
    /**
     * Guards against adding the root view to the WindowManager a second time; cleared by
     * dismiss().
     */
    var isShow = false
        private set
    /**
     * Written to the bean's pageIndex on save. The panel setup methods set it to 0 for general and
     * rocker, 1 for clicks, 4 for fire and push-gun, and 5 for macro; the clicks-switch and record
     * panels leave the last value.
     */
    private var position = 0

    /**
     * The last item checked in the list; it picks the branch in saveFastConfig.
     */
    private var listItem : FastConfigListItem? = null

    /**
     * The bean reference is replaced even when the window is already showing, so a repeat call
     * (for example after the macro editor) retargets the editor without re-running initData. The
     * snapshot is taken only while tempKeyBean is null, so repeated calls keep the first snapshot
     * until a save, a cancel or the edit-macro button clears it.
     */
    fun show(keyBean : KeyboardBtnBean?, cancel: () -> Unit, save: () -> Unit) {
        Logcat.e("keyBean", keyBean.toString())
        this.keyBean = keyBean
        if (tempKeyBean == null) {
            tempKeyBean = keyBean?.deepClone()
        }
        if (isShow) {
            return
        }
        isShow = true
        // 初始化信息
        initData(keyBean)

        //生成WindowManager.LayoutParams对象
        val params = WindowManager.LayoutParams()
        //设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and newer the overlay may extend into the display cutout on the short
            // edges.
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // An application-overlay window needs the draw-over-other-apps permission at runtime, or
        // addView below fails.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        params.format = PixelFormat.RGBA_8888
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        // The window is full-screen, so all touches land on it. Because it is not focusable it
        // never takes key or IME focus, which is why the combo text is entered only through the
        // skill buttons.
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED

        binding.apply {
            // The bean's icon name is looked up in the icon map; a missing bean, name or entry
            // clears the image instead of keeping the previous key's icon.
            val iconRes = keyBean?.keyNameIcon?.let { icon -> KeyIconMap.getKeyIconMap()[icon] }
            if (iconRes != null) ivKeyIcon.setImageResource(iconRes) else ivKeyIcon.setImageDrawable(null)
            recyclerView.adapter = fastConfigAdapter
            // The button listeners are rebound on every show so they call the cancel and save
            // lambdas passed to this call.
            btnCancel.setOnClickListener {
                fastConfigCancel(cancel)
            }
            btnSave.setOnClickListener {
                saveFastConfig(save)
            }

            // Adds the view on every successful show; dismiss() removes it.
            windowManager.addView(binding.root, params)
        }

    }

    /**
     * Each step has its own try so that a failure in one, such as unregistering a receiver that
     * was never registered, does not stop the other. removeView also throws if the view is not
     * attached.
     */
    fun dismiss() {
        isShow = false
        try {
            unRegisterStopKeyBroadCastReceiver()
        } catch (e: Exception) {
        }
        try {
            windowManager.removeView(binding.root)
        } catch (e: Exception) {
        }
    }

    /**
     * A null bean leaves the panels and the list exactly as the previous opening left them.
     */
    private fun initData(keyBean: KeyboardBtnBean?) {
        if (keyBean == null) {
            return
        }
        Logcat.e("快速配置keyBean", keyBean.toJson())
        // The key type and the item type are taken from the bean's current settings. The key type
        // selects which modes the list offers, and the item type selects which mode is
        // preselected.
        val keyType = FastConfigHelper.getKeyType(keyBean)
        Logcat.e("快速配置keyType", keyType.toString())
        val itemType = FastConfigHelper.getItemType(keyBean)
        Logcat.e("快速配置itemType", itemType.toString())
        val itemTypeName = FastConfigHelper.getItemTypeName(itemType)
        Logcat.e("快速配置itemTypeName", itemTypeName)
        // Opens the panel for the bean's current mode with check set to true. The check marking
        // here runs on the adapter's list as it stands, before the fresh list below is submitted.
        switchFastConfigUI(FastConfigItemBean(itemType, itemTypeName, true), true)
        // Wires the combo-input panel's buttons; this repeats on every opening and replaces the
        // previous listeners.
        comboMacroEvent()

        val fastConfigList = FastConfigHelper.getFastConfigList(keyType, itemType)
        fastConfigAdapter.submitList(fastConfigList)
    }


    /**
     * Holds the combo text captured when the coordinate screen is opened from the combo panel.
     */
    private var tmpNo = ""
    /**
     * The stop key for the macro mode, saved into the bean's R. It starts at -1, becomes 0 when
     * the stop key is removed, and otherwise comes from the bean's R or from the broadcast.
     */
    private var stopKey = -1
    /**
     * Accepts only positive key codes whose icon differs from the key being configured, so a key
     * cannot become its own stop key. stopKey is updated even when the icon map has no entry for
     * the icon; only the preview image then stays unchanged.
     */
    private val stopKeyBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val iconKey = intent?.getStringExtra("icon")
            // A missing "keycode" extra yields -1, which the check below rejects.
            val keyCode = intent?.getIntExtra("keycode", -1)
            Logcat.e("停止按键","iconKey:$iconKey  keycode:$keyCode")
            keyCode?.run {
                if (this > 0) {
                    if (keyBean?.keyNameIcon != iconKey) {
                        stopKey = this
                        KeyIconMap.getKeyIconMap()[iconKey]?.run {
                            binding.fastConfigGeneraMacro.ivGeneramacroInput.setImageResource(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the stop-key row is shown, both by the add button and when a macro bean already
     * has R greater than 0.
     */
    fun registerStopKeyBroadCastReceiver() {
        Logcat.e("添加终止键", "打开广播")
        context.registerReceiver(
            stopKeyBroadcastReceiver,
            IntentFilter("galbemex.geekgamer.action.KEY")
        )
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so every caller wraps this
     * call in a try.
     */
    fun unRegisterStopKeyBroadCastReceiver() {
        Logcat.e("添加终止键", "关闭广播")
        context.unregisterReceiver(stopKeyBroadcastReceiver)
    }

    /**
     * Each panel container is hidden before the chosen one is shown, so at most one is visible.
     * Any other item type leaves them all hidden but still becomes listItem.
     */
    private fun switchFastConfigUI(itemBean: FastConfigItemBean, check: Boolean) {
        if (!check) return
        listItem = itemBean.item
        switchCheck(itemBean)
        binding.apply {
            fastConfigGeneralButton.isVisible = false
            fastConfigClicksButton.fastConfigClicksButton1.isVisible = false
            fastConfigFireButton.fastConfigFireButton1.isVisible = false
            fastConfigPushgunSwitch.isVisible = false
            fastConfigClicksSwitch.isVisible = false
            fastConfigGeneraMacro.fastConfigGeneraMacro1.isVisible = false
            fastConfigRecordMacro.isVisible = false
            fastConfigRocker.fastConfigRocker1.isVisible = false
            clMacroSetTime.isVisible = false
            flFastconfigComboMacro.isVisible = false

            when(itemBean.item) {
                is FastConfigListItem.GeneralButton -> {
                    fastConfigGeneralButton.isVisible = true
                    generalButton()
                }
                is FastConfigListItem.ClicksButton -> {
                    fastConfigClicksButton.fastConfigClicksButton1.isVisible = true
                    clicksButton()
                }
                is FastConfigListItem.FireButton -> {
                    fastConfigFireButton.fastConfigFireButton1.isVisible = true
                    fireButton()
                }
                is FastConfigListItem.PushGunSwitch -> {
                    fastConfigPushgunSwitch.isVisible = true
                    pushGunSwitch()
                }
                is FastConfigListItem.ClicksSwitch -> {
                    fastConfigClicksSwitch.isVisible = true
                    clicksSwitch()
                }
                is FastConfigListItem.GeneraMacro -> {
                    fastConfigGeneraMacro.fastConfigGeneraMacro1.isVisible = true
                    generaMacro()
                }
                is FastConfigListItem.RecordMacro -> {
                    fastConfigRecordMacro.isVisible = true
                    recordMacro()
                }
                is FastConfigListItem.Rocker -> {
                    fastConfigRocker.fastConfigRocker1.isVisible = true
                    rocker()
                }
                else -> {}
            }
        }
    }

    /**
     * Marks the item whose name matches and unmarks all others, which makes the list single-select
     * by name. Items that share a name would all be checked.
     */
    private fun switchCheck(item: FastConfigItemBean) {
        val currentList = fastConfigAdapter.currentList.toMutableList()
        val list = currentList.map {
            it.copy(isCheck = it.name == item.name)
        }
        fastConfigAdapter.submitList(list.toList())
    }

    /**
     * The general mode has no controls to set up; only its page index is recorded.
     */
    private fun generalButton() {
        position = 0
    }

    /**
     * The speed starts at 30, or at the bean's D when M is 1. The buttons keep it within 0 to 33,
     * and a seekbar drag writes back to it. Save reads the seekbar's progress, not this local
     * value. Example: D = 12 with M = 1 shows 12, and one tap on add shows 13 and moves the
     * seekbar to 13.
     */
    private fun clicksButton() {
        AppHelper.toast("温馨提示：开启连点功能可能会导致游戏方管控，建议严格根据不同游戏政策选择使用")

        position = 1
        binding.apply {
            fastConfigClicksButton?.run {
                var speed = 30
                // Inside this block, M and D refer to the bean's fields. With no bean, the seekbar
                // keeps its previous progress.
                keyBean?.apply {
                    if (M == 1) {
                        speed = D
                    }
                    clicksButtonSpeedSeekbar.progress = speed
                    tvClicksButtonSpeed.text = "$speed"
                }
                ivClicksButtonSpeedSub.setOnClickListener {
                    if (speed > 0) {
                        tvClicksButtonSpeed.text = "${--speed}"
                    }
                    clicksButtonSpeedSeekbar.progress = speed
                }
                ivClicksButtonSpeedAdd.setOnClickListener {
                    if (speed < 33) {
                        tvClicksButtonSpeed.text = "${++speed}"
                    }
                    clicksButtonSpeedSeekbar.progress = speed
                }
                clicksButtonSpeedSeekbar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        speed = progress
                        tvClicksButtonSpeed.shake (0.9f, 1.2f)
                        tvClicksButtonSpeed.text = "$speed"
                    }
                    override fun onStartTrackingTouch(p0: SeekBar?) {}
                    override fun onStopTrackingTouch(p0: SeekBar?) {}
                })
            }
        }
    }

    /**
     * Sets up two independent value pairs, range and speed. Each has its own local counter,
     * seekbar and buttons. Save stores the range in the global VariableData.upGUNPA and the speed
     * in the bean's D.
     */
    private fun fireButton() {
        position = 4
        binding.apply {
            fastConfigFireButton?.run {
                var range = 20
                keyBean?.apply {
                    if (M == 22) {
                        // The range comes from the shared upGUNPA bean, not from the key itself,
                        // and falls back to 20 when that global is null.
                        range = VariableData.upGUNPA?.X ?: range
                    }
                    tvPushgunRangeSeekbar.progress = range
                    tvPushgunRange.text = "$range"
                }
                ivPushgunRangeSub.setOnClickListener {
                    if (range > 0) {
                        tvPushgunRange.text = "${--range}"
                    }
                    tvPushgunRangeSeekbar.progress = range
                }
                ivPushgunRangeAdd.setOnClickListener {
                    // The range buttons allow 0 to 100, while the speed buttons below stop at 33.
                    if (range < 100) {
                        tvPushgunRange.text = "${++range}"
                    }
                    tvPushgunRangeSeekbar.progress = range
                }
                tvPushgunRangeSeekbar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        range = progress
                        tvPushgunRange.shake (0.9f, 1.2f)
                        tvPushgunRange.text = "$range"
                    }
                    override fun onStartTrackingTouch(p0: SeekBar?) {}
                    override fun onStopTrackingTouch(p0: SeekBar?) {}
                })
            }
        }
        // The speed starts at 0, or at the bean's D when M is 22, and the buttons keep it within 0
        // to 33.
        binding.apply {
            fastConfigFireButton?.run {
                var speed = 0
                keyBean?.apply {
                    if (M == 22) {
                        speed = D
                    }
                    tvPushgunSpeedSeekbar.progress = speed
                    tvPushgunSpeed.text = "$speed"
                }
                ivPushgunSpeedSub.setOnClickListener {
                    if (speed > 0) {
                        tvPushgunSpeed.text = "${--speed}"
                    }
                    tvPushgunSpeedSeekbar.progress = speed
                }
                ivPushgunSpeedAdd.setOnClickListener {
                    if (speed < 33) {
                        tvPushgunSpeed.text = "${++speed}"
                    }
                    tvPushgunSpeedSeekbar.progress = speed
                }
                tvPushgunSpeedSeekbar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        speed = progress
                        tvPushgunSpeed.shake (0.9f, 1.2f)
                        tvPushgunSpeed.text = "$speed"
                    }
                    override fun onStartTrackingTouch(p0: SeekBar?) {}
                    override fun onStopTrackingTouch(p0: SeekBar?) {}
                })
            }
        }
    }

    private fun pushGunSwitch() {
        position = 4
    }

    /**
     * This mode has no controls to set up, and position keeps whatever the previous panel set.
     */
    private fun clicksSwitch() {}

    /**
     * Restores the trigger radio button and the stop-key row from the bean, then wires the macro
     * actions. The radio listener writes P into the bean immediately, and save recomputes it from
     * the checked button.
     */
    private fun generaMacro() {
        position = 5
        binding.apply {
            fastConfigGeneraMacro.apply {
                keyBean?.apply {
                    // fully qualified because the bean's own field R shadows the resource class here
                    val rbId = when(P) {
                        ConfigJNIParser.ATTDOWN() -> com.pelriren.geekgamer.R.id.fastconfig_generamacro_rb_down
                        ConfigJNIParser.ATTUP() -> com.pelriren.geekgamer.R.id.fastconfig_generamacro_rb_up
                        ConfigJNIParser.ATTHOLD() -> com.pelriren.geekgamer.R.id.fastconfig_generamacro_rb_press
                        else -> com.pelriren.geekgamer.R.id.fastconfig_generamacro_rb_down
                    }
                    fastconfigGeneramacroRg?.check(rbId)
                    // An R greater than 0 means the bean already has a stop key. Its code is
                    // turned into a hex name to find an icon, for example R = 44 looks up "2c".
                    if (this.R > 0) {
                        stopKey = this.R
                        switchGeneraMacroStopKey(true)
                        JavaParserBLEData.handlerKeyCodeNameMap[Integer.toHexString(this.R)]?.run {
                            if (!TextUtils.isEmpty(this)) {
                                KeyIconMap.getKeyIconMap()[this]?.run {
                                    ivGeneramacroInput.setImageResource(this)
                                }
                            }
                        }
                    }
                    else {
                        switchGeneraMacroStopKey(false)
                    }
                }
                fastconfigGeneramacroRg?.setOnCheckedChangeListener(object: RadioGroup.OnCheckedChangeListener{
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        // This listener sits outside the bean's apply block, so the plain R here
                        // is the resource class again.
                        when(checkedId) {
                            R.id.fastconfig_generamacro_rb_down -> {
                                keyBean?.P = ConfigJNIParser.ATTDOWN()
                            }
                            R.id.fastconfig_generamacro_rb_up -> {
                                keyBean?.P = ConfigJNIParser.ATTUP()
                            }
                            R.id.fastconfig_generamacro_rb_press -> {
                                keyBean?.P = ConfigJNIParser.ATTHOLD()
                            }
                        }
                    }
                })
                // Shows the number of macro steps, 0 when the bean or its child list is null.
                // Export is offered only when at least one step exists.
                tvGeneramacroAction.text = "${keyBean?.childKbtns?.size ?: 0}个"
                tvGeneramacroExport.isVisible = (keyBean?.childKbtns?.size ?: 0) > 0
                tvGeneramacroAdd.setOnClickListener {
                    switchGeneraMacroStopKey(true)
                }
                tvGeneramacroDel.setOnClickListener {
                    switchGeneraMacroStopKey(false)
                }
                tvFundescGeneraMacroTitle?.setOnClickListener {
                    binding?.flFastconfigGeneramacroHelp?.isVisible = true
                }
                // The combo entry appears only when SelectConfigHelper.isMobaByPkg() returns true.
                tvGeneramacroCombo.isVisible = SelectConfigHelper.isMobaByPkg()
                tvGeneramacroCombo.setOnClickListener {
                    // When macroComboCoordinateEdit is off, the coordinate screen opens first.
                    // Otherwise the combo input panel opens with its text cleared.
                    if (!SharedConfigDataApi.macroComboCoordinateEdit) {
                        GeekGamer.mInstance.fvmservice.showComboMacro()
                    }
                    else {
                        binding.configComboMacroInput.tvInput.text = ""
                        binding.flFastconfigComboMacro.isVisible =true
                    }
                }
                tvGeneramacroEdit.setOnClickListener{
                    // Clearing the snapshot lets the next show() take a fresh one, so a later
                    // cancel restores the state as it was after editing.
                    tempKeyBean = null
                    GeekGamer.mInstance.fvmservice.showEditMacro(keyBean)
                }
                tvGeneramacroImport.setOnClickListener {
                    GeekGamer.mInstance.fvmservice.showSelectConfig(keyBean, SelectConfigType.ImportMacroConfig)
                }
                tvGeneramacroExport.setOnClickListener {
                    GeekGamer.getInstance().fvmservice.exportMacro(keyBean)
                }
            }
        }
        binding.apply {
            // The help panel's close button is found by id inside its layout and hides the help
            // overlay again.
            llFastconfigGeneramacroHelp?.findViewById<TextView>(R.id.fastconfig_generamacro_help_close)?.setOnClickListener {
                binding?.flFastconfigGeneramacroHelp?.isVisible = false
            }
        }
    }

    /**
     * true registers the receiver and shows the stop-key row in place of the add button. false
     * resets stopKey to 0, restores the placeholder icon, unregisters the receiver and shows the
     * add button again. Exceptions from the receiver calls are caught and dropped.
     */
    private fun switchGeneraMacroStopKey(addStopKey: Boolean) {
        binding.apply {
            fastConfigGeneraMacro.apply {
                try {
                    if (addStopKey) {
                        registerStopKeyBroadCastReceiver()
                        tvGeneramacroAdd.isVisible = false
                        tvGeneramacroInput.isVisible = true
                        ivGeneramacroInput.isVisible = true
                        tvGeneramacroDel.isVisible = true
                    } else {
                        stopKey = 0
                        ivGeneramacroInput.setImageResource(R.mipmap.ic_fastconfig_inputkey)
                        unRegisterStopKeyBroadCastReceiver()
                        tvGeneramacroInput.isVisible = false
                        ivGeneramacroInput.isVisible = false
                        tvGeneramacroDel.isVisible = false
                        tvGeneramacroAdd.isVisible = true
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * This mode has no controls to set up, and position keeps whatever the previous panel set.
     */
    private fun recordMacro() {}

    /**
     * The value starts at 20, or at the bean's R when the bean is already in rocker mode. The
     * buttons keep it within 0 to 127, and save stores the seekbar's progress in R while keeping
     * D.
     */
    private fun rocker() {
        position = 0
        binding.apply {
            fastConfigRocker?.run {
                var speed = 20
                keyBean?.apply {
                    if (M == ConfigJNIParser.MROCKER()) {
                        // this.R names the bean's field, not the resource class.
                        speed = this.R
                    }
                    rockerSpeedSeekbar.progress = speed
                    tvRockerRadius.text = "$speed"
                }
                ivRockerSpeedSub.setOnClickListener {
                    if (speed > 0) {
                        tvRockerRadius.text = "${--speed}"
                    }
                    rockerSpeedSeekbar.progress = speed
                }
                ivRockerSpeedAdd.setOnClickListener {
                    if (speed < 127) {
                        tvRockerRadius.text = "${++speed}"
                    }
                    rockerSpeedSeekbar.progress = speed
                }
                rockerSpeedSeekbar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        speed = progress
                        tvRockerRadius.shake (0.9f, 1.2f)
                        tvRockerRadius.text = "$speed"
                    }
                    override fun onStartTrackingTouch(p0: SeekBar?) {}
                    override fun onStopTrackingTouch(p0: SeekBar?) {}
                })
            }
        }
    }


    /**
     * Skill buttons append one character to the combo text: "1" to "4" for skills, "F" for blink
     * and "A" for attack. Delete removes the last character, and the cancel and confirm buttons
     * close or store the combo.
     */
    private fun comboMacroEvent() {
        binding.apply {
            configComboMacroInput.tvTitle.bold()
            configComboMacroInput.tvComboMacroCoordinate.bold()

            configComboMacroInput.ivSkill1.setOnClickListener {
                comboMacroInput(it, "1")
            }
            configComboMacroInput.ivSkill2.setOnClickListener {
                comboMacroInput(it, "2")
            }
            configComboMacroInput.ivSkill3.setOnClickListener {
                comboMacroInput(it, "3")
            }
            configComboMacroInput.ivSkill4.setOnClickListener {
                comboMacroInput(it, "4")
            }
            configComboMacroInput.ivSkillBlink.setOnClickListener {
                comboMacroInput(it, "F")
            }
            configComboMacroInput.ivSkillAttack.setOnClickListener {
                comboMacroInput(it, "A")
            }
            configComboMacroInput.ivSkillDelete.setOnClickListener {
                comboMacroInput(it, "", true)
            }
            configComboMacroInput.tvCancel.setOnClickListener {
                cancelComboMacro()
            }
            configComboMacroInput.tvConfirm.setOnClickListener {
                saveComboMacro()
            }
            configComboMacroInput.tvComboMacroCoordinate.setOnClickListener {
                // The current text is kept in tmpNo before the coordinate screen opens.
                tmpNo = configComboMacroInput.tvInput.text.toString()
                GeekGamer.mInstance.fvmservice.showComboMacro()
            }
        }
    }

    /**
     * 按键输入
     */
    private fun comboMacroInput(view: View, skill: String, isDel: Boolean = false) {
        // Appends the skill's character, or drops the last character when isDel is true. For
        // example, "12" plus "F" gives "12F", and one delete gives "12" again. Deleting from empty
        // text does nothing and plays no shake animation.
        val text = binding.configComboMacroInput.tvInput.text.toString()
        if (isDel) {
            if (text.isNotEmpty()) {
                view.shake (value2 = 1.1f)
                binding.configComboMacroInput.tvInput.shake ()
                binding.configComboMacroInput.tvInput.text = text.dropLast(1)
            }
            return
        }
        view.shake (value2 = 1.1f)
        binding.configComboMacroInput.tvInput.shake ()
        binding.configComboMacroInput.tvInput.text = "$text$skill"
    }

    /**
     * 取消连招
     */
    private fun cancelComboMacro() {
        // Closes the combo panel without touching the steps. If the bean already has steps, its
        // mode is still set to 31.
        binding.flFastconfigComboMacro.isVisible = false
        if ((keyBean?.childKbtns?.size ?: 0) > 0) {
            keyBean?.M = 31 // 将按键类型设置为打连招
        }
    }

    /**
     * 保存连招
     */
    private fun saveComboMacro() {
        // Empty text shows a toast and leaves the panel open. Otherwise the old steps are replaced
        // by one child per character. Each child takes its point from getCoordinate, D = 257,
        // normal key mode, the ATTDEFINE trigger and the parent's icon. For example, "12A" gives
        // three children. Text longer than 16 characters builds more steps than saveFastConfig
        // accepts.
        val text = binding.configComboMacroInput.tvInput.text.toString()
        Logcat.e("text", text)
        if (TextUtils.isEmpty(text)) {
            AppHelper.toast("未输入连招,请点击取消")
            return
        }
        binding.flFastconfigComboMacro.isVisible = false
        keyBean?.serialNo = text // 保存连招序列号
        // If childKbtns is null, no steps are added and the count shows 0, but serialNo and M are
        // still set.
        keyBean?.childKbtns?.clear()
        text.forEach {char ->
            val key = KeyboardBtnBean()
            val coordinate = getCoordinate(char.toString())
            key.apply {
                X = coordinate.x
                Y = coordinate.y
                D = 1 + 256
                M = ConfigJNIParser.MKEYNORMAL()
                P = ConfigJNIParser.ATTDEFINE()
                keyNameIcon = keyBean?.keyNameIcon
            }
            // 把刚生成的配置,加入列表
            keyBean?.childKbtns?.add(key)
        }
        keyBean?.M = 31 // 将按键类型设置为打连招
        binding.fastConfigGeneraMacro.tvGeneramacroAction.text = "${keyBean?.childKbtns?.size ?: 0}个"
        binding.fastConfigGeneraMacro.tvGeneramacroExport.isVisible = (keyBean?.childKbtns?.size ?: 0) > 0
        Logcat.e("保存连招", keyBean?.toString() ?: "")
    }

    /**
     * 获取基础宏配置坐标
     */
    private fun getCoordinate(skill: String): Point {
        // Returns (100, 100) unless the stored coordinate JSON parses and holds exactly one entry
        // for the skill. Zero or several matches keep the default. A missing or unparseable value
        // ends in the catch and also keeps the default.
        var point = Point(100, 100)
        try {
            val type = object : TypeToken<ArrayList<KeyInfo>>() {}.type
            val keyList = Gson().fromJson<ArrayList<KeyInfo>>(SharedConfigDataApi.macroComboCoordinate, type)
            // only a single unambiguous match is used, otherwise the default point stays
            val keyInfo = keyList.singleOrNull { it.skill == skill }
            Logcat.e("匹配keyInfo", keyInfo.toString())
            if (keyInfo == null) {
                return point
            }
            point.x = keyInfo.x
            point.y = keyInfo.y
            return point
        }
        catch (exception: Exception) {
            exception.printStackTrace()
        }
        return point
    }

    /**
     * Starts all four values at 0, fills them for the checked mode, then writes them into the bean
     * together with pageIndex. A mode without a branch therefore saves P, M, R and D as 0. The
     * macro checks return early, without saving or closing, when the bean has no steps or more
     * than 16.
     */
    private fun saveFastConfig(save: () -> Unit) {
        var pressState = 0
        var modeState = 0
        var r = 0
        var coldTime = 0

        when(listItem) {
            is FastConfigListItem.GeneralButton -> {
                // The general mode keeps the bean's P and D and only resets the mode and R.
                pressState = keyBean?.P ?: 0
                modeState = ConfigJNIParser.MKEYNORMAL()
                coldTime = keyBean?.D ?: 0
                r = 0
            }
            is FastConfigListItem.ClicksButton -> {
                modeState = ConfigJNIParser.MKEYAUTO()
                // The click speed is taken from the seekbar's progress into D, and P falls back to
                // 0.
                coldTime = binding.fastConfigClicksButton?.clicksButtonSpeedSeekbar?.progress!!
                r = 0
            }
            is FastConfigListItem.FireButton -> {
                modeState = ConfigJNIParser.MGUNSHOT()
                r = 0
                // Creates the global upGUNPA bean with M = 25 when it is absent, then stores the
                // range in its X. fireButton() reads it back when the panel next opens.
                VariableData.upGUNPA.let {
                    if (it == null) {
                        VariableData.upGUNPA = KeyboardBtnBean().apply {
                            this.M = 25
                        }
                    }
                    VariableData.upGUNPA.X = binding.fastConfigFireButton?.tvPushgunRangeSeekbar?.progress!!
                }
                coldTime = binding.fastConfigFireButton?.tvPushgunSpeedSeekbar?.progress!!
            }
            is FastConfigListItem.PushGunSwitch -> {
                modeState = ConfigJNIParser.MGUNON()
                pressState = keyBean?.P ?: 0
                coldTime = keyBean?.D ?: 0
                r = 0
            }
            is FastConfigListItem.ClicksSwitch -> {
                // The clicks-switch mode stores M = 4 and zeroes the other three values.
                modeState = 4
                pressState = 0
                coldTime = 0
                r = 0
            }
            is FastConfigListItem.GeneraMacro -> {
                val size = keyBean?.childKbtns?.size ?: 0
                if (size == 0) {
                    AppHelper.toast("无宏动作按键")
                    return
                }
                if (size > 16) {
                    AppHelper.toast("最多支持16个宏动作")
                    return
                }
                modeState = 31
                // The stop key is saved into R, and D stays 0 for this mode.
                r = stopKey
                // A radio group without a checked button falls back to the down trigger.
                pressState = when(binding.fastConfigGeneraMacro.fastconfigGeneramacroRg?.checkedRadioButtonId) {
                    R.id.fastconfig_generamacro_rb_up -> ConfigJNIParser.ATTUP()
                    R.id.fastconfig_generamacro_rb_press -> ConfigJNIParser.ATTHOLD()
                    R.id.fastconfig_generamacro_rb_down -> ConfigJNIParser.ATTDOWN()
                    else -> ConfigJNIParser.ATTDOWN()
                }
                Logcat.e("保存基础宏", keyBean?.serialNo ?: "")
            }
            is FastConfigListItem.Rocker -> {
                modeState = ConfigJNIParser.MROCKER()
                pressState = 0
                coldTime = keyBean?.D ?: 0
                // The rocker value is taken from the seekbar into R, while D is kept.
                r = binding.fastConfigRocker?.rockerSpeedSeekbar?.progress!!
            }
            else -> {}
        }
        keyBean?.apply {
            pageIndex = position
            P = pressState
            M = modeState
            this.R = r
            D = coldTime
        }
        // The snapshot is cleared before dismissing so the next show() snapshots the saved state.
        tempKeyBean = null
        dismiss()
        save.invoke()
    }

    /**
     * 取消配置
     */
    private fun fastConfigCancel(cancel: () -> Unit) {
        // Copies the listed fields back from the snapshot; any other field keeps its edits.
        // childKbtns takes the snapshot's list object itself. With no snapshot, the numeric fields
        // become 0 and the others become null.
        keyBean?.apply {
            P = tempKeyBean?.P ?: 0
            M = tempKeyBean?.M ?: 0
            X = tempKeyBean?.X ?: 0
            Y = tempKeyBean?.Y ?: 0
            this.R = tempKeyBean?.R ?: 0
            D = tempKeyBean?.D ?: 0
            childKbtns = tempKeyBean?.childKbtns
            keyNameIcon = tempKeyBean?.keyNameIcon
            pageIndex = tempKeyBean?.pageIndex ?: 0
            serialNo = tempKeyBean?.serialNo
        }
        tempKeyBean = null
        dismiss()
        cancel.invoke()
    }

}
