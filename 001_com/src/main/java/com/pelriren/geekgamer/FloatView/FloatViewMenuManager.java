/*
 * Builds and drives a floating overlay menu that a Service shows on top of other apps. It has a
 * draggable icon window, plus a full-screen background window that is added beneath the menu while
 * it is expanded. The constructor inflates the views and window parameters, measures item widths
 * and then wires the listeners. Window changes from the listeners, animations and mHandler run on
 * the main looper, and mHandler's delayed messages drive the 5-second auto-hide and the snap back
 * to the left edge. float_view_menu_state (hidden, shown, moving) is shared by the touch handler,
 * the click handlers, the handler messages and the animation end, and decides what each tap does.
 * Connection and game state arrive through setNotify, setGameing and global VariableData flags,
 * and button taps are forwarded to an IFloatViewMenuEvent listener.
 */
package com.pelriren.geekgamer.FloatView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelriren.geekgamer.Interface.ICloseAI;
import com.pelriren.geekgamer.Interface.IFloatViewMenuEvent;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.utils.BaseTools;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.prirario.utils.BitmapUtils;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.util.Vector;

/**
 * The constructor adds no window; the menu window is first attached by the ROOT_MENU_SHOW message
 * that ShowRootMenu posts.
 */
public class FloatViewMenuManager {

    public final static String TAG = "FVMManager";

    /**
     * Message codes for mHandler (this one, BLUETOOTH_STATE_CHANGE, MSG_HIDE_MEMU and the
     * ROOT_MENU and status-bar codes below); they reuse the numbers of the MENU_* state values but
     * belong to a separate set.
     */
    private final int MSG_MENU_MOVE_TO_LEFT_HIDE = 0;
    private final int BLUETOOTH_STATE_CHANGE = 1;
    /**
     * Static, so setExit affects every instance; while it is true ShowRootMenu returns without
     * scheduling anything.
     */
    public static boolean mExit = false;
    private final int MSG_HIDE_MEMU = 2;
    /**
     * Values of float_view_menu_state: hidden means only the icon is visible, shown means the
     * panel is expanded, moving means the icon is being dragged and lasts until the snap-left
     * animation ends.
     */
    private final int MENU_HIDE = 0;
    private final int MENU_SHOW = 1;
    private final int MENU_MOVE = 2;
    /**
     * ROOT_MENU_HIDE and the two status-bar codes reach mHandler but their cases do nothing.
     */
    private final int ROOT_MENU_SHOW = 3;
    private final int ROOT_MENU_HIDE = 4;
    private final int WZ_AIGUN_STATUS_BAR_SHOW = 5;//王者智能压枪显示状态栏的广播
    private final int WZ_AIGUN_STATUS_BAR_HIDE = 6;//王者智能压枪隐藏状态栏的广播

    private WindowManager mWm;
    private LinearLayout mll_float_view_menu;
    private TextView mTv_recording_screen;
    private RelativeLayout mRl_float_view_menu, mRl_intelligent_press_gun;
    private WindowManager.LayoutParams MenuParams;
    private WindowManager.LayoutParams backgroundParams;
    private ImageView mIv_float_menu, mIv_robot, mIvShowCfg, iv_show_id;
    private View mFloatview_menu_background;
    private RelativeLayout mRlEditCfg, mRlSelectCfg, mRlKeyTest, mRlShowKey, mRlBack2App, rl_show_id;
    private TextView mTvShowCfg, tv_show_id;

    /**
     * Starts at 0, which is MENU_HIDE.
     */
    private int float_view_menu_state = 0;
    /**
     * Pixel widths of the two background bitmaps, measured in initData; showMenu derives the
     * expanded window width and the slide distance from them.
     */
    private int firstTypeItemWidth = 0;
    private int secondTypeItemWidth = 0;
    private IFloatViewMenuEvent iMenuEvent = null;
    /**
     * showMenu refuses to expand the panel while this is false.
     */
    private boolean gameing = false;
    /**
     * True while the key overlay is shown; hideShowKeyboardBtn and yincangUI change it.
     */
    private boolean show_or_hide = true;
    /**
     * Whether a device is connected over BLE or USB; it picks the colored or gray icons, and
     * showMenu expands the panel only when it is true.
     */
    public boolean mNotify = false;
    private GeekGamer geekGamer;
    private ICloseAI iCloseAI;

