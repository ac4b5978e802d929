/*
 * A panel view that edits the mouse settings of one keyboard-button entry: rocker radius and time,
 * sight and pointer sensitivity, two optional linked children (the "ic_bolang" wave key and the
 * "ic_mouse_zhong" middle key), each with a press mode, and an optional switch key. init resets
 * the controls, registers a receiver that supplies the switch key, and shows or hides the
 * sensitivity rows by VariableData.zkmVersion. setKeyboardBtn then loads the entry into the
 * controls, and clicks change primarymode's bits and the child modes. save writes everything back
 * into the bean and rebuilds its child list, and save and onBack both unregister the receiver.
 */
package com.pelriren.geekgamer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.FloatView.KeyIconMap;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.util.HashMap;

public class MouseWeightFragment extends RelativeLayout implements KBtnPropertyInterface {
    private final static String TAG = "MouseWeightFragment";
    /**
     * Bit 0x01 of primarymode; set when the wave key is linked to the pointer.
     */
    private final int wavekeymode = 1; //0x01
    /**
     * Bit 0x02 of primarymode; set when the mouse middle key is linked.
     */
    private final int mousemiddlekeymode = 2;   //0x02
    private View fragment;
    private Context mContext;
    private MySeekbar mRocker_radius_seekbar;
    private MySeekbar mRocker_time_seekbar;
    private MySeekbar mSbMouseSightSensitivity;
    private MySeekbar mSbMousePointerSensitivity;
    private ImageView mIv_wave_key_link_pointer;
    private ImageView mIv_mouse_middle_key_link_pointer;
    private ImageView mIv_wave_press_open_or_close;
    private ImageView mIv_wave_press_open_lift_close;
    private ImageView mIv_mouse_press_open_or_close;
    private ImageView mIv_mouse_press_open_lift_close;
    private View mLlSwitchKeyHold;
    private ImageView mIvSwitchKey;
    private boolean mSwitchKeyFocus;
    /**
     * Keycode of the chosen switch key; 0 means none, and save adds a switch child only when it is
     * above 0.
     */
    private int mSwitchKeyCode = 0;
    private TextView mTvSwitchKeyAdd;
    private TextView mTvSwitchKeyDelete;
    private int position;
    private KeyboardBtnBean mKeyboardBtnBean;
    /**
     * Bit field that combines wavekeymode and mousemiddlekeymode, so it ranges from 0 to 3.
     */
    private int primarymode;    //灵敏度主模式
    /**
     * 0 saves the wave child with ATTUP and 1 saves it with ATTHOLD; mousemiddlekeychildmode works
     * the same way for the middle child.
     */
    private int wavekeychildmode;//代表绑定指针下子模式
    private int mousemiddlekeychildmode;//代表绑定中建子模式
    private View mSensitivitySwitchView;
    private View mMousePointerSensitivity;

    /**
     * Lets terminateReceiver run more than once. Unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private boolean mReceiverRegister = false;
    private final HashMap<String, Integer> mKeyIconMap;
    private final HashMap<Integer, Integer> keyCodeImgMap;

    public MouseWeightFragment(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * The order matters: initData and initEvent use the views that initView looks up, so initView
     * must run first.
     */
    public MouseWeightFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        primarymode = 0;
        wavekeychildmode = 0;
        mousemiddlekeychildmode = 0;
        mKeyIconMap = KeyIconMap.getKeyIconMap();
        keyCodeImgMap = KeyIconMap.getKeyCodeImgMap();

