/*
 * Custom view that edits a keyboard-button bean as a wheel (mode MWHEEL), using a radius slider
 * and a time slider. setKeyboardBtn binds the bean and either loads R and D from it or, for any
 * other mode, resets both sliders. save writes page index, mode, R and D into the same bean and
 * needs setKeyboardBtn to have run first.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;

public class RollerFragment extends RelativeLayout implements KBtnPropertyInterface {

    /**
     * Must be a Service: the constructor casts the context, and onBack uses it to reach the
     * GeekGamer application.
     */
    private Service mContext;
    private View fragment;
    private KeyboardBtnBean mKeyboardBtnBean;
    private int position;
    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    private MySeekbar mRoller_radius_seekbar;
    private MySeekbar mRoller_time_seekbar;

    public RollerFragment(Context context) {
        this(context, null);
    }


    public RollerFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Service) context;
        initView(context);
        initData();
    }

    /**
     * Radius runs 0..127 here, half the rocker view's range. Time uses 0..33, with unit 0.03 and
     * name "s" given to the bar. Both sliders start at 0.
     */
    private void initData() {
        mRoller_radius_seekbar.setSeekbarSection(0,127);
        mRoller_radius_seekbar.setProgress(0);
        mRoller_time_seekbar.setUnit(0.03);
        mRoller_time_seekbar.setUnitName("s");
        mRoller_time_seekbar.setSeekbarSection(0,33);
        mRoller_time_seekbar.setProgress(0);
    }

    private void initView(Context context) {
        fragment = View.inflate(context, R.layout.fragment_roller, null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        mRoller_radius_seekbar = (MySeekbar) fragment.findViewById(R.id.roller_radius_seekbar);
        mRoller_time_seekbar = (MySeekbar) fragment.findViewById(R.id.roller_time_seekbar);
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position=position;
        mKeyboardBtnBean = kbtn;
        loadRollerData();
    }

    private void loadRollerData() {
        // R and D are loaded only when the bean is already a wheel key; otherwise defaults apply.
        if (mKeyboardBtnBean.M != ConfigJNIParser.MWHEEL()) {
            initData();
            return;
        }
        mRoller_radius_seekbar.setProgress(mKeyboardBtnBean.R);
        mRoller_time_seekbar.setProgress(mKeyboardBtnBean.D);
    }

    /**
     * Only pageIndex, M, R and D are written. Unlike the rocker view, the bean's clear() is not
     * called, so the bean's other fields keep their values.
     */
    @Override
    public void save() {
        mKeyboardBtnBean.pageIndex=position;
        mKeyboardBtnBean.M = ConfigJNIParser.MWHEEL();
        mKeyboardBtnBean.R=mRoller_radius_seekbar.getProgress();
        mKeyboardBtnBean.D= mRoller_time_seekbar.getProgress();
    }

    @Override
    public void init() {
        initData();
    }

    /**
     * Hides and then re-shows the keyboard through the service's KeyBoardManager, the same
     * sequence the other property views use.
     */
    @Override
    public void onBack() {
        KeyBoardManager keyBoardManager = ((GeekGamer) mContext.getApplication()).getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true, true);
    }
}