    public void setCloseAI(ICloseAI iCloseAI) {
        this.iCloseAI = iCloseAI;
    }

    /**
     * initMenu must run first because initData and initEvent use the views it inflates.
     */
    public FloatViewMenuManager(Service context) {
        geekGamer = (GeekGamer) context.getApplication();
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        initMenu(context);

        /* 初始化数据 */
        initData();

        /* 初始化事件 */
        initEvent();
    }

    /**
     * Bound to the main looper, so messages sent from any thread update views and windows on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_MENU_MOVE_TO_LEFT_HIDE:
                    Menu_move_to_left_hide();
                    break;
                case BLUETOOTH_STATE_CHANGE:
                    // Repaints the icon after a connection change but keeps its open or closed
                    // look: state 0 (hidden) gets the dismiss icon, shown or moving gets the show
                    // icon, and gray variants are used while disconnected.
                    if (mNotify) {
                        if (float_view_menu_state == 0) {
                            mIv_float_menu.setImageResource(R.mipmap.ic_float_dismiss);
                        } else {
                            mIv_float_menu.setImageResource(R.mipmap.ic_float_show);
                        }
                    } else {
                        if (float_view_menu_state == 0) {
                            mIv_float_menu.setImageResource(R.mipmap.ic_float_dismiss_gray);
                        } else {
                            mIv_float_menu.setImageResource(R.mipmap.ic_float_show_gray);
                        }
                    }
                    break;
                case MSG_HIDE_MEMU:
                    // Auto-hide acts only while the panel is expanded; after collapsing it, the
                    // snap to the left edge is scheduled at once with delay 0.
                    if (float_view_menu_state == MENU_SHOW) {
                        LogUtils.LOGD(TAG, "MSG_HIDE_MEMU: Enter.");
                        hideMenu(true);
                        resetMenuMoveToLeftHideDelay(0);
                        LogUtils.LOGD(TAG, "MSG_HIDE_MEMU: Exit.");
                    }
                    break;
                case ROOT_MENU_SHOW:
                    LogUtils.LOGD(TAG, "ROOT_MENU_SHOW: Enter.");
                    // Resets to the collapsed icon at the left edge (x = 0). The remove-then-add
                    // pair reattaches the window: the catch absorbs the error when it was not
                    // attached yet, and removing first avoids adding a view that is already added.
                    mll_float_view_menu.setVisibility(View.GONE);
                    MenuParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    float_view_menu_state = MENU_HIDE;

                    MenuParams.x = 0;
                    hideBackground();
                    if (mNotify) {
                        mIv_float_menu.setImageResource(R.mipmap.ic_float_dismiss);
                    } else {
                        mIv_float_menu.setImageResource(R.mipmap.ic_float_dismiss_gray);
                    }
                    try {
                        mWm.removeView(mRl_float_view_menu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mWm.addView(mRl_float_view_menu, MenuParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.LOGD(TAG, "ROOT_MENU_SHOW: Exit.");
                    break;
                case ROOT_MENU_HIDE:
                    break;
                case WZ_AIGUN_STATUS_BAR_HIDE:
                    break;
                case WZ_AIGUN_STATUS_BAR_SHOW:
                    break;
            }
        }
    };
    /**
     * Current on/off state of the ID display; showIdFloat flips it.
     */
    private boolean showIdFloat = false;

    /**
     * Sets the flag to true and then lets showIdFloat flip it, so it always ends false: the off
     * image and white text are shown and the listener receives false.
     */
    public void resetShowIdFloat() {
        showIdFloat = true;
        showIdFloat();
    }

