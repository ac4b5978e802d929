/*
 * Drives the three-page quick-settings panel inside the key-edit screen: AI weapon ranges, view
 * and pointer sensitivity, and WASD radius. The constructor only stores the root, so init() must
 * run before show() or save(). init() finds the views, fetches the mouse and WASD key beans from
 * the parent KeyEditManager, and seeds each seekbar from global VariableData or from fixed
 * defaults. show() makes one page visible by index. save() writes slider values back into the
 * global weapon beans and into the key beans held since init(), so the changes land in the objects
 * the parent owns.
 */
package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.view.View;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.util.ArrayList;

/**
 * 编辑按键界面的"快捷设置"
 */
public class FastCfgManager {
    private static final String TAG = "FastCfgManager";
    private final Context mContext;
    private View mRootView;
    /**
     * Pages in fixed order: 0 AI weapon, 1 sensitivity, 2 WASD radius; show() indexes by this
     * order.
     */
    private ArrayList<View> mViewList;

    private KeyEditManager mParent;

    //AI 武器修改面板
    private MySeekbar mSbAIWeaponRange0;
    private MySeekbar mSbAIWeaponRange1;
    private MySeekbar mSbAIWeaponRange2;

    //视角灵敏度修改页面
    private MySeekbar mSbSightSensitivity;
    private MySeekbar mSbMousePointerSensitivity;
    private View mLlPointerSensitivity;

    //wasd模式修改页面
    private MySeekbar mSbWasdRadius;

    /**
     * Fetched by name from the parent in init(); null when no such key exists, and then save()
     * writes nothing for it.
     */
    private KeyboardBtnBean mMouseBtn = null;
    private KeyboardBtnBean mWasdBtn = null;

    public FastCfgManager(Context context, View root) {
        mContext = context;
        mRootView = root;
    }

    public void init(KeyEditManager parent) {
        mParent = parent;
        mViewList = new ArrayList<>();
        // The order of these adds defines the page index that show() expects.
        mViewList.add(mRootView.findViewById(R.id.fast_cfg_ai_weapon));
        mViewList.add(mRootView.findViewById(R.id.fast_cfg_mouse_sensitivity));
        mViewList.add(mRootView.findViewById(R.id.fast_cfg_wasd_radius));

        mSbAIWeaponRange0 = mRootView.findViewById(R.id.msb_ai_weapon_range0);
        mSbAIWeaponRange1 = mRootView.findViewById(R.id.msb_ai_weapon_range1);
        mSbAIWeaponRange2 = mRootView.findViewById(R.id.msb_ai_weapon_range2);
        mSbSightSensitivity = mRootView.findViewById(R.id.msb_sight_sensitivity);
        mSbMousePointerSensitivity = mRootView.findViewById(R.id.msb_mouse_sensitivity);
        mSbWasdRadius = mRootView.findViewById(R.id.msb_wasd_radius);
        mLlPointerSensitivity = mRootView.findViewById(R.id.ll_mouse_pointer_sensitivity);


        //AI 武器
        mSbAIWeaponRange0.setEnable(true);
        mSbAIWeaponRange0.setSeekbarSection(0, 100);

        mSbAIWeaponRange1.setEnable(true);
        mSbAIWeaponRange1.setSeekbarSection(0, 100);

        mSbAIWeaponRange2.setEnable(true);
        mSbAIWeaponRange2.setSeekbarSection(0, 100);

        // upGUNPA is shared global state; until some save() branch creates it, the sliders show
        // the fixed defaults 20/30/38.
        if(VariableData.upGUNPA != null) {
            mSbAIWeaponRange0.setProgress(VariableData.upGUNPA.X);
            mSbAIWeaponRange1.setProgress(VariableData.upGUNPA.Y);
            mSbAIWeaponRange2.setProgress(VariableData.upGUNPA.R);
        }
        else {
            mSbAIWeaponRange0.setProgress(20);
            mSbAIWeaponRange1.setProgress(30);
            mSbAIWeaponRange2.setProgress(38);
        }


        //视角灵敏度
        mMouseBtn = mParent.getKeyBtnByName("ic_mouse");

        mSbSightSensitivity.setEnable(true);
        mSbSightSensitivity.setSeekbarSection(1,30);
        mSbMousePointerSensitivity.setEnable(true);
        mSbMousePointerSensitivity.setSeekbarSection(1,30);
        if(mMouseBtn != null) {
            //低8位为视角灵敏度，高位为鼠标指针灵敏度
            int sens = mMouseBtn.D << 24 >> 24;
            mSbSightSensitivity.setProgress(sens);
            // Arithmetic shift keeps every bit above the low byte; zero means no pointer value has
            // been stored yet.
            int ps = mMouseBtn.D >> 8;
            if(ps == 0)      //默认为10
                ps = 10;

            mSbMousePointerSensitivity.setProgress(ps);
        }
        else {
            mSbSightSensitivity.setProgress(10);
            mSbMousePointerSensitivity.setProgress(10);
        }

        LogUtils.LOGD(TAG, "VariableData.zkmVersion = " + VariableData.zkmVersion);
        // The pointer row appears only from zkmVersion 34, the same threshold at which save()
        // packs the pointer value into D.
        if(VariableData.zkmVersion >= 34) {
            mLlPointerSensitivity.setVisibility(View.VISIBLE);
        }
        else
            mLlPointerSensitivity.setVisibility(View.GONE);


        //wasd
        mWasdBtn = mParent.getKeyBtnByName("ic_fangxiangjian");
        mSbWasdRadius.setSeekbarSection(0, 127);
        mSbWasdRadius.setEnable(true);
        // Without a WASD key the slider shows 69, but save() then has no bean to write the radius
        // into.
        if(mWasdBtn != null) {
            LogUtils.LOGD(TAG, "init: Wasd btn R " + mWasdBtn.R);
            mSbWasdRadius.setProgress(mWasdBtn.R);
        }
        else
            mSbWasdRadius.setProgress(69);        //默认为69
    }

