/*
 * Runs a full-screen overlay window for editing one key's macro settings and writes the result
 * back into the same KeyboardBtnBean. show() stores the bean, fills the option list and adds the
 * window, and picking an item in the list calls switchFastConfigUI, which shows one panel: general
 * click, swipe screen or rocker relation. Each panel is filled from the bean's D, R and P fields
 * and gets its own +/- buttons and seekbar listeners. saveFastConfig reads the seekbars and
 * checkboxes, packs them into P, M, R and D, then dismisses the window and runs the caller's
 * callback. The shared state is the bean, the selected list item and one binding that is reused on
 * every show.
 */
package com.pelriren.geekgamer.xnew

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import com.pelriren.geekgamer.FloatView.KeyIconMap
import com.pelriren.geekgamer.R
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser
import com.prirario.utils.KeyboardBtnBean
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.common.toJson
import com.weltalia.library_base.ext.shake
import com.weltalia.module_configshare.adapter.FastConfigAdapter
import com.weltalia.module_configshare.databinding.ConfigMacroKeyBinding
import com.weltalia.module_configshare.fastconfig.FastConfigHelper
import com.weltalia.module_configshare.model.Direction
import com.weltalia.module_configshare.model.FastConfigItemBean
import com.weltalia.module_configshare.model.FastConfigListItem
import com.weltalia.module_configshare.model.FastConfigType

/**
 * Holds a Context that must be able to create overlay windows; the WindowManager and the binding
 * are taken from it lazily.
 */
class FloatViewMacroKey(var context: Context) {

    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Set by show() and cleared by dismiss(); it stops the same root view from being added to the
     * window twice.
     */
    var isShow = false
        private set
    /**
     * The bean being edited. The panels read it and saveFastConfig writes into it, so the caller
     * sees the edits in the object it passed in.
     */
    private var keyBean: KeyboardBtnBean? = null
    /**
     * The option chosen last; saveFastConfig branches on it, and if it is null no branch matches
     * and all four packed values stay 0.
     */
    private var listItem: FastConfigListItem? = null
    /**
     * Copied into pageIndex on save; it only ever takes the value 0 in this class.
     */
    private var position = 0


