/*
 * Property panel for a WASD key binding, built on the rocker layout with its title replaced: one
 * seek bar holds a radius of 0..127 and one holds a time of 0..33 in units of 0.03 labelled s.
 * setKeyboardBtn copies the bean's R and D into the bars, and save writes them back into the same
 * bean with M set to MWASD.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;
import com.galbemex.common.util.LogUtils;

public class WASDFragment extends RelativeLayout implements KBtnPropertyInterface{
    private static final String TAG = "WASDFragment";

    private View fragment;
    private MySeekbar mRocker_radius_seekbar;
    private MySeekbar mRocker_time_seekbar;
    private TextView mTv_time;
    private Service mContext;
    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private KeyboardBtnBean mKeyboardBtnBean;
    private int position;
    /**
     * The context is cast to Service for use in onBack; the ranges are set here and set again
     * whenever init is called.
     */
    public WASDFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Service) context;
        initView(context);
        initData();
    }

    public WASDFragment(Context context) {
        this(context, null);
    }

    private void initData() {
        mRocker_radius_seekbar.setSeekbarSection(0,127);
        mRocker_radius_seekbar.setProgress(0);
        mRocker_time_seekbar.setUnit(0.03);
        mRocker_time_seekbar.setUnitName("s");
        mRocker_time_seekbar.setSeekbarSection(0,33);
        mRocker_time_seekbar.setProgress(0);
        mTv_time.setText(R.string.deferred_response);
    }

    private void initView(Context context) {
        fragment= View.inflate(context, R.layout.fragment_rocker, null);
        fragment.setLayoutParams(rl);
        TextView title = (TextView) fragment.findViewById(R.id.tv_rocker);
        title.setText(R.string.WASD_properties);
        addView(fragment);
        mTv_time = fragment.findViewById(R.id.tv_time);
        mRocker_radius_seekbar = fragment.findViewById(R.id.rocker_radius_seekbar);
        mRocker_time_seekbar = fragment.findViewById(R.id.rocker_time_seekbar);
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position =position;
        mKeyboardBtnBean = kbtn;
        loadWasdData();
    }

    private void loadWasdData() {
        LogUtils.LOGD(TAG, "loadWasdData: KeyName-> "+mKeyboardBtnBean.keyNameIcon+", R = "+mKeyboardBtnBean.R);
        mRocker_radius_seekbar.setProgress( mKeyboardBtnBean.R);
        mRocker_time_seekbar.setProgress(mKeyboardBtnBean.D);
    }

    @Override
    public void save() {
        // Stores the page index and clears the bean, then writes only M, R and D from the bars;
        // setKeyboardBtn must have run first, or mKeyboardBtnBean is null.
        mKeyboardBtnBean.pageIndex = position;

        mKeyboardBtnBean.clear();
        mKeyboardBtnBean.M =ConfigJNIParser.MWASD();
        mKeyboardBtnBean.R = mRocker_radius_seekbar.getProgress();
        mKeyboardBtnBean.D = mRocker_time_seekbar.getProgress();
    }

    @Override
    public void init() {
        initData();
    }

    @Override
    public void onBack() {
        GeekGamer invertedCtlApp = (GeekGamer)(mContext.getApplication());
        KeyBoardManager keyBoardManager = invertedCtlApp.getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true,true);
    }
}
