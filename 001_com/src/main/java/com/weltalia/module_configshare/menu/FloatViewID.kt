/*
 * Shows a small view, inflated from DialogIdCoverBinding, as a system overlay window near the
 * top-left of the screen, and removes it again. The WindowManager and the inflated view are each
 * created lazily once and then reused, so every show and dismiss adds or removes the same root
 * view. The isShow flag keeps show from adding that view a second time while it is already on
 * screen.
 */
package com.weltalia.module_configshare.menu

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import com.weltalia.module_configshare.databinding.DialogIdCoverBinding

@SuppressLint("Recycle", "InflateParams")
class FloatViewID(
    var context: Context
) {
    /**
     * Cleared by dismiss even when removeView fails, so the next show call tries addView again.
     */
    private var isShow = false

    private val windowManager by lazy { context.getSystemService(Service.WINDOW_SERVICE) as WindowManager }

    private val binding by lazy {
        DialogIdCoverBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }


    fun show() {
        if (isShow) return
        isShow = true

        val layoutParams =WindowManager.LayoutParams() ;
        // Overlay windows need the draw-over-other-apps permission, otherwise addView throws.
        layoutParams.type = TYPE_APPLICATION_OVERLAY
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.P ) {
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or // 是否可以获取焦点。这里不允许抢占焦点
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or // 非触摸模态。系统会把不在此弹框区域内的事件交给后面的View来处理
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // 不允许抢占焦点，不允许模态，不允许触摸
        // With LEFT|TOP gravity, x = 100 and y = 92 are pixel offsets from the screen's top-left
        // corner.
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP
        layoutParams.x = 100
        layoutParams.y = 92
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        windowManager.addView(binding.root, layoutParams)
    }

    fun dismiss() {
        isShow = false
        try {
            // isShow is reset before this call, so even a failed removal leaves the object ready
            // for show.
            windowManager.removeView(binding.root);
        } catch (e: Exception) {
            //视图未添加到窗口时忽略
        }
    }

    fun isShow(): Boolean {
        return isShow;
    }
}
