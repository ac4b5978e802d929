/*
 * Builds the layout parameters for the app's floating overlay windows and for the square boxes
 * placed inside one of them. The RelativeLayout.LayoutParams objects are static singletons. Each
 * setXxxDefaultParams call overwrites one shared object's margins and size from the screen size in
 * VariableData and returns that same object, so every holder of the reference sees the change.
 * parseParams can then overwrite those fields from a stored string, and resetViewPosition applies
 * a params object to a view. Each WindowManager.LayoutParams getter builds its object on the first
 * call and returns the cached instance after that, so the screen size read at that moment stays in
 * effect until the public field is set back to null.
 */
package com.pelriren.geekgamer.FloatView.AiWeapon;

import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.VariableData;

public class LayoutParamHelper {
    /**
     * Used as the whole-window alpha of the game status bar and keyboard root windows, so their
     * content draws at 80% opacity.
     */
    public static final float FLOAT_ALPHA = 0.8f;
    /**
     * Side length in pixels of the sight boxes. The default setters also use it as the horizontal
     * step between boxes in leftMargin.
     */
    public static final int AI_IDENTIFY_SIGHT_WIDTH = 90;
    /**
     * Side length in pixels of the accessory boxes. The default setters also use it as the
     * vertical step between rows in topMargin.
     */
    public static final int AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT = 90;

