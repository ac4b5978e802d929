package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.pelriren.geekgamer.widget.DrawView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Overlay window of one pixel at the top-left corner, holding a DrawView that is repainted every
 * five seconds.
 */
public class OnePixelFloatView {

    private DrawView mDrawView;

    private WindowManager mWm;
    private WindowManager.LayoutParams layoutParams;

    public OnePixelFloatView(Context context) {
        initView(context);
        initLayoutparams(context);
    }

    private void initView(Context context) {
        mDrawView = new DrawView(context);

        // The Timer runs on its own thread and must not touch views, so each tick posts the
        // repaint to the main looper.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //在主线程中执行颜色变化
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The colour is ARGB with alpha 0x01, so the pixel is white at nearly full
                    // transparency.
                    mDrawView.drawColor(0x01FFFFFF);
                });
            }
        }, 0, 5000);
    }

    private void initLayoutparams(Context context) {
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // Before API 26 overlays use this legacy system type; from O on only
            // TYPE_APPLICATION_OVERLAY is accepted.
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        // 设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // 设置悬浮窗口长宽数据
        layoutParams.x = 0;
        layoutParams.y = 0;

        // With top-left gravity and x = y = 0, this keeps the window a single pixel in the corner.
        layoutParams.width = 1;
        layoutParams.height = 1;
    }

    public void show() {
        // addView throws if the view is already attached or the overlay cannot be shown; the error
        // is only logged.
        try {
            mWm.addView(mDrawView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss(){
        try {
            // removeView throws if the view is not attached, so repeated calls only log.
            mWm.removeView(mDrawView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
