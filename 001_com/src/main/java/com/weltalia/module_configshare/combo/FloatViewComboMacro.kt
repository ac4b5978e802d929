/*
 * Shows a full-screen overlay window with draggable skill keys for a combo macro. The key
 * positions come from saved JSON, or are built as defaults scaled to the screen. show attaches the
 * overlay and then initViewData fills KeyBoardMappingLayout with the KeyInfo list. That same list
 * object is handed to the layout, which rewrites an entry's center whenever a key is dropped, so
 * the cancel and save handlers persist the dragged positions. Both buttons remove the overlay
 * before running the caller's callback.
 */
package com.weltalia.module_configshare.combo

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltalia.library_base.common.toJson
import com.weltalia.library_base.data.SharedConfigDataApi
import com.weltalia.library_base.ext.dpToPx
import com.weltalia.module_configshare.R
import com.weltalia.module_configshare.databinding.ConfigComboMacroBinding

class FloatViewComboMacro(var context: Context) {

    // 是否已经show
    var isShow: Boolean = false
        private set

    /**
     * Null until initViewData runs; the layout mutates this same list in place while keys are
     * dragged.
     */
    private var viewList: MutableList<KeyInfo>? = null

    // 获取windowManager
    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private val binding: ConfigComboMacroBinding by lazy {
        ConfigComboMacroBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Returns at once while already shown, so the root view is never added twice.
     */
    fun show(cancel: () -> Unit, save: () -> Unit) {
        if (isShow) return
        isShow = true

        val params = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // An application overlay window only attaches if the app holds the overlay permission;
        // otherwise addView throws.
        params.type =
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        params.format = PixelFormat.RGBA_8888
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        // The window never takes key focus; because it matches the parent size it still receives
        // the touches on it.
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED

        binding.apply {
            tvCancel.setOnClickListener {
                dismiss()
                cancel()

                // Cancel stores the current positions only while no save has been recorded; once
                // saved, cancel leaves the saved layout as it was.
                if (SharedConfigDataApi.macroComboCoordinateEdit) return@setOnClickListener
                viewList?.apply {
                    SharedConfigDataApi.saveComboMacroCoordinate(this.toJson())
                }
            }

            tvSave.setOnClickListener {
                dismiss()
                save()
                // Persists the positions and sets the edit flag, which stops later cancels from
                // overwriting them.
                viewList?.apply {
                    SharedConfigDataApi.saveComboMacroCoordinate(this.toJson())
                    SharedConfigDataApi.saveComboMacroCoordinateEdit(true)
                }
            }

        }

        windowManager.addView(binding.root, params)

        // Runs on every show, so reopening reloads the stored JSON and replaces viewList.
        initViewData()
    }

    fun dismiss() {
        isShow = false
        // removeView throws if the root is not attached, for example on a second dismiss; that
        // exception is ignored.
        try {
            windowManager.removeView(binding.root)
        } catch (e: Exception) {
        }

    }

    private fun initViewData() {
        context?.apply {
            try {
                // A null result or any parse exception falls back to the default keys.
                val list = Gson().fromJson<ArrayList<KeyInfo>>(SharedConfigDataApi.macroComboCoordinate,object : TypeToken<ArrayList<KeyInfo>>(){}.type)
                if (list == null) {
                    initView()
                } else {
                    viewList = list.toMutableList()
                }
            } catch (e: Exception) {
                initView()
            }

            // The 20 dp bound keeps each dragged key that far from every edge of the layout.
            binding.layoutRoot.setKeyViewList(viewList, dpToPx(20))
        }
    }

    private fun initView() {
        context?.apply {
            val metrics = resources.displayMetrics

            // Scales a 640x360 dp reference layout to this screen: 2400x1080 px at density 3 is
            // 800x360 dp, giving ratios 1.25 and 1.0, so skill 1 is centered at 580 dp, 310 dp.
            val widthRatio = metrics.widthPixels / metrics.density / 640
            val heightRatio = metrics.heightPixels / metrics.density / 360

            // Each entry holds the key's center and size in px; the attack key is 60 dp and the
            // others are 40 dp.
            viewList = mutableListOf<KeyInfo>().apply {
                add(KeyInfo(dpToPx(464 * widthRatio), dpToPx(310 * heightRatio),dpToPx(40),dpToPx(40),R.id.combo_skill_1,resources.getString(R.string.combo_skill_1),"1"))
                add(KeyInfo(dpToPx(489 * widthRatio), dpToPx(257 * heightRatio),dpToPx(40),dpToPx(40),R.id.combo_skill_2,resources.getString(R.string.combo_skill_2),"2"))
                add(KeyInfo(dpToPx(522 * widthRatio), dpToPx(212 * heightRatio),dpToPx(40),dpToPx(40),R.id.combo_skill_3,resources.getString(R.string.combo_skill_3),"3"))
                add(KeyInfo(dpToPx(575 * widthRatio), dpToPx(188 * heightRatio),dpToPx(40),dpToPx(40),R.id.combo_skill_4,resources.getString(R.string.combo_skill_4),"4"))
                add(KeyInfo(dpToPx(407 * widthRatio), dpToPx(315 * heightRatio),dpToPx(40),dpToPx(40),R.id.combo_skill_blink,resources.getString(R.string.combo_skill_blink),"F"))
                add(KeyInfo(dpToPx(562 * widthRatio), dpToPx(280 * heightRatio),dpToPx(60),dpToPx(60),R.id.combo_skill_attack,resources.getString(R.string.combo_skill_attack),"A"))
            }
        }
    }
}
