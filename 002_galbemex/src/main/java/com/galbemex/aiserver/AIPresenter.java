package com.galbemex.aiserver;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.galbemex.aiserver.utils.AiResourceUtils;
import com.galbemex.aiserver.utils.LogUtils;
import com.galbemex.aiserver.utils.ScreenshotUtils;
import com.galbemex.aiserver.utils.VariableData;

import java.util.Vector;

/**
 * The AI loop: takes a screenshot, brings it to width 1080, loads the templates for that screen height, runs the
 * AIUtils checks and reports through the IAICallback, until kill().
 */
public class AIPresenter {
    private static final String TAG = "AIPresenter";
    /** Shortest time between two frames. */
    private static final long FRAME_PERIOD_MS = 100;

    private static AIPresenter sInstance;

    private IAICallback mAICallback;
    private volatile boolean mRunning = false;
    private Thread mThread;
    private int mWeaponPicHeight = 0;
    private int mQsPicHeight = 0;
    private int mPeijianPicHeight = 0;
    private boolean mAccessoriesPageOpen = false;
    private String mLastQuickSight = null;

    public static synchronized AIPresenter getInstance() {
        if (sInstance == null) {
            sInstance = new AIPresenter();
        }
        return sInstance;
    }

    public void setAICallback(IAICallback callback) {
        mAICallback = callback;
    }

    public synchronized void start() {
        if (!mRunning) {
            mRunning = true;
            mAccessoriesPageOpen = false;
            mLastQuickSight = null;
            mThread = new Thread(this::loop, "AIPresenter");
            mThread.start();
        }
        if (mAICallback != null) {
            mAICallback.onRunning();
        }
    }

    public synchronized void kill() {
        Thread t = mThread;
        mRunning = false;
        mThread = null;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (mAICallback != null) {
            mAICallback.onStop();
        }
    }

    private Bitmap screenshot() throws Exception {
        if (Build.VERSION.SDK_INT >= 31) {
            return ScreenshotUtils.screenShot12();
        }
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        int height = Math.max(dm.widthPixels, dm.heightPixels);
        if (Build.VERSION.SDK_INT >= 28) {
            return ScreenshotUtils.screenshotPie(width, height, 0);
        }
        return ScreenshotUtils.screenshotPrePie(width, height, 0);
    }

    private void loop() {
        LogUtils.LOGD(TAG, "AI loop start.");
        while (mRunning) {
            long begin = SystemClock.uptimeMillis();
            try {
                Bitmap bmp = screenshot();
                if (bmp != null) {
                    analyse(bmp);
                } else {
                    LogUtils.LOGD(TAG, "No screenshot.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.LOGE(TAG, "AI loop: Exception, msg-> " + e.getMessage());
            }
            long left = FRAME_PERIOD_MS - (SystemClock.uptimeMillis() - begin);
            if (left > 0) {
                SystemClock.sleep(left);
            }
        }
        LogUtils.LOGD(TAG, "AI loop end.");
    }

    /** Loads the templates of the adapted screen height once (again when the height changes or they were dropped). */
    private void loadTemplates(int height) {
        if (height != mWeaponPicHeight || VariableData.weaponList == null) {
            VariableData.weaponList = null;
            if (AiResourceUtils.initWeaponPic(height)) {
                mWeaponPicHeight = height;
            }
        }
        if (height != mPeijianPicHeight
                || (VariableData.buttList == null && VariableData.gripList == null && VariableData.muzzleList == null)) {
            VariableData.buttList = null;
            VariableData.gripList = null;
            VariableData.muzzleList = null;
            AiResourceUtils.initPeijianPic(height);
            mPeijianPicHeight = height;
        }
        if (VariableData.quickSightEnable && (height != mQsPicHeight || VariableData.quickSightList == null)) {
            VariableData.quickSightList = null;
            if (AiResourceUtils.initQuickSightPic(height)) {
                mQsPicHeight = height;
            }
        }
    }

    private void analyse(Bitmap bmp) {
        IAICallback cb = mAICallback;
        VariableData.sizeCompressRange = 1080f / bmp.getWidth();
        int height = AiResourceUtils.getAdaptedScreen((int) (bmp.getHeight() * VariableData.sizeCompressRange));
        if (height > 0) {
            loadTemplates(height);
        }

        AIUtils ai = new AIUtils(bmp);
        bmp.recycle();
        try {
            ai.screenShotByTestFlag();

            if (VariableData.mWeaponScaleAction) {
                VariableData.mWeaponScaleAction = false;
                if (cb != null) cb.weaponScaleResult(ai.calculateWeaponPicScale());
            }
            if (VariableData.mQsScaleAction) {
                VariableData.mQsScaleAction = false;
                if (cb != null) cb.qsScaleResult(ai.calculateQsPicScale());
            }

            if (ai.isAccessoriesPageOpen()) {
                // the accessories are read once the page closes again (from the frame kept while it was open)
                mAccessoriesPageOpen = true;
                if (VariableData.mPeijianScaleAction) {
                    VariableData.mPeijianScaleAction = false;
                    if (cb != null) cb.peijianScaleResult(ai.calculatePeijianPicScale());
                }
                if (VariableData.sendSightsIdentifyRect) {
                    VariableData.sendSightsIdentifyRect = false;
                    if (cb != null) cb.sightsIdentifyRect(ai.getSightsIdentifyRectStr());
                }
                return;
            }
            if (mAccessoriesPageOpen) {
                mAccessoriesPageOpen = false;
                String accessories = ai.identifyAccessories();
                if (accessories != null && cb != null) {
                    cb.accessoresResult(accessories);
                }
            }

            if (cb == null) {
                return;
            }
            String gunName = "";
            if (VariableData.weaponList != null) {
                AIUtils.ImageIdentify gun = ai.identifySelectGun(VariableData.weaponList);
                if (gun != null && gun.isRecognition) {
                    gunName = gun.pic_name;
                }
            }
            cb.GunRecognitionResult(gunName);

            Vector<String> gestures = ai.identifyGesture();
            int gesture = gestures.contains("pa") ? 2 : gestures.contains("dun") ? 1 : 0;
            boolean kaijing = VariableData.kaijing_key.equals(ai.identifySightStatus());
            cb.GestureRecognitionResult(gesture, kaijing ? 1 : 0, ai.identifyProbe());

            if (kaijing && VariableData.quickSightEnable && VariableData.quickSightList != null
                    && VariableData.quickSightRect != null) {
                String sight = ai.identifyQuickSight(VariableData.quickSightList);
                if (sight != null && !sight.equals(mLastQuickSight)) {
                    mLastQuickSight = sight;
                    cb.QuickSightRecognitionResult(sight);
                }
            } else if (!kaijing) {
                mLastQuickSight = null;
            }
        } finally {
            ai.releasebg();
        }
    }
}
