package com.pelriren.geekgamer.FloatView;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galbemex.AISocket.AIHandler;
import com.pelriren.geekgamer.FloatView.AiWeapon.LayoutParamHelper;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.AIGunUtils;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The AI press-gun windows: the press-gun panel (weapon, press range slider, reset; folds to a
 * tab), the status bar (weapon, posture, sight, range), the prompt, the sight-switch button and
 * the identify page with the sight and attachment cells. User changes go to the service through
 * its AI handler: 96 range adjusted, 93 sights reset, 88 identify areas done (saved as AIGunPosturePosition), 99 AI click changed,
 * 100 sight slid (0 down, 1 back).
 */
public class FloatViewAIPressGun {

    /**
     * Receives the press-gun force to apply.
     */
    public interface PressGunForceListener {
        void onPressGunForce(int press_gun_force);
    }

    private final Service mContext;
    private final AIHandler mAIHandler;
    private final AIGunUtils mAIGunUtils;
    private final PressGunForceListener mForceListener;
    private final WindowManager mWm;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LinearLayout mPanel;
    private View mPanelBody;
    private TextView mTab;
    private TextView mWeaponName;
    private TextView mRangeText;
    private SeekBar mRangeSeekbar;
    private LinearLayout mAiClickRow;
    private SeekBar mAiClickSeekbar;
    private TextView mDynamicAdBtn;

    private TextView mStatusBar;
    private TextView mPrompt;
    private TextView mSightSwitchBtn;

    private RelativeLayout mIdentifyPage;
    private View mSight1;
    private View mSight2;
    private TextView mScaleResult;
    private final Map<String, RelativeLayout.LayoutParams> mRects = new LinkedHashMap<>();

    private boolean mHasShown = false;
    private boolean mStretchOut = true;
    private boolean mDynamicAd = false;
    private int mGameSensitivity = 1;
    private int mDroidDevType = 0;
    private String mName = "";
    private String mGesture = "";
    private String mSight = "";
    private String mRange = "";

    public FloatViewAIPressGun(Service context, AIHandler aiHandler, AIGunUtils aiGunUtils, PressGunForceListener listener) {
        mContext = context;
        mAIHandler = aiHandler;
        mAIGunUtils = aiGunUtils;
        mForceListener = listener;
        mWm = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        initView();
        gameParamsReload();
    }

    private TextView text(int textId, int bgColor) {
        TextView tv = new TextView(mContext);
        if (textId != 0) {
            tv.setText(textId);
        }
        tv.setTextColor(0xFFFFFFFF);
        tv.setBackgroundColor(bgColor);
        tv.setPadding(16, 8, 16, 8);
        return tv;
    }

