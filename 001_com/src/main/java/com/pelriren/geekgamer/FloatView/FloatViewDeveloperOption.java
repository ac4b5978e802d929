/*
 * Shows a draggable overlay with numbered steps for enabling developer options and USB debugging.
 * Some steps depend on the manufacturer, and two more are added above API level 29. The
 * constructor inflates and measures the view, builds overlay LayoutParams, composes the step text,
 * then wires the close button and drag listener. show() adds the window at a fixed start point
 * only above API 29, and dismiss() removes it. Both catch WindowManager exceptions.
 */
package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.VariableData;

public class FloatViewDeveloperOption {

    private WindowManager.LayoutParams layoutParams;
    private View fragment;
    private WindowManager mWm;
    private ImageView mIv_developer_guild;
    private TextView mTvGuide;
    private int fragmentWidth;
    private int fragmentHeight;

    public FloatViewDeveloperOption(Context context) {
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
        fragment = View.inflate(context, R.layout.developer_pager_guide, null);
        mIv_developer_guild = (ImageView) fragment.findViewById(R.id.iv_developer_guild);
        //得到测量后的宽高
        fragment.measure(0, 0);
        fragmentWidth = fragment.getMeasuredWidth();
        fragmentHeight = fragment.getMeasuredHeight();

        mTvGuide = (TextView) fragment.findViewById(R.id.tv_developer_guild);
    }

    private void initData(Context context) {
        String guide = context.getString(R.string.option_guide);

        //count为已列出的步骤数
        int count = 3;
        // Xiaomi and blackshark append steps 1 to 3, each on a new line, as "1、", "2、" and "3、"
        // followed by the step text.
        if (Build.MANUFACTURER.equals("Xiaomi") || Build.MANUFACTURER.equals("blackshark")) {

            count = 3;
            guide += ("\n" + (count-2) + "、" + context.getString(R.string.mobile_developer_option));
            guide += ("\n" + (count-1) + "、" + context.getString(R.string.mobile_usb_debugging));
            guide += ("\n" + (count) + "、" + context.getString(R.string.mobile_usb_debugging_secure));
        } else if(Build.MANUFACTURER.equals("vivo")){
            guide += ("\n" + (count-2) + "、" + context.getString(R.string.mobile_developer_option));
            guide += ("\n" + (count-1) + "、" + context.getString(R.string.mobile_usb_debugging));
            guide += ("\n" + (count) + "、" + context.getString(R.string.usb_simulation_click));

        }
        else if(Build.MANUFACTURER.equals("HUAWEI")){
            count = 3;
            guide += ("\n" + (count-2) + "、" + context.getString(R.string.mobile_developer_option));
            guide += ("\n" + (count-1) + "、" + context.getString(R.string.mobile_usb_debugging));
            guide += ("\n" + (count) + "、" + context.getString(R.string.just_charge_mode_allow_adb));

        } else {
            // Other makers list only two steps, so numbering here is 1 and 2.
            count = 2;
            guide += ("\n" + (count-1) + "、" + context.getString(R.string.mobile_developer_option));
            guide += ("\n" + (count) + "、" + context.getString(R.string.mobile_usb_debugging));

        }

        //Android11的无线ADB连接功能
        if(Build.VERSION.SDK_INT > 29) {
            // These steps continue from count: after two steps they are 3 and 4, after three they
            // are 4 and 5.
            guide += ("\n" + (count + 1) + "、" + context.getString(R.string.wifi_connect_adb));
            guide += ("\n" + (count + 2) + "、" + context.getString(R.string.allow_floatview_on_setting));
        }

        mTvGuide.setText(guide);
    }

    private void initEvent() {
        //关闭开发者选项浮窗
        fragment.findViewById(R.id.tv_developer_page_guide_close).setOnClickListener(v -> {
            dismiss();
        });
        // The offsets persist between events: set on ACTION_DOWN and applied to each later move so
        // the window keeps its grab point.
        fragment.setOnTouchListener(new View.OnTouchListener() {
            private float touch_margin_x = 0;
            private float touch_margin_y = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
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
     * Consumes every event; only ACTION_MOVE changes the position, and ACTION_UP simply leaves the
     * window where it is.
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
        // Each axis is clamped on its own: with screenWidth 1080 and fragmentWidth 600, any new_x
        // of 480 or more keeps the old x while y can still move.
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
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal: touches outside the window pass through, and the
        // window receives ACTION_OUTSIDE for them.
        layoutParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                ;
        layoutParams.gravity = Gravity.LEFT| Gravity.TOP;
        // Integer arithmetic: 1080 gives a width of 720; show() then sets x to 1080/6 = 180,
        // centring the window.
        layoutParams.width =  VariableData.screenWidth*2/3;
        layoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void show() {
        try {
            // The text is built on every API level, but this early return means the window is
            // never added at 29 or below, and dismiss() then only prints the failed remove.
            if(Build.VERSION.SDK_INT <= 29)      //仅在Android 11及以上显示
            {
                return;
            }

            layoutParams.x = VariableData.screenWidth / 6;
            layoutParams.y = 200;
            mWm.addView(fragment, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // Throws when the view isn't attached; the catch prints it, so repeated closes change
            // nothing.
            mWm.removeView(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
