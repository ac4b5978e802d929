/*
 * Runs an on-screen key layout editor made of overlay windows: key views sit on a full-screen
 * canvas window, and a separate draggable panel offers add, delete, nudge, property-edit, save and
 * cancel actions. Key beans and their views are held in two maps, one for keys already loaded and
 * one for keys created during editing, and syncData, clearData and clearCacheData merge or drop
 * them. Adding a key first places a placeholder bean named "ic_mark", which becomes selected; a
 * later changeMark call turns it into a real key. The selected bean and view are shared by
 * nudging, dragging, deletion and the coordinate labels.
 */
package com.pelriren.geekgamer.FloatView;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelriren.geekgamer.FloatView.AiWeapon.LayoutParamHelper;
import com.pelriren.geekgamer.Interface.IKeyboardEvent;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.utils.BaseTools;
import com.pelriren.geekgamer.widget.MyCanvasView;
import com.pelriren.geekgamer.widget.MyKeyBoardView;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
    * 悬浮按键管理控制类
    */
public class KeyBoardManager {
    private  final static String TAG = "KeyBoardM";
    /**
     * Canvas that holds every key view while the layout is shown; hideKeyboard empties it and
     * removes its window, and showKeyboard adds the views back before adding the window again.
     */
    private  final MyCanvasView root;
    private  final Context mContext;
    /**
     * Control panel window. It is added only when showKeyboard runs in editing mode, and its own
     * touch listener lets the user drag it around the screen.
     */
    private  final View mEditKeyboardManagerView;
    private  final View mCloseBtn;
    private  final View mAddKey;
    private  final WindowManager mWm;
    private WindowManager.LayoutParams mManagerVewLParam;
    private WindowManager.LayoutParams rootlp;
    /**
     * Set by moves, deletions and icon changes of any key other than the "ic_mark" placeholder, so
     * that a freshly placed but unassigned placeholder does not count as an edit.
     */
    private boolean mIsChange = false;
    private KeyEditManager mKeyEditManager;
    private final HashMap<String, Integer> mKeyIconMap = KeyIconMap.getKeyIconMap();
    /**
     * Keys that were loaded through addKeyboardView with isNew false. Entries whose M is 25, 26 or
     * 27 are stored with a null view, and addAllView skips them, so callers must allow for null
     * values.
     */
    public HashMap<KeyboardBtnBean, View> mKeyViewMap = new HashMap<>();
    /**
     * Keys created during the current edit session, including the placeholder. syncData moves them
     * into mKeyViewMap and clearCacheData discards them; most lookups search both maps.
     */
    private final HashMap<KeyboardBtnBean, View> mTmpNewViewMap = new HashMap<>();
    private final View mSaveBtn;
    private final View mDeleteBtn;
    private  final TextView mTvKeyPositionX;
    private  final TextView mTvKeyPositionY;
    private  final View mIvEditKeyUp;
    private  final View mIvEditKeyLeft;
    private  final View mIvEditKeyRight;
    private  final View mIvEditKeyDown;
    private  final View mKeyPositionAdView;
    /**
     * setConfigPath always resets isNewConfig to false, so a caller that needs the new-config flag
     * must call setNewConfig(true) after setting the path.
     */
    private String mConfigPath = "";
    private boolean isNewConfig = false;
    /**
     * Set by ClickHideKeyboardButton and cleared by ClickShowKeyboardButton; while it is set,
     * non-editing calls to showKeyboard do nothing, but editing calls still go through.
     */
    private boolean isClickHideKeyboardButton = false;
    /**
     * True from an editing showKeyboard until hideKeyboard, and while true every later
     * showKeyboard call returns early, so the canvas window is never added twice.
     */
    private boolean editing = false;
    private boolean mOpenSelectCfg = false;
    /**
     * Copy of the last ACTION_DOWN on the canvas, so that the long-click handler can still read
     * the press position after the original event has been dispatched.
     */
    private MotionEvent mRootTouchEvent;
    private final GeekGamer geekGamer;
    private MyToast mToast;

    /**
     * Currently selected bean, paired with mKbViewSelected. The nudge buttons, the drag listener,
     * the delete and property buttons, and the coordinate labels all act on this pair; null means
     * nothing is selected.
     */
    private KeyboardBtnBean mKBtnSelected;
    private MyKeyBoardView mKbViewSelected;
    private final View mKeyPropertyEditBtn;
    private final View mKeyEditBtn;
    private final ImageView mImgShowHide;
    private final View mKeyAddTipsView;
    private final ImageView mIvAddTipsClose;
    private final View mRlSwitch;


    /**
     * constructors of KeyBoardManager
     * @param context Context
     */
    public KeyBoardManager(Service context) {

        // Inflates four separate view trees (canvas, single-or-direction choice dialog, control
        // panel and add-key tips). None of them is attached here; they are later added to the
        // WindowManager as needed.
        this.mContext = context;
        geekGamer = (GeekGamer) context.getApplication();
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        root = (MyCanvasView) LayoutInflater.from(mContext).inflate(R.layout.floatview_changeconfig, null);
        mRlSwitch = LayoutInflater.from(mContext).inflate(R.layout.float_key_switch, null);
        mTvFirst = mRlSwitch.findViewById(R.id.tv_first);
        mIvFirst = mRlSwitch.findViewById(R.id.iv_first);
        mIvSecond = mRlSwitch.findViewById(R.id.iv_second);
        mEditKeyboardManagerView = LayoutInflater.from(mContext).inflate(R.layout.edit_keyboard_manager_view, null);
        mCloseBtn = mEditKeyboardManagerView.findViewById(R.id.rv_ad_cancel);
        mAddKey = mEditKeyboardManagerView.findViewById(R.id.rv_ad_key);
        mSaveBtn = mEditKeyboardManagerView.findViewById(R.id.rv_ad_save);
        mDeleteBtn = mEditKeyboardManagerView.findViewById(R.id.rv_ad_delete);
        mTvKeyPositionX = mEditKeyboardManagerView.findViewById(R.id.tv_x);
        mTvKeyPositionY = mEditKeyboardManagerView.findViewById(R.id.tv_y);
        mIvEditKeyUp = mEditKeyboardManagerView.findViewById(R.id.iv_edit_keyborad_up);
        mIvEditKeyLeft = mEditKeyboardManagerView.findViewById(R.id.iv_edit_keyborad_left);
        mIvEditKeyRight = mEditKeyboardManagerView.findViewById(R.id.iv_edit_keyborad_right);
        mIvEditKeyDown = mEditKeyboardManagerView.findViewById(R.id.iv_edit_keyborad_down);
        mKeyPositionAdView = mEditKeyboardManagerView.findViewById(R.id.ll_key_position_ad);
        mKeyPropertyEditBtn = mEditKeyboardManagerView.findViewById(R.id.rv_ad_property);
        mKeyEditBtn = mEditKeyboardManagerView.findViewById(R.id.rv_key_edit);
        mImgShowHide = mEditKeyboardManagerView.findViewById(R.id.iv_edit_page_show_or_hide);
        mKeyAddTipsView = LayoutInflater.from(mContext).inflate(R.layout.edit_keyboard_add_key_tips_view, null);
        mIvAddTipsClose = mKeyAddTipsView.findViewById(R.id.iv_add_key_tips_close);
        // initLayout must run before anything is shown, because showKeyboard, the choice dialog
        // and showAddTips all pass these layout params to WindowManager.addView.
        initLayout();
        initEvent();
    }

    /**
     * 配置是否发生改变
     * @return boolean
     */
    public boolean isChange(){
        return mIsChange;
    }

    /**
     * 为 view布局参数
     */
    private void initLayout(){
        // The canvas params are also reused for the W/A/S/D choice dialog window in changeMark, so
        // changing them affects both windows.
        rootlp = LayoutParamHelper.getKeyboardRootLParams();
        mManagerVewLParam = LayoutParamHelper.getKeyboardManagerViewLParams();
        mTipsLayoutParam = LayoutParamHelper.getKeyboardTipsLParams();
    }

