/*
 * Shows a full-screen overlay form for a macro name and description, and passes both to the
 * caller's export callback. show clears the fields, adds the view and wires the buttons, and
 * dismiss removes the view. The lazy binding is created once per instance and reused on every
 * show.
 */
package com.weltalia.module_configshare.macro

import android.content.Context
import android.content.Context.WINDOW_SERVICE
import android.graphics.PixelFormat
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.weltalia.library_base.ext.bold
import com.weltalia.module_configshare.databinding.DialogExportMacroBinding

class FloatViewExportMacro(var context: Context) {

    private val windowManager: WindowManager by lazy {
        context.getSystemService(WINDOW_SERVICE) as WindowManager
    }
    private val binding: DialogExportMacroBinding by lazy {
        DialogExportMacroBinding.inflate(LayoutInflater.from(context))
    }

    fun show(export: (name: String, dest: String) -> Unit) {
        val layoutParam = WindowManager.LayoutParams()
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
        // Unlike the delete dialog, FLAG_NOT_FOCUSABLE is left out so that the two EditTexts can
        // take focus and open the soft keyboard.
        layoutParam.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        windowManager.addView(binding.root, layoutParam)
        binding.apply {
            tvTitle.bold()
            tvMacroName.bold()
            tvMacroDesc.bold()
            // The binding is reused, so without this clearing the fields would still hold the text
            // from the previous show.
            etMacroName.setText("")
            etMacroDesc.setText("")
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvConfirm.setOnClickListener {
                val name = etMacroName.text.trim().toString()
                val dest = etMacroDesc.text.trim().toString()
                // After trimming, a blank name skips export and leaves the dialog open; an empty
                // description is still passed on as "".
                if (!TextUtils.isEmpty(name)){
                    export(name,dest)
                    dismiss()
                }
            }
        }
    }

    /**
     * The catch swallows the exception removeView throws when the view is not attached, such as on
     * a second dismiss.
     */
    fun dismiss() {
        //移除
        try {
            windowManager.removeView(binding.root)
        } catch (e: Exception) {
        }
    }
}