    /**
     * Inflates the menu and the background; the robot image and the label are looked up inside the
     * AI gun item rather than the root.
     */
    private void initMenu(Context context) {
        mFloatview_menu_background = LayoutInflater.from(context).inflate(R.layout.floatview_menu_background, null);
        mRl_float_view_menu = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.float_view_menu, null);
        mRlEditCfg = mRl_float_view_menu.findViewById(R.id.rl_change_config);
        mRlSelectCfg = mRl_float_view_menu.findViewById(R.id.rl_select_config);
        mRlKeyTest = mRl_float_view_menu.findViewById(R.id.rl_test_view);
        mRlShowKey = mRl_float_view_menu.findViewById(R.id.rl_show_config);
        rl_show_id = mRl_float_view_menu.findViewById(R.id.rl_show_id);
        mRlBack2App = mRl_float_view_menu.findViewById(R.id.rl_exit_app);
        mIvShowCfg = mRl_float_view_menu.findViewById(R.id.iv_show_config);
        iv_show_id = mRl_float_view_menu.findViewById(R.id.iv_show_id);
        tv_show_id = mRl_float_view_menu.findViewById(R.id.tv_show_id);
        mTvShowCfg = mRl_float_view_menu.findViewById(R.id.tv_show_config);
        mll_float_view_menu = mRl_float_view_menu.findViewById(R.id.ll_float_view_menu);
        mIv_float_menu = mRl_float_view_menu.findViewById(R.id.iv_float_menu);
        mRl_intelligent_press_gun = mRl_float_view_menu.findViewById(R.id.rl_intelligent_press_gun);
        mIv_robot = mRl_intelligent_press_gun.findViewById(R.id.iv_robot);
        mTv_recording_screen = mRl_intelligent_press_gun.findViewById(R.id.tv_recording_screen);


