package com.pelriren.geekgamer.FloatView;

import android.app.Service;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;

/**
 * Key test: while the key map is shown (not editing), this small window holds the button that
 * closes the test.
 */
public class FloatViewTestViewManager {
    private final WindowManager mWm;
    private final TextView mCloseView;
    private final WindowManager.LayoutParams mParams;

    public FloatViewTestViewManager(Service context) {
        mWm = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        mCloseView = new TextView(context);
        mCloseView.setId(R.id.tv_key_test_close);
        mCloseView.setText(R.string.key_test_close);
        mCloseView.setTextColor(0xFFFFFFFF);
        mCloseView.setBackgroundColor(0xCCC62828);
        mCloseView.setPadding(24, 12, 24, 12);

        mParams = new WindowManager.LayoutParams();
        GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mParams);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void setonClickCloseListener(View.OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }

    public void show() {
        if (mCloseView.getParent() == null) {
            mWm.addView(mCloseView, mParams);
        }
    }

    public void dismiss() {
        if (mCloseView.getParent() != null) {
            mWm.removeView(mCloseView);
        }
    }
}