    public void initView() {
        mPanel = new LinearLayout(mContext);
        mPanel.setOrientation(LinearLayout.HORIZONTAL);
        mTab = text(R.string.intelligent_press_gun, 0xCC1565C0);
        mTab.setOnClickListener(v -> setFloatViewVisiable(!mStretchOut));
        mPanel.addView(mTab);
        LinearLayout body = new LinearLayout(mContext);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(0xCC263238);
        mWeaponName = text(0, 0);
        mWeaponName.setId(R.id.tv_ai_weapon_name);
        body.addView(mWeaponName);
        LinearLayout rangeRow = new LinearLayout(mContext);
        mRangeSeekbar = new SeekBar(mContext);
        mRangeSeekbar.setId(R.id.sb_ai_weapon_range);
        mRangeSeekbar.setMax(100);
        mRangeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mRangeText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Message msg = mAIHandler.obtainMessage(96);
                msg.arg1 = seekBar.getProgress();
                mAIHandler.sendMessage(msg);
            }
        });
        rangeRow.addView(mRangeSeekbar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mRangeText = text(0, 0);
        mRangeText.setId(R.id.tv_ai_weapon_range);
        rangeRow.addView(mRangeText);
        body.addView(rangeRow);
        mAiClickRow = new LinearLayout(mContext);
        mAiClickRow.addView(text(R.string.usb_simulation_click, 0));
        mAiClickSeekbar = new SeekBar(mContext);
        mAiClickSeekbar.setMax(100);
        mAiClickSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                VariableData.straightClickRange = seekBar.getProgress();
                mAIHandler.sendEmptyMessage(99);
            }
        });
        mAiClickRow.addView(mAiClickSeekbar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mAiClickRow.setVisibility(View.GONE);
        body.addView(mAiClickRow);
        LinearLayout buttons = new LinearLayout(mContext);
        TextView reset = text(R.string.ai_press_gun_reset, 0xFF455A64);
        reset.setOnClickListener(v -> mAIHandler.sendEmptyMessage(93));
        buttons.addView(reset);
        TextView area = text(R.string.ai_press_gun_area, 0xFF455A64);
        area.setId(R.id.tv_ai_press_gun_area);
        area.setOnClickListener(v -> AIIdentifyRectPageShow(0));
        buttons.addView(area);
        mDynamicAdBtn = text(R.string.ai_press_gun_slide_sight, 0xFF455A64);
        mDynamicAdBtn.setOnClickListener(v -> {
            Message msg = mAIHandler.obtainMessage(100);
            msg.arg1 = mDynamicAdBtn.isSelected() ? 1 : 0;
            mDynamicAdBtn.setSelected(!mDynamicAdBtn.isSelected());
            mAIHandler.sendMessage(msg);
        });
        mDynamicAdBtn.setVisibility(View.GONE);
        buttons.addView(mDynamicAdBtn);
        body.addView(buttons);
        mPanelBody = body;
        mPanel.addView(body);

        mStatusBar = text(0, 0xAA000000);
        mPrompt = text(0, 0xDD263238);
        mSightSwitchBtn = text(0, 0xCCE65100);

        mIdentifyPage = new RelativeLayout(mContext);
        mIdentifyPage.setBackgroundColor(0x33000000);
        mRects.clear();
        // landscape: w the short side, h the long one; the weapon slots and posture buttons sit bottom and top right
        int w = Math.min(VariableData.screenWidth, VariableData.screenHeight);
        int h = Math.max(VariableData.screenWidth, VariableData.screenHeight);
        cell("gunRect1", rect(h - 940, w - 180, 300, 120), 0x88FFFFFF);
        cell("gunRect2", rect(h - 940, w - 320, 300, 120), 0x88BDBDBD);
        cell("paRect", rect(h - 340, 100, 80, 80), 0x88F44336);
        cell("dunRect", rect(h - 240, 100, 80, 80), 0x88FF9800);
        cell("sightRect", rect(h - 440, w / 2, 80, 80), 0x883F51B5);
        mSight1 = cell("sight1Rect", LayoutParamHelper.setSight1DefaultParams(), 0x8800E676);
        mSight2 = cell("sight2Rect", LayoutParamHelper.setSight2DefaultParams(), 0x8800B0FF);
        cell("muzzle1Rect", LayoutParamHelper.setMuzzle1DefaultParams(), 0x88FFD600);
        cell("grip1Rect", LayoutParamHelper.setGrip1DefaultParams(), 0x88FF6D00);
        cell("butt1Rect", LayoutParamHelper.setButt1DefaultParams(), 0x88D500F9);
        cell("muzzle2Rect", LayoutParamHelper.setMuzzle2DefaultParams(), 0x88FFD600);
        cell("grip2Rect", LayoutParamHelper.setGrip2DefaultParams(), 0x88FF6D00);
        cell("butt2Rect", LayoutParamHelper.setButt2DefaultParams(), 0x88D500F9);
        mScaleResult = text(0, 0xAA000000);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIdentifyPage.addView(mScaleResult, lp);
        TextView done = text(R.string.sure, 0xFF2E7D32);
        done.setId(R.id.tv_ai_identify_done);
        done.setOnClickListener(v -> {
            AIIdentifyRectPageDiss();
            savePosturePosition();
            mAIHandler.sendEmptyMessage(88);
        });
        RelativeLayout.LayoutParams dlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mIdentifyPage.addView(done, dlp);
    }

    private static RelativeLayout.LayoutParams rect(int left, int top, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    private View cell(String name, RelativeLayout.LayoutParams params, int color) {
        View v = new View(mContext);
        v.setBackgroundColor(color);
        mIdentifyPage.addView(v, params);
        mRects.put(name, params);
        return v;
    }

    /** The cells as the AI identify areas ("x,y,w,h" in screen pixels), read by the service's message 88 and the gestures. */
    private void savePosturePosition() {
        JSONObject position = new JSONObject();
        try {
            position.put("bagTagRect", "");
            for (Map.Entry<String, RelativeLayout.LayoutParams> e : mRects.entrySet()) {
                RelativeLayout.LayoutParams p = e.getValue();
                position.put(e.getKey(), p.leftMargin + "," + p.topMargin + "," + p.width + "," + p.height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SPUtils.getInstance(mContext).put("AIGunPosturePosition", position.toString());
    }

    private void add(View v, WindowManager.LayoutParams params) {
        if (v.getParent() == null) {
            mWm.addView(v, params);
        }
    }

    private void remove(View v) {
        if (v.getParent() != null) {
            mWm.removeView(v);
        }
    }

    // ---- press-gun panel ----

    public void show(long delayMs) {
        mHandler.postDelayed(() -> {
            add(mPanel, LayoutParamHelper.getAIWeaponFViewLParams());
            mHasShown = true;
        }, delayMs);
    }

    public void dismiss() {
        mHandler.removeCallbacksAndMessages(null);
        remove(mPanel);
    }

    public boolean floatViewIsShown() {
        return mPanel.getParent() != null;
    }

    public boolean hasFloatViewShown() {
        return mHasShown;
    }

    public boolean floatViewIsStretchOut() {
        return mStretchOut;
    }

    public void setFloatViewVisiable(boolean stretchOut) {
        mStretchOut = stretchOut;
        mPanelBody.setVisibility(stretchOut ? View.VISIBLE : View.GONE);
        if (stretchOut) {
            hideSightSwitchBtn();
        }
    }

    /** The service's AI events arrive on its worker threads: the views change on the main thread. */
    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    public void refreshAiWeaponRange(int range) {
        onMain(() -> {
            mRangeSeekbar.setProgress(Math.max(range, 0));
            mRangeText.setText(String.valueOf(range));
        });
    }

    public void refreshWeapon(String name) {
        onMain(() -> mWeaponName.setText(name));
    }

    public void resetSeekbar() {
        onMain(() -> mRangeSeekbar.setProgress(0));
    }

    public void resetData() {
        onMain(() -> {
            mWeaponName.setText("");
            mRangeText.setText("");
        });
    }

    public void ApplyPressGunForce() {
        mForceListener.onPressGunForce(VariableData.lastPressGunRange);
    }

    public void setAiClickVisible(boolean visible) {
        mAiClickSeekbar.setProgress(VariableData.straightClickRange);
        mAiClickRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void saveAIClickChanged() {
        SPUtils.getInstance("ini", mContext).put("AIClickRange", VariableData.straightClickRange);
    }

    public void enableDynamicAd() {
        mDynamicAd = !mDynamicAd;
        mDynamicAdBtn.setVisibility(mDynamicAd ? View.VISIBLE : View.GONE);
    }

    /**
     * Game sensitivity (0: 30%, 1: 100%) from the settings, and the device kind (0 phone, 1 pad)
     * from the screen.
     */
    public void gameParamsReload() {
        mGameSensitivity = SPUtils.getInstance("ini", mContext).getInt("GameSensitivity", 1);
        mDroidDevType = mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 1 : 0;
    }

    public int getGameSensitivity() {
        return mGameSensitivity;
    }

    public int getDroidDevType() {
        return mDroidDevType;
    }

    // ---- status bar and prompt ----

    public void showWzAiGunStatusBar() {
        refreshStatusBar();
        add(mStatusBar, LayoutParamHelper.getWIWeaponStatusBarLParams());
    }

    public void hideWzAiGunStatusBar() {
        remove(mStatusBar);
    }

    public void wzAiGunStatusBarSwitch() {
        if (mStatusBar.getParent() != null) {
            hideWzAiGunStatusBar();
        } else {
            showWzAiGunStatusBar();
        }
    }

    public void setWzAiGunStatusBarName(String name) {
        mName = name;
        refreshStatusBar();
    }

    public void setWzAiGunStatusBarGesture(String gesture) {
        mGesture = gesture;
        refreshStatusBar();
    }

    public void setWzAiGunStatusBarSight(String sight) {
        mSight = sight;
        refreshStatusBar();
    }

    public void setWzAiGunStatusBarRange(String range) {
        mRange = range;
        refreshStatusBar();
    }

    public void refreshStatusBarPeijian() {
        refreshStatusBar();
    }

    private void refreshStatusBar() {
        mStatusBar.setText(mName + "  " + mGesture + "  " + mSight + "  " + mRange);
    }

    public void showWzAiGunActivePrompt() {
        mPrompt.setText(R.string.please_reactivate);
        add(mPrompt, LayoutParamHelper.getAIWeaponPromptLParams());
    }

    public void showWzAiGunPrompt() {
        mPrompt.setText(R.string.intelligent_press_gun);
        add(mPrompt, LayoutParamHelper.getAIWeaponPromptLParams());
    }

    public void hideWzAiGunPrompt() {
        remove(mPrompt);
    }

    // ---- sight switch button ----

    public boolean isSightSwitchBtnShown() {
        return mSightSwitchBtn.getParent() != null;
    }

    public void showSightSwitchBtn() {
        add(mSightSwitchBtn, LayoutParamHelper.getAIWeaponSightSwitchBtnLParams());
    }

    public void hideSightSwitchBtn() {
        remove(mSightSwitchBtn);
    }

    public void setCurSightSwitch(String sight) {
        mSightSwitchBtn.setText(sight + "x");
    }

    public void setSightsSwitchBtnListener(View.OnClickListener listener) {
        mSightSwitchBtn.setOnClickListener(listener);
    }

    // ---- identify page ----

    public boolean isAIIdentifyRectPageShown() {
        return mIdentifyPage.getParent() != null;
    }

    public void AIIdentifyRectPageShow(int type) {
        add(mIdentifyPage, LayoutParamHelper.getAIIdentifyRectLParam());
    }

    public void AIIdentifyRectPageDiss() {
        remove(mIdentifyPage);
    }

    public void moveSight1(int x, int y, int w, int h) {
        LayoutParamHelper.resetViewPosition(mSight1, LayoutParamHelper.parseParams(LayoutParamHelper.getSight1Params(), x + "," + y + "," + w + "," + h));
    }

    public void moveSight2(int x, int y, int w, int h) {
        LayoutParamHelper.resetViewPosition(mSight2, LayoutParamHelper.parseParams(LayoutParamHelper.getSight2Params(), x + "," + y + "," + w + "," + h));
    }

    public void refreshScaleResult(String result) {
        mScaleResult.setText(result);
    }
}
