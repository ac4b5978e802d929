/*
 * A RelativeLayout panel that edits how one keyboard button behaves in shooter games. The user
 * picks one of five modes (0–4) by tapping rows, toggles an extra option in modes 1 and 2, and
 * adjusts seekbars. setKeyboardBtn hands in a bean, and loadFpsData maps its M, P and D fields
 * onto a mode. save writes the current mode back into the bean's M, P and D. changeMode is the one
 * place that swaps the filled and hollow indicators and enables or disables the seekbars, and the
 * listeners and save all read the shared mode field.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;
import com.galbemex.common.util.LogUtils;

public class FPSFragment extends RelativeLayout implements KBtnPropertyInterface {
    private static final String TAG = "FPSFragment";

    /**
     * Set by casting the constructor's context in initView, so building this view from a
     * non-Service context throws ClassCastException; onBack reaches the application through it.
     */
    private Service mContext;
    private KeyboardBtnBean mKeyboardBtnBean;

    private int position;
    /**
     * Starts at 0, so the changeMode(0) call during construction returns at once and mode 0's
     * indicator and intro text come from the inflated layout.
     */
    private int mode = 0;

    /**
     * Holds 0 or 2, where 2 means the ivLift option is ticked; it is saved as P only in mode 2.
     */
    private int mLinkMouseProperty = 0;

    /**
     * Holds 0, 32 or 64: 64 means ivShiftClose is ticked in mode 1, and 32 marks silent move (mode
     * 4). Modes 1 and 4 both save M as MLKRUN with this P, and loadFpsData tells them apart only
     * by P == 32.
     */
    private int sprint_key_properties = 0;
    private TextView mTv_function_introduction;
    private ImageView mIv_fangzhi_shijiao_qiasi;
    private ImageView ivShiftKey;
    private ImageView ivShiftClose;
    private MySeekbar mSensitivity_seekbar;
    private ImageView ivSilenceMove;
    private ImageView ivLinkMouse;
    private MySeekbar mFpsLinkMouseSight;
    private ImageView ivLift;
    private ImageView mIv_openmap;


    //fragment特有属性
    private View fragment; //布局文件
    /**
     * Makes the inflated layout fill this RelativeLayout.
     */
    private LayoutParams layoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    public FPSFragment(Context context) {
        this(context, null);
    }

    public FPSFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
        initEvent();
    }

    private void initView(Context context) {
        mContext = (Service) context;
        fragment = View.inflate(context, R.layout.fragment_fps_key, null);
        fragment.setLayoutParams(layoutParams);
        addView(fragment);


        mTv_function_introduction = (TextView) fragment.findViewById(R.id.tv_function_introduction);
        mIv_fangzhi_shijiao_qiasi = (ImageView) fragment.findViewById(R.id.iv_fangzhi_shijiao_qiasi);

        ivShiftKey = (ImageView) fragment.findViewById(R.id.iv_sprint_key);
        ivShiftClose = (ImageView) fragment.findViewById(R.id.iv_sprint_close);
        ivSilenceMove = (ImageView) fragment.findViewById(R.id.iv_silence_move);
        ivLinkMouse = (ImageView) fragment.findViewById(R.id.iv_link_mouse);
        ivLift = (ImageView) fragment.findViewById(R.id.iv_lift);
        mIv_openmap = (ImageView) fragment.findViewById(R.id.iv_openmap);

        mSensitivity_seekbar = (MySeekbar) fragment.findViewById(R.id.sensitivity_seekbar);

        mFpsLinkMouseSight = (MySeekbar) fragment.findViewById(R.id.sb_fps_link_mouse_sight);
        // Limits the link-mouse sight seekbar to the section 0–30; loadFpsData falls back to 10
        // inside it.
        mFpsLinkMouseSight.setSeekbarSection(0, 30);       //灵敏度
    }

    /**
     * Restores defaults: both toggles are unticked, mode 0 is selected and both seekbars are at 0.
     * init() reuses this.
     */
    private void initData() {
        LogUtils.LOGD(TAG, "initData: Enter.");

        mLinkMouseProperty = 0;
        ivShiftClose.setImageResource(R.mipmap.ic_noselect);
        ivLift.setImageResource(R.mipmap.ic_noselect);
        changeMode(0);

        mSensitivity_seekbar.setProgress(0);
        mFpsLinkMouseSight.setProgress(0);
    }

    private void initEvent() {
        fragment.findViewById(R.id.rl_fangzhi_shijiao_qiasi).setOnClickListener((v) -> {
            changeMode(0);
        });

        // Resets the property so a 32 left by silent move is not saved as a sprint value; this
        // also happens when mode 1 is already selected.
        fragment.findViewById(R.id.rl_sprint_key).setOnClickListener((v) -> {
            changeMode(1);
            sprint_key_properties = 0;
        });

        fragment.findViewById(R.id.rl_link_mouse).setOnClickListener((v) -> {
            changeMode(2);
        });

        fragment.findViewById(R.id.rl_openmap).setOnClickListener((v) -> {
            changeMode(3);
        });

        fragment.findViewById(R.id.rl_silence_move).setOnClickListener((v) -> {
            changeMode(4);
            // Setting 32 here lets save write MLKRUN with P = 32, which loadFpsData later maps
            // back to mode 4.
            sprint_key_properties = 32;
        });


        // Acts only while mode 1 is selected, flipping the property between 0 and 64 and the image
        // with it; in any other mode the tap is only logged.
        ivShiftClose.setOnClickListener((v) -> {
            //加速模式 属性
            if (mode == 1) {
                LogUtils.LOGD(TAG, "ivShiftClose listener mode is " + mode);
                LogUtils.LOGD(TAG, "ivShiftClose sprint_key_properties is " + sprint_key_properties);
                if (sprint_key_properties == 64) {
                    ivShiftClose.setImageResource(R.mipmap.ic_noselect);
                    sprint_key_properties = 0;
                } else {
                    ivShiftClose.setImageResource(R.mipmap.ic_selected);
                    sprint_key_properties = 64;
                }
            } else {
                LogUtils.LOGD(TAG, "ivShiftClose listener mode is " + mode);
            }
        });

        // Acts only in mode 2, flipping mLinkMouseProperty between 0 and 2 together with its
        // image.
        ivLift.setOnClickListener((v) -> {
            //点触联动 属性
            if (mode == 2) {
                LogUtils.LOGD(TAG, "ivLift listener mode is " + mode);
                LogUtils.LOGD(TAG, "ivLift link_mouse_properties is " + mLinkMouseProperty);
                if (mLinkMouseProperty == 2) {
                    ivLift.setImageResource(R.mipmap.ic_noselect);
                    mLinkMouseProperty = 0;
                } else {
                    ivLift.setImageResource(R.mipmap.ic_selected);
                    mLinkMouseProperty = 2;
                }
            } else {
                LogUtils.LOGD("FPS_Fragment", "ivLift listener mode is " + mode);
            }
        });
    }

    /**
     * Does nothing if newMode equals the current mode. Otherwise it disables the sight seekbar,
     * hollows the old mode's indicator and fills the new one; only mode 2 re-enables the sight
     * seekbar, and mode 3 enables the sensitivity seekbar only while it is selected. Mode 3 sets
     * no intro text, so the previous text stays.
     */
    private void changeMode(int newMode) {
        LogUtils.LOGD(TAG, "changeMode: cur mode = " + mode + ", newMode = " + newMode);

        if (mode == newMode)
            return; //do nothing
        mFpsLinkMouseSight.setEnable(false);

        switch (mode) {
            case 0:
                mIv_fangzhi_shijiao_qiasi.setImageResource(R.mipmap.ic_kongxin);
                break;

            case 1:
                ivShiftKey.setImageResource(R.mipmap.ic_kongxin);
                break;

            case 2:
                ivLinkMouse.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 4:
                ivSilenceMove.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 3:
                mIv_openmap.setImageResource(R.mipmap.ic_kongxin);
                mSensitivity_seekbar.setEnable(false);
                break;
        }

        switch (newMode) {
            case 0:
                mTv_function_introduction.setText(R.string.fang_zhi_shi_jiao_qia_si_function_introduce);
                mIv_fangzhi_shijiao_qiasi.setImageResource(R.mipmap.ic_shixin);
                break;

            case 1:
                mTv_function_introduction.setText(R.string.link_shift_function_introduce);
                ivShiftKey.setImageResource(R.mipmap.ic_shixin);
                break;

            case 2:
                mTv_function_introduction.setText(R.string.link_mouse_weight_function_introduce);
                ivLinkMouse.setImageResource(R.mipmap.ic_shixin);
                mFpsLinkMouseSight.setEnable(true);
                break;
            case 4:
                mTv_function_introduction.setText(R.string.link_silence_move_introduce);
                ivSilenceMove.setImageResource(R.mipmap.ic_shixin);
                break;
            case 3:
                mIv_openmap.setImageResource(R.mipmap.ic_shixin);
                mSensitivity_seekbar.setEnable(true);
                break;
        }
        // Assigned last, because the first switch needs the old value to know which indicator to
        // clear.
        mode = newMode;
    }

    /**
     * Derives the mode from the bean. With M == MLKRUN, P = 64 gives mode 1 with the toggle
     * ticked, P = 32 gives mode 4, and P = 16 gives mode 0 while sprint_key_properties still holds
     * 16. With M == MLKXY it gives mode 2, and any other M gives mode 0.
     */
    private void loadFpsData() {
        int criticalRegion = 0;
        if (mKeyboardBtnBean.M == ConfigJNIParser.MLKRUN()) {
            criticalRegion = 1;
            sprint_key_properties = mKeyboardBtnBean.P;
            LogUtils.LOGD("FPS_Fragment", "load sprint_key_properties is " + sprint_key_properties);
            if (sprint_key_properties == 64) {
                ivShiftClose.setImageResource(R.mipmap.ic_selected);
            } else if (sprint_key_properties == 0) {
                ivShiftClose.setImageResource(R.mipmap.ic_noselect);
            } else if (sprint_key_properties == 32) {
                criticalRegion = 4;
            } else {
                criticalRegion = 0;
            }
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MLKXY()) {
            criticalRegion = 2;

            // A stored D of 0 or less shows as 10, while D = 15 shows as 15.
            if (mKeyboardBtnBean.D <= 0) {
                mFpsLinkMouseSight.setProgress(10);
            } else {
                mFpsLinkMouseSight.setProgress(mKeyboardBtnBean.D);
            }

            mLinkMouseProperty = mKeyboardBtnBean.P;
            LogUtils.LOGD("FPS_Fragment", "load link_mouse_properties is " + mLinkMouseProperty);
            if (mLinkMouseProperty == 2) {
                ivLift.setImageResource(R.mipmap.ic_selected);
            } else {
                ivLift.setImageResource(R.mipmap.ic_noselect);
            }
        }
        changeMode(criticalRegion);
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position = position;
        this.mKeyboardBtnBean = kbtn;
        if(this.mKeyboardBtnBean.M == ConfigJNIParser.MVDEAD()
            || this.mKeyboardBtnBean.M == ConfigJNIParser.MLKRUN()
            || this.mKeyboardBtnBean.M == ConfigJNIParser.MLKXY()){
            loadFpsData();
        }
    }

    @Override
    public void save() {
        // Needs setKeyboardBtn to have run first, or mKeyboardBtnBean is null.
        LogUtils.LOGD(TAG, "save: Enter.");
        mKeyboardBtnBean.pageIndex = position;
        // Clearing first stops fields written for a different mode from surviving. Mode 3
        // therefore leaves the bean cleared, with only pageIndex set.
        mKeyboardBtnBean.clear();

        switch(mode){
            case 0:
                mKeyboardBtnBean.M = ConfigJNIParser.MVDEAD();
                break;
            case 2:
                mKeyboardBtnBean.M = ConfigJNIParser.MLKXY();
                mKeyboardBtnBean.P = mLinkMouseProperty;
                mKeyboardBtnBean.D = mFpsLinkMouseSight.getProgress();
                LogUtils.LOGD("FPS_Fragment", "save link_mouse_properties is " + mLinkMouseProperty);
                break;
            case 1:
                mKeyboardBtnBean.M = ConfigJNIParser.MLKRUN();
                mKeyboardBtnBean.P = sprint_key_properties;
                LogUtils.LOGD("FPS_Fragment", "save sprint_key_properties is " + sprint_key_properties);
                break;
            case 4:
                mKeyboardBtnBean.M = ConfigJNIParser.MLKRUN();
                mKeyboardBtnBean.P = sprint_key_properties;
                LogUtils.LOGD(TAG, "SilenceMove save. M = " + mKeyboardBtnBean.M + ", P = " + mKeyboardBtnBean.P);
                break;
            case 3:
                break;
        }
    }

    @Override
    public void init() {
        initData();
    }

    /**
     * Hides the keyboard and shows it again through the application's float-view service, which
     * needs the Service's application to be a GeekGamer.
     */
    @Override
    public void onBack() {
        LogUtils.LOGD(TAG, "onBack.");
        KeyBoardManager keyBoardManager = ((GeekGamer)mContext.getApplication()).getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true, true);
    }

}
