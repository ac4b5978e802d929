/*
 * Shows a full-screen overlay asking the user to confirm deleting a macro, and runs the caller's
 * callback on confirm. show adds the view to the WindowManager and wires both buttons, each of
 * which ends in dismiss. The lazy binding is created once per instance, so every show reuses the
 * same view.
 */
package com.weltalia.module_configshare.macro

import android.content.Context
import android.content.Context.WINDOW_SERVICE
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.weltalia.library_base.ext.bold
import com.weltalia.module_configshare.databinding.DialogDeleteMacroBinding

class FloatViewDeleteMacroDialog(var context: Context) {
    private val windowManager: WindowManager by lazy {
        context.getSystemService(WINDOW_SERVICE) as WindowManager
    }
    private val binding: DialogDeleteMacroBinding by lazy {
        DialogDeleteMacroBinding.inflate(LayoutInflater.from(context))
    }

    fun show(confirm: () -> Unit) {
        val layoutParam = WindowManager.LayoutParams()
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; without it addView
        // throws.
        layoutParam.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        // 设置屏幕的显示区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 控制悬浮窗口充满全屏，延伸到刘海区
            layoutParam.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // 设置背景颜色透明
        layoutParam.format = PixelFormat.RGBA_8888
        layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParam.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParam.gravity = Gravity.CENTER
        // FLAG_NOT_FOCUSABLE leaves key input with the window behind, which works here because
        // this dialog has no text fields.
        layoutParam.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        windowManager.addView(binding.root, layoutParam)
        binding.apply {
            tvTitle.bold()
            tvDesc.bold()
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvConfirm.setOnClickListener {
                // confirm runs before dismiss, so if the callback throws, the overlay stays on
                // screen.
                confirm()
                dismiss()
            }
        }
    }

    /**
     * removeView throws when the view is not attached, so the catch makes a second dismiss, or one
     * before show, do nothing.
     */
    fun dismiss() {
        //移除
        try {
            windowManager.removeView(binding.root)
        } catch (e: Exception) {
        }
    }
}