    /**
     * The reference is final, but the fields are changed in place by setSight1DefaultParams and
     * parseParams. Any view that already holds this object sees the new values once it is laid out
     * again.
     */
    public static final RelativeLayout.LayoutParams sight1Params =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_SIGHT_WIDTH,AI_IDENTIFY_SIGHT_WIDTH);
    public static final RelativeLayout.LayoutParams sight2Params =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_SIGHT_WIDTH,AI_IDENTIFY_SIGHT_WIDTH);
    /**
     * Accessory box params start at 90x90 with zero margins until their default setter or
     * parseParams fills them in.
     */
    private static final RelativeLayout.LayoutParams muzzle1Params =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT,AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT);
    private static final RelativeLayout.LayoutParams grip1Params =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT,AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT);
    private static final RelativeLayout.LayoutParams butt1Params =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT,AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT);
    private static final RelativeLayout.LayoutParams muzzle2Params =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT,AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT);
    private static final RelativeLayout.LayoutParams grip2Params =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT,AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT);
    private static final RelativeLayout.LayoutParams butt2Params =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT,AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT);
    private static final RelativeLayout.LayoutParams sightAdUpParams =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT,AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT);
    private static final RelativeLayout.LayoutParams sightAdDownParams =
            new RelativeLayout.LayoutParams(AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT,AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT);

    /**
     * w is always the short screen side and h the long one, so the layout assumes landscape
     * whichever way VariableData stores the size. On a 2340x1080 screen: leftMargin = 1170 + 90 =
     * 1260, topMargin = 540 - 270 - 20 = 250. The upper group is anchored above the vertical
     * centre line.
     */
    public static RelativeLayout.LayoutParams setSight1DefaultParams() {
        int w = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        sight1Params.leftMargin = h/2 + AI_IDENTIFY_SIGHT_WIDTH;
        sight1Params.topMargin = w/2 - AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT*3 - 20; //横屏参数
        sight1Params.width = AI_IDENTIFY_SIGHT_WIDTH;
        sight1Params.height = AI_IDENTIFY_SIGHT_WIDTH;
        return sight1Params;
    }
    public static RelativeLayout.LayoutParams getSight1Params() {
        return sight1Params;
    }
    /**
     * The lower group starts 20 px below the centre line. On 2340x1080: leftMargin 1260, topMargin
     * 540 + 20 = 560.
     */
    public static RelativeLayout.LayoutParams setSight2DefaultParams() {
        int w = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        sight2Params.leftMargin = h/2 + AI_IDENTIFY_SIGHT_WIDTH;
        sight2Params.topMargin = w/2 + 20;
        sight2Params.width = AI_IDENTIFY_SIGHT_WIDTH;
        sight2Params.height = AI_IDENTIFY_SIGHT_WIDTH;
        return sight2Params;
    }
    public static RelativeLayout.LayoutParams getSight2Params() {
        return sight2Params;
    }

    /**
     * Placed in the column under sight1. On 1080 px height: topMargin = 540 - 180 - 20 = 340,
     * which equals sight1's top (250) plus its 90 px height. leftMargin is the same 1260.
     */
    public static RelativeLayout.LayoutParams setMuzzle1DefaultParams() {
        int w = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        muzzle1Params.leftMargin = h/2 + AI_IDENTIFY_SIGHT_WIDTH;
        muzzle1Params.topMargin = w/2 - AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT*2 - 20; //横屏参数
        muzzle1Params.width = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        muzzle1Params.height = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        return muzzle1Params;
    }
    public static RelativeLayout.LayoutParams getMuzzle1Params() {
        return muzzle1Params;
    }
    /**
     * Same row as muzzle1, one box-width further right: leftMargin = 1170 + 180 = 1350 on a 2340
     * px long side.
     */
    public static RelativeLayout.LayoutParams setGrip1DefaultParams() {
        int w = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        grip1Params.leftMargin = h/2 + AI_IDENTIFY_SIGHT_WIDTH*2;
        grip1Params.topMargin = w/2 - AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT*2 - 20; //横屏参数
        grip1Params.width = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        grip1Params.height = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        return grip1Params;
    }
    public static RelativeLayout.LayoutParams getGrip1Params() {
        return grip1Params;
    }
    /**
     * Four steps right of centre: leftMargin = 1170 + 360 = 1530. The grip box ends at 1440, so a
     * 90 px slot stays empty between grip and butt.
     */
    public static RelativeLayout.LayoutParams setButt1DefaultParams() {
        int w = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        butt1Params.leftMargin = h/2 + AI_IDENTIFY_SIGHT_WIDTH*4;
        butt1Params.topMargin = w/2 - AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT*2 - 20; //横屏参数
        butt1Params.width = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        butt1Params.height = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        return butt1Params;
    }
    public static RelativeLayout.LayoutParams getButt1Params() {
        return butt1Params;
    }

    /**
     * Row under sight2. On 1080 px height: topMargin = 540 + 90 + 20 = 650, which equals sight2's
     * top (560) plus 90.
     */
    public static RelativeLayout.LayoutParams setMuzzle2DefaultParams() {
        int w = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        muzzle2Params.leftMargin = h/2 + AI_IDENTIFY_SIGHT_WIDTH;
        muzzle2Params.topMargin = w/2 + AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT*1 + 20; //横屏参数
        muzzle2Params.width = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        muzzle2Params.height = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        return muzzle2Params;
    }
    public static RelativeLayout.LayoutParams getMuzzle2Params() {
        return muzzle2Params;
    }
    /**
     * Mirrors grip1 in the lower row: leftMargin h/2 + 180, topMargin w/2 + 110.
     */
    public static RelativeLayout.LayoutParams setGrip2DefaultParams() {
        int w = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        grip2Params.leftMargin = h/2 + AI_IDENTIFY_SIGHT_WIDTH*2;
        grip2Params.topMargin = w/2 + AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT*1 + 20; //横屏参数
        grip2Params.width = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        grip2Params.height = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        return grip2Params;
    }
    public static RelativeLayout.LayoutParams getGrip2Params() {
        return grip2Params;
    }
    /**
     * Mirrors butt1 in the lower row: leftMargin h/2 + 360, keeping the same empty slot after the
     * grip box.
     */
    public static RelativeLayout.LayoutParams setButt2DefaultParams() {
        int w = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        butt2Params.leftMargin = h/2 + AI_IDENTIFY_SIGHT_WIDTH*4;
        butt2Params.topMargin = w/2 + AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT*1 + 20; //横屏参数
        butt2Params.width = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        butt2Params.height = AI_IDENTIFY_PEIJIAN_WIDTH_DEFAULT;
        return butt2Params;
    }
    public static RelativeLayout.LayoutParams getButt2Params() {
        return butt2Params;
    }

    //全属性通用设置方法
    public static void resetViewPosition(View view,RelativeLayout.LayoutParams params){
        // The params are attached first, so the next layout pass places the view by its margins.
        // The check after that only adjusts the view's drawn position.
        view.setLayoutParams(params);
        // setX/setY run only when the view's current position differs from the margins and neither
        // coordinate is exactly 0. A view still at x or y 0, such as one not yet laid out, is left
        // to the margins alone.
        if ((view.getX() != params.leftMargin ||view.getY() != params.topMargin)
                &&(view.getX() != 0 && view.getY() != 0)){
            view.setX(params.leftMargin);
            view.setY(params.topMargin);
        }
    }
    /**
     * Expects "left,top,width,height" as plain integers. Each field is overwritten only when its
     * value is greater than 0, so 0 or negative keeps the current value. For example,
     * "300,0,120,-1" sets leftMargin 300 and width 120 and leaves topMargin and height unchanged.
     * With null params or a null or empty string, the input is returned untouched.
     */
    public static RelativeLayout.LayoutParams parseParams(RelativeLayout.LayoutParams params,String p) {
        if(params != null && !TextUtils.isEmpty(p)) {
            try {
                // Items are parsed in order, so a non-numeric item (including one with spaces)
                // throws NumberFormatException after the earlier fields were already written.
                // Fewer than four items throw ArrayIndexOutOfBoundsException, which is not caught
                // here and reaches the caller.
                String[] ps = p.split(",");
                int t = Integer.parseInt(ps[0]);
                if (t > 0) {
                    params.leftMargin = t;
                }
                t = Integer.parseInt(ps[1]);
                if (t > 0) {
                    params.topMargin = t;
                }
                t = Integer.parseInt(ps[2]);
                if (t > 0) {
                    params.width = t;
                }
                t = Integer.parseInt(ps[3]);
                if (t > 0) {
                    params.height = t;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

// AI 绘制View窗口的布局属性
    public static WindowManager.LayoutParams mAIWeaponFViewLParams = null;
    /**
     * Cached after the first call. The project helper from GeekGamer is applied first on KitKat
     * and later, then on Android P and later the platform cutout mode lets the window extend into
     * a short-edge notch.
     */
    public static WindowManager.LayoutParams getAIWeaponFViewLParams(){
        if (mAIWeaponFViewLParams != null) return mAIWeaponFViewLParams;
        mAIWeaponFViewLParams = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mAIWeaponFViewLParams);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mAIWeaponFViewLParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY to draw over other apps. Older
        // releases use the system window type instead.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            mAIWeaponFViewLParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mAIWeaponFViewLParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        mAIWeaponFViewLParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input and the IME stay with the app underneath.
        mAIWeaponFViewLParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mAIWeaponFViewLParams.gravity = Gravity.LEFT|Gravity.TOP;
        // Width is 60% of the long screen side, read once at creation. For example, 2340 gives
        // 1404. The window starts 100 px from the left edge at the top.
        int SH = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        mAIWeaponFViewLParams.x = 100;
        mAIWeaponFViewLParams.y = 0;
        mAIWeaponFViewLParams.width = (int)(SH*0.6);
        mAIWeaponFViewLParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return mAIWeaponFViewLParams;
    }
//    AI 识别矩形框，充满屏幕的矩形
    public static WindowManager.LayoutParams mAIIdentifyRectLParams = null;
    /**
     * A full-screen window with no FLAG_NOT_TOUCHABLE, so touches that land on it go to this
     * window rather than the app below. No gravity or offset is set because MATCH_PARENT fills the
     * screen.
     */
    public static WindowManager.LayoutParams getAIIdentifyRectLParam(){
        if (mAIIdentifyRectLParams != null) return mAIIdentifyRectLParams;
        mAIIdentifyRectLParams = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mAIIdentifyRectLParams);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mAIIdentifyRectLParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            mAIIdentifyRectLParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mAIIdentifyRectLParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        mAIIdentifyRectLParams.format = PixelFormat.RGBA_8888;
        mAIIdentifyRectLParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mAIIdentifyRectLParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mAIIdentifyRectLParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        return mAIIdentifyRectLParams;
    }
//    AI武器信息提示框
    public static WindowManager.LayoutParams mAIWeaponPromptLayoutParams = null;
    /**
     * Unlike the other overlays, this one does not call the GeekGamer cutout helper. Only the
     * P-level cutout mode is applied.
     */
    public static WindowManager.LayoutParams getAIWeaponPromptLParams() {
        if (mAIWeaponPromptLayoutParams != null) return mAIWeaponPromptLayoutParams;
        mAIWeaponPromptLayoutParams = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mAIWeaponPromptLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            mAIWeaponPromptLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mAIWeaponPromptLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        mAIWeaponPromptLayoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_WATCH_OUTSIDE_TOUCH lets the view receive ACTION_OUTSIDE for touches beyond its
        // bounds, and NOT_TOUCH_MODAL lets those touches reach the window behind.
        mAIWeaponPromptLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mAIWeaponPromptLayoutParams.gravity = Gravity.CENTER;
        mAIWeaponPromptLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Height is four fifths of the short side, computed once. For example, 1080 gives 864.
        // Width wraps its content and the window is centred.
        mAIWeaponPromptLayoutParams.height = Math.min(VariableData.screenHeight,VariableData.screenWidth)*4/5;
        return mAIWeaponPromptLayoutParams;
    }
    //    AI武器镜/枪身图片切换按钮
    public static WindowManager.LayoutParams mAIWeaponSightSwitchBtnLayoutParams = null;
    /**
     * A movable button window anchored top-left by x/y offsets. Only FLAG_NOT_FOCUSABLE is set, so
     * it receives the touches that land on it.
     */
    public static WindowManager.LayoutParams getAIWeaponSightSwitchBtnLParams() {
        if (mAIWeaponSightSwitchBtnLayoutParams != null) return mAIWeaponSightSwitchBtnLayoutParams;
        mAIWeaponSightSwitchBtnLayoutParams = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mAIWeaponSightSwitchBtnLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            mAIWeaponSightSwitchBtnLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mAIWeaponSightSwitchBtnLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        mAIWeaponSightSwitchBtnLayoutParams.format = PixelFormat.RGBA_8888;
        mAIWeaponSightSwitchBtnLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mAIWeaponSightSwitchBtnLayoutParams.gravity = Gravity.LEFT|Gravity.TOP;
        int SH = Math.max(VariableData.screenWidth,VariableData.screenHeight);
        int SW = Math.min(VariableData.screenWidth,VariableData.screenHeight);
        // The fallbacks cover a screen size that has not been read yet, where VariableData still
        // reports 0. On 2340x1080 the offsets are x = 468 and y = 135; with unknown size they are
        // 500 and 220.
        int x = SH>0?(SH/5):500;
        mAIWeaponSightSwitchBtnLayoutParams.x = x;
        int y = SW>0?(SW/8):220;
        mAIWeaponSightSwitchBtnLayoutParams.y = y;
        mAIWeaponSightSwitchBtnLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mAIWeaponSightSwitchBtnLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return mAIWeaponSightSwitchBtnLayoutParams;
    }
    //AI游戏内状态栏
    public static WindowManager.LayoutParams mAIGunStatusBarLayoutParams = null;
    public static WindowManager.LayoutParams getWIWeaponStatusBarLParams(){
        if (mAIGunStatusBarLayoutParams != null) return mAIGunStatusBarLayoutParams;
        mAIGunStatusBarLayoutParams = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mAIGunStatusBarLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            mAIGunStatusBarLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mAIGunStatusBarLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        mAIGunStatusBarLayoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_TOUCHABLE makes the bar display-only: every touch passes through to the game
        // beneath.
        mAIGunStatusBarLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mAIGunStatusBarLayoutParams.alpha = LayoutParamHelper.FLOAT_ALPHA;
        // With BOTTOM gravity, y = 30 is measured up from the bottom edge, and x = 150 from the
        // left.
        mAIGunStatusBarLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        mAIGunStatusBarLayoutParams.x = 150;
        mAIGunStatusBarLayoutParams.y = 30;
        mAIGunStatusBarLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mAIGunStatusBarLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return mAIGunStatusBarLayoutParams;
    }
    //Keyboard地图页全屏view

    public static WindowManager.LayoutParams mKeyboardLayoutParams = null;
    /**
     * Full-screen, translucent and not touchable, so it only draws over the game while all input
     * passes through. It is created once and shared by every caller.
     */
    public static WindowManager.LayoutParams getKeyboardRootLParams() {
        if (mKeyboardLayoutParams != null) return mKeyboardLayoutParams;
        mKeyboardLayoutParams = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mKeyboardLayoutParams);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mKeyboardLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            mKeyboardLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mKeyboardLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        mKeyboardLayoutParams.format = PixelFormat.RGBA_8888;
        mKeyboardLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH //监听Touch模块外的touch事件
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mKeyboardLayoutParams.alpha = LayoutParamHelper.FLOAT_ALPHA;
        mKeyboardLayoutParams.gravity = Gravity.CENTER;
        mKeyboardLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mKeyboardLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        return mKeyboardLayoutParams;
    }

    //Keyboard编辑页管理角布局

    public static WindowManager.LayoutParams mKeyboardManagerVewLayoutParams = null;
    /**
     * Pinned to the top centre and sized to its content. It has no FLAG_NOT_TOUCHABLE, so its own
     * area takes touches, while NOT_TOUCH_MODAL passes the rest to the window behind.
     */
    public static WindowManager.LayoutParams getKeyboardManagerViewLParams() {
        if (mKeyboardManagerVewLayoutParams != null) return mKeyboardManagerVewLayoutParams;
        mKeyboardManagerVewLayoutParams = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mKeyboardManagerVewLayoutParams);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mKeyboardManagerVewLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            mKeyboardManagerVewLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mKeyboardManagerVewLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        mKeyboardManagerVewLayoutParams.format = PixelFormat.RGBA_8888;
        mKeyboardManagerVewLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mKeyboardManagerVewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mKeyboardManagerVewLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mKeyboardManagerVewLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return mKeyboardManagerVewLayoutParams;
    }
    //Keyboard提示框
    public static WindowManager.LayoutParams mTipsLayoutParam = null;
    /**
     * Centred and sized to its content. It uses the same touch flags as the manager view, so it
     * reacts to touches on itself and can watch touches outside.
     */
    public static WindowManager.LayoutParams getKeyboardTipsLParams() {
        if (mTipsLayoutParam != null) return mTipsLayoutParam;
        mTipsLayoutParam = new WindowManager.LayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mTipsLayoutParam);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mTipsLayoutParam.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            mTipsLayoutParam.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mTipsLayoutParam.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        mTipsLayoutParam.format = PixelFormat.RGBA_8888;
        mTipsLayoutParam.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mTipsLayoutParam.gravity = Gravity.CENTER;
        mTipsLayoutParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mTipsLayoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return mTipsLayoutParam;
    }
}
