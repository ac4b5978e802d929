package com.galbemex.aiserver;

import Interface.IUdpReceiver;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jni.MinitouchJni;
import com.galbemex.aiserver.utils.LogUtils;
import com.galbemex.aiserver.utils.VariableData;

import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.core.Rect;

import reliable.ReliableUDPServer;

public class AIServer {
    private static final String TAG = "AIServer";
    public static ReliableUDPServer Server = null;
    public static final String MINI_TOUCH_TAG = "minitouch-";
    public static final String AI_CMD_START = "run AI";
    public static final String AI_CMD_STOP = "stop AI";
    public static final String AI_CMD_LOG = "galbemex-log";
    public static final String AI_CMD_SET_RECT_HEAD = "AIIdentifyRect-";
    public static final String AI_CMD_MACRO_HEAD = "macro-";
    public static final String AI_CMD_TEST = "galbemex-test";
    public static final String AI_CMD_ACCESSORY_IDENTIFY_COMPLETE = "accessories-identify-complete";
    public static final String AI_CMD_GET_IDENTIFY_SIGHTS_RECT = "get_identify_sights-rect";
    public static final String AI_CMD_AD_BEST_SCALE = "BestIconScale";

    private static AiCallback mAICallback = null;

    public static void connectServer(int port) {
        Server = new ReliableUDPServer(port, new UdpReceiver());
        mAICallback = new AiCallback(Server);
        while (true) {
            try {
                LogUtils.LOGD(TAG, "connectServer: now to accept(-1).");
                Server.accept(-1);
                LogUtils.LOGD(TAG, "connectServer: now to startHeart.");
                Server.startHeart(1000);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.LOGE(TAG, "connectServer: Exception, msg-> " + e.getMessage());
            }
            AIPresenter.getInstance().kill();
        }
    }

    static class UdpReceiver implements IUdpReceiver {
        @Override
        public void receiveSinglePckString(byte[] data, short PackNum, byte type, short Count) {
            String cmd = new String(data);
            LogUtils.LOGD(TAG, "cmd-> " + cmd + ", pid-> " + Thread.currentThread().getId());
            if (cmd.startsWith(MINI_TOUCH_TAG)) {
                MinitouchJni.command(cmd.substring(MINI_TOUCH_TAG.length()));
            } else if (cmd.equals(AI_CMD_START)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    AIPresenter ai = AIPresenter.getInstance();
                    ai.setAICallback(mAICallback);
                    mAICallback.reset();
                    VariableData.recoGunTime = 0;
                    ai.start();
                    AIUtils.resetAccessoriesIdentifyData();
                }
            } else if (cmd.equals(AI_CMD_STOP)) {
                AIPresenter ai;
                if (Build.VERSION.SDK_INT >= 23) {
                    ai = AIPresenter.getInstance();
                    ai.kill();
                    if (mAICallback != null) {
                        mAICallback.reset();
                    }
                }
            } else if (cmd.startsWith(AI_CMD_SET_RECT_HEAD)) {
                aiRectHandle(cmd);
            } else if (cmd.startsWith(AI_CMD_TEST)) {
                LogUtils.LOGD(TAG, AI_CMD_TEST + " flag set.");
                String tmpStr = cmd.split(":")[1];
                VariableData.testType = Integer.parseInt(tmpStr.split(",")[1]);
                VariableData.testFlag = true;
            } else if (cmd.startsWith(AI_CMD_LOG)) {
                LogUtils.LOGD(TAG, AI_CMD_LOG + " set.");
                int logOpen = Integer.parseInt(cmd.split(":")[1]);
                if (logOpen > 0) {
                    LogUtils.enable();
                } else {
                    LogUtils.disable();
                }
            } else if (cmd.equals(AI_CMD_ACCESSORY_IDENTIFY_COMPLETE)) {
                AIUtils.deleteSightsPng();
            } else if (cmd.equals(AI_CMD_GET_IDENTIFY_SIGHTS_RECT)) {
                VariableData.sendSightsIdentifyRect = true;
            } else if (cmd.startsWith(AI_CMD_AD_BEST_SCALE)) {
                int tmpType = Integer.parseInt(cmd.split(":")[1]);
                if (tmpType == 0) {
                    VariableData.mWeaponScaleAction = true;
                } else if (tmpType == 1) {
                    VariableData.mPeijianScaleAction = true;
                } else if (tmpType == 2) {
                    VariableData.mQsScaleAction = true;
                }
            } else if (cmd.startsWith(AI_CMD_MACRO_HEAD)) {
                String macroCmd = cmd.substring(AI_CMD_MACRO_HEAD.length());
                parseMacroCmd(macroCmd);
            }
        }

