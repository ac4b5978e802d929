/*
 * Shows a full-screen overlay window for quickly editing three groups of input settings:
 * per-stance recoil values with their bound keys, aim and view sensitivity, and the
 * directional-pad radius. `show` builds the UI through `initView` and `initEvent`, which read the
 * current values from `VariableData` and from the key beans of the keyboard manager. While the
 * user rebinds a stance key, a broadcast receiver captures key presses and writes them into the
 * stance key fields. `saveConfig` packs the screen values back into those same beans, dismisses
 * the window and then calls the save callback.
 */
package com.pelriren.geekgamer.xnew

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.FloatView.KeyIconMap
import com.pelriren.geekgamer.application.GeekGamer
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData
import com.prirario.utils.KeyboardBtnBean
import com.prirario.utils.VariableData
import com.weltalia.library_base.common.AppHelper
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.shake
import com.weltalia.module_configshare.configdock.XSeekbar
import com.weltalia.module_configshare.configdock.XTextView
import com.weltalia.module_configshare.databinding.ConfigDockQuickBinding
import com.weltalia.module_configshare.model.QuickConfigKeyType
import com.weltalia.module_configshare.model.QuickConfigType

/**
 * One instance holds its binding and window for its whole life, so every `show` after a `dismiss`
 * re-adds the same root view and runs the set-up again.
 */
class FloatViewDockQuickConfig(var context: Context) {

    // windowManager
    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    // binding
    private val binding by lazy { ConfigDockQuickBinding.inflate(LayoutInflater.from(context)) }

    // keyIconMap
    private var keyIconMap =KeyIconMap.getKeyIconMap()

    // 快捷配置类型
    private var quickConfigType: QuickConfigType? = null

    // 枪械压枪
    // 站姿
    private var keyCodeStand = 0
    /**
     * Each stance keeps a key code and the drawable id of its icon. 0 means not set. The codes are
     * also compared with each other so that two stances cannot share a key.
     */
    private var keyIconStand = 0

    // 蹲姿
    private var keyCodeSquat = 0
    private var keyIconSquat = 0

    // 卧姿
    private var keyCodeBendOver = 0
    private var keyIconBendOver = 0

    // 快捷配置绑定按键类型
    private var quickConfigKeyType: QuickConfigKeyType? = null

    // 准心按键bean
    private var mouseKeyBean: KeyboardBtnBean? = null

    // wasd按键bean
    private var wasdKeyBean: KeyboardBtnBean? = null

    /**
     * Set by `show` and cleared by `dismiss`. It stops `show` from adding the same root view to
     * the window manager twice.
     */
    var isShow = false
        private set

    /**
     * `initView` must run before `initEvent`, because its default click selects the recoil tab
     * before the values are loaded. `cancel` and `save` are the caller's hooks and run after this
     * class has handled the button.
     */
    fun show(cancel: () -> Unit,save: () -> Unit) {
        if (isShow) return
        isShow = true

        initView()
        initEvent()

        // 悬浮按钮用的参数
        val layoutParams =  WindowManager.LayoutParams()
        // 设置全面屏和刘海屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, lets the overlay extend into the display cutout area so it
            // covers the whole screen.
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // `TYPE_APPLICATION_OVERLAY` draws above other apps and needs the overlay-permission
        // grant; without it `addView` throws.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.CENTER
        // `FLAG_NOT_FOCUSABLE` keeps key focus away from this window, and `FLAG_NOT_TOUCH_MODAL`
        // lets touches outside it reach windows below.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

        // These listeners are set on every `show`, so each new call replaces the previous
        // callbacks.
        binding.btnCancel.setOnClickListener { cancelConfig(cancel) }
        binding.btnSave.setOnClickListener { saveConfig(save) }

        windowManager.addView(binding.root, layoutParams)
    }

    /**
     * Also unregisters the key receiver. The remove is wrapped in try/catch so that calling this
     * when the view is not attached throws nothing.
     */
    fun dismiss(){
        isShow = false
        unRegisterStopKeyBroadCastReceiver()

        try { windowManager.removeView(binding.root) }catch(e:Exception){}
    }


