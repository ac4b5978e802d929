package com.pelriren.geekgamer.xnew

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.view.isVisible
import com.pelriren.geekgamer.FloatView.KeyIconMap
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser
import com.prirario.utils.KeyboardBtnBean
import com.weltalia.library_base.common.AppHelper
import com.weltalia.module_configshare.adapter.DockConfigAdapter
import com.weltalia.module_configshare.configdock.ConfigDockHelper
import com.weltalia.module_configshare.configdock.XSeekbar
import com.weltalia.module_configshare.databinding.ConfigDockBinding
import com.weltalia.module_configshare.model.DockConfigItemBean
import com.weltalia.module_configshare.model.DockConfigListItem

/**
 * Full-screen overlay window for configuring one key of the dock (keyboard-and-mouse) device, the
 * dock twin of FloatViewFastConfig. It edits the given KeyboardBtnBean in place and keeps a
 * snapshot so Cancel can restore the earlier values.
 */
class FloatViewDockConfig(var context: Context) {

    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private val binding: ConfigDockBinding by lazy { ConfigDockBinding.inflate(LayoutInflater.from(context)) }
    private val dockConfigAdapter: DockConfigAdapter by lazy { DockConfigAdapter(SwitchConfigUiListener(this)) }

    private var keyBean: KeyboardBtnBean? = null
    // 保存修改前的信息,用于取消配置
    private var tempKeyBean: KeyboardBtnBean? = null
    var isShow = false
        private set
    private var listItem: DockConfigListItem? = null
    private var position = 0

    // 点击按键: 0 点击, 1 连点, 2 长按
    private var clickType = 0
    // 滑动方向 (x, y), 各为 -1, 0 或 1
    private var slideX = 0
    private var slideY = 1

    fun show(keyBean: KeyboardBtnBean?, cancel: () -> Unit, save: () -> Unit) {
        this.keyBean = keyBean
        if (tempKeyBean == null) {
            tempKeyBean = keyBean?.deepClone()
        }
        if (isShow) {
            return
        }
        isShow = true
        initData(keyBean)

        val params = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        params.format = PixelFormat.RGBA_8888
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED

        binding.apply {
            val iconRes = keyBean?.keyNameIcon?.let { icon -> KeyIconMap.getKeyIconMap()[icon] }
            if (iconRes != null) ivKeyIcon.setImageResource(iconRes) else ivKeyIcon.setImageDrawable(null)
            recyclerView.adapter = dockConfigAdapter
            btnCancel.setOnClickListener { dockConfigCancel(cancel) }
            btnSave.setOnClickListener { saveDockConfig(save) }
            windowManager.addView(root, params)
        }
    }

    fun dismiss() {
        isShow = false
        try {
            windowManager.removeView(binding.root)
        } catch (e: Exception) {
        }
    }

    private fun initData(keyBean: KeyboardBtnBean?) {
        if (keyBean == null) {
            return
        }
        val keyType = ConfigDockHelper.getKeyType(keyBean)
        val itemType = ConfigDockHelper.getItemType(keyBean)
        dockConfigAdapter.submitList(ConfigDockHelper.getConfigList(keyType, itemType)) {
            switchConfigUI(DockConfigItemBean(itemType, ConfigDockHelper.getItemTypeName(itemType), true), true)
        }
    }

    /**
     * Shows the panel of the chosen item and marks it in the list; false events are ignored.
     */
    fun switchConfigUI(itemBean: DockConfigItemBean, isShow: Boolean) {
        if (!isShow) return
        listItem = itemBean.item
        dockConfigAdapter.submitList(dockConfigAdapter.currentList.map { it.copy(isCheck = it.name == itemBean.name) })
        binding.apply {
            dockClick.root.isVisible = false
            dockSlide.root.isVisible = false
            dockPushGun.root.isVisible = false
            dockMacro.root.isVisible = false
            dockMacroClick.root.isVisible = false
            dockMacroSlide.root.isVisible = false
            dockVision.root.isVisible = false
            dockRocker.root.isVisible = false
            dockRoller.root.isVisible = false
            clMacroSetTime.isVisible = ConfigDockHelper.isMacroKey
            tvConfigName.text = itemBean.name

            when (itemBean.item) {
                is DockConfigListItem.ClickButton -> { position = 0; dockClick.root.isVisible = true; clickPanel() }
                is DockConfigListItem.SlideButton -> { position = 1; dockSlide.root.isVisible = true; slidePanel() }
                is DockConfigListItem.PushGunButton -> { position = 2; dockPushGun.root.isVisible = true }
                is DockConfigListItem.Macro -> { position = 3; dockMacro.root.isVisible = true }
                is DockConfigListItem.MacroClick -> { position = 0; dockMacroClick.root.isVisible = true; macroTimePanel() }
                is DockConfigListItem.MacroSlide -> { position = 1; dockSlide.root.isVisible = true; slidePanel(); macroTimePanel() }
                is DockConfigListItem.MouseVision -> { position = 0; dockVision.root.isVisible = true; visionPanel() }
                is DockConfigListItem.Rocker -> { position = 0; dockRocker.root.isVisible = true; rockerPanel() }
                is DockConfigListItem.Roller -> { position = 0; dockRoller.root.isVisible = true; rollerPanel() }
            }
        }
    }