        initView(context);
        initData();
        initEvent();
    }

    /**
     * From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
     * cannot deliver broadcasts to it.
     */
    private void initBroadCastReceiver(Context context) {
        LogUtils.LOGD(TAG, "initBroadCastReceiver.");
        IntentFilter intentFilter = new IntentFilter("galbemex.geekgamer.action.KEY");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, intentFilter);
        }
        mReceiverRegister = true;
    }

    private void terminateReceiver(Context context) {
        if (mReceiverRegister) {
            context.unregisterReceiver(mReceiver);
            mReceiverRegister = false;
        }
    }

    /**
     * Takes the switch key picked elsewhere from a "galbemex.geekgamer.action.KEY" broadcast. The
     * key is applied only when the keycode is nonzero, the icon name maps to an image in
     * mKeyIconMap, and the keycode appears in keyCodeImgMap; any other broadcast is ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String icon = intent.getStringExtra("icon");
            int keyCode = intent.getIntExtra("keycode", 0);
            LogUtils.LOGD(TAG, "keyCode = " + keyCode + ", icon-> " + icon);
            Integer img = mKeyIconMap.get(icon);
            if (keyCode != 0 && img != null && keyCodeImgMap.containsKey(keyCode)) {
                mIvSwitchKey.setImageResource(img);
                mSwitchKeyCode = keyCode;
                if (!mTvSwitchKeyDelete.isShown()) {
                    mTvSwitchKeyDelete.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    // 设置界面的事件注册
    private void initEvent() {
        // Link rows toggle their bit. The press-mode rows below act only while their link bit is
        // set, so an unlinked key's press mode cannot change.
        fragment.findViewById(R.id.rl_wave_key_link_pointer).setOnClickListener(v -> changewavemode());
        fragment.findViewById(R.id.rl_wave_press_open_or_close).setOnClickListener(v -> {
            if ((primarymode & wavekeymode) == 0x01) {
                changewavekeymode(0x00);
            }
        });
        fragment.findViewById(R.id.rl_wave_press_open_lift_close).setOnClickListener(v -> {
            if ((primarymode & wavekeymode) == 0x01) {
                changewavekeymode(0x01);
            }
        });
        fragment.findViewById(R.id.rl_mouse_middle_key_link_pointer).setOnClickListener(v -> changemousemiddlemode());
        fragment.findViewById(R.id.rl_mouse_press_open_or_close).setOnClickListener(v -> {
            if ((primarymode & mousemiddlekeymode) == mousemiddlekeymode) {
                changemiddlechildmode(0x00);
            }
        });
        fragment.findViewById(R.id.rl_mouse_press_open_lift_close).setOnClickListener(v -> {
            if ((primarymode & mousemiddlekeymode) == mousemiddlekeymode) {
                changemiddlechildmode(0x01);//中键长按
            }
        });


        // Add only reveals the icon and the Delete button. The keycode itself arrives later
        // through mReceiver.
        mTvSwitchKeyAdd.setOnClickListener(v -> {
            LogUtils.LOGD(TAG, "mTvSwitchKeyAdd clicked.");
            v.setVisibility(View.GONE);
            mIvSwitchKey.setVisibility(View.VISIBLE);
            mTvSwitchKeyDelete.setVisibility(View.VISIBLE);
        });

        // Clearing the code to 0 makes save drop the switch child. The icon returns to the ic_mark
        // placeholder, and the Add button stays hidden.
        mTvSwitchKeyDelete.setOnClickListener(v -> {
            LogUtils.LOGD(TAG, "mTvSwitchKeyDelete clicked.");
            v.setVisibility(View.GONE);
            mSwitchKeyCode = 0;
            mIvSwitchKey.setImageResource(R.mipmap.ic_mark);
            mIvSwitchKey.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Toggles the bit by subtracting or adding. This is exact only because the bit is tested
     * first; for example, 3 becomes 1 and 1 becomes 3.
     */
    private void changemousemiddlemode() {
        if ((primarymode & mousemiddlekeymode) == mousemiddlekeymode) {
            primarymode -= mousemiddlekeymode;
            mIv_mouse_middle_key_link_pointer.setImageResource(R.mipmap.ic_noselect);
        } else {
            primarymode += mousemiddlekeymode;
            mIv_mouse_middle_key_link_pointer.setImageResource(R.mipmap.ic_selected);
        }
    }

    private void changewavemode() {
        if ((primarymode & wavekeymode) == wavekeymode) {
            primarymode -= wavekeymode;
            mIv_wave_key_link_pointer.setImageResource(R.mipmap.ic_noselect);
        } else {
            primarymode += wavekeymode;
            mIv_wave_key_link_pointer.setImageResource(R.mipmap.ic_selected);
        }
    }


    /**
     * Works like a radio group. It returns early when the mode is unchanged, hollows the current
     * option's icon (ic_kongxin), fills the new one (ic_shixin), and then stores the mode.
     */
    private void changemiddlechildmode(int newmode) {
        if (mousemiddlekeychildmode == newmode) {
            return;
        }
        if (mousemiddlekeychildmode == 0x00) {
            mIv_mouse_press_open_or_close.setImageResource(R.mipmap.ic_kongxin);
        }
        if (mousemiddlekeychildmode == 0x01) {
            mIv_mouse_press_open_lift_close.setImageResource(R.mipmap.ic_kongxin);
        }
        switch (newmode) {
            case 0x00:
                mIv_mouse_press_open_or_close.setImageResource(R.mipmap.ic_shixin);
                break;
            case 0x01:
                mIv_mouse_press_open_lift_close.setImageResource(R.mipmap.ic_shixin);
                break;
        }
        mousemiddlekeychildmode = newmode;
    }

    /**
     * Same radio-style switch as changemiddlechildmode, applied to the wave key's two press-mode
     * icons.
     */
    private void changewavekeymode(int newmode) {
        if (wavekeychildmode == newmode) {
            return;
        }
        if (wavekeychildmode == 0x00) {
            mIv_wave_press_open_or_close.setImageResource(R.mipmap.ic_kongxin);
        }
        if (wavekeychildmode == 0x01) {
            mIv_wave_press_open_lift_close.setImageResource(R.mipmap.ic_kongxin);
        }
        switch (newmode) {
            case 0x00:
                mIv_wave_press_open_or_close.setImageResource(R.mipmap.ic_shixin);
                break;
            case 0x01:
                mIv_wave_press_open_lift_close.setImageResource(R.mipmap.ic_shixin);
                break;
        }
        wavekeychildmode = newmode;
    }


    /**
     * Sets the slider ranges and defaults (radius 1–255, time and both sensitivities 1–30) and
     * clears all mode state. loadMouseVisualData adds bits to primarymode, so primarymode has to
     * be 0 before an entry is loaded.
     */
    private void initData() {
        mRocker_radius_seekbar.setSeekbarSection(1, 255);
        mRocker_radius_seekbar.setProgress(1);
        mRocker_time_seekbar.setSeekbarSection(1, 30);
        mRocker_time_seekbar.setProgress(0);
        mSbMouseSightSensitivity.setSeekbarSection(1, 30);
        mSbMouseSightSensitivity.setProgress(5);

        mSbMousePointerSensitivity.setSeekbarSection(1, 30);
        mSbMousePointerSensitivity.setProgress(10);

        mIv_wave_key_link_pointer.setImageResource(R.mipmap.ic_noselect);
        mIv_mouse_middle_key_link_pointer.setImageResource(R.mipmap.ic_noselect);
        mIv_wave_press_open_or_close.setImageResource(R.mipmap.ic_shixin);
        mIv_wave_press_open_lift_close.setImageResource(R.mipmap.ic_kongxin);
        mIv_mouse_press_open_or_close.setImageResource(R.mipmap.ic_shixin);
        mIv_mouse_press_open_lift_close.setImageResource(R.mipmap.ic_kongxin);

        primarymode = 0;//代表鼠标灵敏度主模式
        wavekeychildmode = 0;//代表绑定指针下子模式
        mousemiddlekeychildmode = 0;//代表绑定中建子模式
        mSwitchKeyFocus = false;
    }

    /**
     * Sensitivity rows appear only for zkmVersion 34 and up, the same versions for which save
     * packs sensitivity into R and D.
     */
    private void initUI() {
        LogUtils.LOGD(TAG, "initUI: zkmVersion = " + VariableData.zkmVersion);
        if (VariableData.zkmVersion >= 34) {
            mSensitivitySwitchView.setVisibility(View.VISIBLE);
            mMousePointerSensitivity.setVisibility(View.VISIBLE);

        } else {
            mSensitivitySwitchView.setVisibility(View.GONE);
            mMousePointerSensitivity.setVisibility(View.GONE);
        }
    }

    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Inflates without a parent, then adds the result to this layout with the fill-parent params
     * above.
     */
    private void initView(Context context) {
        fragment = View.inflate(context, R.layout.fragment_mouse_weight, null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        mRocker_radius_seekbar = fragment.findViewById(R.id.rocker_radius_seekbar);
        mRocker_time_seekbar = fragment.findViewById(R.id.rocker_time_seekbar);
        mSbMouseSightSensitivity = fragment.findViewById(R.id.sb_sight_sensitivity);
        mSbMousePointerSensitivity = fragment.findViewById(R.id.sb_mouse_pointer_sensitivity);

        mIv_wave_key_link_pointer = fragment.findViewById(R.id.iv_wave_key_link_pointer);
        mIv_mouse_middle_key_link_pointer = fragment.findViewById(R.id.iv_mouse_middle_key_link_pointer);
        mIv_wave_press_open_or_close = fragment.findViewById(R.id.iv_wave_press_open_or_close);
        mIv_wave_press_open_lift_close = fragment.findViewById(R.id.iv_wave_press_open_lift_close);
        mIv_mouse_press_open_or_close = fragment.findViewById(R.id.iv_mouse_press_open_or_close);
        mIv_mouse_press_open_lift_close = fragment.findViewById(R.id.iv_mouse_press_open_lift_close);
        mLlSwitchKeyHold = fragment.findViewById(R.id.rl_switch_icon_hold);
        mIvSwitchKey = fragment.findViewById(R.id.iv_switch_key);

        mSensitivitySwitchView = fragment.findViewById(R.id.ll_sensitivity_switch);
        mMousePointerSensitivity = fragment.findViewById(R.id.ll_mouse_pointer_sensitivity);

        mTvSwitchKeyAdd = fragment.findViewById(R.id.tv_switch_key_add);
        mTvSwitchKeyDelete = fragment.findViewById(R.id.tv_switch_key_delete);
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position = position;
        mKeyboardBtnBean = kbtn;
        mSwitchKeyCode = 0;
        loadMouseVisualData();
        LogUtils.LOGD(TAG, "setKeyboardBtn: " + kbtn.toString());
    }

    private void loadMouseVisualData() {
        LogUtils.LOGD(TAG, "loadMouseVisualData: R = " + mKeyboardBtnBean.R
                + ", D = " + mKeyboardBtnBean.D);
        // On zkmVersion 34 and up, R and D each carry two values: the low byte and the bits from 8
        // up.
        if (VariableData.zkmVersion >= 34) {
            // the low byte holds the radius / time, the upper bits hold the sensitivities
            byte bR = (byte) (mKeyboardBtnBean.R << 24 >> 24);
            mRocker_radius_seekbar.setProgress(JavaParserBLEData.convertByteToInt(bR));
            byte bD = (byte) (mKeyboardBtnBean.D << 24 >> 24);
            mRocker_time_seekbar.setProgress(bD);
        } else {
            mRocker_radius_seekbar.setProgress(mKeyboardBtnBean.R);
            mRocker_time_seekbar.setProgress(mKeyboardBtnBean.D);
        }

        // Children are matched by icon name first; any other child with M == 51 is taken as the
        // switch key, and its R is the keycode.
        for (KeyboardBtnBean kbb : mKeyboardBtnBean.childKbtns) {
            if (TextUtils.equals(kbb.keyNameIcon, "ic_mouse_zhong")) {
                primarymode += mousemiddlekeymode;//代表鼠标灵敏度主模式
                mIv_mouse_middle_key_link_pointer.setImageResource(R.mipmap.ic_selected);
                // Only an ATTHOLD child selects mode 1. Any other P leaves mode 0 as set by
                // initData.
                if (kbb.P == ConfigJNIParser.ATTHOLD()) {
                    changemiddlechildmode(0x01);//代表绑定中建子模式
                }
            } else if (TextUtils.equals(kbb.keyNameIcon, "ic_bolang")) {
                primarymode += wavekeymode;//代表鼠标灵敏度主模式
                mIv_wave_key_link_pointer.setImageResource(R.mipmap.ic_selected);
                if (kbb.P == ConfigJNIParser.ATTHOLD()) {
                    changewavekeymode(0x01);//代表绑定指针下子模式
                }
            } else if (kbb.M == 51) {
                mSwitchKeyCode = kbb.R;
            }
        }
        LogUtils.LOGD(TAG, "loadMouseVisualData: mSwitchKeyCode = " + mSwitchKeyCode);
        // A stored switch key shows its image from keyCodeImgMap and swaps Add for Delete; with no
        // key, the placeholder and Add are shown instead.
        if (mSwitchKeyCode > 0) {
            mIvSwitchKey.setImageResource(keyCodeImgMap.get(mSwitchKeyCode));
            mTvSwitchKeyAdd.setVisibility(View.GONE);
            mTvSwitchKeyDelete.setVisibility(View.VISIBLE);
        } else {
            mIvSwitchKey.setImageResource(R.mipmap.ic_mark);
            mTvSwitchKeyAdd.setVisibility(View.VISIBLE);
            mTvSwitchKeyDelete.setVisibility(View.GONE);
        }
        // An upper part of 0 keeps the default sight sensitivity of 5 from initData.
        mSbMouseSightSensitivity.setProgress((mKeyboardBtnBean.R >> 8) == 0 ?
                5 : (mKeyboardBtnBean.R >> 8));
        // Pointer sensitivity is D >> 8, and 0 falls back to 10; for example, D = 0x0F05 gives 15.
        mSbMousePointerSensitivity.setProgress((mKeyboardBtnBean.D >> 8) == 0 ?
                10 : (mKeyboardBtnBean.D >> 8));
    }

    /**
     * Packs the sliders into the bean. For example, radius 128 and sight 10 give R = 128 | (10 <<
     * 8) = 2688, and time 5 and pointer 15 give D = 5 | (15 << 8) = 3845. Older versions store the
     * plain radius and time.
     */
    @Override
    public void save() {
        LogUtils.LOGD(TAG, "save.");
        mKeyboardBtnBean.pageIndex = position;
        mKeyboardBtnBean.M = 51;
        if (VariableData.zkmVersion >= 34) {
            mKeyboardBtnBean.R = (mRocker_radius_seekbar.getProgress() | (mSbMouseSightSensitivity.getProgress() << 8));
            mKeyboardBtnBean.D = (mRocker_time_seekbar.getProgress() | (mSbMousePointerSensitivity.getProgress() << 8));
        } else {
            mKeyboardBtnBean.R = mRocker_radius_seekbar.getProgress();
            mKeyboardBtnBean.D = mRocker_time_seekbar.getProgress();
        }

        LogUtils.LOGD(TAG, "save: R = " + mKeyboardBtnBean.R
                + ", D = " + mKeyboardBtnBean.D);

        // Existing children are picked out before the list is cleared, so they are reused with
        // their other fields intact. The list is rebuilt as wave, then middle, then switch, and
        // children of any other kind are not re-added.
        KeyboardBtnBean bolang = null;
        KeyboardBtnBean middlekey = null;
        KeyboardBtnBean switchkey = null;
        for (KeyboardBtnBean kbb : mKeyboardBtnBean.childKbtns) {
            if (TextUtils.equals(kbb.keyNameIcon, "ic_mouse_zhong")) {
                middlekey = kbb;
            } else if (TextUtils.equals(kbb.keyNameIcon, "ic_bolang")) {
                bolang = kbb;
            } else if (kbb.M == 51) {
                switchkey = kbb;
            }
        }
        mKeyboardBtnBean.childKbtns.clear();

        if ((primarymode & wavekeymode) == wavekeymode) {//更改传递过来的对象
            if (bolang == null) {//如果为空则新建对象
                bolang = new KeyboardBtnBean();
            }
            // Child mode 0 maps to ATTUP and any other mode to ATTHOLD, the reverse of the check
            // in loadMouseVisualData.
            if (wavekeychildmode == 0) {
                bolang.P = ConfigJNIParser.ATTUP();
            } else {
                bolang.P = ConfigJNIParser.ATTHOLD();
            }
            bolang.keyNameIcon = "ic_bolang";
            bolang.M = ConfigJNIParser.MLKMOUSE();
            mKeyboardBtnBean.childKbtns.add(bolang);
        }

        if ((primarymode & mousemiddlekeymode) == mousemiddlekeymode) {
            if (middlekey == null) {//如果为空则新建对象
                middlekey = new KeyboardBtnBean();
            }
            if (mousemiddlekeychildmode == 0) {
                middlekey.P = ConfigJNIParser.ATTUP();
            } else {
                middlekey.P = ConfigJNIParser.ATTHOLD();
            }
            middlekey.keyNameIcon = "ic_mouse_zhong";
            middlekey.M = ConfigJNIParser.MLKMOUSE();
            mKeyboardBtnBean.childKbtns.add(middlekey);
        }
        // A new switch child gets M = 51; a reused one was found by M == 51, so it already has it.
        // Only R is updated.
        if (mSwitchKeyCode > 0) {
            if (switchkey == null) {
                switchkey = new KeyboardBtnBean();
                switchkey.M = 51;
            }

            switchkey.R = mSwitchKeyCode;
            mKeyboardBtnBean.childKbtns.add(switchkey);
        }
        // The switch key can no longer change after save, so the receiver is released here.
        terminateReceiver(mContext);
    }

    /**
     * Call this before setKeyboardBtn, because initData resets the sliders and primarymode and
     * would wipe loaded values.
     */
    @Override
    public void init() {
        initData();
        initBroadCastReceiver(mContext);
        initUI();
        LogUtils.LOGD(TAG, "init.");
    }

    /**
     * Leaves without saving: hides the keyboard, shows it again through the application's keyboard
     * manager, and releases the receiver.
     */
    @Override
    public void onBack() {
        LogUtils.LOGD(TAG, "onBack.");
        KeyBoardManager kbManager = GeekGamer.mInstance.getFvmservice().getKeyBoardManager();
        kbManager.hideKeyboard();
        kbManager.showKeyboard(true, true);
        terminateReceiver(mContext);
    }
}
