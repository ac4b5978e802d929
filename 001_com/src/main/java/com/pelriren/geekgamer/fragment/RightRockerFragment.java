/*
 * Custom view that edits a keyboard-button bean as a rocker (mode MROCKER), using one slider for
 * radius and one for time. setKeyboardBtn binds the bean and loads R and D into the sliders when
 * the bean is already in that mode. save writes pageIndex, mode, R and D back into the same bean
 * after calling its clear(), and relies on setKeyboardBtn having run first.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;

/**
 * 操作摇杆时的模式
 */
public class RightRockerFragment extends RelativeLayout implements KBtnPropertyInterface {

    /**
     * Held as a Service so onBack can reach the application; the constructor's cast throws
     * ClassCastException for any other kind of context.
     */
    private Service mContext;
    private View fragment;
    private KeyboardBtnBean mKeyboardBtnBean;
    private int position;
    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    private MySeekbar mRocker_radius_seekbar;
    private MySeekbar mRocker_time_seekbar;
    public RightRockerFragment(Context context) {
        this(context, null);
    }


    public RightRockerFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Service) context;
        initView(context);

        initData();

    }

    /**
     * Defaults: radius 0..255, and time 0..33 with unit 0.03 and unit name "s" handed to the bar,
     * both starting at 0. save stores the bars' integer progress, so D holds a step count, not
     * seconds.
     */
    private void initData() {
        mRocker_radius_seekbar.setSeekbarSection(0,255);
        mRocker_radius_seekbar.setProgress(0);
        mRocker_time_seekbar.setUnit(0.03);
        mRocker_time_seekbar.setUnitName("s");
        mRocker_time_seekbar.setSeekbarSection(0,33);
        mRocker_time_seekbar.setProgress(0);
    }

    private void initView(Context context) {
        fragment = View.inflate(context, R.layout.fragment_rocker, null);
        fragment.setLayoutParams(rl);
        ((TextView)fragment.findViewById(R.id.tv_rocker)).setText(R.string.link_right_rocker);
        addView(fragment);
        mRocker_radius_seekbar = fragment.findViewById(R.id.rocker_radius_seekbar);
        mRocker_time_seekbar = fragment.findViewById(R.id.rocker_time_seekbar);
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn,int position) {
        this.position = position;
        mKeyboardBtnBean = kbtn;
        loadwasdData();
    }

    private void loadwasdData() {
        // Other modes leave the sliders at their current values; init() restores the defaults.
        if (mKeyboardBtnBean.M != ConfigJNIParser.MROCKER()) return;
        mRocker_radius_seekbar.setProgress(mKeyboardBtnBean.R);
        mRocker_time_seekbar.setProgress(mKeyboardBtnBean.D);
    }

    @Override
    public void save() {
        mKeyboardBtnBean.pageIndex = position;
        mKeyboardBtnBean.clear();
        mKeyboardBtnBean.M = ConfigJNIParser.MROCKER();
        // R takes the radius slider and D the time slider, the same fields loadwasdData reads
        // back.
        mKeyboardBtnBean.R = mRocker_radius_seekbar.getProgress();
        mKeyboardBtnBean.D = mRocker_time_seekbar.getProgress();
    }

    @Override
    public void init() {
        initData();
    }

    @Override
    public void onBack() {
        // The application is reached through the Service context, which is why mContext keeps that
        // type.
        KeyBoardManager keyBoardManager = ((GeekGamer) mContext.getApplication()).getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true, true);
    }
}
