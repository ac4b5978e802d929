/*
 * Shows short text in an overlay window near the bottom of the screen; callers get one shared
 * instance through the companion's getInstance. Each show updates the text and restarts a
 * main-thread timer that calls dismiss. The window is added only when not already showing, so
 * repeated calls just refresh the text and extend the time. Both methods swallow any exception.
 */
package com.weltalia.library_base.toast

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import com.prirario.utils.VariableData
import com.weltalia.library_base.databinding.FloatViewToastBinding

/**
 * Toast shown as an overlay window that dismisses itself 1.5 s after the last show.
 */
class FloatViewToast(var context: Context) {
    /**
     * Guards against adding the same root view to the window manager twice.
     */
    private var isShow = false
    private val windowManager by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private val binding by lazy { FloatViewToastBinding.inflate(LayoutInflater.from(context)) }
    private val layoutParam by lazy {
        val layoutParam1 = WindowManager.LayoutParams()
        layoutParam1.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParam1.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        layoutParam1.format = PixelFormat.RGBA_8888
        layoutParam1.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParam1.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParam1.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // With BOTTOM gravity, y is measured up from the bottom edge; for example, a 2000 px
        // screen puts the toast 400 px up.
        layoutParam1.y = VariableData.screenHeight / 5
        // Not focusable and not touch-modal, so key input and touches outside the toast still
        // reach the app beneath.
        layoutParam1.flags =
            FLAG_HARDWARE_ACCELERATED or FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL
        layoutParam1
    }
    private val handle by lazy { Handler(Looper.getMainLooper()) }
    private val runnable by lazy { Runnable { dismiss() } }

    companion object :
        SingletonHolder<FloatViewToast, Context>(::FloatViewToast)

    fun show(text: String?) {
        try {
            // Cancel the pending dismiss so the timer counts from this call.
            handle.removeCallbacks(runnable)
            binding.tvContent.text = text ?: ""
            handle.postDelayed(runnable, 1500)
            if (isShow) return
            isShow = true
            windowManager.addView(binding.root, layoutParam)
        } catch (_: Exception) {
        }
    }

    fun dismiss() {
        try {
            isShow = false
            windowManager.removeView(binding.root)
        } catch (_: Exception) {
        }
    }
}