    /**
     * Inflated once and reused on later shows, so listeners and view states from an earlier
     * session stay until a panel sets them again.
     */
    private val binding by lazy {
        ConfigMacroKeyBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * The adapter's click callback sends the tapped item and its selection state to
     * switchFastConfigUI.
     */
    private val fastConfigAdapter: FastConfigAdapter by lazy {
        FastConfigAdapter { item, select ->
            switchFastConfigUI(item, select)
        }
    }

    /**
     * Opens the editor for keyBean. cancel runs after the window closes without saving, and save
     * runs after the bean has been updated.
     */
    fun show(keyBean: KeyboardBtnBean?, cancel: () -> Unit, save: () -> Unit) {
        Logcat.e("macroKeyBean", "${keyBean}")
        this.keyBean = keyBean
        // The bean is stored before this check, so a call while the window is open only swaps the
        // bean and does not rebuild the UI or add a second view.
        if (isShow) return
        isShow = true
        // Runs before the listeners and the window are set up, so the panels already hold the
        // bean's values when the window appears.
        initData(keyBean)


        // Full-screen overlay window. TYPE_APPLICATION_OVERLAY needs API 26 or later and the
        // overlay permission, and addView fails without them.
        val params = WindowManager.LayoutParams().apply {
            // 允许在刘海区域展示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.RGBA_8888
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            // Not focusable, so the window takes no key input or focus, and not touch-modal, so
            // touches outside it go to the windows behind.
            flags =
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
        binding.apply {
            // If the bean has no icon name, or the name is missing from the map, the image is
            // cleared so no icon from the last session stays on screen.
            val iconRes = keyBean?.keyNameIcon?.let { keyIcon -> KeyIconMap.getKeyIconMap()[keyIcon] }
            if (iconRes != null) ivKeyIcon.setImageResource(iconRes) else ivKeyIcon.setImageDrawable(null)

            recyclerView.adapter = fastConfigAdapter

            btnCancel.setOnClickListener { fastConfigCancel(cancel) }
            btnSave.setOnClickListener { saveFastConfig(save) }
        }
        // Must be balanced by dismiss(); cancel and save both call it before their callbacks run.
        windowManager.addView(binding.root, params)
    }


    /**
     * Any exception from removeView, for example when the view is not attached, is swallowed, so
     * calling dismiss twice does not throw.
     */
    fun dismiss() {
        isShow = false
        try {
            windowManager.removeView(binding.root)
        } catch (_: Exception) {
        }
    }

    /**
     * A null bean leaves the panels and the list as they were. Otherwise the bean's item type
     * picks the list contents for the macro-key category.
     */
    private fun initData(keyBean: KeyboardBtnBean?) {
        if (keyBean == null) return
        Logcat.e("快速配置macroKeyBean", keyBean.toJson())
        Logcat.e("快速配置isMacroKey", FastConfigHelper.isMacroKey.toString())
        val keyType = FastConfigType.MacroKey
        Logcat.e("快速配置keyType", keyType.toString())
        val itemType = FastConfigHelper.getItemType(keyBean)
        Logcat.e("快速配置itemType", itemType.toString())
        val itemName = FastConfigHelper.getItemTypeName(itemType)
        Logcat.e("快速配置itemTypeName", itemName)

        // Marks the bean's own type as selected and shows its panel. This runs before the new list
        // is submitted, so switchCheck works on whatever list the adapter held at that moment.
        switchFastConfigUI(FastConfigItemBean(itemType, itemName, true), true)
        // Gets the options for the macro-key category and the bean's item type and hands them to
        // the adapter.
        val list = FastConfigHelper.getFastConfigList(keyType, itemType)
        fastConfigAdapter.submitList(list)

    }


    /**
     * 切换快速配置的配置界面
     */
    internal fun switchFastConfigUI(itemBean: FastConfigItemBean, select: Boolean) {
        // Deselect events are ignored, so the current panel stays until another item is selected.
        if (!select) return
        // Stored for saveFastConfig, which packs values according to the last selected item.
        listItem = itemBean.item
        switchCheck(itemBean)

        // Hides the timing block and all three panels first, so at most one panel is visible after
        // the when below.
        binding.clMacroSetTime.visibility = View.GONE
        binding.fastConfigGeneralClick.visibility = View.GONE
        binding.fastConfigRockerRelation.fastConfigRockerRelation1.visibility = View.GONE
        binding.fastConfigSwipeScreen.fastConfigSwipeScreen1.visibility = View.GONE



        // Each handled branch shows the shared timing block plus its own panel and fills it from
        // the bean. Any other item type leaves everything hidden.
        when (itemBean.item) {
            is FastConfigListItem.GeneralClick -> {  //普通按键
                binding.clMacroSetTime.visibility = View.VISIBLE
                binding.fastConfigGeneralClick.visibility = View.VISIBLE
                generalClick()
            }

            is FastConfigListItem.SwipeScreen -> {   //划屏
                binding.clMacroSetTime.visibility = View.VISIBLE
                binding.fastConfigSwipeScreen.fastConfigSwipeScreen1.visibility = View.VISIBLE
                swipeScreen()
            }

            is FastConfigListItem.RockerRelation -> {
                binding.clMacroSetTime.visibility = View.VISIBLE
                binding.fastConfigRockerRelation.fastConfigRockerRelation1.visibility = View.VISIBLE
                rockerRelation()
            }

            else -> {}
        }

    }


    /**
     * Checks exactly the list items whose name equals the selected item's name and unchecks all
     * the others.
     */
    private fun switchCheck(item: FastConfigItemBean) {
        Logcat.e("switchCheck", item.toString())
        fastConfigAdapter.apply {
            // Makes new copies instead of changing the items in place, so the submitted list holds
            // new objects with the changed check state.
            val list = currentList.toMutableList().map {
                // copy 出一个新的 item，根据 name 是否相等来设置 check 的值
                it.copy(isCheck = it.name == item.name)
            }.toList()
            submitList(list)
        }
    }


    /**
     * 取消快速配置
     */
    private fun fastConfigCancel(cancel: () -> Unit) {
        // The macro-key flag is cleared on both exits, cancel and save.
        FastConfigHelper.isMacroKey = false
        dismiss()
        // Runs after the window is removed, so the caller can open it again from the callback.
        cancel()
    }

    /**
     * 保存快速配置
     */
    private fun saveFastConfig(save: () -> Unit) {
        // Every value starts at 0. An unmatched list item therefore writes zeros into P, M, R and
        // D.
        FastConfigHelper.isMacroKey = false
        // The local named interval holds the macro mode that goes into M. The time interval itself
        // is packed into D as duration.
        var duration = 0
        var interval = 0
        var rock = 0
        var attr = 0

        when (listItem) {
            is FastConfigListItem.GeneralClick -> {
                attr = ConfigJNIParser.ATTDEFINE()
                interval = ConfigJNIParser.MKEYNORMAL()
                // The interval seekbar goes into bits 8 and up and the duration seekbar into the
                // low 8 bits. For example, interval 10 and duration 5 give (10 shl 8) or 5 = 2565.
                // The seekbars are read here, not the local counters in macroKeySetTime, so the
                // seekbars hold the saved values.
                duration = binding.macroIntervalSeekbar.progress shl 8
                duration = duration or (binding.macroDurationSeekbar.progress)
            }


            is FastConfigListItem.RockerRelation -> {  //摇杆相对

                // Rocker relation stores the speed seekbar value unchanged in R, and the two
                // checkboxes add flag bits to the base attribute in P.
                interval = ConfigJNIParser.MLKL()
                duration = binding.macroIntervalSeekbar.progress shl 8
                duration = duration or (binding.macroDurationSeekbar.progress)

                rock = binding.fastConfigRockerRelation.rockerrelationSpeedSeekbar.progress
                //计算attr
                attr = ConfigJNIParser.ATTDEFINE()
                attr = if (binding.fastConfigRockerRelation.fastconfigRockerrelationCbReverse.isChecked) {
                    attr or ConfigJNIParser.ATTNEATIVE()
                } else {
                    attr
                }

                attr = if (binding.fastConfigRockerRelation.fastconfigRockerrelationCbMonopoly.isChecked) {
                    attr or ConfigJNIParser.ATTEXCLUSIVE()
                } else {
                    attr
                }

            }

            is FastConfigListItem.SwipeScreen -> {  //划屏

                // Swipe uses the base attribute only. The direction and speed are packed into R
                // below.
                attr = ConfigJNIParser.ATTDEFINE()
                interval = ConfigJNIParser.MSLIDE()
                duration = binding.macroIntervalSeekbar.progress shl 8
                duration = duration or (binding.macroDurationSeekbar.progress)

                //计算rock
                val speed = binding.fastConfigSwipeScreen?.swipescreenSpeedSeekbar?.progress!!

                // R stores the vertical part in its low byte and the horizontal part in the next
                // byte, each as an 8-bit two's complement value. With speed 20: up gives 20, down
                // gives 236 (low byte -20), left gives 0xEC00 = 60416, right gives 0x1400 = 5120,
                // and right-down gives 5120 or 236 = 5356.
                rock = if (binding.fastConfigSwipeScreen?.fastconfigSwipescreenUp?.isChecked!!) {

                    speed
                } else if (binding.fastConfigSwipeScreen?.fastconfigSwipescreenDown?.isChecked!!) {



                    (-speed) and 0xFF
                } else if (binding.fastConfigSwipeScreen?.fastconfigSwipescreenLeft?.isChecked!!) {



                    (-speed shl 8) and 0xff00
                } else if (binding.fastConfigSwipeScreen?.fastconfigSwipescreenRight?.isChecked!!) {
                    (speed shl 8) and 0xff00
                } else if (binding.fastConfigSwipeScreen.fastconfigSwipescreenLeftup.isChecked) {
                    ((-speed shl 8) and 0xff00) or (speed)
                } else if (binding.fastConfigSwipeScreen.fastconfigSwipescreenLeftdown.isChecked) {
                    ((-speed shl 8) and 0xff00) or ((-speed) and 0xff)
                } else if (binding.fastConfigSwipeScreen.fastconfigSwipescreenRightup.isChecked) {
                    ((speed shl 8) and 0xff00) or speed
                } else if (binding.fastConfigSwipeScreen.fastconfigSwipescreenRightdown.isChecked) {
                    ((speed shl 8) and 0xff00) or ((-speed) and 0xff)
                } else {
                    // No direction checked gives 0, and swipeScreen() reads 0 back as Up with the
                    // default radius.
                    0
                }


            }

            else -> {}
        }
        // The bean is changed in place before dismiss and save run, so the save callback sees the
        // new values. A null bean skips the write, but the window still closes.
        keyBean?.apply {
            pageIndex = position
            P = attr
            M = interval
            R = rock
            D = duration
        }
        dismiss()
        save()
    }


    /**
     * The general-click panel has no settings of its own, only the shared timing controls.
     */
    private fun generalClick() {
        position = 0
        Logcat.e("普通按键", "JNI" + ConfigJNIParser.MKEYNORMAL())
        Logcat.e("普通按键", "KeyUtil:0")
        Logcat.e("普通按键", "M:" + keyBean?.M)
        macroKeySetTime()


    }


    /**
     * Reads R back into a radius and a direction (the reverse of the packing in saveFastConfig),
     * checks the matching direction box, then wires the direction boxes and the speed controls.
     */
    private fun swipeScreen() {
        macroKeySetTime()
        // The defaults used when there is no bean or R is not positive: radius 20, direction Up.
        // This means a saved R of 0 reloads as Up at 20.
        val speed = 20
        var radius = speed
        var direction: Direction = Direction.Up

        binding.fastConfigSwipeScreen?.let { item ->
            keyBean?.let { bean ->


                //计算方向听朝向和半径
                if (bean.R > 0) {
                    // Signed high byte: the horizontal part. For R = 60436 (0xEC14), hight = -20
                    // and low = 20, which decodes as LeftUp with radius 20.
                    val hight = (bean.R shr 8).toByte()
                    val low = bean.R.toByte()
                    Logcat.e("hight", "$hight")
                    Logcat.e("low", "$low")
                    // A non-zero horizontal byte decides the direction and sets the radius, and
                    // the vertical byte only selects the diagonal. Only when the horizontal byte
                    // is 0 does the vertical byte set the radius.
                    when {
                        hight < 0 -> {
                            radius = Math.abs(hight.toInt())
                            direction = when {
                                low < 0 -> Direction.LeftDown
                                low > 0 -> Direction.LeftUp
                                else -> Direction.Left
                            }
                        }

                        hight > 0 -> {
                            radius = hight.toInt()
                            direction = when {
                                low < 0 -> Direction.RightDown
                                low > 0 -> Direction.RightUp
                                else -> Direction.Right
                            }
                        }

                        low < 0 -> {
                            radius = Math.abs(low.toInt())
                            direction = Direction.Down
                        }

                        low >= 0 -> {
                            radius = low.toInt()
                            direction = Direction.Up
                        }
                    }
                }
                Logcat.e("hdirectionight", "$direction")
                Logcat.e("swipeRadius", "$radius")
                // The seekbar's change listener is set further down, so setting progress here does
                // not go through the listener on the first fill.
                item.tvSwipescreenRadius.setText(radius.toString())
                item.swipescreenSpeedSeekbar.progress = radius
                item.fastconfigSwipescreenUp.isChecked = direction == Direction.Up
                item.fastconfigSwipescreenDown.isChecked = direction == Direction.Down
                item.fastconfigSwipescreenLeft.isChecked = direction == Direction.Left
                item.fastconfigSwipescreenRight.isChecked = direction == Direction.Right
                item.fastconfigSwipescreenLeftup.isChecked = direction == Direction.LeftUp
                item.fastconfigSwipescreenLeftdown.isChecked = direction == Direction.LeftDown
                item.fastconfigSwipescreenRightup.isChecked = direction == Direction.RightUp
                item.fastconfigSwipescreenRightdown.isChecked = direction == Direction.RightDown
            }
            // Each direction box goes through updateCheckUI, which makes the eight boxes act as
            // one exclusive group.
            item.fastconfigSwipescreenUp.setOnCheckedChangeListener { view, isChecked ->
                updateCheckUI(
                    view, isChecked
                )
            }
            item.fastconfigSwipescreenDown.setOnCheckedChangeListener { view, isChecked ->
                updateCheckUI(
                    view, isChecked
                )
            }
            item.fastconfigSwipescreenLeft.setOnCheckedChangeListener { view, isChecked ->
                updateCheckUI(
                    view, isChecked
                )
            }
            item.fastconfigSwipescreenRight.setOnCheckedChangeListener { view, isChecked ->
                updateCheckUI(
                    view, isChecked
                )
            }
            item.fastconfigSwipescreenLeftup.setOnCheckedChangeListener { view, isChecked ->
                updateCheckUI(
                    view, isChecked
                )
            }
            item.fastconfigSwipescreenLeftdown.setOnCheckedChangeListener { view, isChecked ->
                updateCheckUI(
                    view, isChecked
                )
            }
            item.fastconfigSwipescreenRightup.setOnCheckedChangeListener { view, isChecked ->
                updateCheckUI(
                    view, isChecked
                )
            }
            item.fastconfigSwipescreenRightdown.setOnCheckedChangeListener { view, isChecked ->
                updateCheckUI(
                    view, isChecked
                )
            }

            // The buttons keep radius within 0..127, so a negated speed still fits in one signed
            // byte of R. Progress is set even when the limit blocks the change.
            item.ivSwipescreenSpeedSub.setOnClickListener {
                if (radius > 0) {
                    radius--
                    item.tvSwipescreenRadius.text = (radius).toString()
                }
                item.swipescreenSpeedSeekbar.progress = radius
            }
            item.ivSwipescreenSpeedAdd.setOnClickListener {
                if (radius < 127) {
                    radius++
                    item.tvSwipescreenRadius.text = (radius).toString()
                }
                item.swipescreenSpeedSeekbar.progress = radius
            }
            // Dragging the seekbar also updates the radius that the +/- buttons use, so buttons
            // and bar stay in step.
            item.swipescreenSpeedSeekbar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    radius = progress
                    item.tvSwipescreenRadius.shake(0.9f, 1.2f)
                    item.tvSwipescreenRadius.text = (radius).toString()
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }

            })
        }


    }

    /**
     * Only a box being checked counts. It unchecks the other seven, and each of those unchecks
     * calls back in here with isChecked false and returns at once.
     */
    private fun updateCheckUI(view: View, isChecked: Boolean) {
        if (!isChecked) return
        view.shake()
        // The boxes are matched by view id, so each of the eight needs its own id in the layout.
        val checkId = view.id
        binding.fastConfigSwipeScreen?.apply {
            fastconfigSwipescreenUp.isChecked = fastconfigSwipescreenUp.id == checkId
            fastconfigSwipescreenDown.isChecked = fastconfigSwipescreenDown.id == checkId
            fastconfigSwipescreenLeft.isChecked = fastconfigSwipescreenLeft.id == checkId
            fastconfigSwipescreenRight.isChecked = fastconfigSwipescreenRight.id == checkId
            fastconfigSwipescreenLeftup.isChecked = fastconfigSwipescreenLeftup.id == checkId
            fastconfigSwipescreenRightup.isChecked = fastconfigSwipescreenRightup.id == checkId
            fastconfigSwipescreenLeftdown.isChecked = fastconfigSwipescreenLeftdown.id == checkId
            fastconfigSwipescreenRightdown.isChecked = fastconfigSwipescreenRightdown.id == checkId
        }
    }


    /**
     * Fills the rocker panel from the bean. A saved R is used only when it is within 1..127; any
     * other value keeps the default speed of 20.
     */
    private fun rockerRelation() {
        macroKeySetTime()
        val speed = 20
        var radius = speed

        binding.apply {
            keyBean?.let { bean ->
                if (bean.R in 1..127) radius = bean.R
                // Takes the base attribute away from P, leaving the flag bits that save ORs on.
                // Each checkbox is checked when the remainder is its own flag or both flags
                // together.
                val attr = bean.P - ConfigJNIParser.ATTDEFINE()
                fastConfigRockerRelation?.fastconfigRockerrelationCbReverse?.isChecked =
                    attr == ConfigJNIParser.ATTNEATIVE() || attr == ConfigJNIParser.ATTNEATIVE() or ConfigJNIParser.ATTEXCLUSIVE() //是否取反
                fastConfigRockerRelation?.fastconfigRockerrelationCbMonopoly?.isChecked =
                    attr == ConfigJNIParser.ATTEXCLUSIVE() || attr == ConfigJNIParser.ATTNEATIVE() or ConfigJNIParser.ATTEXCLUSIVE() //是否独占
            }

            // The seekbar listener is attached before progress is set at the end, so that last
            // assignment also goes through the listener and updates the label.
            fastConfigRockerRelation?.apply {
                ivRockerrelationSpeedSub.setOnClickListener {
                    // The speed starts from the bean's saved value, or 20 when none is set. The
                    // buttons keep it within 0..127.
                    if (radius > 0) {
                        radius--
                        tvRockerrelationRadius.text = (radius).toString()
                    }
                    rockerrelationSpeedSeekbar.progress = radius
                }
                ivRockerrelationSpeedAdd.setOnClickListener {
                    if (radius < 127) {
                        radius++
                        tvRockerrelationRadius.text = (radius).toString()
                    }
                    rockerrelationSpeedSeekbar.progress = radius
                }
                rockerrelationSpeedSeekbar?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                        radius = progress
                        tvRockerrelationRadius.shake(0.9f, 1.2f)
                        tvRockerrelationRadius.text = (radius).toString()
                    }

                    override fun onStartTrackingTouch(p0: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(p0: SeekBar?) {
                    }

                })
                tvRockerrelationRadius.text = (radius).toString()
                rockerrelationSpeedSeekbar.progress = radius

                // The help panel is shown here and its close button hides it again. The close
                // button is looked up by id inside the help layout and is skipped if it is not
                // there.
                fastconfigRockerrelationDesc.setOnClickListener {
                    binding.flFastconfigRockrelationHelp.visibility = View.VISIBLE
                }
                binding.flFastconfigRockrelationHelp.findViewById<TextView?>(R.id.fastconfig_rockerrelation_help_close)
                    ?.setOnClickListener {
                        binding.flFastconfigRockrelationHelp.visibility = View.GONE
                    }
            }
        }


    }


    /**
     * Fills and wires the shared interval and duration controls from D: the interval in bits 8 and
     * up, the duration in the low 8 bits. It is called again every time a panel is opened, so the
     * listeners are replaced each time.
     */
    private fun macroKeySetTime() {

        // The starting value 1 is used only when there is no bean. A bean always replaces both
        // values from D.
        var interval = 1
        var duration = 1
        val maxTime = 200

        binding.apply {
            keyBean?.let { bean ->
                interval = bean.D shr 8
                // For example, D = 2565 reads back as interval 10 and duration 5, shown as "0.30s"
                // and "0.15s".
                duration = bean.D and 0x00ff
                Logcat.e("interval", "$interval")
                Logcat.e("duration", "$duration")

                // 根据获得的宏键配置参数，计算出进度条的值
                tvMacroInterval.text = getIntervalText(interval, 0.03f)
                macroIntervalSeekbar.progress = interval
                tvMacroDuration.text = getDurationText(duration, 0.03f)
                macroDurationSeekbar.progress = duration
            }

            // The buttons keep each value within 0..200 (maxTime), which fits the 8-bit duration
            // field when it is packed. Progress is set even when the limit blocks the change.
            ivMacroIntervalSub.setOnClickListener {
                if (interval > 0) {
                    interval--
                    tvMacroInterval.text = getIntervalText(interval, 0.03f)
                }
                macroIntervalSeekbar.progress = interval
            }
            ivMacroIntervalAdd.setOnClickListener {
                if (interval < maxTime) {
                    interval++
                    tvMacroInterval.text = getIntervalText(interval, 0.03f)
                }
                macroIntervalSeekbar.progress = interval
            }
            // Dragging sets interval, so later button presses count from the dragged value.
            macroIntervalSeekbar?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    interval = progress
                    tvMacroInterval.shake(0.9f, 1.2f)
                    tvMacroInterval.text = getIntervalText(interval, 0.03f)
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }

            })

            ivMacroDurationSub.setOnClickListener {
                if (duration > 0) {
                    duration--
                    tvMacroDuration.text = getDurationText(duration, 0.03f)
                }
                macroDurationSeekbar.progress = duration
            }
            ivMacroDurationAdd.setOnClickListener {
                if (duration < maxTime) {
                    duration++
                    tvMacroDuration.text = getDurationText(duration, 0.03f)
                }
                macroDurationSeekbar.progress = duration
            }
            macroDurationSeekbar?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    duration = progress
                    tvMacroDuration.shake(0.9f, 1.2f)
                    tvMacroDuration.text = getDurationText(duration, 0.03f)
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }

            })
        }
    }

    /**
     * Multiplies the count by unit and formats it to two decimals with the default locale's
     * separator; 10 with unit 0.03 gives "0.30s".
     */
    internal fun getIntervalText(interval: Int, unit: Float): String {
        return "${String.format("%.2f", unit * interval)}"+"s"
    }

    /**
     * Works the same way as getIntervalText; 5 with unit 0.03 gives "0.15s".
     */
    internal fun getDurationText(duration: Int, unit: Float): String {
        return "${String.format("%.2f", unit * duration)}"+"s"
    }
}
