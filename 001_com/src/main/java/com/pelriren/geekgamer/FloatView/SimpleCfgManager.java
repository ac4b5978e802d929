/*
 * Manages a panel of nine per-key configuration sub-layouts inside one root view, showing one at a
 * time and writing the chosen mode back into a key bean. init must run first: it collects the
 * sub-layouts and binds the seekbar and radio controls. show reveals only the layout at the given
 * index, records that index and loads the bean's values into the controls for indexes 5 and 6.
 * save then clears the bean's mode fields and sets them for the last index shown.
 */
package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.prirario.utils.KeyboardBtnBean;
import com.galbemex.common.util.LogUtils;

import java.util.ArrayList;

/**
 * 单个配置界面
 */
public class SimpleCfgManager {
    private final String TAG = "SimpleCfgManager";
    private final Context mContext;
    private View mRootView;
    private KeyEditManager mParent;

    /**
     * A layout's index in this list is the position that show takes and that save switches on.
     */
    private ArrayList<View> mViewList;
    // 暂时只支持AI跟枪的速度配置
    private MySeekbar mSbAIClickSpeed;
    private final int AI_CLICK_SPEED_DEFAULT = 30;
    private RadioGroup mRgPageCtrl;
    private RadioButton mRbPageOpen, mRbPageClose;

    /**
     * Stays 0 until show is called, so save before any show leaves every mode field zero.
     */
    private int mCurPosition = 0;       // 当前显示的配置布局下标
    // 当前操作的按键bean
    private KeyboardBtnBean mEditKeyBtnBean;
    public SimpleCfgManager(Context context, View rootView){
        mContext = context;
        mRootView = rootView;
    }



    /**
     * The bean must be non-null, since its toString is logged immediately.
     */
    public void init(KeyEditManager parent, KeyboardBtnBean keyboardBtnBean){
        LogUtils.LOGD(TAG,"init: "+ keyboardBtnBean.toString());
        mParent = parent;
        mEditKeyBtnBean = keyboardBtnBean;
        // 各种配置界面
        mViewList = new ArrayList<>();
        // Indexes run 0 (common) through 8 (mouse pointer), matching the cases in save.
        mViewList.add(mRootView.findViewById(R.id.simple_cfg_common));
        mViewList.add( mRootView.findViewById(R.id.simple_cfg_single_click));
        mViewList.add( mRootView.findViewById(R.id.simple_cfg_on_off_car));
        mViewList.add( mRootView.findViewById(R.id.simple_cfg_smart_visual_angle));
        mViewList.add( mRootView.findViewById(R.id.simple_cfg_stop_ai_weapon));
        mViewList.add( mRootView.findViewById(R.id.simple_cfg_smart_click));
        mViewList.add( mRootView.findViewById(R.id.simple_cfg_page_click));
        mViewList.add( mRootView.findViewById(R.id.simple_cfg_eye_visual));
        mViewList.add( mRootView.findViewById(R.id.simple_cfg_mouse_pointer));

        // 初始化 AI跟枪Seekbar
        mSbAIClickSpeed = (MySeekbar)mRootView.findViewById(R.id.sb_ai_click_speed);
        mSbAIClickSpeed.setEnable(true);
        // The range 0 to 33 contains the default of 30.
        mSbAIClickSpeed.setSeekbarSection(0, 33);
        mSbAIClickSpeed.setProgress(AI_CLICK_SPEED_DEFAULT); // 设置默认值
        // 页面切去的选择框
        mRbPageOpen = (RadioButton)mRootView.findViewById(R.id.cb_page_open);
        mRbPageClose = (RadioButton)mRootView.findViewById(R.id.cb_page_close);
        mRgPageCtrl = (RadioGroup)mRootView.findViewById(R.id.rg_page_ctrl);
    }

    /**
     * Only hides the root view; the stored index and bean are kept for save.
     */
    public void diss(){
        if(null != mRootView){
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示对应的按钮界面
     * @param position 要显示的配置布局下标
     */
    public void show(int position){
        // Calling show before init does nothing.
        if(null == mViewList || mViewList.size() <= 0)
            return;
        if(!mRootView.isShown()){
            mRootView.setVisibility(View.VISIBLE);
        }

        // A position outside 0 to 8 hides every layout but is still stored, so save then falls to
        // its default case.
        for(int i=0; i < mViewList.size();++i){
            if(i == position)
                mViewList.get(i).setVisibility(View.VISIBLE);
            else
                mViewList.get(i).setVisibility(View.GONE);
        }
        // 刷新当前值
        mCurPosition = position;
        // 页面控制按钮刷新状态
        if(position == 6){
            // 18 is the value save writes for the close option, so a saved choice reappears; any
            // other P, including 9, checks open.
            if(mEditKeyBtnBean.P == 18) {  // 自动关闭
                mRbPageClose.setChecked(true);
            }else {     // 其他一律不关闭
                mRbPageOpen.setChecked(true);
            }
        }else if(position == 5){  // ai speed
            // A D of zero or less keeps the seekbar's current progress, either the default 30 or a
            // value shown earlier.
            if(mEditKeyBtnBean.D > 0){
                mSbAIClickSpeed.setProgress(mEditKeyBtnBean.D);
            }
        }
    }


    /**
     * 保存并返回
     */
    public void save(){
        if(null == mEditKeyBtnBean)
            return;

        // 先还原状态再更新状态
        mEditKeyBtnBean.pageIndex = 0;
        mEditKeyBtnBean.P = 0;
        mEditKeyBtnBean.M = 0;
        mEditKeyBtnBean.R = 0;
        mEditKeyBtnBean.D = 0;

        switch (mCurPosition){
            case 1:     // 单击
                mEditKeyBtnBean.P = 1;
                mEditKeyBtnBean.M = 2;
                break;
            case 2:     // 开关车
                mEditKeyBtnBean.P = 105;
                mEditKeyBtnBean.M = 2;
                mEditKeyBtnBean.D = 1536;  //  3*512
                break;
            case 3:     // 智能视角
                mEditKeyBtnBean.M = 15;
                mEditKeyBtnBean.pageIndex = 1;
                break;
            case 4:     // 禁止AI武器
                mEditKeyBtnBean.M = 21;
                mEditKeyBtnBean.pageIndex = 4;
                break;
            case 5:     // 开启AI跟枪
                mEditKeyBtnBean.M = 1;
                // D takes the seekbar progress, 0 to 33; a saved 0 is not loaded back by show.
                mEditKeyBtnBean.D = mSbAIClickSpeed.getProgress();
                break;
            case 6:     // 页面切换
                mEditKeyBtnBean.M = 2;
                // With no button checked, the id differs from the open button's id, so the close
                // value 18 is saved.
                if(mRgPageCtrl.getCheckedRadioButtonId() == R.id.cb_page_open){
                    LogUtils.LOGD(TAG,"Page Open/Close select OPEN.");
                    mEditKeyBtnBean.P = 9;
                }else{
                    LogUtils.LOGD(TAG,"Page Open/Close select CLOSE.");
                    mEditKeyBtnBean.P = 18;
                }
                break;
            case 7:     // 眼睛视角
                mEditKeyBtnBean.pageIndex = 1;
                mEditKeyBtnBean.M = 17;
                mEditKeyBtnBean.D = 0x0A;
                break;
            case 8:     // 鼠标指针
                mEditKeyBtnBean.P = 2;
                mEditKeyBtnBean.M = 3;
                break;
            // Position 0 and any out-of-range position leave pageIndex, P, M, R and D all zero.
            default:
                break;
        }
    }



}
