/*
 * Repeated or cross-thread calls cannot add the dialog twice or remove it when absent, because
 * both actions are posted to the main looper and check getParent() there. Posted actions run in
 * posting order, so show() followed by dismiss() from any thread ends with the window removed.
 */
package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;

/**
 * Inflates the active-config dialog and prepares full-screen overlay params. show() and dismiss()
 * add and remove it on the main thread while a config is written.
 */
public class FloatViewActivingConfigManager
{
    private WindowManager mWm;
    private View mActive_config_dialog;

    private WindowManager.LayoutParams rootlp;
    /**
     * Bound to the main looper, so show() and dismiss() may be called from background threads.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());


    public FloatViewActivingConfigManager(Context context)
    {
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);


        mActive_config_dialog = View.inflate(context, R.layout.active_config_dialog, null);
        initLayout();

    }

    private void initLayout() {

        //全屏悬浮窗口参数
        rootlp = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(rootlp);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            rootlp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rootlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            rootlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        rootlp.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, yet the window is MATCH_PARENT in both dimensions, so
        // it still covers the whole screen.
        rootlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        ;
        rootlp.gravity = Gravity.CENTER;
        rootlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        rootlp.height =  WindowManager.LayoutParams.MATCH_PARENT;

    }

    public void show() {
        mHandler.post(() -> {
            // A view attached through WindowManager has a non-null parent, so this check blocks a
            // second addView that would otherwise throw.
            if (mActive_config_dialog.getParent() == null) {
                mWm.addView(mActive_config_dialog, rootlp);
            }
        });
    }

    public void dismiss()
    {
        mHandler.post(() -> {
            if (mActive_config_dialog.getParent() != null) {
                mWm.removeView(mActive_config_dialog);
            }
        });
    }

}
