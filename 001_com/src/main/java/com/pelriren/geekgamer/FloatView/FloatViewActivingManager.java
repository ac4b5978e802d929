/*
 * Shows a full-screen overlay dialog with a red-tinted close icon that removes it. The constructor
 * inflates the layout, tints the icon, builds overlay LayoutParams and wires the click handler.
 * show() and dismiss() call WindowManager directly on the calling thread, printing any exception
 * instead of guarding against a second add or remove.
 */
package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;

public class FloatViewActivingManager {
    private WindowManager mWm;
    private View mActive_dialog;

    private WindowManager.LayoutParams rootlp;
    private ImageView mIv_close;

    public FloatViewActivingManager(Context context) {
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mActive_dialog = View.inflate(context, R.layout.activing_rotateseekbar, null);
        mIv_close = (ImageView) mActive_dialog.findViewById(R.id.iv_close);
        // parseColor takes "#RRGGBB"; the filter recolours the icon in place of its drawn colours.
        mIv_close.setColorFilter(Color.parseColor("#ff4444"));
        initLayout();
        initEvent();

    }

    private void initEvent() {
        mIv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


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
        // The overlay type depends on API level: TYPE_APPLICATION_OVERLAY from Android O, the
        // older system type below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rootlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            rootlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        rootlp.format = 1;
        // Not focusable, so key input stays with the app underneath even while this full-screen
        // window is shown.
        rootlp.flags =WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                ;
        rootlp.gravity = Gravity.CENTER;
        rootlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        rootlp.height =  WindowManager.LayoutParams.MATCH_PARENT;

    }


    /**
     * A second show() while the dialog is attached makes addView throw; the catch prints it and
     * the window stays as it was.
     */
    public void show() {
        try {
            mWm.addView(mActive_dialog, rootlp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also runs from the close icon; removing a view that is not attached throws and is only
     * printed.
     */
    public void dismiss()
    {
        try {
            mWm.removeView(mActive_dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