    /**
     * Receives each key press while a stance is being rebound. It expects an "icon" string extra
     * naming the key icon and an int "keycode" extra.
     */
    private val stopKeyBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val iconKey = intent?.getStringExtra("icon")
            val keycode = intent?.getIntExtra("keycode", -1)
            Logcat.e("按键", "iconKey:$iconKey  keycode:$keycode")

            // A missing extra gives -1, and 0 or below is also ignored, so only positive key codes
            // get bound.
            if (keycode == null || keycode <= 0) return

            // Only the stance picked with its replace button takes the key. If no stance is
            // picked, `quickConfigKeyType` is null and the key is dropped.
            if (quickConfigKeyType is QuickConfigKeyType.Stand) {
                // Rejects a code already used by either of the other stances. For example, with
                // squat bound to 46, pressing 46 while editing stand only shows the toast.
                if (keyCodeSquat == keycode || keyCodeBendOver == keycode) {
                    AppHelper.toast("绑定按键不支持相同按键")
                    return
                }
                keyCodeStand = keycode
                // If the icon name is not in the map, the icon id becomes 0 while the code is
                // still stored.
                keyIconStand = KeyIconMap.getKeyIconMap()[iconKey] ?: 0

                setKeyImage(binding.ivSetStandInput, iconKey ?: "")
                setKeyImage(binding.dockQuickPushGun.ivStandInput, iconKey ?: "")
                // Leaves capture mode after one accepted key, so each replace click binds at most
                // one key.
                resetPlace()

            } else if (quickConfigKeyType is QuickConfigKeyType.Squat) {
                if (keyCodeStand == keycode || keyCodeBendOver == keycode) {
                    AppHelper.toast("绑定按键不支持相同按键")
                    return
                }
                keyCodeSquat = keycode
                keyIconSquat = KeyIconMap.getKeyIconMap()[iconKey] ?: 0

                setKeyImage(binding.ivSetSquatInput, iconKey ?: "")
                setKeyImage(binding.dockQuickPushGun.ivSquatInput, iconKey ?: "")
                resetPlace()

            } else if (quickConfigKeyType is QuickConfigKeyType.BendOver) {
                if (keyCodeStand == keycode || keyCodeSquat == keycode) {
                    AppHelper.toast("绑定按键不支持相同按键")
                    return
                }
                keyCodeBendOver = keycode
                keyIconBendOver = KeyIconMap.getKeyIconMap()[iconKey] ?: 0

                setKeyImage(binding.ivSetBendoverInput, iconKey ?: "")
                setKeyImage(binding.dockQuickPushGun.ivBendOverInput, iconKey ?: "")
                resetPlace()
            }
        }

    }

    // 注册停止按键广播接收器
    fun registerStopKeyBroadCastReceiver() {
        // Called each time the replace panel opens, and any error from registering is swallowed.
        try {
            val filter = IntentFilter()
            filter.addAction("galbemex.geekgamer.action.KEY")
            context.registerReceiver(stopKeyBroadcastReceiver, filter)
        } catch (e: Exception) {
        }
    }

    // 解绑停止按键广播接收器
    fun unRegisterStopKeyBroadCastReceiver() {
        try {
            // Unregistering a receiver that is not registered throws `IllegalArgumentException`,
            // which is swallowed here. That makes repeated calls from `dismiss` and `saveConfig`
            // harmless.
            context.unregisterReceiver(stopKeyBroadcastReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Each tab click records the selected config type and then redraws the tabs. The final
     * `performClick` opens the recoil tab by default.
     */
    private fun initView() {
        // 枪械的压枪
        binding.tvPushGun.setOnClickListener {
            quickConfigType = QuickConfigType.PushGun
            switchQuickConfigUI(binding.tvPushGun)
        }
        // 瞄准灵敏度
        binding.tvPointer.setOnClickListener {
            quickConfigType = QuickConfigType.Pointer
            switchQuickConfigUI(binding.tvPointer)
        }
        // 碟盘
        binding.tvWasd.setOnClickListener {
            quickConfigType = QuickConfigType.WASD
            switchQuickConfigUI(binding.tvWasd)
        }

        // 默认展示枪械压枪界面
        binding.tvPushGun.performClick()
    }

    /**
     * First clears every tab highlight and hides every panel, then highlights the clicked tab and
     * shows the panel that matches `quickConfigType`. The order matters: reversing it would hide
     * the panel just shown.
     */
    private fun switchQuickConfigUI(textView: View) {
        binding.tvPushGun.setBackgroundColor(Color.TRANSPARENT)
        binding.tvPointer.setBackgroundColor(Color.TRANSPARENT)
        binding.tvWasd.setBackgroundColor(Color.TRANSPARENT)

        binding.dockQuickPushGun.root.visibility = View.GONE
        binding.dockQuickPointer.root.visibility = View.GONE
        binding.dockQuickWasd.root.visibility = View.GONE

        (textView as TextView).setBackgroundColor(Color.parseColor("#E61A1A1D"))

        // Any other value, including null, falls back to the recoil panel.
        val bindingLayout: ViewDataBinding = when (quickConfigType) {
            QuickConfigType.PushGun -> {
                binding.dockQuickPushGun
            }
            QuickConfigType.Pointer -> {
                binding.dockQuickPointer
            }
            QuickConfigType.WASD -> {
                binding.dockQuickWasd
            }
            else -> {
                binding.dockQuickPushGun
            }
        }

        bindingLayout.root?.visibility = View.VISIBLE
    }

    /**
     * Loads the current values into each panel and wires its controls. Values come from
     * `VariableData` for recoil and from the keyboard manager beans for the pointer and
     * directional pad.
     */
    private fun initEvent() {
        // 枪械的压枪
        binding.dockQuickPushGun.apply {
            // 站姿
            var standX = 23
            var standY = 30
            var standR = 38
            // When a saved bean exists, its X, Y and R replace the defaults (23, 30 and 38 for
            // standing), and its key is decoded. Otherwise the default numbers are shown and the
            // key fields keep 0.
            VariableData.upGUNPA?.let {
                // The key name passed here is the fallback key used when the bean holds no valid
                // code.
                this@FloatViewDockQuickConfig.parseKeyBean(it, "ic_kongge") { code, icon ->
                    keyCodeStand = code
                    keyIconStand = icon
                }

                standX = it.X
                standY = it.Y
                standR = it.R
                updateKeyUI(it, keyIconStand, ivStandInput, tvSubmachineStand, tvRifleStand, tvAkStand)
            }

            // 蹲姿
            var squatX = 15
            var squatY = 22
            var squatR = 28
            VariableData.middleGUNPA?.let {
                this@FloatViewDockQuickConfig.parseKeyBean(it, "ic_c") { code, icon ->
                    keyCodeSquat = code
                    keyIconSquat = icon
                }

                squatX = it.X
                squatY = it.Y
                squatR = it.R
                updateKeyUI(it, keyIconSquat, ivSquatInput, tvSubmachineSquat, tvRifleSquat, tvAkSquat)
            }

            // 卧姿
            var bendOverX = 15
            var bendOverY = 16
            var bendOverR = 20
            VariableData.downGUNPA?.let {
                this@FloatViewDockQuickConfig.parseKeyBean(it, "ic_z") { code, icon ->
                    keyCodeBendOver = code
                    keyIconBendOver = icon
                }

                bendOverX = it.X
                bendOverY = it.Y
                bendOverR = it.R
                updateKeyUI(it, keyIconBendOver, ivBendOverInput, tvSubmachineBendover, tvRifleBendover, tvAkBendover)
            }

            // Writes either the loaded or the default numbers. The `XTextView` steppers below
            // parse these texts back as their starting values.
            tvSubmachineStand.text = standX.toString()
            tvSubmachineSquat.text = squatX.toString()
            tvSubmachineBendover.text = bendOverX.toString()

            tvRifleStand.text = standY.toString()
            tvRifleSquat.text = squatY.toString()
            tvRifleBendover.text = bendOverY.toString()

            tvAkStand.text = standR.toString()
            tvAkSquat.text = squatR.toString()
            tvAkBendover.text = bendOverR.toString()

            // 枪械的压枪 加减按钮点击事件
            XTextView(
                tvSubmachineStand.text.toString().toInt(),
                0,
                100,
                ivSubmachineStandSub,
                ivSubmachineStandAdd,
                tvSubmachineStand
            ).onProgress()
            // Each stepper is bound to its own minus and plus buttons and its text view, within 0
            // to 100. `saveConfig` later reads the text view, not the stepper.
            XTextView(
                tvSubmachineSquat.text.toString().toInt(),
                0,
                100,
                ivSubmachineSquatSub,
                ivSubmachineSquatAdd,
                tvSubmachineSquat
            ).onProgress()
            XTextView(
                tvSubmachineBendover.text.toString().toInt(),
                0,
                100,
                ivSubmachineBendoverSub,
                ivSubmachineBendoverAdd,
                tvSubmachineBendover
            ).onProgress()

            XTextView(
                tvRifleStand.text.toString().toInt(),
                0,
                100,
                ivRifleStandSub,
                ivRifleStandAdd,
                tvRifleStand
            ).onProgress()
            XTextView(
                tvRifleSquat.text.toString().toInt(),
                0,
                100,
                ivRifleSquatSub,
                ivRifleSquatAdd,
                tvRifleSquat
            ).onProgress()
            XTextView(
                tvRifleBendover.text.toString().toInt(),
                0,
                100,
                ivRifleBendoverSub,
                ivRifleBendoverAdd,
                tvRifleBendover
            ).onProgress()

            XTextView(tvAkSquat.text.toString().toInt(), 0, 100, ivAkSquatSub, ivAkSquatAdd, tvAkSquat).onProgress()
            XTextView(tvAkStand.text.toString().toInt(), 0, 100, ivAkStandSub, ivAkStandAdd, tvAkStand).onProgress()
            XTextView(
                tvAkBendover.text.toString().toInt(),
                0,
                100,
                ivAkBendoverSub,
                ivAkBendoverAdd,
                tvAkBendover
            ).onProgress()

            // 枪械的压枪 替换按钮事件
            tvReplace.setOnClickListener {
                // Opens the key-capture panel showing the current stance icons and starts
                // listening for key broadcasts.
                binding.flInputKey.visibility = View.VISIBLE
                binding.ivSetStandInput.setImageResource(keyIconStand)
                binding.ivSetSquatInput.setImageResource(keyIconSquat)
                binding.ivSetBendoverInput.setImageResource(keyIconBendOver)
                // 注册停止按键广播接收器
                registerStopKeyBroadCastReceiver()
            }
        }

        // 关闭输入按键弹窗
        binding.tvReplaceClose.setOnClickListener {
            // Hides the panel and clears any pending stance selection. The receiver stays
            // registered until dismiss or save.
            binding.flInputKey.visibility = View.GONE
            // 恢复替换按钮文字
            resetPlace()
        }

        // 设置替换中的按键
        binding.tvStandReplace.setOnClickListener {
            // Clicking the stance already being edited cancels capture for it. Clicking another
            // stance switches capture to it and shows the placeholder icon.
            if (quickConfigKeyType == QuickConfigKeyType.Stand) {
                quickConfigKeyType = null
            } else {
                binding.ivSetStandInput.setImageResource(R.mipmap.ic_fastconfig_inputkey)
                quickConfigKeyType = QuickConfigKeyType.Stand
            }
            updateReplace()
        }
        // 设置替换中的按键
        binding.tvSquatReplace.setOnClickListener {
            if (quickConfigKeyType == QuickConfigKeyType.Squat) {
                quickConfigKeyType = null
            } else {
                binding.ivSetSquatInput.setImageResource(R.mipmap.ic_fastconfig_inputkey)
                quickConfigKeyType = QuickConfigKeyType.Squat
            }
            updateReplace()
        }
        // 设置替换中的按键
        binding.tvBendoverReplace.setOnClickListener {
            if (quickConfigKeyType == QuickConfigKeyType.BendOver) {
                quickConfigKeyType = null
            } else {
                binding.ivSetBendoverInput.setImageResource(R.mipmap.ic_fastconfig_inputkey)
                quickConfigKeyType = QuickConfigKeyType.BendOver
            }
            updateReplace()
        }

        // ------------------------------------------------------------------------------------------------------------ //

        // 准心
        binding.dockQuickPointer.apply {
            // These defaults are used when the keyboard manager has no "ic_mouse" button.
            val defaultVision = 8
            val defaultPointer = 10

            // Null when the service, the manager or the button is missing. `mouseKeyBean` is then
            // left null, so saving skips the pointer values.
            val keyBean = GeekGamer.getInstance().fvmservice?.keyBoardManager?.getKeyBtnByName("ic_mouse")
            val vision: Int
            val pointer: Int
            if (keyBean != null) {
                mouseKeyBean = keyBean

                // 低8位为视角灵敏度(有符号), 高位为准心灵敏度
                vision = keyBean.D shl 24 shr 24
                // If the high part is 0, the default pointer value of 10 is shown instead.
                pointer = if (keyBean.D shr 8 != 0) keyBean.D shr 8 else defaultPointer
            } else {
                vision = defaultVision
                pointer = defaultPointer
            }

            tvVision.text = vision.toString()
            tvPointer.text = pointer.toString()

            visionSeekbar.progress = vision
            pointerSeekbar.progress = pointer

            // Both seek bars range from 1 to 30. Each change updates its label with a shake, and
            // `saveConfig` reads the seek bar progress.
            XSeekbar(vision, 1, 30, ivVisionSub, ivVisionAdd, visionSeekbar).onProgress { value ->
                setText(tvVision, value.toString())
            }

            XSeekbar(pointer, 1, 30, ivPointerSub, ivPointerAdd, pointerSeekbar).onProgress { value ->
                setText(tvPointer, value.toString())
            }
        }

        // 碟盘
        binding.dockQuickWasd.apply{
            // This local shadows the field of the same name, so the field is set explicitly
            // through the outer `this`. The fixed value is used when there is no directional-pad
            // button.
            var progress = 0
            val wasdKeyBean = GeekGamer.getInstance().fvmservice?.keyBoardManager?.getKeyBtnByName("ic_fangxiangjian")
            if (wasdKeyBean != null) {
                this@FloatViewDockQuickConfig.wasdKeyBean = wasdKeyBean
                progress = wasdKeyBean.R
            } else {
                progress = 69
            }

            tvRadius.text = progress.toString()
            radiusSeekbar.progress = progress

            // The radius ranges from 1 to 127, which keeps it within a signed byte.
            XSeekbar(progress, 1, 127, binding.dockQuickWasd.ivRadiusSub, binding.dockQuickWasd.ivRadiusAdd, binding.dockQuickWasd.radiusSeekbar).onProgress { value ->
                setText(tvRadius, value.toString())
            }
        }
    }

    // 执行取消方法
    private fun cancelConfig(cancel: () -> Unit) {
        // Only runs the callback; it neither closes the window nor unregisters the receiver.
        cancel()
    }

    // 执行保存方法
    private fun saveConfig(save: () -> Unit) {
        // 枪械的压枪
        binding.dockQuickPushGun.apply {
            // Creates an empty bean when none is stored yet, so the recoil values are always
            // saved. The `toInt` calls rely on each text view holding an integer.
            VariableData.upGUNPA = VariableData.upGUNPA ?: KeyboardBtnBean()
            VariableData.upGUNPA?.apply{
                M = 25
                X = tvSubmachineStand.text.toString().toInt()
                Y = tvRifleStand.text.toString().toInt()
                R = tvAkStand.text.toString().toInt()
                // The key code fills the low byte of D, and a fixed value per stance is OR'ed
                // above it. `parseKeyBean` later reads only that low byte back.
                D = 0x1f00 or keyCodeStand
            }

            VariableData.middleGUNPA = VariableData.middleGUNPA ?: KeyboardBtnBean()
            VariableData.middleGUNPA?.apply{
                M = 26
                X = tvSubmachineSquat.text.toString().toInt()
                Y = tvRifleSquat.text.toString().toInt()
                R = tvAkSquat.text.toString().toInt()
                D = 0xd00 or keyCodeSquat
            }

            VariableData.downGUNPA = VariableData.downGUNPA ?: KeyboardBtnBean()
            VariableData.downGUNPA?.apply{
                M = 27
                X = tvSubmachineBendover.text.toString().toInt()
                Y = tvRifleBendover.text.toString().toInt()
                R = tvAkBendover.text.toString().toInt()
                D = 0x1b00 or keyCodeBendOver
            }
        }

        // 准心
        mouseKeyBean?.apply {
            // Packs the values as `initEvent` unpacks them: vision in the low bits, pointer
            // shifted left by 8. For example, vision 5 and pointer 12 give D = 0x0C05.
            D = (binding.dockQuickPointer.visionSeekbar.progress) or (binding.dockQuickPointer.pointerSeekbar.progress shl 8)
        }

        // 碟盘
        wasdKeyBean?.apply{
            // Besides the radius, the mode is reset to the value the native parser gives for the
            // directional pad.
            M = ConfigJNIParser.MWASD()
            R = binding.dockQuickWasd.radiusSeekbar.progress
        }

        // 解绑按键广播接收器
        unRegisterStopKeyBroadCastReceiver()

        // The window closes before `save` runs, so the callback sees `isShow` as false.
        dismiss()

        save()
    }

    /**
     * An icon name not found in the map leaves the current image unchanged.
     */
    private fun setKeyImage(imageView: ImageView?, iconKey: String) {
        if (imageView != null) {
            KeyIconMap.getKeyIconMap()[iconKey]?.let {
                imageView.setImageResource(it)
            }
        }
    }

    // 恢复替换按钮文字
    private fun resetPlace() {
        // Clearing the selection and redrawing ends key capture and restores the replace labels.
        quickConfigKeyType = null
        updateReplace()
    }

    /**
     * For each stance, the one being captured shows the placeholder icon and the cancel label, and
     * the others show their bound icon and the replace label. At most one stance can be in the
     * capture state at a time.
     */
    private fun updateReplace() {
        binding.tvStandReplace.text =
            if (quickConfigKeyType == QuickConfigKeyType.Stand) {
                binding.ivSetStandInput.setImageResource(R.mipmap.ic_fastconfig_inputkey)
                "取消"
            } else {
                binding.ivSetStandInput.setImageResource(keyIconStand)
                "替换"
            }
        binding.tvSquatReplace.text =
            if (quickConfigKeyType == QuickConfigKeyType.Squat) {
                binding.ivSetSquatInput.setImageResource(R.mipmap.ic_fastconfig_inputkey)
                "取消"
            } else {
                binding.ivSetSquatInput.setImageResource(keyIconSquat)
                "替换"
            }
        binding.tvBendoverReplace.text =
            if (quickConfigKeyType == QuickConfigKeyType.BendOver) {
                binding.ivSetBendoverInput.setImageResource(R.mipmap.ic_fastconfig_inputkey)
                "取消"
            } else {
                binding.ivSetBendoverInput.setImageResource(keyIconBendOver)
                "替换"
            }
    }

    /**
     * Takes the key code from the low byte of D. A code of 0 or 255 counts as unset, and a code
     * missing from `keyNameCodeMap` is treated the same way; both fall back to the code and icon
     * of `keyName`. For example, D = 0x1F2C gives code 44, and if "44" is a known value, the icon
     * comes from `mKeyCodeNameMap["44"]`. The map stores codes as strings, so they are compared
     * with `toString`.
     */
    private fun parseKeyBean(
        keyBean: KeyboardBtnBean,
        keyName: String,
        block: (code: Int, icon: Int) -> Unit
    ) {
        var code = (keyBean.D) and 255
        var icon = 0
        if (code == 0 || code == 255) {
            code = JavaParserBLEData.keyNameCodeMap[keyName]?.toInt() ?: 0
            icon = keyIconMap[keyName] ?: 0
        } else {
            if (JavaParserBLEData.keyNameCodeMap.containsValue(code.toString())) {
                icon = keyIconMap[JavaParserBLEData.mKeyCodeNameMap[code.toString()]] ?: 0
            } else {
                code = JavaParserBLEData.keyNameCodeMap[keyName]?.toInt() ?: 0
                icon = keyIconMap[keyName] ?: 0
            }
        }

        block(code, icon)
    }

    /**
     * Shows the decoded icon and the bean's X, Y and R values for one stance row.
     */
    private fun updateKeyUI(
        keyBean: KeyboardBtnBean,
        icon: Int,
        ivInput: ImageView,
        tvSubmachine: TextView,
        tvRifle: TextView,
        tvAk: TextView
    ) {
        ivInput.setImageResource(icon)

        tvSubmachine.text = keyBean.X.toString()
        tvRifle.text = keyBean.Y.toString()
        tvAk.text = keyBean.R.toString()
    }

    /**
     * Gives each slider-driven label change a shake animation along with the new text.
     */
    private fun setText(tv: TextView, str: String) {
        tv.shake(0.9f, 1.2f)
        tv.text = str
    }
}