    private fun clickPanel() {
        binding.dockClick.apply {
            clickType = when (keyBean?.M) {
                ConfigJNIParser.MKEYAUTO() -> 1
                ConfigJNIParser.MKEYTRI() -> 2
                else -> 0
            }
            val types = listOf(tvClick, tvClicks, tvLongClick)
            fun select(type: Int) {
                clickType = type
                types.forEachIndexed { i, tv -> tv.isSelected = i == type; tv.alpha = if (i == type) 1f else 0.5f }
                gpClicks.isVisible = type == 1
            }
            types.forEachIndexed { i, tv -> tv.setOnClickListener { select(i) } }
            select(clickType)
            val speed = if (keyBean?.M == ConfigJNIParser.MKEYAUTO()) keyBean?.D ?: 30 else 30
            clicksButtonSpeedSeekbar.progress = speed
            tvClicksButtonSpeed.text = "$speed"
            XSeekbar(speed, 0, 33, ivClicksButtonSpeedSub, ivClicksButtonSpeedAdd, clicksButtonSpeedSeekbar).onProgress {
                tvClicksButtonSpeed.text = "$it"
            }
        }
    }

    private fun slidePanel() {
        binding.dockSlide.apply {
            val dirs = listOf(
                tvUp to (0 to 1), tvDown to (0 to -1), tvLeft to (-1 to 0), tvRight to (1 to 0),
                tvLeftUp to (-1 to 1), tvLeftDown to (-1 to -1), tvRightUp to (1 to 1), tvRightDown to (1 to -1)
            )
            fun select(dir: Pair<Int, Int>) {
                slideX = dir.first
                slideY = dir.second
                dirs.forEach { (tv, d) -> tv.isSelected = d == dir; tv.alpha = if (d == dir) 1f else 0.5f }
            }
            dirs.forEach { (tv, d) -> tv.setOnClickListener { select(d) } }
            // R packs the slide as two signed bytes: high byte x, low byte y.
            val r = keyBean?.R ?: 0
            val x = (r shr 8).toByte().toInt()
            val y = r.toByte().toInt()
            val distance = maxOf(Math.abs(x), Math.abs(y)).takeIf { it > 0 } ?: 20
            select(Integer.signum(x) to (if (x == 0 && y == 0) 1 else Integer.signum(y)))
            slideDistanceSeekbar.progress = distance
            tvSlideDistance.text = "$distance"
            XSeekbar(distance, 1, 127, ivSlideDistanceSub, ivSlideDistanceAdd, slideDistanceSeekbar).onProgress {
                tvSlideDistance.text = "$it"
            }
            val time = if (ConfigDockHelper.isMacroKey) 0 else keyBean?.D ?: 0
            slideTimeSeekbar.progress = time
            tvSlideTime.text = "$time"
            XSeekbar(time, 0, 33, ivSlideTimeSub, ivSlideTimeAdd, slideTimeSeekbar).onProgress {
                tvSlideTime.text = "$it"
            }
        }
    }

    private fun macroTimePanel() {
        binding.apply {
            // D of a macro step packs the interval into the high byte and the duration into the low byte.
            val d = keyBean?.D ?: 0
            val interval = (d shr 8) and 0xff
            val duration = d and 0xff
            macroIntervalSeekbar.progress = interval
            tvMacroInterval.text = "$interval"
            macroDurationSeekbar.progress = duration
            tvMacroDuration.text = "$duration"
            XSeekbar(interval, 0, 200, ivMacroIntervalSub, ivMacroIntervalAdd, macroIntervalSeekbar).onProgress {
                tvMacroInterval.text = "$it"
            }
            XSeekbar(duration, 0, 200, ivMacroDurationSub, ivMacroDurationAdd, macroDurationSeekbar).onProgress {
                tvMacroDuration.text = "$it"
            }
        }
    }

    private fun visionPanel() {
        binding.dockVision.apply {
            // 低8位为视角灵敏度(有符号), 高位为准心灵敏度
            val d = keyBean?.D ?: 0
            val vision = (d shl 24 shr 24).takeIf { it != 0 } ?: 8
            val pointer = (d shr 8).takeIf { it != 0 } ?: 10
            sensitivitySeekbar.progress = vision
            tvSensitivity.text = "$vision"
            pointerSeekbar.progress = pointer
            tvPointer.text = "$pointer"
            XSeekbar(vision, 1, 30, ivSensitivitySub, ivSensitivityAdd, sensitivitySeekbar).onProgress {
                tvSensitivity.text = "$it"
            }
            XSeekbar(pointer, 1, 30, ivPointerSub, ivPointerAdd, pointerSeekbar).onProgress {
                tvPointer.text = "$it"
            }
        }
    }