        /* 参数初始化 */
        MenuParams = new WindowManager.LayoutParams();
        // Both windows get the application's cutout helper from API 19, and on API 28+ the
        // short-edges mode lets them extend into the display cutout area.
        if(Build.VERSION.SDK_INT >= 19){
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(MenuParams);
        }
        if(Build.VERSION.SDK_INT >= 28)
            MenuParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // From API 26 an overlay over other apps must use TYPE_APPLICATION_OVERLAY; older releases
        // use the system-error type.
        if(Build.VERSION.SDK_INT >= 26) {
            MenuParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            MenuParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        MenuParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so the app below keeps input focus; not touch modal, so touches outside
        // the window go to the windows behind it.
        MenuParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        // LEFT|TOP gravity makes x and y absolute offsets from the top-left corner, which dragging
        // and the snap to x = 0 rely on; the menu starts at x 0, y 130 px.
        MenuParams.gravity = Gravity.LEFT | Gravity.TOP;
        MenuParams.x = 0;
        MenuParams.y = 65 * 2;
        MenuParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        MenuParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        /* 浮动背景坐标参数 */
        backgroundParams = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= 19){
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(backgroundParams);
        }
        if(Build.VERSION.SDK_INT >= 28)
            backgroundParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        if(Build.VERSION.SDK_INT >= 26) {
            backgroundParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            backgroundParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        backgroundParams.format = PixelFormat.RGBA_8888;
        backgroundParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // The background fills the screen and lies beneath the menu, so a tap anywhere outside the
        // menu reaches its click listener.
        backgroundParams.gravity = Gravity.LEFT | Gravity.TOP;
        backgroundParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        backgroundParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The bitmaps are decoded only to read their widths.
        Resources resources = ((GeekGamer) mRl_float_view_menu.getContext().getApplicationContext()).getResources();

        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_float_bg_first);
        firstTypeItemWidth = bitmap.getWidth();
        bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_float_bg_second);
        secondTypeItemWidth = bitmap.getWidth();

        // The initial connection state comes from the global flags; when disconnected the icon
        // keeps whatever the layout sets.
        mNotify = VariableData.Ble_connected || VariableData.USB_Connect;
        if (mNotify) {
            mIv_float_menu.setImageResource(R.mipmap.ic_float_dismiss);
        }
    }

    private void initEvent() {
        // Toggles the AI feature: stops it when it is running, otherwise starts it if the device
        // is activated.
        mRl_intelligent_press_gun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop branch: resets the item's look, tells the ICloseAI listener, and clears and
                // sends the gun value only for models that support it.
                if (VariableData.AIProcessRunning) {
                    closeAIUI();
                    if (iCloseAI != null)
                        iCloseAI.closeAI();
                    if (BaseTools.isAIGunEnabled(VariableData.ModelName)) {
                        VariableData.OpenPressGun = false;
                        BaseTools.sendAIGunValue(mRl_intelligent_press_gun.getContext(), false, 0, false);
                    }
                } else {
                    // Without activation the AI is not started: a broadcast asks for the status
                    // bar, and the menu collapses after 200 ms.
                    if (!VariableData.isActived) {//判断是否激活，没激活则发广播显示状态栏
                        Intent intent = new Intent("galbemex.geekgamer.action.AIGun.statusBar");
                        geekGamer.sendBroadcast(intent);
                        mHandler.removeMessages(MSG_HIDE_MEMU);
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_MEMU, 200);
                        return;
                    }
                    // The start goes through the application's service, and the menu collapses 2 s
                    // later.
                    geekGamer.getFvmservice().startAI();
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_MEMU, 2000);
                    if (BaseTools.isAIGunEnabled(VariableData.ModelName))
                        VariableData.OpenPressGun = true;
                }
            }
        });
        mIv_float_menu.setOnTouchListener(new View.OnTouchListener() {
            // Offset of the finger from the window origin, taken at DOWN, so the window keeps that
            // offset while dragged. Example: rawX 150 with x 100 gives margin 50, so a finger at
            // 400 puts x at 350.
            float touch_margin_x = 0;
            float touch_margin_y = 0;
            private Vector<MotionEvent> MotionEvents = new Vector<>();

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // DOWN cancels a pending snap and returns false so the click can still be
                        // detected; DOWN itself is not buffered.
                        mHandler.removeMessages(MSG_MENU_MOVE_TO_LEFT_HIDE);
                        touch_margin_x = event.getRawX() - MenuParams.x;
                        touch_margin_y = event.getRawY() - MenuParams.y;
                        return false;

                    default:
                        // Stores a copy made with obtain, because the system reuses the original
                        // event after dispatch.
                        MotionEvents.add(MotionEvent.obtain(event));
                        return processMenuTouch(touch_margin_x, touch_margin_y, MotionEvents);
                }
            }
        });
        mRlKeyTest.setOnClickListener(v -> {
            if (iMenuEvent != null)
                iMenuEvent.onClickTestViewButton();
        });
        // Click handling, reached only when the touch listener returned false, that is, for
        // gestures shorter than 10 buffered events.
        mIv_float_menu.setOnClickListener(v -> {
            LogUtils.LOGD(TAG, "Float menu clicked.");
            // From API 23 the usage-access permission must be granted before the menu reacts.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!BaseTools.hasUsagePermission(geekGamer)) {
                    MyToast.makeText(geekGamer, R.string.checkusagehint, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            LogUtils.LOGD(TAG, "Float menu onClikListener, float menu state is " + float_view_menu_state);
            // A tap on hidden expands, a tap on shown collapses and snaps after 300 ms, and a tap
            // while moving only reschedules the snap after 1 s.
            if (float_view_menu_state == MENU_HIDE)
                showMenu(300);
            else if (float_view_menu_state == MENU_SHOW) {
                hideBackground();
                hideMenu(true);
                resetMenuMoveToLeftHideDelay(300);
            }else if (float_view_menu_state == MENU_MOVE)
                resetMenuMoveToLeftHideDelay(1000);
            LogUtils.LOGD(TAG, "Float menu handle exit.");

        });
        mRlBack2App.setOnClickListener(v -> {
            LogUtils.LOGD(TAG, "Back to APP.");

            // Each panel button restarts the 5-second auto-hide, so the panel stays open for 5 s
            // after the last tap.
            mHandler.removeMessages(MSG_HIDE_MEMU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MEMU, 5000);
            if (iMenuEvent != null)
                iMenuEvent.onClickExitAppclication();
        });
        mRlEditCfg.setOnClickListener(v -> {
            mHandler.removeMessages(MSG_HIDE_MEMU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MEMU, 5000);
            if (iMenuEvent != null)
                iMenuEvent.onClickEditCfgBtn();
        });
        mRlSelectCfg.setOnClickListener(v -> {
            mHandler.removeMessages(MSG_HIDE_MEMU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MEMU, 5000);
            if (iMenuEvent != null)
                iMenuEvent.onClickSelectConfigButton();
        });
        mRlShowKey.setOnClickListener(v -> {
            mHandler.removeMessages(MSG_HIDE_MEMU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MEMU, 5000);
            hideShowKeyboardBtn();
        });
        rl_show_id.setOnClickListener(v -> {
            mHandler.removeMessages(MSG_HIDE_MEMU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MEMU, 5000);
            showIdFloat();
        });

        // A tap on the full-screen background outside the menu collapses it the same way as a tap
        // on the expanded icon.
        mFloatview_menu_background.setOnClickListener(v -> {
            hideBackground();
            hideMenu(true);
            resetMenuMoveToLeftHideDelay(300);
        });
    }

    /**
     * Undoes AIStartUI: -1 is opaque white as an ARGB int, and a color filter of 0 removes the red
     * tint.
     */
    public void closeAIUI() {
        mTv_recording_screen.setText(R.string.intelligent_press_gun);
        mTv_recording_screen.setTextColor(-1);
        mIv_robot.setColorFilter(0);
    }

    /**
     * Removes the menu, adds the background, then re-adds the menu, so the menu window is added
     * last and stacks above the background; each step has its own catch so one failure does not
     * stop the rest.
     */
    private void showBackground() {
        try {
            mWm.removeView(mRl_float_view_menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mWm.addView(mFloatview_menu_background, backgroundParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mWm.addView(mRl_float_view_menu, MenuParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fewer than 10 buffered events counts as a tap. It returns false so the click listener
     * handles it, and an UP resets the buffer. From 10 events on, while the newest event is a
     * MOVE, the window follows it and the first buffered MOVE is dropped from the buffer. After
     * any other event (for example, UP), the snap-left is scheduled and the buffer is cleared.
     */
    private boolean processMenuTouch(float touch_margin_x, float touch_margin_y, Vector<MotionEvent> motionEvents) {
        // With fewer than 10 buffered events the gesture still counts as a tap.
        if (motionEvents.size() < 10) {
            if (motionEvents.get(motionEvents.size() - 1).getAction() == MotionEvent.ACTION_UP) {
                motionEvents.clear();
            }
            return false;
        }

        // Scans from the oldest event; only MOVE events act, so the loop runs to its end when the
        // buffer holds no MOVE.
        for (MotionEvent event : motionEvents) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The first move from the hidden state switches the icon to its open look and
                    // marks the menu as moving.
                    if (float_view_menu_state == MENU_HIDE) {
                        if (mNotify)
                            mIv_float_menu.setImageResource(R.mipmap.ic_float_show);
                        else
                            mIv_float_menu.setImageResource(R.mipmap.ic_float_show_gray);
                        float_view_menu_state = MENU_MOVE;
                    }
                    mHandler.removeMessages(MSG_MENU_MOVE_TO_LEFT_HIDE);
                    // Passes false so the panel collapses during a drag without changing the
                    // state.
                    hideMenu(false);
                    // By this point the state is always shown or moving, so the test depends on
                    // the newest event. The 10th event triggers a move and drops one entry (back
                    // to 9), and each later event brings it back to 10, so every further move
                    // repositions the window.
                    if ((float_view_menu_state == MENU_SHOW || float_view_menu_state == MENU_MOVE)
                            && motionEvents.lastElement().getAction() == MotionEvent.ACTION_MOVE) {
                        float_view_menu_state = MENU_MOVE;
                        MotionEvent last = motionEvents.lastElement();
                        // Subtracting the DOWN offset keeps the same point of the icon under the
                        // finger.
                        moveWindowView(last.getRawX() - touch_margin_x, last.getRawY() - touch_margin_y, MenuParams, mRl_float_view_menu);
                        motionEvents.remove(event);
                        return true;
                    } else {
                        // When the newest event is not a move, for example UP, each buffered move
                        // only collapses the panel and the loop falls through to the snap below.
                        continue;
                    }
                default:
                    break;
            }
        }
        // The snap delay grows with the distance from the left edge, using integer division: x 700
        // gives 300 + 100 = 400 ms.
        resetMenuMoveToLeftHideDelay(300 + (MenuParams.x / 7));

        // Cleared so the next gesture counts from zero again.
        motionEvents.clear();
        return true;
    }

    /**
     * true also marks the menu hidden; false keeps the state, as the drag code needs.
     */
    public void hideMenu(boolean changestate) {
        if (changestate) {
            float_view_menu_state = MENU_HIDE;
        }

        mll_float_view_menu.setVisibility(View.GONE);
        // Setting width back to WRAP_CONTENT shrinks the window from its expanded width to the
        // icon.
        MenuParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        try {
            mWm.updateViewLayout(mRl_float_view_menu, MenuParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMenu(long animationtime) {
        // In BT mapping mode the device must be activated before the menu opens.
        if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE) {
            if (!VariableData.isActived) {
                MyToast.makeText(geekGamer, R.string.please_reactivate, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The background is added only while a device is connected.
        if ((VariableData.Ble_connected || VariableData.USB_Connect)) {
            showBackground();
        }
        mHandler.removeMessages(MSG_HIDE_MEMU);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_MEMU, 5000);
        // The state is set to shown before the checks below; their early returns either collapse
        // it again or leave it for the 5-second auto-hide.
        float_view_menu_state = MENU_SHOW;

        LogUtils.LOGD(TAG, "showMenu: mNotify-> " + mNotify
                + ", modelName-> " + VariableData.ModelName
                + ", curGamePkgName-> " + VariableData.curGamePkgName);
        Bitmap bitmap = null;
        if (mNotify) {
            bitmap = BitmapUtils.getBitmapbyID(mIv_float_menu.getContext(), R.mipmap.ic_float_show);
            // The AI gun item's visibility changes only on API 23+ and for models that support it;
            // otherwise it keeps its previous visibility.
            if (Build.VERSION.SDK_INT > 22) {
                if (BaseTools.isAIGunEnabled(VariableData.ModelName)) {
                    if (BaseTools.isAIGunEnabledByGamePkg(VariableData.curGamePkgName))
                        mRl_intelligent_press_gun.setVisibility(View.VISIBLE);
                    else
                        mRl_intelligent_press_gun.setVisibility(View.GONE);
                }
            }
        }
        else {
            bitmap = BitmapUtils.getBitmapbyID(mIv_float_menu.getContext(), R.mipmap.ic_float_show_gray);
            // The disconnected toast is posted to run later through mHandler.
            mHandler.post(() -> MyToast.makeText(geekGamer, R.string.device_disconnect, Toast.LENGTH_SHORT).show());
        }
        mIv_float_menu.setImageBitmap(bitmap);

        // Outside a game the menu collapses again and snaps after 1 s; a background added above is
        // removed when that snap animation ends.
        if (!gameing) {
            MyToast.makeText(mIv_float_menu.getContext(), R.string.Open_the_game_please, Toast.LENGTH_SHORT).show();
            hideMenu(true);
            resetMenuMoveToLeftHideDelay(1000);
            return;
        }

        // While disconnected the window stays icon-width and the pending auto-hide collapses it.
        if (!mNotify) return;

        // The panel is seven second-type items plus one first-type item. Example: 100 and 80 px
        // give 660; with a 100 px icon the window width is 660 and the slide runs from -560 to 0.
        final int maxWidth = firstTypeItemWidth + secondTypeItemWidth * 7;

        //显示布局，动态调整窗口参数
        MenuParams.width = bitmap.getWidth() + secondTypeItemWidth * 7;
        try {
            mWm.updateViewLayout(mRl_float_view_menu, MenuParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mll_float_view_menu.setVisibility(View.VISIBLE);
        // Slides the panel from its shifted-out position to its resting offset within the widened
        // window over animationtime ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mll_float_view_menu,
                "TranslationX", bitmap.getWidth() - maxWidth, bitmap.getWidth() - firstTypeItemWidth);
        animator.setDuration(animationtime);
        animator.start();
    }

    /**
     * Float coordinates are truncated to int before the layout is updated.
     */
    private void moveWindowView(float updatex, float updatey, WindowManager.LayoutParams wl, View v) {
        wl.x = (int) updatex;
        wl.y = (int) updatey;
        try {
            mWm.updateViewLayout(v, wl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing first keeps only one snap pending, so each call replaces the previous delay.
     */
    private void resetMenuMoveToLeftHideDelay(long mstime) {
        mHandler.removeMessages(MSG_MENU_MOVE_TO_LEFT_HIDE);
        mHandler.sendEmptyMessageDelayed(MSG_MENU_MOVE_TO_LEFT_HIDE, mstime);
    }

    private void Menu_move_to_left_hide() {
        // Duration is proportional to the distance: x 700 with screenHeight 1400 gives 250 ms, and
        // x 0 gives 0.
        ValueAnimator animator = ValueAnimator.ofInt(MenuParams.x, 0);
        animator.setDuration((long) (Math.abs(MenuParams.x) * 500.0f / VariableData.screenHeight));

        animator.addUpdateListener(animation -> {
            // Each frame writes the animated x into the shared params and updates the window.
            MenuParams.x = (int) animation.getAnimatedValue();
            try {
                mWm.updateViewLayout(mRl_float_view_menu, MenuParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the snap ends the background is removed, the icon returns to its closed
                // look and the state becomes hidden.
                hideBackground();
                if (mNotify) {
                    mIv_float_menu.setImageResource(R.mipmap.ic_float_dismiss);
                } else {
                    mIv_float_menu.setImageResource(R.mipmap.ic_float_dismiss_gray);
                }
                float_view_menu_state = MENU_HIDE;
            }
        });
        animator.start();
    }

    /**
     * removeView fails when the view is not attached; the catch lets callers use this whether or
     * not the background is showing.
     */
    private void hideBackground() {
        try {
            mWm.removeView(mFloatview_menu_background);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts to the main looper, then removes the background, collapses the panel and detaches the
     * menu window; ShowRootMenu attaches it again.
     */
    public void hideRootMenu(boolean changestate) {
        new Handler(Looper.getMainLooper()).post(() -> {
            hideBackground();
            hideMenu(changestate);
            try {
                mWm.removeView(mRl_float_view_menu);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void ShowRootMenu(int delaytime) {
        // delaytime is in ms; the global mFloatViewHide flag also suppresses showing.
        if (mExit || VariableData.mFloatViewHide) return;//如果处于mExit状态直接返回
        mHandler.sendEmptyMessageDelayed(ROOT_MENU_SHOW, delaytime);
    }

    public boolean isRootMenuShown() {
        // isShown is true only while the view is attached and it and its ancestors are visible.
        return mRl_float_view_menu.isShown();
    }

    public void setMenuEvent(IFloatViewMenuEvent menuevent) {
        iMenuEvent = menuevent;
    }

    /**
     * Read only by showMenu and isGameing.
     */
    public void setGameing(boolean gameing) {
        this.gameing = gameing;
    }

    public boolean isGameing() {
        return gameing;
    }

    /**
     * Posts BLUETOOTH_STATE_CHANGE so the icon refresh runs on the main thread, which lets other
     * threads call this.
     */
    public void setNotify(boolean notify) {
        mNotify = notify;
        mHandler.obtainMessage(BLUETOOTH_STATE_CHANGE).sendToTarget();
    }

    public static void setExit(boolean exit) {
        mExit = exit;
    }

    /**
     * Marks the AI item as running with red text and a red tint; closeAIUI reverses it.
     */
    public void AIStartUI() {
        mTv_recording_screen.setText(R.string.running);
        mTv_recording_screen.setTextColor(Color.RED);
        mIv_robot.setColorFilter(Color.RED);
    }

    /**
     * Sets the hidden look without calling the listener and clears the flag, so the next tap on
     * the item takes the show branch.
     */
    public void yincangUI() {
        mIvShowCfg.setImageResource(R.mipmap.ic_yincang);
        mTvShowCfg.setText(R.string.show_config);
        show_or_hide = false;
    }

    public void hideShowKeyboardBtn() {
        LogUtils.LOGD(TAG, "hideShowKeyboardBtn: ");
        // true means the keys are shown, so this tap hides them and relabels the item to offer
        // showing.
        if (show_or_hide) {//hide
            mIvShowCfg.setImageResource(R.mipmap.ic_yincang);
            mTvShowCfg.setText(R.string.show_config);
            if (iMenuEvent != null)
                iMenuEvent.onClickHideKeyboardButton();
        } else {//show
            mIvShowCfg.setImageResource(R.mipmap.ic_xianshi);
            mTvShowCfg.setText(R.string.hide_config);
            if (iMenuEvent != null) {
                iMenuEvent.onClickShowKeyboardButton();
            }
        }
        // Flipped after the branch, so the branch acts on the state before the tap.
        show_or_hide = !show_or_hide;
    }

    public void showIdFloat() {
        // The assignment inside the condition flips the flag first, and the branch then picks the
        // image and text color for the new value.
        if (showIdFloat = !showIdFloat) {
            iv_show_id.setImageResource(R.mipmap.ic_id_on);
            tv_show_id.setTextColor(Color.parseColor("#FF2727"));
        } else {

            iv_show_id.setImageResource(R.mipmap.ic_id_off);
            tv_show_id.setTextColor(Color.parseColor("#FFFFFF"));

        }
        // The listener receives the new value.
        if (iMenuEvent != null)
            iMenuEvent.onClickShowIDButton(showIdFloat);
    }
}
