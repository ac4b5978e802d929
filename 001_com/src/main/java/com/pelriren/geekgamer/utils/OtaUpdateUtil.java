/*
 * Runs a firmware upgrade for the connected device. start checks the shared device state in
 * VariableData, parses the local firmware version and passes it to parserData. On a background
 * thread, parserData splits the local and server versions into an MCU part and a Bluetooth part,
 * downloads the needed images from the "ota-public" bucket through AliyunOSS, and picks an upgrade
 * path in CheckOTAandMCU by model name and VariableData.mMcuOtaType. The two listener classes
 * react to packets sent back by the device, and they reuse the version fields, images and mBean
 * that parserData stored, so start must run before their packets arrive. checkOldMcu separately
 * compares the local version against the release and trial version lists.
 */
package com.pelriren.geekgamer.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.heaton.blelibrary.Interface.OtaListener;
import cn.com.heaton.blelibrary.Interface.OtaNotifyListener;

import com.aliyunoss.utils.AliyunOSS;
import com.weltalia.library_base.di.NetWorkModule;
import com.google.gson.Gson;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.activity.BaseActivity;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.bean.OTAListBean;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

public class OtaUpdateUtil {
    private static final String TAG = "OtaUpdateUtil";
    private static final String OTA_Listener = "OTA_Listener";

    /**
     * Static debounce flag shared by all instances. start sets it, and a helper thread clears it
     * about 1.5 s later, so a second start inside that window returns at once.
     */
    public static Boolean mActionLock = false;

    /**
     * Filled by parserData from the server and local versions; which digits become the MCU part
     * and which the Bluetooth part depends on the model name.
     */
    int mServerMcuVer;
    private int mLocalBtVer, mServerBtVer;
    private int mLocalMcuVer;
    private int mServerVer;
    private AliyunOSS mAliOSS;
    private String mOtaPath;
    private String filePath;
    /**
     * mMcuBin is null when the MCU version is unchanged or the download failed. mBtBin is only
     * filled by OTAUpdateListener when a 0x00 packet arrives.
     */
    byte[] mMcuBin = null;
    byte[] mBtBin = null;
    /**
     * Kept so that OTAUpdateListener can later build the OTA_A / OTA_B download paths.
     */
    private OTAListBean.OtaBean mBean;

    private Activity mContext;
    private CheckOTAandMCU checkOTAandMCU;

    public OtaUpdateUtil(BaseActivity context) {
        mContext = context;
        mOtaPath = BaseTools.getOssOtaDir(context);
        mAliOSS = new AliyunOSS(mContext, NetWorkModule.getBaseUrl());
        checkOTAandMCU = new CheckOTAandMCU(context);
    }