    /**
     * Only hides the root; views and beans stay in place, so show() can reopen the panel without
     * another init().
     */
    public void diss() {
        if(null != mRootView) {
            mRootView.setVisibility(View.GONE);
        }
    }

    //显示哪个页面
    public void show(int list_pos) {
        // Does nothing before init(). A list_pos outside 0..2 still shows the root but hides every
        // page.
        if(null != mViewList && mViewList.size() > 0) {
            if(!mRootView.isShown()) {
                mRootView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < mViewList.size(); i++) {
                if(i == list_pos)
                    mViewList.get(i).setVisibility(View.VISIBLE);
                else
                    mViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes back in three independent parts: weapon ranges, mouse sensitivity, then WASD. When
     * zkmVersion is below 32 and not 16, and DEVICE_TYPE is 0, no weapon values are written at
     * all.
     */
    public void save() {
        // This branch sets only X/Y/R on the up bean; it leaves D and the middle and down beans
        // untouched.
        if(VariableData.zkmVersion == 16 || VariableData.DEVICE_TYPE != 0) {
            if(VariableData.upGUNPA == null) {
                VariableData.upGUNPA = new KeyboardBtnBean();
                VariableData.upGUNPA.M = 0x19;
            }
            VariableData.upGUNPA.X = mSbAIWeaponRange0.getProgress();
            VariableData.upGUNPA.Y = mSbAIWeaponRange1.getProgress();
            VariableData.upGUNPA.R = mSbAIWeaponRange2.getProgress();
        }
        else if(VariableData.zkmVersion >= 32) {
            //up
            if (VariableData.upGUNPA == null) {
                VariableData.upGUNPA = new KeyboardBtnBean();
                VariableData.upGUNPA.M = 0x19;
            }
            // If the map has no entry for the name, parseInt(null) throws NumberFormatException,
            // and save stops before the sensitivity and WASD parts run.
            int code = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_kongge"));

            VariableData.upGUNPA.X = mSbAIWeaponRange0.getProgress();
            VariableData.upGUNPA.Y = mSbAIWeaponRange1.getProgress();
            VariableData.upGUNPA.R = mSbAIWeaponRange2.getProgress();
            // D packs a fixed constant into bits 8 and up, with the key code in the low bits.
            VariableData.upGUNPA.D = (0x1f << 8) | code;

            //middle
            code = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_c"));

            if (VariableData.middleGUNPA == null) {
                VariableData.middleGUNPA = new KeyboardBtnBean();
                VariableData.middleGUNPA.M = 0x1a;
            }

            // Middle is 80% of the slider values, truncated by the int cast: progress 38 gives
            // 30.4, so 30.
            VariableData.middleGUNPA.X = (int) ((float) mSbAIWeaponRange0.getProgress() * 0.8F);
            VariableData.middleGUNPA.Y = (int) ((float) mSbAIWeaponRange1.getProgress() * 0.8F);
            VariableData.middleGUNPA.R = (int) ((float) mSbAIWeaponRange2.getProgress() * 0.8F);
            VariableData.middleGUNPA.D = ((0x0d) << 8) | code;

            //down
            code = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_z"));

            if (VariableData.downGUNPA == null) {
                VariableData.downGUNPA = new KeyboardBtnBean();
                VariableData.downGUNPA.M = 0x1b;
            }

            // Down is 59%: progress 20 gives 11.8, so 11, and 30 gives 17.7, so 17.
            VariableData.downGUNPA.X = (int) ((float) mSbAIWeaponRange0.getProgress() * 0.59F);
            VariableData.downGUNPA.Y = (int) ((float) mSbAIWeaponRange1.getProgress() * 0.59F);
            VariableData.downGUNPA.R = (int) ((float) mSbAIWeaponRange2.getProgress() * 0.59F);
            VariableData.downGUNPA.D = ((0x1b) << 8) | code;
        }

        // This packing mirrors the decoding in init(): sight 15 and pointer 10 give 15 | 10<<8 =
        // 2575 (0x0A0F). Below version 34 only the sight value is kept, so any stored pointer byte
        // is overwritten.
        int value = mSbSightSensitivity.getProgress();

        if(VariableData.zkmVersion >= 34) {
            value |= mSbMousePointerSensitivity.getProgress() << 8;
        }

        if(null != mMouseBtn) {
            mMouseBtn.D = value;
        }

        //save wasd
        if(null != mWasdBtn) {
            // Each save resets M to whatever ConfigJNIParser.MWASD() returns, together with the
            // radius.
            mWasdBtn.M = ConfigJNIParser.MWASD();
            mWasdBtn.R = mSbWasdRadius.getProgress();
        }
    }
}
