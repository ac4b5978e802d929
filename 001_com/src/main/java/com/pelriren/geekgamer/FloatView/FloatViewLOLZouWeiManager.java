package com.pelriren.geekgamer.FloatView;

import android.app.Service;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;

/**
 * MOBA walking marker ("zou wei"): an untouchable overlay shown at the point the accessory's
 * mouse moves the hero to, hidden again when the move ends.
 */
public class FloatViewLOLZouWeiManager {
    private final WindowManager mWm;
    private final ImageView mMarker;
    private final WindowManager.LayoutParams mParams;

    public FloatViewLOLZouWeiManager(Service context) {
        mWm = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        mMarker = new ImageView(context);
        mMarker.setImageResource(R.mipmap.ic_lol_zouwei);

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

    public void show(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mMarker.getParent() == null) {
            mWm.addView(mMarker, mParams);
        } else {
            mWm.updateViewLayout(mMarker, mParams);
        }
    }

    public void hidePointer() {
        if (mMarker.getParent() != null) {
            mWm.removeView(mMarker);
        }
    }
}