    /**
     * 按偏移量移动选中的按键，不超出屏幕范围
     */
    private void selectBtnMove(int deltaX,int deltaY){

        // Each axis is only accepted when the new centre keeps half the view on screen. For
        // example, with a measured height of 80 and Y at 41, a delta of -1 gives 40, which is not
        // above 40, so Y stays at 41.
        int y = mKBtnSelected.Y + deltaY;
        int x = mKBtnSelected.X + deltaX;
        int mkbvWidth = mKbViewSelected.getMeasuredWidth();
        int mkbvHeight = mKbViewSelected.getMeasuredHeight();
        if (y > (mkbvHeight / 2) && y < VariableData.screenHeight - (mkbvHeight / 2)) {
            mKBtnSelected.Y = y;
        }
        if (x > (mkbvWidth / 2) && x < VariableData.screenWidth - (mkbvWidth / 2)) {
            mKBtnSelected.X = x;
        }
        // Called even when neither axis changed, which redraws the view at its current centre and
        // refreshes the coordinate labels.
        moveSelectedKey(mKBtnSelected.X - mkbvWidth / 2, mKBtnSelected.Y - mkbvHeight / 2);
    }

    /**
     * 移动被选中的key
     * @param x
     * @param y
     */
    private void moveSelectedKey(int x,int y){
        // Moving the placeholder alone does not mark the configuration as changed, matching how
        // removeKeyBtn treats it.
        if ( !TextUtils.equals(mKBtnSelected.keyNameIcon, "ic_mark"))
        {
            setChange(true);
        }
        // The view is positioned by its top-left margin, so callers pass the centre minus half the
        // view's size.
        KeyBoardManager.this.moveWindowView(x,
                y, (RelativeLayout.LayoutParams) mKbViewSelected.getLayoutParams(), mKbViewSelected);
    }

    /**
     * Scale applied to the selected key view to highlight it; initKey and the deselect path in the
     * click listener set it back to 1.
     */
    private final float SELECT_SCALE = 1.5f;
    /**
     * Delay and repeat period, in milliseconds, of the timers started while an arrow button is
     * held. At one pixel per tick, holding a button for one second moves the key about 20 pixels.
     */
    private final int ADJUST_LONG_CLICK_TRIGGER_INTERVAL = 50;