        private void aiRectHandle(final String cmd) {
            Thread setThread = new Thread() {
                @Override
                public void run() {
                    String rectStr = cmd.substring(AI_CMD_SET_RECT_HEAD.length());
                    LogUtils.LOGD(TAG, "rect str " + rectStr);
                    try {
                        int waitCount = 0;
                        while (true) {
                            if (VariableData.sizeCompressRange > 0 && VariableData.mScreenEdgeOffset >= 0) {
                                LogUtils.LOGD(TAG, "aiRectHandle: sizeCompressRange = " + VariableData.sizeCompressRange +
                                        ", edgeOffset = " + VariableData.mScreenEdgeOffset);
                                JSONObject rectObj = new JSONObject(rectStr);
                                VariableData.sightIdentifyRect = covert2Rect(rectObj.getString("sightRect"));
                                VariableData.paIdentifyRect = covert2Rect(rectObj.getString("paRect"));
                                VariableData.dunIdentifyRect = covert2Rect(rectObj.getString("dunRect"));
                                VariableData.gunIdentifyRect1 = covert2Rect(rectObj.getString("gunRect1"));
                                VariableData.gunIdentifyRect2 = covert2Rect(rectObj.getString("gunRect2"));

                                if (rectStr.contains("quickSightRect")) {
                                    VariableData.quickSightRect = covert2Rect(rectObj.getString("quickSightRect"));
                                }

                                if (rectStr.contains("leftProbeRect")) {
                                    VariableData.leftProbeRect = covert2Rect(rectObj.getString("leftProbeRect"));
                                    VariableData.rightProbeRect = covert2Rect(rectObj.getString("rightProbeRect"));
                                }

                                VariableData.sights1IdentifyRect = covert2Rect(rectObj.getString("sight1Rect"));
                                if (VariableData.sights1IdentifyRect == null) {
                                    VariableData.mIsSightsRectSet = false;
                                } else {
                                    VariableData.mIsSightsRectSet = true;
                                    VariableData.sights1IdentifyRectFinal = null;
                                }

                                VariableData.sights2IdentifyRect = covert2Rect(rectObj.getString("sight2Rect"));
                                if (VariableData.sights2IdentifyRect == null) {
                                    VariableData.mIsSightsRectSet = VariableData.sights1IdentifyRect != null;
                                } else {
                                    VariableData.mIsSightsRectSet = true;
                                    VariableData.sights2IdentifyRectFinal = null;
                                }

                                VariableData.bagTagRect = covert2Rect(rectObj.getString("bagTagRect"));
                                VariableData.muzzleRect1 = covert2Rect(rectObj.getString("muzzle1Rect"));
                                VariableData.muzzleRect2 = covert2Rect(rectObj.getString("muzzle2Rect"));
                                VariableData.gripRect1 = covert2Rect(rectObj.getString("grip1Rect"));
                                VariableData.gripRect2 = covert2Rect(rectObj.getString("grip2Rect"));
                                VariableData.buttRect1 = covert2Rect(rectObj.getString("butt1Rect"));
                                VariableData.buttRect2 = covert2Rect(rectObj.getString("butt2Rect"));

                                VariableData.mWeaponScale = rectObj.getDouble("weaponScale");
                                VariableData.mPeijianScale = rectObj.getDouble("peijianScale");
                                VariableData.mQuickSightScale = rectObj.getDouble("quickSightScale");

                                String screenListStr = rectObj.getString("AIWeaponScreenList");
                                if (screenListStr != null) {
                                    String[] screenArr = screenListStr.split(",");
                                    if (screenArr.length >= VariableData.SCREEN_LIST.length) {
                                        VariableData.SCREEN_LIST = new int[screenArr.length];
                                        for (int i = 0; i < screenArr.length; i++) {
                                            VariableData.SCREEN_LIST[i] = Integer.parseInt(screenArr[i]);
                                        }
                                    }
                                }

                                LogUtils.LOGD(TAG, "aiRectHandle: VariableData.mIsSightsRectSet = " + VariableData.mIsSightsRectSet);
                                LogUtils.LOGD(TAG, "aiRectHandle: Adapter screen size " + VariableData.SCREEN_LIST.length);
                                break;
                            }
                            SystemClock.sleep(300);
                            waitCount++;
                            if (waitCount > 10) {
                                LogUtils.LOGD(TAG, "aiRectHandle: Wait VariableData.sizeCompressRange timeout !!!");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.LOGD(TAG, "aiRectHandle: AI rect set Exception. msg-> " + e.getMessage());
                    }
                }
            };
            setThread.start();
        }

        private void parseMacroCmd(String cmd) {
            LogUtils.LOGD(TAG, "parseMacroCmd: cmd-> " + cmd);
            try {
                JSONObject tmpObj = new JSONObject(cmd);
                VariableData.mMacroEnable = (tmpObj.getInt("enable") == 1) ? true : false;
                if (VariableData.mMacroEnable) {
                    if (VariableData.mMacroStopRect == null) {
                        VariableData.mMacroStopRect = new Rect();
                    }
                    VariableData.mMacroStopRect.x = tmpObj.getInt("x");
                    VariableData.mMacroStopRect.y = tmpObj.getInt("y");
                    VariableData.mMacroStopRect.width = tmpObj.getInt("width");
                    VariableData.mMacroStopRect.height = tmpObj.getInt("height");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.LOGE(TAG, "parseMacroCmd: JSONException, msg-> " + e.getMessage());
            }
        }
    }

    public static Rect covert2Rect(String str) {
        Rect rtn = null;
        if (!TextUtils.isEmpty(str)) {
            String[] tmpArr = str.split(",");
            float x = Integer.parseInt(tmpArr[0]);
            float y = Integer.parseInt(tmpArr[1]);
            float width = Integer.parseInt(tmpArr[2]);
            float height = Integer.parseInt(tmpArr[3]);
            if (width != 0 && height != 0) {
                int finalOffsetX = (VariableData.mScreenEdgeOffset >= 0) ? VariableData.mScreenEdgeOffset : 0;
                int padding = (int) (1080 - (y + height) * VariableData.sizeCompressRange) - finalOffsetX; // 90 angle
                if (padding < 0) {
                    padding = 0;
                }
                rtn = new Rect(padding, (int) (x * VariableData.sizeCompressRange),
                        (int) (height * VariableData.sizeCompressRange),
                        (int) (width * VariableData.sizeCompressRange));
            }
        }
        return rtn;
    }
}