    private fun rockerPanel() {
        binding.dockRocker.apply {
            val radius = keyBean?.R?.takeIf { it > 0 } ?: 69
            radiusSeekbar.progress = radius
            tvRadius.text = "$radius"
            XSeekbar(radius, 1, 127, ivRadiusSub, ivRadiusAdd, radiusSeekbar).onProgress { tvRadius.text = "$it" }
            val time = keyBean?.D ?: 0
            timeSeekbar.progress = time
            tvTime.text = "$time"
            XSeekbar(time, 0, 33, ivTimeSub, ivTimeAdd, timeSeekbar).onProgress { tvTime.text = "$it" }
        }
    }

    private fun rollerPanel() {
        binding.dockRoller.apply {
            val radius = keyBean?.R ?: 0
            radiusSeekbar.progress = radius
            tvRadius.text = "$radius"
            XSeekbar(radius, 0, 127, ivRadiusSub, ivRadiusAdd, radiusSeekbar).onProgress { tvRadius.text = "$it" }
            val time = keyBean?.D ?: 0
            timeSeekbar.progress = time
            tvTime.text = "$time"
            XSeekbar(time, 0, 33, ivTimeSub, ivTimeAdd, timeSeekbar).onProgress { tvTime.text = "$it" }
        }
    }

    private fun slideR(): Int {
        val distance = binding.dockSlide.slideDistanceSeekbar.progress
        return ((slideX * distance shl 8) and 0xff00) or ((slideY * distance) and 0xff)
    }

    private fun macroD(): Int =
        (binding.macroIntervalSeekbar.progress shl 8) or binding.macroDurationSeekbar.progress

    /**
     * Writes the mode of the chosen item into the key: P, M, R and D as the key-property panels
     * and the fast-config window pack them.
     */
    private fun saveDockConfig(save: () -> Unit) {
        val bean = keyBean ?: return
        var p = bean.P
        var m = bean.M
        var r = bean.R
        var d = bean.D
        when (listItem) {
            is DockConfigListItem.ClickButton -> {
                p = 0; r = 0
                when (clickType) {
                    1 -> { m = ConfigJNIParser.MKEYAUTO(); d = binding.dockClick.clicksButtonSpeedSeekbar.progress }
                    2 -> { m = ConfigJNIParser.MKEYTRI(); d = 0 }
                    else -> { m = ConfigJNIParser.MKEYNORMAL(); d = 0 }
                }
            }
            is DockConfigListItem.SlideButton -> {
                p = 0; m = ConfigJNIParser.MSLIDE(); r = slideR(); d = binding.dockSlide.slideTimeSeekbar.progress
            }
            is DockConfigListItem.PushGunButton -> {
                p = 0; m = ConfigJNIParser.MGUNSHOT(); r = 0
            }
            is DockConfigListItem.Macro -> {
                val size = bean.childKbtns?.size ?: 0
                if (size == 0 || size > 16) {
                    AppHelper.toast(if (size == 0) "无宏动作按键" else "最多支持16个宏动作")
                    return
                }
                m = 31
            }
            is DockConfigListItem.MacroClick -> {
                p = ConfigJNIParser.ATTDEFINE(); m = ConfigJNIParser.MKEYNORMAL(); r = 0; d = macroD()
            }
            is DockConfigListItem.MacroSlide -> {
                p = ConfigJNIParser.ATTDEFINE(); m = ConfigJNIParser.MSLIDE(); r = slideR(); d = macroD()
            }
            is DockConfigListItem.MouseVision -> {
                m = 51
                d = (binding.dockVision.pointerSeekbar.progress shl 8) or (binding.dockVision.sensitivitySeekbar.progress and 0xff)
            }
            is DockConfigListItem.Rocker -> {
                m = 50; r = binding.dockRocker.radiusSeekbar.progress; d = binding.dockRocker.timeSeekbar.progress
            }
            is DockConfigListItem.Roller -> {
                m = 53; r = binding.dockRoller.radiusSeekbar.progress; d = binding.dockRoller.timeSeekbar.progress
            }
            else -> {}
        }
        bean.pageIndex = position
        bean.P = p
        bean.M = m
        bean.R = r
        bean.D = d
        ConfigDockHelper.isMacroKey = false
        tempKeyBean = null
        dismiss()
        save.invoke()
    }

    private fun dockConfigCancel(cancel: () -> Unit) {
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
        ConfigDockHelper.isMacroKey = false
        tempKeyBean = null
        dismiss()
        cancel.invoke()
    }
}