    /**
     * 初始化事件
     */
    private void initEvent(){

        root.setOnTouchListener((v, event) -> {
            // MotionEvent.obtain makes a copy because the framework reuses the original event
            // object after dispatch.
            if ( event.getAction() == MotionEvent.ACTION_DOWN ){
                mRootTouchEvent = MotionEvent.obtain(event);
            }
            // Returning false leaves the event to the view's normal handling, which is what allows
            // the long-click listener below to fire.
            return false;
        });

        // A long press on an empty part of the canvas adds a new placeholder key centred at the
        // press position.
        root.setOnLongClickListener(v -> {
            //add key
            if ( mRootTouchEvent.getAction() == MotionEvent.ACTION_DOWN ){
                AddKeyBoardBtn(mRootTouchEvent.getX(),mRootTouchEvent.getY());
            }
            return false;
        });

        mRlSwitch.findViewById(R.id.rl_first).setOnClickListener(v -> {
            // Option 0 in the choice dialog keeps the pressed W/A/S/D as a single key; option 1
            // uses the direction pad. The two images act as a pair of radio marks.
            if (keySwitch == 1) {
                mIvFirst.setImageResource(R.mipmap.ic_shixin);
                mIvSecond.setImageResource(R.mipmap.ic_kongxin);
                keySwitch = 0;
            }
        });
        mRlSwitch.findViewById(R.id.rl_second).setOnClickListener(v -> {
            if (keySwitch == 0) {
                mIvFirst.setImageResource(R.mipmap.ic_kongxin);
                mIvSecond.setImageResource(R.mipmap.ic_shixin);
                keySwitch = 1;
            }
        });

        // Applies the chosen option to the placeholder (changeMarkBtn finds it itself when given
        // null), then clears mKeyNameIcon so that changeMark accepts keys again, and closes the
        // dialog.
        mRlSwitch.findViewById(R.id.tv_dialog_positive).setOnClickListener(v -> {
            switch (keySwitch) {
                case 0:
                    changeMarkBtn(mKeyNameIcon, null);
                    break;
                case 1:
                    changeMarkBtn("ic_fangxiangjian", null);
                    break;
            }
            mKeyNameIcon = "";
            mWm.removeView(mRlSwitch);

        });
        // Cancel also clears mKeyNameIcon; without this, every later changeMark call would return
        // early.
        mRlSwitch.findViewById(R.id.tv_dialog_negative).setOnClickListener(v -> {
            mKeyNameIcon = "";
            mWm.removeView(mRlSwitch);
        });

        // Opens the quick property editor for the selected key. The placeholder cannot be edited
        // because it has no real key assigned yet.
        mKeyPropertyEditBtn.setOnClickListener(v -> {
            // 如果选中键为空，则提示选中按键
            if ( mKBtnSelected == null ){
                LogUtils.LOGD(TAG ,"No key selected !!!" );
                MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
                return;
            }

            LogUtils.LOGD(TAG , "Edit P clicked. keyName-> " + mKBtnSelected.keyNameIcon);

            // if mKbvSelect is "ic_mark" .
            //     tips should be select !!!
            if ( !TextUtils.equals(mKBtnSelected.keyNameIcon , "ic_mark") ){
                // The editor windows are hidden before the quick config opens; keyEditComplete
                // later rebuilds them with an editing showKeyboard.
                hideKeyboard();
                GeekGamer.getInstance().getFvmservice().showFastConfig(mKBtnSelected);
            }else {
                MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
            }
        });

        // Its visibility is decided in showKeyboard's editing branch, based on DEVICE_TYPE and the
        // current game package.
        mKeyEditBtn.setOnClickListener(v -> {
            hideKeyboard();
            GeekGamer.getInstance().getFvmservice().showDockQuickConfig();
        });

        // Toggles only the coordinate and arrow section of the panel; the other panel buttons stay
        // visible.
        mImgShowHide.setOnClickListener(v -> {
            if (mKeyPositionAdView.isShown()) {
                mKeyPositionAdView.setVisibility(View.GONE);
                mImgShowHide.setImageResource(R.mipmap.floatview_show);
            } else {
                mKeyPositionAdView.setVisibility(View.VISIBLE);
                mImgShowHide.setImageResource(R.mipmap.floatview_hide);
            }
        });

        // Deletes the selected key from whichever map holds it and then clears the selection and
        // the coordinate labels, since both would otherwise still point at the removed key.
        mDeleteBtn.setOnClickListener(v -> {
           // 如果选中键为空，则提示选中按键
            if ( mKBtnSelected == null ){
                MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
                return;
            }

            // Removing the placeholder makes the add-key tips meaningless, so they are hidden
            // first.
            dissAddTips();

            // remove key
            removeKeyBtn(mKBtnSelected);
            mKBtnSelected = null;
            mKbViewSelected = null;
            resetSelectKeyXY();
        });

        // One tap moves the selected key up by one pixel; the touch listener below adds repeated
        // steps while the button is held.
        mIvEditKeyUp.setOnClickListener(v -> {
            if ( mKBtnSelected == null ){
                MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
                return;
            }

            selectBtnMove(0,-1);
        });
        // On ACTION_DOWN, starts a java.util.Timer that fires every 50 ms on a background thread.
        // Each tick posts a one-pixel move to the main looper, and UP or CANCEL stops the timer.
        mIvEditKeyUp.setOnTouchListener(new View.OnTouchListener() {
            Timer tt;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Cancels any timer still running from an earlier press so that two timers
                        // never move the key at the same time.
                        if (tt != null) tt.cancel();
                        tt = new Timer();
                        tt.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 如果选中键为空，则提示选中按键
                                if ( mKBtnSelected == null )return;
                                //防止在非UI线程中更新UI
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    // Checked again on the main thread because the selection can
                                    // be cleared between the post and its execution.
                                    if ( mKBtnSelected == null )return;
                                    selectBtnMove(0,-1);
                                });
                            }
                        },ADJUST_LONG_CLICK_TRIGGER_INTERVAL ,ADJUST_LONG_CLICK_TRIGGER_INTERVAL);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tt.cancel();
                        break;
                }
                // Returning false leaves the event to the view itself, so a short tap still
                // reaches the click listener for a single step.
                return false;
            }
        });

        // A key whose X is already 0 is not moved left; other positions rely on the bounds check
        // in selectBtnMove.
        mIvEditKeyLeft.setOnClickListener(v -> {
            if ( mKBtnSelected == null ){
                MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
                return;
            }else if ( mKBtnSelected.X == 0 ){
                return;
            }

            selectBtnMove(-1,0);
        });
        // Same repeat-timer pattern as the up button, moving left by one pixel per tick.
        mIvEditKeyLeft.setOnTouchListener(new View.OnTouchListener() {
            Timer tt;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (tt != null) tt.cancel();
                        tt = new Timer();
                        tt.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 如果选中键为空，则提示选中按键
                                if ( mKBtnSelected == null )return;
                                //防止在非UI线程中更新UI
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if ( mKBtnSelected == null )return;
                                    selectBtnMove(-1,0);
                                });
                            }
                        },ADJUST_LONG_CLICK_TRIGGER_INTERVAL ,ADJUST_LONG_CLICK_TRIGGER_INTERVAL);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tt.cancel();
                        break;
                }
                return false;
            }
        });

        // Moves the selected key down by one pixel; selectBtnMove keeps its lower half on screen.
        mIvEditKeyDown.setOnClickListener(v -> {
            if ( mKBtnSelected == null ){
                MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
                return;
            }

            selectBtnMove(0,1);
        });
        // Same repeat-timer pattern as the up button, moving down by one pixel per tick.
        mIvEditKeyDown.setOnTouchListener(new View.OnTouchListener() {
            Timer tt;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (tt != null) tt.cancel();
                        tt = new Timer();
                        tt.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 如果选中键为空，则提示选中按键
                                if ( mKBtnSelected == null )return;
                                //防止在非UI线程中更新UI
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if ( mKBtnSelected == null )return;
                                    selectBtnMove(0,1);
                                });
                            }
                        },ADJUST_LONG_CLICK_TRIGGER_INTERVAL ,ADJUST_LONG_CLICK_TRIGGER_INTERVAL);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tt.cancel();
                        break;
                }
                return false;
            }
        });

        // Moves the selected key right by one pixel; selectBtnMove keeps its right half on screen.
        mIvEditKeyRight.setOnClickListener(v -> {
            if ( mKBtnSelected == null ){
                MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
                return;
            }

            selectBtnMove(1,0);
        });
        // Same repeat-timer pattern, with an extra stop when X reaches the screen width.
        mIvEditKeyRight.setOnTouchListener(new View.OnTouchListener() {
            Timer tt;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (tt != null) tt.cancel();
                        tt = new Timer();
                        tt.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 如果选中键为空，则提示选中按键
                                if ( mKBtnSelected == null )return;
                                else if ( mKBtnSelected.X >= VariableData.screenWidth ){
                                    // TimerTask.cancel stops only this task's later runs; the
                                    // Timer itself is cancelled on ACTION_UP or CANCEL.
                                    cancel();
                                    return;
                                }
                                //防止在非UI线程中更新UI
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if ( mKBtnSelected == null )return;
                                    selectBtnMove(1,0);
                                });
                            }
                        },ADJUST_LONG_CLICK_TRIGGER_INTERVAL ,ADJUST_LONG_CLICK_TRIGGER_INTERVAL);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tt.cancel();
                        break;
                }
                return false;
            }
        });

        // Drags the control panel window: DOWN records the offset between the finger and the
        // window origin, and each later event is handed to ProcessEditViewMotionEvents.
        mEditKeyboardManagerView.setOnTouchListener(new View.OnTouchListener() {
            private float touch_margin_x = 0;
            private float touch_margin_y = 0;

            private Vector<MotionEvent> motionEvents = new Vector<>();

            // 按下时记录触点与窗口位置的偏移，之后的事件用于拖动编辑窗口
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.LOGD(TAG , "EditKeyboard onTouch: action = "+event.getAction());
                LogUtils.LOGD(TAG , "x = "+event.getRawX()+", y = "+event.getRawY());
                if ( event.getAction() == MotionEvent.ACTION_DOWN ){
                    // The offset keeps the window under the finger at the grab point instead of
                    // jumping so that its origin matches the finger.
                    touch_margin_x = event.getRawX() - mManagerVewLParam.x;
                    touch_margin_y = event.getRawY() - mManagerVewLParam.y;
                    // Consuming DOWN is required for this view to receive the MOVE events that
                    // follow.
                    return true;
                }

                // The event is queued so that ProcessEditViewMotionEvents can pick the first MOVE
                // from it.
                motionEvents.add(event);
                return ProcessEditViewMotionEvents(v , mManagerVewLParam ,
                        touch_margin_x ,touch_margin_y ,motionEvents);
            }
        });

        // Shows the tips and places a placeholder near the screen centre; the second showAddTips
        // inside AddKeyBoardBtn does nothing because mTipsShown is already set.
        mAddKey.setOnClickListener(v -> {
            showAddTips();
            // The placeholder is centred 16 pixels left of and above the exact screen centre. For
            // example, on 1920×1080 it is placed at (944, 524).
            AddKeyBoardBtn(VariableData.screenWidth / 2 - 16, VariableData.screenHeight / 2 - 16);
        });

        mIvAddTipsClose.setOnClickListener(v -> dissAddTips());
    }

    /**
     * 显示按键配置界面
     * @return void
     */
    public void showKeyboard(boolean editing ,boolean showRocker){

        // This check runs on the calling thread, before the post; the other guards run later on
        // the main thread.
        if (VariableData.mFloatViewHide) {
            return;
        }

        //防止在非UI线程中更新UI
        new Handler(Looper.getMainLooper()).post(() -> {

            // Clears any pending W/A/S/D choice so that changeMark will accept keys after the
            // layout is shown again.
            mKeyNameIcon = "";
            keySwitch = 0;
            // 如果正在退出则不显示 属于极限情况
            if (mExit){
                return;
            }
            // 如果未进入游戏则不显示
            if (!VariableData.isGameing) {
                return;
            }
            if(mOpenSelectCfg){
                return;
            }

            //如果显示了键盘
            if (KeyBoardManager.this.editing) {
                // Prevents a second show while editing, which would add the canvas and panel
                // windows again.
                return;
            }

            // 改变flag,使触摸事件能传到下层窗口
            if (editing) {
                // The parameter editing shadows the field here, so the field has to be written
                // through KeyBoardManager.this.
                KeyBoardManager.this.editing = true;
                rootlp.flags = 327976;
            } else if (isClickHideKeyboardButton) {
                // After the user hid the keys with the hide button, play-mode refreshes stay
                // hidden until ClickShowKeyboardButton.
                return;
            } else {
                rootlp.flags = 65816;
            }

            try {
                // Both maps are drawn, so keys loaded from the config and keys added this session
                // appear together.
                addAllView(mKeyViewMap , editing ,showRocker);
                addAllView(mTmpNewViewMap, editing ,showRocker);
                // initKey runs after the views are added, so it resets every key to normal size;
                // the selected key is then enlarged again below.
                initKey();
                if (mKbViewSelected != null) {
                    mKbViewSelected.setScaleX(SELECT_SCALE);
                    mKbViewSelected.setScaleY(SELECT_SCALE);
                }

                // The canvas window is added last, after its children are in place. Any failure
                // here is caught, so the panel below is still attempted.
                mWm.addView(root, rootlp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The panel window is added only in editing mode; play mode shows the keys without
            // controls.
            if (editing) {

                try {
                    mWm.addView(mEditKeyboardManagerView, mManagerVewLParam);
                    // The key-edit button is visible only for DEVICE_TYPE 0 when BaseTools reports
                    // the feature enabled for the current game package.
                    if (VariableData.DEVICE_TYPE == 0
                            && BaseTools.isAIGunEnabledByGamePkg(VariableData.curGamePkgName) ) {
                        mKeyEditBtn.setVisibility(View.VISIBLE);
                    } else {
                        mKeyEditBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds every non-null view of the map to the canvas, with the background tint and enabled
     * state set for the current mode. Views are not enabled outside editing, so their click and
     * drag listeners do not run in play mode.
     */
    private  void addAllView(HashMap<KeyboardBtnBean, View> map, boolean editing, boolean showRocker) {
        int color;
        if (editing) {
            // 编辑时使用半透明黑色背景
            color = 0x66000000;
        } else {
            color = Color.TRANSPARENT;
        }
        // Runs on every call, and both calls from showKeyboard pass the same mode, so the
        // background ends up the same either way.
        root.setBackgroundColor(color);
        for (KeyboardBtnBean keyboardBtnBean : map.keySet()) {

            // 遥感隐藏
            if (!showRocker) {
                // When rockers are hidden, direction-pad, mouse and both rocker keys are left off
                // the canvas but stay in the map.
                if( TextUtils.equals(keyboardBtnBean.keyNameIcon, "ic_fangxiangjian")
                        || TextUtils.equals(keyboardBtnBean.keyNameIcon, "ic_mouse")
                        || TextUtils.equals(keyboardBtnBean.keyNameIcon, "ic_rocker_l")
                        || TextUtils.equals(keyboardBtnBean.keyNameIcon, "ic_rocker_r"))
                    continue;
            }

            View view = map.get(keyboardBtnBean);
            // Beans stored with a null view (M of 25, 26 or 27) have nothing to draw.
            if (view == null) {
                continue;
            }

            MyKeyBoardView myKeyBoardView = (MyKeyBoardView) view;
            // Keys whose M matches one of the native gun mode values get one tint, M 31 another,
            // and all others a fully transparent filter, which clears any earlier tint on a reused
            // view.
            if (keyboardBtnBean.M == ConfigJNIParser.MGUN1() ||
                keyboardBtnBean.M == ConfigJNIParser.MGUN2() ||
                keyboardBtnBean.M == ConfigJNIParser.MGUNON() ||
                keyboardBtnBean.M == ConfigJNIParser.MGUNOFF() ||
                keyboardBtnBean.M == ConfigJNIParser.MGUNSHOT()) {
                myKeyBoardView.setColorFilter(Color.parseColor("#ffff4040"));
            } else if (keyboardBtnBean.M == 31) {
                myKeyBoardView.setColorFilter(Color.parseColor("#ff67e667"));
            } else {
                myKeyBoardView.setColorFilter(Color.parseColor("#00000000"));
            }
            myKeyBoardView.setEnabled(editing);
            myKeyBoardView.setVisibility(View.VISIBLE);
            root.addView(myKeyBoardView);
        }
    }

    /**
     * While this flag is set, showKeyboard returns without showing anything.
     */
    public void openSelectCfg(boolean isOpenSelectConfig){
        this.mOpenSelectCfg = isOpenSelectConfig;
    }


    /**
     * 隐藏按键配置界面
     */
    public void hideKeyboard() {
        // Clears editing first, so a later showKeyboard is allowed even if a removal below throws.
        editing = false;

        try {
            // Each window removal has its own try block, so a panel that is not attached does not
            // stop the canvas from being removed.
            mWm.removeView(mEditKeyboardManagerView);
            dissAddTips();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Children are detached before the window is removed, so showKeyboard can add the same
            // views to the canvas again.
            root.removeAllViews();
            mWm.removeView(root);
            mWm.removeView(mRlSwitch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Also called by the owner, for example to clear the flag after saving; within this class it
     * is only ever set to true.
     */
    public void setChange(boolean isChange){
        this.mIsChange = isChange;
    }


    /**
     * 同时在两个列表中搜索并移除指定的KeyboardBtnBean对象。
     * @param kbtn 要删除的KeyboardBtnBean对象。
     **/
    private void removeKeyBtn(KeyboardBtnBean kbtn) {

        // 如果要删除的按钮为空，则直接返回，不执行任何操作。
        if(kbtn == null){
            return;
        }

        // 在mKeyViewMap中查找指定的KeyboardBtnBean对象，并将其删除。
        for (KeyboardBtnBean mKbtn : mKeyViewMap.keySet()) {
            // Removal happens inside the key-set loop, so the break right after it is what
            // prevents the next iteration from failing. Each map loses at most one matching bean.
            if (kbtn.equals(mKbtn)) {
                View view = mKeyViewMap.get(mKbtn);
                mKeyViewMap.remove(mKbtn);
                root.removeView(view);
                //记录按键删除，标记更改为true。
                if ( !TextUtils.equals(kbtn.keyNameIcon, "ic_mark"))
                {
                    setChange(true);
                }
                break;
            }
        }
        // 在mTmpNewViewMap中查找指定的KeyboardBtnBean对象，并将其删除。
        for (KeyboardBtnBean mKbtn : mTmpNewViewMap.keySet()) {
            if (kbtn.equals(mKbtn)) {
                View view = mTmpNewViewMap.get(mKbtn);
                mTmpNewViewMap.remove(mKbtn);
                root.removeView(view);
                //记录按键删除，标记更改为true。
                if ( !TextUtils.equals(kbtn.keyNameIcon, "ic_mark"))
                {
                    setChange(true);
                }
                break;
            }
        }
    }


    /**
     * Option chosen in the W/A/S/D dialog: 0 for a single key, 1 for the direction pad.
     */
    private int keySwitch = 0;
    private final ImageView mIvFirst;
    private final ImageView mIvSecond;
    /**
     * Code and time of the last key accepted by changeMark, used to drop a second key arriving
     * within 800 ms of a code between 129 and 223.
     */
    private int mPreKeyCode = 0;
    private long mPreKeyTimeMs = 0;
    /**
     * Pending single-or-direction choice. It is non-empty only while the choice dialog is open,
     * and while it is non-empty changeMark ignores every incoming key.
     */
    private String mKeyNameIcon = "";
    private final TextView mTvFirst;
    /**
     * Tracks whether the tips window is attached, so that showAddTips and dissAddTips never add or
     * remove it twice.
     */
    private boolean mTipsShown = false;
    private WindowManager.LayoutParams mTipsLayoutParam;

    /**
     * 改变或者添加按键
     *
     * @param keyCode      键值码
     * @param keyNameIcon  按键名
     */
    public void changeMark(int keyCode, String keyNameIcon) {
        // Assigns an incoming key to the placeholder, or, with no placeholder, to a session key
        // sharing the selected key's icon. W/A/S/D on DEVICE_TYPE 0 may open the choice dialog
        // instead of applying directly.
        LogUtils.LOGD(TAG , "changeMark: icon-> " + keyNameIcon + ", keyCode = " + keyCode);
        // 隐藏添加按键的提示窗口
        dissAddTips();

        // A choice dialog is still open; the key is ignored until the dialog's confirm or cancel
        // resets this field.
        if ( !TextUtils.equals(mKeyNameIcon , "") ){
            LogUtils.LOGD(TAG , "mKeyNameIcon is not null !!!");
            return;
        }

        // 在mTmpNewViewMap中查找KeyboardBtnBean对象，其keyNameIcon字段为"ic_mark"，
        KeyboardBtnBean mKbtn = null;

        // Only mTmpNewViewMap is searched, because placeholders are only ever added there as new
        // keys.
        for (KeyboardBtnBean mKbtn1 : mTmpNewViewMap.keySet()) {
            if (TextUtils.equals(mKbtn1.keyNameIcon, "ic_mark")) {
                mKbtn = mKbtn1;
                break;
            }
        }

        // The fallback only matches beans in mTmpNewViewMap, so a selected key that was loaded
        // from the config cannot be reassigned this way.
        if ( mKbtn == null ){
            if ( mKBtnSelected != null ){
                // 在mTmpNewViewMap中查找KeyboardBtnBean对象，其keyNameIcon字段与mKBtnSelected的keyNameIcon匹配。
                for (KeyboardBtnBean mKbtn1 : mTmpNewViewMap.keySet()) {
                    if ( TextUtils.equals(mKbtn1.keyNameIcon, mKBtnSelected.keyNameIcon) ) {
                        mKbtn = mKbtn1;
                        break;
                    }
                }

                LogUtils.LOGD(TAG , "changeMarkBtn: Change selected btn " + mKBtnSelected.keyNameIcon);

            }

            // If mKbtn still is null.
            // Mark btn select fail!
            if ( mKbtn == null ){
                LogUtils.LOGD(TAG , "changeMark: No mark key.");
                return;
            }else {
                LogUtils.LOGD(TAG , "changeMarkBtn: Change selected btn " + mKbtn.keyNameIcon);
            }
        }

        // 如果上一个键值码大于128且小于224，并且当前时间距离上一个键值码处理的时间小于800毫秒，
        if (mPreKeyCode > 128 && mPreKeyCode < 224 && (System.currentTimeMillis() - mPreKeyTimeMs) < 800) {
            // 则直接返回，不处理当前键值码。
            return;
        }

        // 记录当前键值码以及处理的时间。
        mPreKeyCode = keyCode;
        // The time is recorded before the W/A/S/D checks, so a key rejected below still starts the
        // 800 ms window. For example, after code 150 at time t, any key at t+500 ms is dropped and
        // mPreKeyCode keeps 150.
        mPreKeyTimeMs = System.currentTimeMillis();

        // The W/A/S/D special handling applies only when DEVICE_TYPE is 0; other devices go
        // straight to changeMarkBtn.
        if (VariableData.DEVICE_TYPE == 0 && (
                TextUtils.equals(keyNameIcon, "ic_w") ||
                        TextUtils.equals(keyNameIcon, "ic_a") ||
                        TextUtils.equals(keyNameIcon, "ic_s") ||
                        TextUtils.equals(keyNameIcon, "ic_d"))
        ) {
            /***
             * isAdded：是否已经添加了方向键
             * isGroup：是否还没有添加任何 W/A/S/D 按键，可以选择添加为方向键
             */
            boolean isAdded = false;
            // isGroup is true only when neither map yet holds any W, A, S or D key.
            boolean isGroup = false;

            // 创建一个HashMap对象，用于保存所有的按键信息
            HashMap<KeyboardBtnBean, View> map = new HashMap<>();
            // 将mKeyViewMap和mTmpNewViewMap中的所有按键信息加入到map中
            map.putAll(mKeyViewMap);
            // Merging into a new map gives one view of both sets without changing either field
            // map.
            map.putAll(mTmpNewViewMap);

            // 判断是否已经添加了方向键
            for (KeyboardBtnBean btn : map.keySet()) {
                if (TextUtils.equals(btn.keyNameIcon, "ic_fangxiangjian")) {
                    isAdded = true;
                    break;
                }
            }
            // 如果已经添加过，则弹出一个Toast提示用户
            if (isAdded) {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = MyToast.makeText(geekGamer, geekGamer.getString(R.string.keycount_max), Toast.LENGTH_SHORT);
                mToast.show();
                return;
            }

            // 统计已添加的 W/A/S/D 按键数量
            int num = 0;
            // Counts W/A/S/D keys across both maps. Only a count of zero matters: it means the
            // pressed key could still become the direction pad.
            for (KeyboardBtnBean btn : map.keySet()) {
                switch (btn.keyNameIcon) {
                    case "ic_w":
                    case "ic_a":
                    case "ic_s":
                    case "ic_d":
                        num++;
                        break;
                }
            }

            // 如果还没有添加任何 W/A/S/D 按键，则让用户选择添加为单键还是方向键
            if (num == 0) {
                // For example, when the user presses W and no W, A, S or D key exists yet, the
                // dialog asks whether to add W alone or the direction pad.
                isGroup = true;
            }

            if (isGroup) {
                // Setting the pending icon blocks further changeMark calls until the dialog is
                // closed.
                mKeyNameIcon = keyNameIcon;
                mTvFirst.setText(R.string.add_as);
                mTvFirst.append(" ");
                switch (keyNameIcon) {
                    case "ic_w":
                        mTvFirst.append("W");
                        break;
                    case "ic_a":
                        mTvFirst.append("A");
                        break;
                    case "ic_d":
                        mTvFirst.append("D");
                        break;
                    case "ic_s":
                        mTvFirst.append("S");
                        break;
                }
                // The dialog is added to the WindowManager as its own window, using the canvas
                // layout params, and hideKeyboard also removes it.
                mWm.addView(mRlSwitch, rootlp);
                keySwitch = 0;
                mIvFirst.setImageResource(R.mipmap.ic_shixin);
                mIvSecond.setImageResource(R.mipmap.ic_kongxin);
                return;
            }
        }

        // Reached for any key other than W/A/S/D, for other devices, or when a W/A/S/D key already
        // exists alongside other keys.
        changeMarkBtn(keyNameIcon, mKbtn);
    }

    /**
     * 把标记按键改为指定的按键
     *
     * @param iconKeyName 新按键icon
     * @param mKbtn 老按键data
     */
    private void changeMarkBtn(String iconKeyName, KeyboardBtnBean mKbtn) {

        // Rewrites a bean in mTmpNewViewMap in place, changing its icon and mode fields and the
        // icon of its view. The key keeps its current position.
        LogUtils.LOGD(TAG , "changeMarkBtn: keyNameIcon-> " + iconKeyName);

        // A null argument comes from the dialog buttons, so the placeholder is looked up again
        // here.
        if ( mKbtn == null ){
            for (KeyboardBtnBean mKbtn1 : mTmpNewViewMap.keySet()) {
                if (TextUtils.equals(mKbtn1.keyNameIcon, "ic_mark")) {
                    mKbtn = mKbtn1;
                    break;
                }
            }
        }
        if (mKbtn == null)
            return;

        // The target bean still carries its old icon, so it is not counted against the limit. A
        // placeholder reassigned twice is counted only under its current name.
        int addedInKeyViewMap = getAddedCount(mKeyViewMap, mTmpNewViewMap, iconKeyName);

        boolean isLimit;

        // 计算当前按键在 mKeyViewMap 和 mTmpNewViewMap 中已经出现的次数是否达到上限。
        if (TextUtils.equals(iconKeyName, "ic_fangxiangjian")
                || TextUtils.equals(iconKeyName, "ic_mouse")
                || TextUtils.equals(iconKeyName, "ic_roller")
                || TextUtils.equals(iconKeyName, "ic_rocker_l")
                || TextUtils.equals(iconKeyName, "ic_rocker_r")) {
            // Direction pad, mouse, wheel and rocker keys may exist only once across both maps.
            isLimit = addedInKeyViewMap >= 1;
        } else {
            // Any other icon may appear at most twice. For example, with "ic_w" once in each map
            // the count is 2, so a third W shows the limit toast and the placeholder stays
            // unassigned.
            isLimit = addedInKeyViewMap >= 2;
        }

        if (isLimit) {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = MyToast.makeText(geekGamer, geekGamer.getString(R.string.keycount_max), Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            // The view is looked up before the icon changes, because the bean is the map key.
            MyKeyBoardView mkbv = (MyKeyBoardView) mTmpNewViewMap.get(mKbtn);
            mKbtn.keyNameIcon = iconKeyName;
            if (TextUtils.equals(iconKeyName, "ic_fangxiangjian")) {
                // The direction pad receives its mode from the native parser plus a fixed R value;
                // the other fields keep their earlier values.
                mKbtn.M = ConfigJNIParser.MWASD();
                mKbtn.R = 62;
            } else if (TextUtils.equals(iconKeyName, "ic_mouse")) {
                mKbtn.M = 51;
                mKbtn.R = 255;
                mKbtn.D = 8;
                // A mouse key also gets a child bean with its own icon and mode, appended to the
                // parent's childKbtns list.
                KeyboardBtnBean childBtn = new KeyboardBtnBean();
                childBtn.P = ConfigJNIParser.ATTUP();
                childBtn.keyNameIcon = "ic_mouse_zhong";
                childBtn.M = ConfigJNIParser.MLKMOUSE();
                mKbtn.childKbtns.add(childBtn);
            } else if (TextUtils.equals(iconKeyName, "ic_rocker_l") || TextUtils.equals(iconKeyName, "ic_rocker_r")) {
                mKbtn.M = ConfigJNIParser.MROCKER();
                mKbtn.R = 10;
            } else {
                // Any plain key starts with M, P, R and D reset to 0, clearing values left from a
                // previous assignment.
                mKbtn.M = 0;
                mKbtn.P = 0;
                mKbtn.R = 0;
                mKbtn.D = 0;
            }
            // The icon lookup has to succeed for every name that can reach this point, since the
            // Integer is unboxed for setImageResource.
            mkbv.setImageResource(mKeyIconMap.get(iconKeyName));
            setChange(true);
        }
    }

    /**
     * 添加键盘按键类
     *
     * @param kbtn
     * @param isNew
     */
    public void addKeyboardView(final KeyboardBtnBean kbtn, boolean isNew) {

        //防止在非UI线程中更新UI
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // 如果当前按键为特殊按键，则只添加该按键到 mKeyViewMap 中，不进行其他操作
                if (kbtn.M == 25 || kbtn.M == 26 || kbtn.M == 27) {
                    // Beans with M of 25, 26 or 27 are kept in the loaded map without a view;
                    // getKeyboardBtn later swaps them for the shared beans in VariableData.
                    mKeyViewMap.put(kbtn, null);
                    return;
                }

                // 如果当前按键是 mark 按键，则将 isMark 设为 true
                boolean isMark = TextUtils.equals(kbtn.keyNameIcon, "ic_mark");

                // 创建一个 MyKeyBoardView 对象
                MyKeyBoardView mkbv = new MyKeyBoardView(geekGamer);
                // Keys with an icon name missing from the icon map are skipped entirely and never
                // stored in either map.
                Integer resId = mKeyIconMap.get(kbtn.keyNameIcon);
                if (resId == null) {
                    LogUtils.LOGE(TAG , "addKeyboardView: icon null !!! keyNameIcon-> " + kbtn.keyNameIcon);
                    return;
                }
                mkbv.setImageResource(resId);
                // Measuring with UNSPECIFIED gives the view's natural size, which the margins
                // below need before the view has been laid out.
                mkbv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int mkbvWidth = mkbv.getMeasuredWidth();
                int mkbvHeight = mkbv.getMeasuredHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LogUtils.LOGD(TAG , "MeasuredWidth = " + mkbv.getMeasuredWidth() + ", MeasuredHeight = " + mkbv.getMeasuredHeight());
                LogUtils.LOGD(TAG , "width = " + mkbv.getKBVWidth() + ", height = " + mkbv.getKBVHeight());

                // The margins centre the view on X and Y, so X and Y always hold the key's centre
                // and the margins hold its top-left corner.
                params.leftMargin = kbtn.X - mkbvWidth / 2;
                params.topMargin = kbtn.Y - mkbvHeight / 2;

                // 判断范围，避免超过屏幕大小
                int screenWidth = VariableData.screenWidth;
                int screenHeight = VariableData.screenHeight;

                // Out-of-screen positions are clamped, and the bean's coordinates are corrected to
                // match. For example, with a screen width of 1920, a view width of 100 and X of
                // 1900, leftMargin 1850 is clamped to 1820 and X becomes 1870.
                if ( params.leftMargin < 0 ){
                    params.leftMargin = 0;
                    kbtn.X = mkbvWidth / 2;
                }
                if ( params.leftMargin > screenWidth - mkbvWidth ){
                    params.leftMargin = screenWidth - mkbvWidth;
                    kbtn.X = screenWidth - mkbvWidth / 2;
                }
                if ( params.topMargin < 0 ){
                    params.topMargin = 0;
                    kbtn.Y = mkbvHeight / 2;
                }
                if ( params.topMargin > screenHeight - mkbvHeight ){
                    params.topMargin = screenHeight - mkbvHeight;
                    kbtn.Y = screenHeight - mkbvHeight / 2;
                }

                LogUtils.LOGD(TAG , "key-> " + kbtn.keyNameIcon +
                        ", leftMargin = " + params.leftMargin + ", topMargin = " + params.topMargin);

                mkbv.setLayoutParams(params);
                // A newly placed placeholder becomes the selection at once, replacing the earlier
                // selected pair without resetting that view's scale; AddKeyBoardBtn resets it
                // beforehand.
                if (isMark) {
                    mkbv.setScaleX(SELECT_SCALE);
                    mkbv.setScaleY(SELECT_SCALE);
                    mKBtnSelected = kbtn;
                    mKbViewSelected = mkbv;
                    mTvKeyPositionX.setText("" + kbtn.X);
                    mTvKeyPositionY.setText("" + kbtn.Y);
                }
                // New keys are added to the canvas right away; loaded keys are only added when
                // showKeyboard runs addAllView.
                if (isNew) {
                    mTmpNewViewMap.put(kbtn, mkbv);
                    root.addView(mkbv);
                } else {
                    mKeyViewMap.put(kbtn, mkbv);
                }
                // Listeners are attached only after the view has been stored, so every key with a
                // view has click and drag handling.
                initKeyboardViewEvent(kbtn, mkbv);

            } catch (Exception e) {
                LogUtils.LOGE(TAG , "addKeyboardView: Exceprion, msg-> "  + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * 初始化
     * 点击行为、触控行为
     *
     * @param kbtn
     * @param mkbv
     */
    private void initKeyboardViewEvent(final KeyboardBtnBean kbtn, MyKeyBoardView mkbv) {
        LogUtils.LOGD(TAG , "initKeyboardViewEvent: " + kbtn.keyNameIcon);
        // Drags the key only when it is already selected; for any other key this returns false, so
        // the click listener can select it.
        mkbv.setOnTouchListener(new View.OnTouchListener() {
            private RelativeLayout.LayoutParams lp;
            private float touch_margin_x = 0;
            private float touch_margin_y = 0;

            private Vector<MotionEvent> motionEvents = new Vector<>();

            private float mTouchStartX = 0f;
            private float mTouchStartY = 0f;
            private float mStartX = 0f;
            private float mStartY = 0f;
            private float mTargetStartX = 0f;
            private float mTargetStartY = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 如果选中键为空，则直接返回 false，不执行任何操作
                if (mKBtnSelected == null) {
                    return false;
                }

                // 如果当前按键不是被选中的按键，则直接返回 false，不执行任何操作
                if (mKBtnSelected != kbtn) {
                    return false;
                }

                // Each DOWN and MOVE is counted until the next UP or CANCEL, and the count tells a
                // drag apart from a tap.
                motionEvents.add(event);
                int mKeyWidth = mKbViewSelected.getMeasuredWidth();
                int mKeyHeight = mKbViewSelected.getMeasuredHeight();

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The raw screen position and the bean's centre at touch-down are the base
                    // from which every MOVE computes its offset.
                    mTouchStartX = event.getRawX();
                    mTouchStartY = event.getRawY();
                    mStartX = mKBtnSelected.X;
                    mStartY = mKBtnSelected.Y;
                    mTargetStartX = mStartX;
                    mTargetStartY = mStartY;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 按拖动距离计算新位置，不超出屏幕范围
                    if (event.getRawX() > mTouchStartX) {
                        // An axis is updated only while the new centre keeps half the key on
                        // screen; otherwise the last valid target is kept. For example, with
                        // screen width 1920 and key width 100, a start X of 1800 dragged 200
                        // pixels right stays at the last valid value.
                        if (mStartX + (event.getRawX() - mTouchStartX) + mKeyWidth / 2f
                                < VariableData.screenWidth) {
                            mTargetStartX = mStartX + (event.getRawX() - mTouchStartX);
                        }
                    } else {
                        if (mStartX - (mTouchStartX - event.getRawX()) > mKeyWidth / 2f) {
                            mTargetStartX = mStartX - (mTouchStartX - event.getRawX());
                        }
                    }

                    if (event.getRawY() > mTouchStartY) {
                        if (mStartY + (event.getRawY() - mTouchStartY) + mKeyHeight / 2f
                                < VariableData.screenHeight) {
                            mTargetStartY = mStartY + (event.getRawY() - mTouchStartY);
                        }
                    } else {
                        if (mStartY - (mTouchStartY - event.getRawY()) > mKeyHeight / 2f) {
                            mTargetStartY = mStartY - (mTouchStartY - event.getRawY());
                        }
                    }

                    // The bean is updated before moveSelectedKey, which shows these coordinates in
                    // the labels.
                    mKBtnSelected.X = (int) mTargetStartX;
                    mKBtnSelected.Y = (int) mTargetStartY;

                    KeyBoardManager.this.moveSelectedKey((int) mTargetStartX - mKeyWidth / 2,
                            (int) mTargetStartY - mKeyHeight / 2);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 事件较多时视为拖动，消费掉抬起事件以免触发点击
                    if(motionEvents.size() > 10) {
                        // For example, DOWN plus ten MOVEs and then UP gives twelve entries, which
                        // counts as a drag.
                        motionEvents.clear();
                        return true;
                    }
                    motionEvents.clear();
                }
                return false;
            }
        });

        // Clicking the selected key again deselects it; clicking any other key makes it the only
        // enlarged, selected key.
        mkbv.setOnClickListener(v -> {
            if (mKBtnSelected == kbtn) {
                mkbv.setScaleX(1);
                mkbv.setScaleY(1);
                mKBtnSelected = null;
                mKbViewSelected = null;
                mTvKeyPositionX.setText("0");
                mTvKeyPositionY.setText("0");
                return;
            }
            // initKey shrinks every key view on the canvas, so only the newly selected one stays
            // enlarged.
            initKey();
            mkbv.setScaleX(SELECT_SCALE);
            mkbv.setScaleY(SELECT_SCALE);
            mKBtnSelected = kbtn;
            mKbViewSelected = mkbv;
            mTvKeyPositionX.setText(""+kbtn.X);
            mTvKeyPositionY.setText(""+kbtn.Y);
            LogUtils.LOGD(TAG , "select btn name " + mKBtnSelected.keyNameIcon);
        });
    }

    private void initKey(){
        // Resets the scale of every key view on the canvas to 1; other kinds of children are left
        // alone.
        for (int i = 0; i < root.getChildCount(); i++){
            View child = root.getChildAt(i);
            if (child instanceof MyKeyBoardView) {
                child.setScaleX(1);
                child.setScaleY(1);
            }
        }
    }

    ;

    /**
     * 用第一个 ACTION_MOVE 事件移动编辑窗口
     * @return 是否处理了移动事件
     */
    private boolean ProcessEditViewMotionEvents(View v, WindowManager.LayoutParams lp,
                                            float touch_margin_x ,float touch_margin_y,
                                            Vector<MotionEvent> motionEvents ) {

        // Applies at most one MOVE per call and removes it, so the queue stays short. Events of
        // other kinds pile up until a call finds no MOVE and clears them all.
        for (MotionEvent e : motionEvents) {
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                lp.x = (int) (e.getRawX() - touch_margin_x);
                lp.y = (int) (e.getRawY() - touch_margin_y);
                mWm.updateViewLayout(v, lp);
                // Removing during the for-each loop is safe only because the method returns
                // straight afterwards.
                motionEvents.remove(e);

                return true;
            }
        }

        // Reached for UP or other non-move events; clearing means nothing from this gesture is
        // carried into the next drag.
        motionEvents.clear();
        return false;
    }

    /**
     * 在屏幕范围内移动按键 view，并刷新坐标显示
     */
    private void moveWindowView(float x, float y, RelativeLayout.LayoutParams rl, View v) {
        // Each axis moves only if the whole view stays inside the screen; out-of-range coordinates
        // leave that margin unchanged while the other axis can still move.
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        if (x < VariableData.screenWidth - w && x >= 0) {
            rl.leftMargin = (int) x;
        }
        if (y < VariableData.screenHeight - h && y >= 0) {
            rl.topMargin = (int) y;
        }
        v.setLayoutParams(rl);

        // The labels show the bean's centre, not the margins just set.
        mTvKeyPositionX.setText(""+ mKBtnSelected.X);
        mTvKeyPositionY.setText(""+ mKBtnSelected.Y);
    }

    /**
     * 获取 map中的所有 kbtn
     * @return
     */
    public  Set<KeyboardBtnBean> getKeyboardBtn() {

        // Replaces each loaded bean whose M is 25, 26 or 27 with the matching shared bean from
        // VariableData, stored without a view, so the returned set carries those values. The
        // returned set is the live key set, so changes to the map show through it.
        if (VariableData.upGUNPA!=null){
            KeyboardBtnBean old_UPGUNPA = null;
            for (KeyboardBtnBean keyboardBtnBean:mKeyViewMap.keySet()){
                if (keyboardBtnBean.M == 25){
                    old_UPGUNPA = keyboardBtnBean;
                    break;
                }
            }
            if (old_UPGUNPA!=null){
                mKeyViewMap.remove(old_UPGUNPA);
            }
            // The shared bean is put even when no old bean with that M existed, so it is added to
            // the set in that case.
            mKeyViewMap.put(VariableData.upGUNPA,null);
        }

        if (VariableData.middleGUNPA!=null){
            KeyboardBtnBean old_MIDGUNPA = null;
            for (KeyboardBtnBean keyboardBtnBean:mKeyViewMap.keySet()){
                if (keyboardBtnBean.M == 26){
                    old_MIDGUNPA = keyboardBtnBean;
                    break;
                }
            }
            if (old_MIDGUNPA!=null){
                mKeyViewMap.remove(old_MIDGUNPA);
            }
            mKeyViewMap.put(VariableData.middleGUNPA,null);
        }

        if (VariableData.downGUNPA!=null){
            KeyboardBtnBean old_DOWNGUNPA = null;
            for (KeyboardBtnBean keyboardBtnBean:mKeyViewMap.keySet()){
                if (keyboardBtnBean.M == 27){
                    old_DOWNGUNPA = keyboardBtnBean;
                    break;
                }
            }
            if (old_DOWNGUNPA!=null){
                mKeyViewMap.remove(old_DOWNGUNPA);
            }
            mKeyViewMap.put(VariableData.downGUNPA,null);
        }

        // Only loaded keys are returned; keys still in mTmpNewViewMap are not included until
        // syncData has merged them.
        return mKeyViewMap.keySet();
    }

    /**
     * 当点击添加时的相关操作
     *
     * @param x
     * @param y
     */
    private void AddKeyBoardBtn(float x, float y) {
        // At most one placeholder is kept by removing the old one first; the previous selection is
        // shrunk because addKeyboardView will select the new placeholder.
        removeMark();
        if (mKbViewSelected != null) {
            mKbViewSelected.setScaleX(1);
            mKbViewSelected.setScaleY(1);
        }
        KeyboardBtnBean mKbtn = new KeyboardBtnBean();
        mKbtn.keyNameIcon = "ic_mark";
        // The coordinates are truncated to short; addKeyboardView then clamps them so the key fits
        // on screen.
        mKbtn.X = (short) x;
        mKbtn.Y = (short) y;
        // addKeyboardView posts its work, so the new placeholder appears and becomes selected only
        // after this method returns.
        addKeyboardView(mKbtn, true);

        showAddTips();
    };

    /**
     * 移除选中后的key view
     */
    public void removeMark() {
        // Removes only the first placeholder found; the break prevents the next iteration from
        // failing after the map has been changed.
        for (KeyboardBtnBean mKbtn : mTmpNewViewMap.keySet()) {
            if (TextUtils.equals(mKbtn.keyNameIcon, "ic_mark")) {
                View view = mTmpNewViewMap.get(mKbtn);
                root.removeView(view);
                mTmpNewViewMap.remove(mKbtn);

                break;
            }
        }
    }

    public void setOnClickCancelEvent(View.OnClickListener clickCancel){
        // A null listener is ignored, so the previously set cancel handler stays in place.
        if (clickCancel == null) {
            return;
        }
        mCloseBtn.setOnClickListener(clickCancel);
    }

    private IKeyboardEvent mIKeyboardEvent;
    public void setKeyBoardEvent(IKeyboardEvent keyBoardEvent){
        this.mIKeyboardEvent = keyBoardEvent;
    }

    public void clearCacheData() {
        // Discards every key added this session without detaching its view from the canvas.
        mTmpNewViewMap.clear();
    }

    public void clearData() {
        // Clears the loaded keys only; views already on the canvas stay until hideKeyboard.
        mKeyViewMap.clear();
    }

    public void syncData() {
        // Commits session keys into the loaded map; a bean present in both keeps the view from
        // mTmpNewViewMap.
        mKeyViewMap.putAll(mTmpNewViewMap);
        mTmpNewViewMap.clear();
    }

    public void setConfigPath(String configPath) {
        // The flag is reset before the path is stored, so opening an existing config never keeps
        // an earlier new-config state.
        setNewConfig(false);
        this.mConfigPath = configPath;
    }

    public void setNewConfig(boolean isNewConfig) {
        this.isNewConfig = isNewConfig;
    }

    public String getConfigPath() {
        return mConfigPath;
    }

    public boolean isNewConfig() {
        return isNewConfig;
    }

    public void ClickHideKeyboardButton() {
        // Sets the flag first, so that showKeyboard calls made after hiding stay suppressed until
        // ClickShowKeyboardButton.
        isClickHideKeyboardButton = true;
        hideKeyboard();
    }

    public void ClickShowKeyboardButton() {
        // Clears the flag and shows the keys in play mode with rocker-type keys left off the
        // canvas.
        isClickHideKeyboardButton = false;
        showKeyboard(false,false);
    }

    /**
     * Static, so it is shared by every instance; showKeyboard reads it inside the posted task, on
     * the main thread.
     */
    private static boolean mExit = false;
    public static void setExit(boolean isExit){
        mExit = isExit;
    }

    public void setonClickSaveEvent(View.OnClickListener onSaveConfig) {
        // As with the cancel handler, null is ignored and the existing save listener stays in
        // place.
        if (onSaveConfig == null) {
            return;
        }
        mSaveBtn.setOnClickListener(onSaveConfig);
    }

    public  void resetSelectBtn() {
        // Clears only the bean. The view reference, its scale and the labels are left as they are.
        mKBtnSelected = null;
    }

    public void resetSelectKeyXY(){
        // Resets only the two labels; the selection itself is unchanged.
        mTvKeyPositionX.setText("0");
        mTvKeyPositionY.setText("0");
    }


    /**
     * 获取指定按键在mKeyViewBtn以及mTmpNewViewBtn中一共添加了多少个
     * @return
     */
    private int getAddedCount(HashMap<KeyboardBtnBean, View> mKeyViewBtn, HashMap<KeyboardBtnBean, View> mTmpNewViewBtn, String keyNameIcon){
        // Counts beans with the given icon across both maps; a bean present in both maps is
        // counted twice, and null or empty maps count zero.
        int addedCount = 0;
        if (mKeyViewBtn!=null&&mKeyViewBtn.size()>0) {
            for (KeyboardBtnBean btn : mKeyViewBtn.keySet()) {
                if (TextUtils.equals(keyNameIcon, btn.keyNameIcon)) {
                    addedCount++;
                }
            }
        }
        if (mTmpNewViewBtn!=null&&mTmpNewViewBtn.size()>0) {
            for (KeyboardBtnBean btn : mTmpNewViewBtn.keySet()) {
                if (TextUtils.equals(keyNameIcon, btn.keyNameIcon)) {
                    addedCount++;
                }
            }
        }
        return addedCount;
    }

    public void keyEditComplete(int id) {
        // The id is not used; the editor is rebuilt in editing mode with rocker keys shown.
        hideKeyboard();
        showKeyboard(true ,true);
    }

    public void disKeyEditManagerView() {
        // Dismisses the key edit manager if one exists, then always asks the service to close the
        // quick config.
        if (mKeyEditManager != null) {
            mKeyEditManager.diss();
        }

        GeekGamer.getInstance().getFvmservice().dismissFastConfig();
    }

    public KeyboardBtnBean getKeyBtnByName(String keyName){
        // Searches loaded keys first and then session keys. When several beans share the name,
        // which one is returned depends on HashMap iteration order.
        if (keyName == null) return null;
        KeyboardBtnBean kbtn = null;
        for (KeyboardBtnBean keyboardBtnBean:mKeyViewMap.keySet()){
            if (keyName.equals(keyboardBtnBean.keyNameIcon)){
                kbtn = keyboardBtnBean;
                break;
            }
        }
        if (kbtn == null){
            for (KeyboardBtnBean keyboardBtnBean:mTmpNewViewMap.keySet()){
                if (keyName.equals(keyboardBtnBean.keyNameIcon)){
                    kbtn = keyboardBtnBean;
                    break;
                }
            }
        }
        return kbtn;
    }

    private void enterSimpleCfgEdit(int type , KeyboardBtnBean kbtn) {
        // Mirrors the property button: the editor windows are hidden before the quick config for
        // the given key opens. The type argument is not read.
        hideKeyboard();

        GeekGamer.getInstance().getFvmservice().showFastConfig(kbtn);
    }

    private boolean checkEnableSimpleEdit(KeyboardBtnBean kbtn){
        LogUtils.LOGD(TAG , "isSupportSimpleEdit: Name-> " + kbtn.keyNameIcon +
                ", P = " + kbtn.P +
                ", M = " + kbtn.M +
                ", R = " + kbtn.R +
                ", D = " + kbtn.D);

        LogUtils.LOGD(TAG , "isSupportSimpleEdit: " + kbtn.toString());

        // Returns false with one toast for wheel, rocker and two other icons, and with another
        // toast for the direction pad and mouse; every other key returns true.
        boolean flag = true;

        if ( TextUtils.equals(kbtn.keyNameIcon,"ic_roller")
                || TextUtils.equals(kbtn.keyNameIcon, "ic_rocker_l")
                || TextUtils.equals(kbtn.keyNameIcon, "ic_rocker_r")
                || TextUtils.equals(kbtn.keyNameIcon, "ic_one")
                || TextUtils.equals(kbtn.keyNameIcon,"ic_two")){
            flag = false;
            MyToast.makeText(mContext, R.string.simple_edit_no_support_tips, Toast.LENGTH_SHORT).show();
        }

        if (TextUtils.equals(kbtn.keyNameIcon,"ic_fangxiangjian")
                || TextUtils.equals(kbtn.keyNameIcon, "ic_mouse")){
            flag = false;
            MyToast.makeText(mContext, R.string.simple_edit_common_support_tips, Toast.LENGTH_SHORT).show();
        }

        return flag;
    }

    private void showAddTips() {
        try {
            // The flag changes only after addView succeeds, so a failed add leaves the state
            // unchanged and a later call can try again.
            if ( !mTipsShown ){
                mWm.addView(mKeyAddTipsView, mTipsLayoutParam);
                mTipsShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dissAddTips() {
        try {
            // Same rule as showAddTips: the flag is cleared only after the window has actually
            // been removed.
            if ( mTipsShown ){
                mWm.removeView(mKeyAddTipsView);
                mTipsShown = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May return the placeholder bean; callers that need a real key should check its icon name.
     */
    public KeyboardBtnBean getmKBtnSelected(){
        return mKBtnSelected;
    }

    public int getKeyCount(String keyIcon){
        // Counts in both maps, so keys added in this session count toward the limit too.
        return getAddedCount(mKeyViewMap, mTmpNewViewMap, keyIcon);
    }

}