    /**
     * Returns without doing anything if called within the debounce window, if the firmware version
     * is empty or not numeric, or if the connection or model checks below fail.
     */
    public void start(final OTAListBean.OtaBean bean) {
        synchronized (mActionLock) {
            if (mActionLock)
                return;
            else
                mActionLock = true;
        }

        // Clears the flag on a timer whatever happens next, so the flag never covers the upgrade
        // itself, only repeated calls.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(1500);
                synchronized (mActionLock) {
                    mActionLock = false;
                }
            }
        }.start();

        if (VariableData.BleFirmwareVersion.equals(""))
            return;

        // A device reachable only over USB is not upgraded from here.
        if (!VariableData.Ble_connected && VariableData.USB_Connect)
            return;
        // For this model without a BLE link, only this exact version string is let through.
        if (!VariableData.Ble_connected && TextUtils.equals(VariableData.ModelName, "CJ007-P13")) {
            if (!TextUtils.equals(VariableData.BleFirmwareVersion, "3919"))
                return;
        }

        int Version = 0;
        try {
            Version = Integer.parseInt(VariableData.BleFirmwareVersion);
        } catch (Exception e) {
            // A non-numeric version shows the exception message as a toast, posted to the main
            // looper because start may run off the UI thread.
            new Handler(Looper.getMainLooper())
                    .post(() -> Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show());
            e.printStackTrace();
            return;
        }
        // Uses the last two digits of the version: 3919 % 100 = 19 passes, while 3920 gives 20 and
        // stops here when both name checks match.
        if (Version % 100 != 19 && VariableData.BleName.contains("ZYL-G5")
                && TextUtils.equals(VariableData.ModelName, "CJ007-P13")) {
            return;
        }

        // Stored before parserData starts, because OTAUpdateListener later reads mBean for file
        // names.
        mBean = bean;
        parserData(bean, Version);
    }

    /**
     * Runs on a new thread because getObjectBuff returns the downloaded bytes directly. Every user
     * message is posted back to the main looper.
     */
    private void parserData(final OTAListBean.OtaBean bean, final int localVer) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String Model = VariableData.ModelName;
                    // The asterisk is stripped only for path building. Later checks still read
                    // VariableData.ModelName with the asterisk.
                    if (VariableData.ModelName.contains("*"))
                        Model = VariableData.ModelName.replace("*", "");
                    mServerVer = bean.getVersion();
                    // Equal full versions end the run with a "no upgrade" toast, before any
                    // download.
                    if (localVer == mServerVer) {
                        new Handler(Looper.getMainLooper())
                                .post(() -> Toast.makeText(mContext, R.string.no_upgrade_required, Toast.LENGTH_LONG)
                                        .show());
                        return;
                    }

                    LogUtils.LOGD(TAG, "parserData: mServerVer = " + mServerVer + ", localVer = " + localVer
                            + ", model-> " + VariableData.ModelName + ", mcuType = " + VariableData.mMcuOtaType);
                    VariableData.serverOtaVersion = mServerVer;
                    checkOTAandMCU.setVersion(mServerVer);

                    //Check whether mcu and bt update
                    if (Model.contains("ZN")) {
                        // For ZN models, the hundreds and above are the MCU part: server 1203
                        // gives MCU 12 and BT 3. Other models swap the two, so 1203 gives MCU 3
                        // and BT 12.
                        mServerMcuVer = mServerVer / 100;
                        mLocalMcuVer = localVer / 100;
                        mServerBtVer = mServerVer % 100;
                        mLocalBtVer = localVer % 100;
                    } else {
                        mServerMcuVer = mServerVer % 100;
                        mLocalMcuVer = localVer % 100;
                        mServerBtVer = mServerVer / 100;
                        mLocalBtVer = localVer / 100;
                    }
                    String mcu_bin = bean.getMcu_bin();
                    LogUtils.LOGD(TAG, "parserData: " + bean.toString());
                    // The MCU image is downloaded only when a file is named and the MCU parts
                    // differ. Otherwise mMcuBin is reset so that an image from an earlier run is
                    // not reused.
                    if (!mcu_bin.equals("") && mLocalMcuVer != mServerMcuVer) {
                        filePath = mOtaPath + "/" + Model + "/" + mcu_bin;
                        mMcuBin = mAliOSS.getObjectBuff("ota-public", filePath);
                        if (mMcuBin != null) {
                            LogUtils.LOGD(TAG, "parserData: Download mcu buffer ok. size = " + mMcuBin.length);
                        }
                    } else {
                        LogUtils.LOGD(TAG, "parserData: Mcu version no change.");
                        mMcuBin = null;
                    }
                    // The model tests run in order: "ZN" anywhere in the name, then "CH" anywhere,
                    // then a "ZJ" prefix, and anything else takes the BK path at the bottom.
                    byte[] mOtaA_Bin = null;
                    if (Model.contains("ZN")) {
                        // The Nordic path gets only the bean. Any MCU image downloaded above is
                        // not passed to it.
                        checkOTAandMCU.NordicOtaStart(bean);
                    } else if (Model.contains("CH")) {
                        filePath = mOtaPath + "/" + Model + "/" + bean.getOTA_A();
                        LogUtils.LOGD(TAG, "parserData: bucket-> ota-public, filePath-> " + filePath);
                        mOtaA_Bin = mAliOSS.getObjectBuff("ota-public", filePath);
                        if (mOtaA_Bin != null)
                            checkOTAandMCU.CHOtaStart(mOtaA_Bin);
                        else {
                            LogUtils.LOGE(TAG, "parserData: AliyunOSS getObjectBuff failed !!!");
                            new Handler(Looper.getMainLooper())
                                    .post(() -> Toast
                                            .makeText(mContext, mContext.getString(R.string.downloadfailed) + filePath,
                                                    Toast.LENGTH_LONG)
                                            .show());
                        }
                    } else if (Model.startsWith("ZJ")) {
                        // The BT image is fetched only when the BT parts differ and the local BT
                        // part is above 0. A local part of 0 leaves mOtaA_Bin null.
                        if (mServerBtVer != mLocalBtVer && mLocalBtVer > 0) {
                            filePath = mOtaPath + "/" + Model + "/" + bean.getOTA_A();
                            mOtaA_Bin = mAliOSS.getObjectBuff("ota-public", filePath);
                            if (mOtaA_Bin == null) {
                                LogUtils.LOGE(TAG, "parserData: AliyunOSS getObjectBuff failed !!!");
                                new Handler(Looper.getMainLooper())
                                        .post(() -> Toast
                                                .makeText(mContext, mContext.getString(R.string.downloadfailed)
                                                        + filePath, Toast.LENGTH_LONG)
                                                .show());
                            } else
                                LogUtils.LOGD(TAG, "parserData: Download BT buffer ok. size = " + mOtaA_Bin.length);
                        }

                        if (mMcuBin != null) {
                            // The listener is installed before the upgrade call so that packets
                            // the device sends back reach OTAUpdateListener.
                            checkOTAandMCU.setOtaListener(new OTAUpdateListener());
                            LogUtils.LOGE(TAG, "parserData: To upgrade mcu and bt.");
                            if (VariableData.mMcuOtaType == 1) {
                                checkOTAandMCU.JLOtaAndMucCheck(mOtaA_Bin, mMcuBin, mServerMcuVer);
                            } else if (VariableData.mMcuOtaType == 2) {
                                // With no local BT part, only the MCU image is sent, and the
                                // global upgrading flag is raised first. Otherwise both images go
                                // to the double-BT call.
                                if (mLocalBtVer <= 0) {
                                    VariableData.mIsMcuBtUpgrading = true;
                                    LogUtils.LOGE(TAG, "parserData: To upgrade mcu bt.");
                                    checkOTAandMCU.JLOtaCheck(mMcuBin);
                                } else
                                    checkOTAandMCU.JLOtaDoubleBt(mOtaA_Bin, mMcuBin);
                            } else if (VariableData.ModelName.contains("*")) {
                                // Reached when mMcuOtaType is neither 1 nor 2: only models whose
                                // name contains an asterisk get the MCU image alone.
                                LogUtils.LOGE(TAG, "parserData: To upgrade mcu bt.");
                                checkOTAandMCU.JLOtaCheck(mMcuBin);
                            } else {
                                LogUtils.LOGE(TAG, "parserData: No upgrade match, exit.");
                            }
                        } else {
                            // With no MCU image, the BT image is sent alone. If there is none,
                            // either because the versions match or the download failed, the user
                            // sees "no upgrade required".
                            if (mOtaA_Bin != null) {
                                LogUtils.LOGE(TAG, "parserData: To upgrade bt.");
                                checkOTAandMCU.JLOtaCheck(mOtaA_Bin);
                            } else {
                                LogUtils.LOGE(TAG, "parserData: Cur connected is sub bt, No need upgrade.");
                                new Handler(Looper.getMainLooper())
                                        .post(() -> Toast
                                                .makeText(mContext, R.string.no_upgrade_required,
                                                        Toast.LENGTH_LONG)
                                                .show());
                            }
                        }
                    } else {
                        // The remaining models start with checkBKOTA. The flow then continues in
                        // OTAUpdateListener.onChange when the device answers.
                        checkOTAandMCU.setOtaListener(new OTAUpdateListener());
                        checkOTAandMCU.checkBKOTA();
                    }
                } catch (Exception e) {
                    // Any exception, including a null file name from the bean, is only printed,
                    // and the user gets no message.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Handles a packet only if it has at least 4 bytes and fixed values at bytes 0 and 2. Byte 3
     * selects the event.
     */
    class MCUUpdateListener implements OtaNotifyListener {

        @Override
        public void onChange(final byte[] element) {
            if (element.length >= 4 && element[0] == (byte) 165 && element[2] == (byte) 128) {
                LogUtils.LOGD(TAG, "MCUUpdateListener.onChange: event = " + element[3]);
                switch (element[3]) {
                    case 0x00://remaind
                        checkOTAandMCU.showMcuUpdateSeekbar();
                        break;
                    case 0x01://upgrade success
                        // The listener is removed before the success message so that later packets
                        // are no longer handled.
                        checkOTAandMCU.setNotifyListener(null);

                        checkOTAandMCU.upgradeSuccessMsg();

                        // Re-reads the firmware version off the UI thread and broadcasts the
                        // action so that receivers can refresh the shown version.
                        new Thread() {
                            @Override
                            public void run() {
                                GeekGamer app = (GeekGamer) mContext.getApplication();

                                app.getBtmservice().readFVersion();
                                Intent intent = new Intent("galbemex.geekgamer.action.BLE_FirmwareVersion");
                                mContext.sendBroadcast(intent);
                            }
                        }.start();
                        break;
                    case 0x02://upgrade failed
                        checkOTAandMCU.showMcuUpdateFailed();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    class OTAUpdateListener implements OtaListener {

        @Override
        public void onWrite() {
            LogUtils.LOGD(TAG, "OTAUpdateListener: onWrite.");
        }

        @Override
        public void onChange(final byte[] element) {
            // Packets shorter than 5 bytes are dropped because the 0x00 branch reads element[4].
            if (element.length < 5) return;
            // Each packet is handled on a fresh thread, so handlers for two packets can overlap.
            new Thread() {
                @Override
                public void run() {
                    // Masked to an unsigned value so it compares correctly with 0x88 and 0x86.
                    int key = element[2] & 0xFF;
                    LogUtils.LOGD(TAG, "OTAUpdateListener: run start.");
                    if (key == 0x88) {
                        LogUtils.LOGD(OTA_Listener, "receive 0x88");
                        // 0x88 carries the final result: byte 3 equal to 0 means success. The
                        // listener is removed in both cases.
                        checkOTAandMCU.setOtaListener(null);
                        if (element[3] == 0x00) {
                            LogUtils.LOGD(OTA_Listener, "receive 0x88, send 0x88 data package success");
                            checkOTAandMCU.McuUpdateSuccess();
                        } else {
                            LogUtils.LOGE(OTA_Listener, "receive 0x88, send 0x88 data package fail");
                            checkOTAandMCU.McuUpdateFailed();
                        }
                    } else if (key == 0x86) {
                        if (VariableData.mMcuOtaType == 0) {
                            LogUtils.LOGD(OTA_Listener, "receive 0x86, is old mcu ota");
                            // Images whose versions already match are nulled before BKNewOtaStart.
                            // The listener is dropped only when the MCU part is unchanged, because
                            // no MCU reply is then expected.
                            if (mLocalBtVer == mServerBtVer)
                                mBtBin = null;

                            if (mLocalMcuVer == mServerMcuVer) {
                                mMcuBin = null;
                                checkOTAandMCU.setOtaListener(null);
                            }
                            checkOTAandMCU.BKNewOtaStart(mBtBin, mMcuBin, mServerMcuVer);
                        } else {
                            LogUtils.LOGD(OTA_Listener, "receive 0x86, is new mcu ota");
                            checkOTAandMCU.startNewMcuUpdata();
                        }
                    } else if (key == 0x00) {
                        LogUtils.LOGD(OTA_Listener, "receive 0x00");
                        // Fetches the file named by OTA_B when byte 4 is 'A', and the one named by
                        // OTA_A otherwise.
                        if (element[4] == 'A')
                            mBtBin = mAliOSS.getObjectBuff("ota-public",
                                    mOtaPath + "/" + VariableData.ModelName.replace("*", "") + "/" + mBean.getOTA_B());
                        else
                            mBtBin = mAliOSS.getObjectBuff("ota-public",
                                    mOtaPath + "/" + VariableData.ModelName.replace("*", "") + "/" + mBean.getOTA_A());
                        // Type 1 repeats the pruning used for 0x86 before starting.
                        if (VariableData.mMcuOtaType == 1) {
                            if (mLocalBtVer == mServerBtVer)
                                mBtBin = null;

                            if (mLocalMcuVer == mServerMcuVer) {
                                mMcuBin = null;
                                checkOTAandMCU.setOtaListener(null);
                            }
                            checkOTAandMCU.BKNewOtaStart(mBtBin, mMcuBin, mServerMcuVer);
                        } else if (VariableData.ModelName.equals("ZW-JYVR")) {
                            if (mLocalMcuVer != mServerMcuVer)
                                checkOTAandMCU.checkNewMcuUpate(mMcuBin, mServerMcuVer);
                        } else {
                            // In every other case the listener is removed first. If the BT
                            // download failed, nothing is started.
                            checkOTAandMCU.setOtaListener(null);
                            if (mBtBin != null)
                                checkOTAandMCU.BKOtaStart(mBtBin);
                        }
                    }
                    LogUtils.LOGD(TAG, "OTAUpdateListener: run done.");
                }
            }.start();
        }

    }


    /**
     * A non-numeric firmware version ends this silently. The downloads run on their own thread,
     * and the model name is used with any asterisk kept.
     */
    public void checkOldMcu() {
        int Version;
        try {
            Version = Integer.parseInt(VariableData.BleFirmwareVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        new Thread() {
            @Override
            public void run() {
                LogUtils.LOGD(TAG, "checkOldMcu: run start.");
                byte[] JsonFormal = mAliOSS.getObjectBuff("ota-public", mOtaPath + "/" + VariableData.ModelName
                        + "/release_ota_update_android.json");
                byte[] JsonTest = mAliOSS.getObjectBuff("ota-public", mOtaPath + "/" + VariableData.ModelName
                        + "/trial_version_ota_update_android.json");
                // Both JSON files are required; if either is missing, the check is only logged.
                if (JsonTest != null && JsonFormal != null) {
                    Gson gsonFormal = new Gson();
                    OTAListBean gformal = gsonFormal.fromJson(new String(JsonFormal), OTAListBean.class);

                    Gson gsonTest = new Gson();
                    OTAListBean gtest = gsonTest.fromJson(new String(JsonTest), OTAListBean.class);

                    // Prompts only when the local version is in neither list, for example a local
                    // version of 1105 against lists [1203, 1204]. The MCU listener is set before
                    // the prompt so that the device's replies are handled.
                    if (!gformal.getVersion_list().contains(Version) && !gtest.getVersion_list().contains(Version)) {
                        if (VariableData.mMcuOtaType == 0 && !VariableData.ModelName.equals("ZW-JYVR")) {
                            if (VariableData.ModelName.contains("ZW")) {
                                checkOTAandMCU.setNotifyListener(new MCUUpdateListener());
                                checkOTAandMCU.showMcuUpdate();
                            }
                        }
                    }

                    LogUtils.LOGD(TAG, "checkOldMcu: run done.");
                }else
                    LogUtils.LOGD(TAG, "checkOldMcu: Release or trial json null !!!");
            }
        }.start();
    }


    public void JLOta_release() {
        checkOTAandMCU.JLOta_release();
    }


}
