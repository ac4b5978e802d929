/*
 * A panel view that edits the rocker-visual time of one keyboard-button entry with a single 0–30
 * slider. setKeyboardBtn loads the entry's D into the slider only when the entry is already of
 * type MROCKERVISUAL, and save turns the entry into that type with R fixed at 255 and D taken from
 * the slider. The constructor casts the context to Service, so the view must be created with a
 * Service context; onBack reaches the keyboard manager through that service's application.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;

public class PerspectiveFragment extends RelativeLayout implements KBtnPropertyInterface {
    private Service mContext;
    private View fragment;
    private MySeekbar mRocker_time_seekbar;
    private KeyboardBtnBean mKeyboardBtnBean;
    private int position;


    public PerspectiveFragment(Context context) {
        this(context, null);
    }

    public PerspectiveFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any context that is not a Service throws ClassCastException here.
        mContext = (Service) context;
        initView(context);
        initData();
    }

    private void initData() {
        mRocker_time_seekbar.setSeekbarSection(0, 30);
        mRocker_time_seekbar.setProgress(0);
    }

    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    private void initView(Context context) {
        fragment = View.inflate(context, R.layout.fragment_perspective, null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        mRocker_time_seekbar = fragment.findViewById(R.id.rocker_time_seekbar);
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position = position;
        mKeyboardBtnBean = kbtn;
        loadMouseVisualData();
    }

    private void loadMouseVisualData() {
        // Entries of another type keep the slider at its default of 0.
        if (mKeyboardBtnBean.M != ConfigJNIParser.MROCKERVISUAL()) {
            return;
        }
        mRocker_time_seekbar.setProgress(mKeyboardBtnBean.D);
    }

    @Override
    public void save() {
        mKeyboardBtnBean.pageIndex = position;
        mKeyboardBtnBean.M = ConfigJNIParser.MROCKERVISUAL();
        // R is always written as 255 for this entry type; only D comes from the user.
        mKeyboardBtnBean.R = 255;
        mKeyboardBtnBean.D = mRocker_time_seekbar.getProgress();
    }

    @Override
    public void init() {
        initData();
    }

    @Override
    public void onBack() {
        KeyBoardManager kbManager = ((GeekGamer) mContext.getApplication()).getFvmservice().getKeyBoardManager();
        kbManager.hideKeyboard();
        kbManager.showKeyboard(true, true);
    }
}
