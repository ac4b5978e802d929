package com.pelriren.geekgamer.FloatView;

import android.app.Service;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.view.WindowManager;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;

/**
 * Virtual mouse pointer: an untouchable overlay moved to the pointer position the accessory
 * reports.
 */
public class FloatViewVMouseManager {
    private final WindowManager mWm;
    private final ImageView mPointer;
    private final WindowManager.LayoutParams mParams;

    public FloatViewVMouseManager(Service context) {
        mWm = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        mPointer = new ImageView(context);
        mPointer.setImageResource(R.mipmap.ic_vmouse_pointer);

        mParams = new WindowManager.LayoutParams();
        GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mParams);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void moveWindowView(int mouseType, int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mPointer.getParent() == null) {
            mWm.addView(mPointer, mParams);
        } else {
            mWm.updateViewLayout(mPointer, mParams);
        }
    }

    public void hidePointer() {
        if (mPointer.getParent() != null) {
            mWm.removeView(mPointer);
        }
    }
}
