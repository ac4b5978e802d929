/*
 * Shows a draggable overlay window with HTML guidance text for the phone's About screen, chosen by
 * Build.MANUFACTURER. The constructor inflates and measures the view, builds the overlay
 * LayoutParams, sets the text, and wires the close button and drag listener. That order matters
 * because initData and initEvent use the view and params created earlier. show() adds the window
 * at a fixed start position and dismiss() removes it, each catching WindowManager exceptions.
 * Dragging mutates the same layoutParams object and pushes it through updateViewLayout.
 */
package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.VariableData;

public class FloatViewAboutPhone {

    private WindowManager.LayoutParams layoutParams;
    private View fragment;
    private WindowManager mWm;
    private TextView mTv_tip;
    /**
     * Measured once with unspecified specs, so these are the content's natural size, not the
     * on-screen width set in layoutParams; moveWindowView clamps with them.
     */
    private int fragmentWidth;
    private int fragmentHeight;

    public FloatViewAboutPhone(Context context) {
        initView(context);
        initLayoutparams(context);
        initData(context);
        initEvent();
    }

    private void initView(Context context) {
        /**
         * 第一个参数：上下文
         * 第二个参数：布局文件
         * 第三个参数：布局文件的根View
         * 这样做的原因是不新加一个父view
         */
        fragment = LayoutInflater.from(context).inflate(R.layout.about_phone_pager_guide, null);
        mTv_tip = (TextView) fragment.findViewById(R.id.tv_tip);
        //得到测量后的宽高
        fragment.measure(0, 0);
        fragmentWidth = fragment.getMeasuredWidth();
        fragmentHeight = fragment.getMeasuredHeight();
    }

    private void initData(Context CONTEXT) {

        // Matching is exact and case-sensitive. vivo and smartisan share one string, and any other
        // maker gets the generic text.
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            mTv_tip.setText(Html.fromHtml(CONTEXT.getString(R.string.miui_about_phone_open_developer)));
        } else if (Build.MANUFACTURER.equals("blackshark")) {
            mTv_tip.setText(Html.fromHtml(CONTEXT.getString(R.string.blackshark_about_phone_open_developer)));
        } else if (Build.MANUFACTURER.equals("samsung")) {
            mTv_tip.setText(Html.fromHtml(CONTEXT.getString(R.string.samsung_about_phone_open_developer)));
        } else if (Build.MANUFACTURER.equals("LGE")) {
            mTv_tip.setText(Html.fromHtml(CONTEXT.getString(R.string.LG_about_phone_open_developer)));
        } else if (Build.MANUFACTURER.equals("vivo") || Build.MANUFACTURER.equals("smartisan")) {
            mTv_tip.setText(Html.fromHtml(CONTEXT.getString(R.string.vivo_about_phone_open_developer)));
        } else {
            mTv_tip.setText(Html.fromHtml(CONTEXT.getString(R.string.about_phone_open_developer)));
        }
    }

    private void initEvent() {
        fragment.findViewById(R.id.tv_developer_page_guide_close).setOnClickListener(v -> {
            dismiss();
        });
        fragment.setOnTouchListener(new View.OnTouchListener() {
            // Held in the listener across events: set on ACTION_DOWN and reused by each later
            // move.
            private float touch_margin_x = 0;
            private float touch_margin_y = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stores the finger's offset from the window corner: with layoutParams.x at
                    // 180 and rawX at 300 the offset is 120, so the window follows the finger
                    // without jumping.
                    touch_margin_x = event.getRawX() - layoutParams.x;
                    touch_margin_y = event.getRawY() - layoutParams.y;
                    return true;
                } else {
                    return ProcessMotionEvents(touch_margin_x, touch_margin_y, event);
                }
            }
        });
    }

    /**
     * Returns true for every action so the gesture stays with this listener; only ACTION_MOVE
     * changes the position.
     */
    private boolean ProcessMotionEvents(float  touch_margin_x, float touch_margin_y, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            float new_x = event.getRawX() - touch_margin_x;
            float new_y = event.getRawY() - touch_margin_y;
            moveWindowView(new_x, new_y);
        }
        return true;
    }

    private void moveWindowView(float new_x, float new_y) {
        // Each axis is checked on its own, so a move past one edge keeps that axis's old value
        // while the other still updates. With screenWidth 1080 and fragmentWidth 600, x must stay
        // below 480, so new_x 500 is ignored.
        if (new_x < VariableData.screenWidth - fragmentWidth && new_x >= 0) {
            layoutParams.x = (int) new_x;
        }
        if (new_y < VariableData.screenHeight - fragmentHeight && new_y >= 0) {
            layoutParams.y = (int) new_y;
        }
        mWm.updateViewLayout(fragment, layoutParams);
    }

    private void initLayoutparams(Context mContext) {
        mWm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(layoutParams);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The overlay window type depends on API level: TYPE_APPLICATION_OVERLAY from Android O,
        // the older system type below it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal: touches outside the window pass to whatever is
        // beneath, and the window receives ACTION_OUTSIDE for them.
        layoutParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                ;
        layoutParams.gravity = Gravity.LEFT| Gravity.TOP;
        // Integer arithmetic: screenWidth 1080 gives a width of 720, and show() places x at 1080/6
        // = 180, which centres it horizontally.
        layoutParams.width =  VariableData.screenWidth*2/3;
        layoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Each call resets the position to the start point. Adding a view that is already attached
     * throws, and the catch only prints it.
     */
    public void show() {
        try {
            layoutParams.x = VariableData.screenWidth / 6;
            layoutParams.y = 200;
            mWm.addView(fragment, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * removeView throws when the view isn't attached, for example after a second close; the catch
     * only prints it.
     */
    public void dismiss() {
        try {
            mWm.removeView(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
