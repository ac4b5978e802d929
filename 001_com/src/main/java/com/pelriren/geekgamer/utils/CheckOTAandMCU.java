/*
 * Runs firmware updates for the connected Bluetooth device over several paths and reports each
 * through one shared dialog. The paths are BK through BKOtaManager, Nordic DFU through
 * DfuServiceInitiator, CH as raw chunked writes, JL through JLOtaManager, and an MCU path. Public
 * entry methods start a path. Worker threads and the listeners (BKUpdateListener, MyJLOtaStatus,
 * the CHOtaState receiver and dfuProgressListener) report back by posting messages to mHandler on
 * the main looper, which swaps the dialog's content view by msg.what. mBtBin, mMcuBin and
 * mServerMcuVer keep the last inputs so a retry can restart. mCurJlrOtaStep and mOtaStepTotal
 * drive the "(step/total)" title. Static flags in VariableData link the blocking JL loops to the
 * listener callbacks.
 */
package com.pelriren.geekgamer.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.com.heaton.blelibrary.Interface.BKOtaUpdateListener;
import cn.com.heaton.blelibrary.Interface.OtaListener;
import cn.com.heaton.blelibrary.Interface.OtaNotifyListener;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ota.BKBleOtaUpdater;
import cn.com.heaton.blelibrary.ota.BKOtaManager;

import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.JL_Ota.JLOtaManager;
import com.pelriren.geekgamer.JL_Ota.JLOtaStatus;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.activity.BaseActivity;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.bean.OTAListBean;
import com.pelriren.geekgamer.service.BlueToothManagerService;
import com.pelriren.geekgamer.service.DFUService;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import static com.prirario.utils.VariableData.AppVersionCode;
import static com.prirario.utils.VariableData.BluetoothDataReading;
import static com.prirario.utils.VariableData.ModelName;
import static com.prirario.utils.VariableData.serverOtaVersion;

/**
 * The constructor calls its init steps in an order that matters: initEvent uses views from
 * initView and mBkOtaManager from initData. mHandler is a field initializer, so it already exists
 * when the constructor body runs.
 */
public class CheckOTAandMCU {
    private static final String TAG = "CheckOTAandMCU";

    /**
     * Message.what codes handled in mHandler, each choosing the dialog content to show.
     * JL_BOOT_DEVICE_RECONNECT_TIME is the only one that does not show the dialog; it only raises
     * a toast.
     */
    private final int SHOW_MCU_UPDATE_DIALOG = 1;
    private final int SHOW_OTA_UPDATE_SEEKBAR_DIALOG = 2;
    private final int SHOW_OTA_UPDATE_FAILED_DIALOG = 3;
    private final int SHOW_UPDATE_RESULT_DLG = 4;
    private final int SHOW_MCU_UPDATE_SEEKBAR_DIALOG = 5;
    private final int SHOW_MCU_UPDATE_FAILED_DIALOG = 6;
    private final int SHOW_IS_NEW = 7;
    private final int SHOW_JL_OTA_DIALOG = 8;
    private final int SHOW_JL_BOOT_DEVICE_RECONECTING_DIALOG = 9;
    private final int SHOW_JL_OTA_WRITING_DIALOG = 10;
    private final int JL_BOOT_DEVICE_RECONNECT_TIME = 11;

    /**
     * Update-path codes sent as msg.arg1 with SHOW_OTA_UPDATE_FAILED_DIALOG.
     * OTA_Update_Retry_Onclick switches on them to pick the retry action. Only BK_TYPE and
     * BK_NEW_TYPE take the updater from msg.obj.
     */
    private final int BK_TYPE = 0;
    private final int CH_TYPE = 1;
    private final int BK_NEW_TYPE = 2;
    private final int JL_MCU_TYPE = 3;

    /**
     * Code of the last message the handler processed. The update-log back button sends it again so
     * the handler rebuilds the stage that was showing.
     */
    int MSG_WHAT = 0;

    /**
     * One dialog is reused for every stage; each handler case replaces its content view instead of
     * creating a new dialog.
     */
    public AlertDialog mAlertDialog;
    View enter_dialog, failed_dialog;
    public View rotateseekbar;
    View info_dialog;
    View mJLBootDevReconnectDlg, mJLBootDevReconnectView;
    private ImageView mIv_rotate;
    public TextView tv_tip;

    View mUpgradeComplete;

    private BKBleOtaUpdater mBKBleOtaUpdater;
    private BKOtaManager mBkOtaManager;
    /**
     * Kept so a retry can restart with the same images. JLOtaAndMucCheck and JLOtaCheck set
     * mMcuBin to null once that stage no longer applies, and JLOtaSuccess reads mBtBin to decide
     * whether a master-BT stage follows.
     */
    private byte[] mBtBin;
    private byte[] mMcuBin;
    private Ble<BleDevice> mBle;
    private BlueToothManagerService mBtmService;//蓝牙服务
    Animation mAnimation;
    public View mUpdateSeekbar;
    TextView mTvUpdateProgress, mTvUpdateTitle;
    SeekBar mSeekbar;
    private TextView mTv_version;
    final BaseActivity mActivity;
    TextView mTv_updateover;

    TextView mTv_enter_dialog_title, mTv_enter_dialog_positive, mTv_dialog_cancel_tips;
    private TextView mTv_enter_dialog_negative;

    TextView mTv_failed_dialog_title, mTv_failed_dialog_positive;
    private TextView mTv_failed_dialog_negative;

    private View dialog_ota_update_log;

    /**
     * Saved so a JL_MCU_TYPE retry calls JLOtaAndMucCheck again with the same server version.
     */
    private int mServerMcuVer;

    private JLOtaManager jlOtaManager;
    private MyJLOtaStatus mJLOtaStatusListener;

    /**
     * Result of the sub-BT stage in JLOtaDoubleBt. MyJLOtaStatus sets it on success or stop, and
     * the polling loop there reads it to decide whether the master-BT stage starts.
     */
    private boolean mSubBtUpgradeOk = true;

    public CheckOTAandMCU(BaseActivity activity) {
        mActivity = activity;
        mJLOtaStatusListener = new MyJLOtaStatus();
        initAlterDialog(activity);
        initView(activity);
        initData(activity);
        initEvent();
    }

    /**
     * Posts to the main looper so callers on any thread can set the label;
     * MyJLOtaStatus.JLOtaUpdate(int) is one such caller.
     */
    public void setVersion(int SoftwareVersion) {

        mHandler.post(()->mTv_version.setText("" + SoftwareVersion));
    }

    /**
     * 初始化弹窗页面
     *
     * @param activity 上下文
     */
    private void initAlterDialog(Activity activity) {
        // Built once with the MyDialog style and a light 0.2 dim behind it; later stages only
        // change its content and cancelable flag.
        mAlertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();
        WindowManager.LayoutParams attributes = mAlertDialog.getWindow().getAttributes();
        attributes.dimAmount = 0.2f; // 背景遮罩的透明度 0~1
        mAlertDialog.getWindow().setAttributes(attributes);
        mAlertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Each time the dialog is shown, a short-lived thread waits one second and then sets
        // OtaUpdateUtil.mActionLock to false. The flag therefore stays unchanged for at least a
        // second after the dialog appears.
        mAlertDialog.setOnShowListener(di->{
            new Thread(){
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    synchronized (OtaUpdateUtil.mActionLock) {
                        OtaUpdateUtil.mActionLock = false;
                    }
                }
            }.start();
        });
    }

    /**
     * 初始化页面View
     *
     * @param activity 上下文
     */
    private void initView(Activity activity) {

        // Every layout is inflated once here, and the handler only swaps these instances into the
        // dialog, so text and listeners set on them persist between showings.
        enter_dialog = View.inflate(activity, R.layout.dialog_ota_enter, null);

        failed_dialog = View.inflate(activity, R.layout.dialog_ota_failed, null);


        mUpdateSeekbar = View.inflate(activity, R.layout.updateseekbar, null);
        // The warning line is made visible in both the progress layout and the spinner layout.
        View tv_waring = mUpdateSeekbar.findViewById(R.id.tv_waring);
        tv_waring.setVisibility(View.VISIBLE);
        mTv_version = mUpdateSeekbar.findViewById(R.id.tv_version);

        mTvUpdateTitle = mUpdateSeekbar.findViewById(R.id.tv_update_title);

        rotateseekbar = View.inflate(activity, R.layout.rotateseekbar, null);
        View tv_waring2 = rotateseekbar.findViewById(R.id.tv_waring);
        tv_waring2.setVisibility(View.VISIBLE);

        // The rotateseekbar layout is inflated a second time as its own instance, so the
        // boot-reconnect view and the MCU spinner never share views. Its hint text is replaced
        // here once.
        mJLBootDevReconnectDlg = View.inflate(activity, R.layout.rotateseekbar, null);
        TextView tvHint = mJLBootDevReconnectDlg.findViewById(R.id.tv_update);
        tvHint.setText(R.string.jl_boot_device_reconnecting);
        mJLBootDevReconnectView = mJLBootDevReconnectDlg.findViewById(R.id.iv_rotate);

        mUpgradeComplete = View.inflate(activity, R.layout.updateover, null);

        info_dialog = View.inflate(activity, R.layout.info_dialog, null);
        TextView infomsg = info_dialog.findViewById(R.id.tv_dialog_title);
        infomsg.setText(R.string.device_version_is_new);

        mIv_rotate = rotateseekbar.findViewById(R.id.iv_rotate);

        mTv_enter_dialog_title = enter_dialog.findViewById(R.id.tv_dialog_title);
        mTv_enter_dialog_negative = enter_dialog.findViewById(R.id.tv_dialog_negative);
        mTv_enter_dialog_positive = enter_dialog.findViewById(R.id.tv_dialog_positive);
        mTv_dialog_cancel_tips = enter_dialog.findViewById(R.id.tv_dialog_cancel_repeat_prompt);
        mSeekbar = mUpdateSeekbar.findViewById(R.id.seekbar);
        mTvUpdateProgress = mUpdateSeekbar.findViewById(R.id.tv_progress);
        mTv_updateover = mUpgradeComplete.findViewById(R.id.updateover);
        tv_tip = rotateseekbar.findViewById(R.id.tv_update);

        dialog_ota_update_log = View.inflate(activity, R.layout.dialog_ota_update_log, null);

        // The bar is fully disabled so the user cannot drag it; progress changes only come from
        // code, and each change refreshes the percent label.
        mSeekbar.setClickable(false);
        mSeekbar.setEnabled(false);
        mSeekbar.setSelected(false);
        mSeekbar.setFocusable(false);
        mTv_failed_dialog_title = failed_dialog.findViewById(R.id.tv_dialog_title);
        mTv_failed_dialog_negative = failed_dialog.findViewById(R.id.tv_dialog_negative);
        mTv_failed_dialog_positive = failed_dialog.findViewById(R.id.tv_dialog_positive);
        mTv_failed_dialog_positive.setText(R.string.retry);
        // All three texts of the failure layout are set to the same gray once; the title text is
        // changed per failure type in the handler.
        mTv_failed_dialog_title.setTextColor(Color.parseColor("#808080"));
        mTv_failed_dialog_negative.setTextColor(Color.parseColor("#808080"));
        mTv_failed_dialog_positive.setTextColor(Color.parseColor("#808080"));
    }

    /**
     * 初始化数据
     */
    private void initData(Activity activity) {
        // The service may not exist yet when this runs; mBle then stays null, and setOtaListener
        // and setNotifyListener repeat the lookup later.
        mBtmService = GeekGamer.mInstance.getBtmservice();
        if (mBtmService != null)
            mBle = mBtmService.getBle();
        mBkOtaManager = new BKOtaManager();
        mBKBleOtaUpdater = mBkOtaManager.getBKBleOtaUpdater();
        // Broadcasts with the action CH_OTA_STATE go to a new CHOtaState, which ends a CH update
        // with success or failure.
        IntentFilter intent_filter = new IntentFilter("CH_OTA_STATE");
        activity.registerReceiver(new CHOtaState(), intent_filter);

        jlOtaManager = JLOtaManager.getInstance(activity.getApplicationContext());
        // The rotate animation is shared by the MCU spinner and the boot-reconnect view.
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_circle_rotate);
    }

    /**
     * 设置事件监听
     */
    private void initEvent() {
        // BK and BK-new progress, completion and failure return through BKUpdateListener, which
        // turns them into handler messages.
        mBkOtaManager.setUpdateListener(new BKUpdateListener());

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The percent label is computed from the current max. With max 100 and progress 37
                // it shows "37.00%". With max 5000 (a CH image length) and progress 1250 it shows
                // "25.00%".
                float process = progress * 100.0f / seekBar.getMax();
                mTvUpdateProgress.setText(String.format("%.2f", process) + "%");
            }
        });

        // Both negative buttons only close the dialog; they do not stop an update already running.
        mTv_enter_dialog_negative.setOnClickListener((View view) -> mAlertDialog.dismiss());
        mTv_failed_dialog_negative.setOnClickListener((View view) -> mAlertDialog.dismiss());
        info_dialog.findViewById(R.id.tv_dialog_positive).setOnClickListener(view -> {
            mAlertDialog.dismiss();
        });

        // Closing the update log sends the last message code again, so the dialog returns to the
        // stage it showed before.
        dialog_ota_update_log.findViewById(com.geekwon.moyuplayer.R.id.iv_back).setOnClickListener(view -> {
            mAlertDialog.dismiss();
            mHandler.obtainMessage(MSG_WHAT).sendToTarget();
        });
        // Exceptions from dismiss are caught and printed so the button press never propagates an
        // error.
        mUpgradeComplete.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            try {
                mAlertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Looks up the service again if mBle was null at construction. If it is still unavailable the
     * listener is silently not set.
     */
    public void setOtaListener(OtaListener mOtaListener) {
        if (this.mBle == null) {
            mBtmService = GeekGamer.mInstance.getBtmservice();
            if (mBtmService != null)
                mBle = mBtmService.getBle();
        }
        if (mBle != null)
            mBle.getBleService().setOtaListener(mOtaListener);
    }

    /**
     * Uses the same lazy lookup as setOtaListener; nothing is set when no Ble instance is
     * available.
     */
    public void setNotifyListener(OtaNotifyListener notifyListener) {
        if (this.mBle == null) {
            mBtmService = GeekGamer.mInstance.getBtmservice();
            if (mBtmService != null)
                mBle = mBtmService.getBle();
        }
        if (mBle != null)
            mBle.getBleService().setNotifyListener(notifyListener);
    }

    /**
     * Only sends the version query through sendOtaInstructions; nothing here reads the reply.
     */
    public void checkBKOTA() {
        mBtmService.sendOtaInstructions(BLEDataPackage.getota_img_version_data);
    }

    /**
     * Fills bytes 3 to 7 of the shared static bk_new_ota86 array in place: the low byte of the
     * version, a 16-bit byte sum high byte first, and the 16-bit length high byte first. For a
     * 0x1234-byte image, bytes 6 and 7 become 0x12 and 0x34. A sum of 70000 (0x11170) is cut to
     * 0x11 and 0x70.
     */
    public void checkNewMcuUpate(byte[] bin, int mcuSVer) {
        int sum = sum(bin);
        BLEDataPackage.bk_new_ota86[3] = (byte) mcuSVer;
        BLEDataPackage.bk_new_ota86[4] = (byte) (sum >> 8);
        BLEDataPackage.bk_new_ota86[5] = (byte) (sum);
        BLEDataPackage.bk_new_ota86[6] = (byte) (bin.length >> 8);
        BLEDataPackage.bk_new_ota86[7] = (byte) (bin.length);
        byte[] data = BLEDataPackage.addsum(BLEDataPackage.bk_new_ota86);
        mBtmService.sendBleData(data);
    }

    /**
     * Sums the bytes as unsigned values. The for-each widens each byte to a sign-extended int, so
     * 256 is added back for negatives: 0xFF arrives as -1 and counts as 255. An empty array gives
     * 0.
     */
    private int sum(byte[] bin) {
        int res = 0;
        for (int i : bin) {
            res += i;
            if (i < 0) {
                res += 256;
            }
        }
        return res;
    }


    /**
     * Queues the MCU prompt; its confirm button sends mcu_update through MCU_Update_Sure_Onclick.
     */
    public void showMcuUpdate() {
        mHandler.obtainMessage(SHOW_MCU_UPDATE_DIALOG).sendToTarget();
    }

    /**
     * BK 通信固件升级
     *
     * @param bin 升级数据
     */
    public void BKOtaStart(byte[] bin) {
        // Clears the "ini" preference key built from the app version, model name and server OTA
        // version before handing the image to BKOtaManager.
        mBtBin = bin;
        SPUtils.getInstance("ini", mActivity).remove("Version:" + AppVersionCode + ";" + ModelName + "_cancel_ota:version:" + serverOtaVersion);
        mBkOtaManager.startOtaUpdate(mBKBleOtaUpdater, mBtmService.getDevice(), mBle, mBtBin);
    }

    /**
     * Nordic 通信固件升级
     */
    public void NordicOtaStart(OTAListBean.OtaBean otaBean) {
        // Sends the boot_device command first, then scans for the boot-mode device with the given
        // OTA entry.
        mBtmService.sendBleData(BLEDataPackage.boot_device);
        mBtmService.scanBootBleDevice(mActivity, otaBean, "");
    }

    public void showMcuUpdateSeekbar() {
        mHandler.obtainMessage(SHOW_MCU_UPDATE_SEEKBAR_DIALOG).sendToTarget();
    }

    public void showMcuUpdateFailed() {
        mHandler.obtainMessage(SHOW_MCU_UPDATE_FAILED_DIALOG).sendToTarget();
    }

    /**
     * Nordic 通信固件升级
     *
     * @param macaddress 设备mac地址
     * @param nordicName 设备名称
     * @param nordic_zip 设备升级文件
     */
    public void showNordicOTADialog(String macaddress, String nordicName, String nordic_zip) {
        // Prepares a Nordic DFU run for the given address and zip path. The bond is kept, resume
        // is disabled and the experimental buttonless secure DFU is allowed. On Android O and
        // later the service runs without foreground mode or a notification.
        final DfuServiceInitiator starter = new DfuServiceInitiator(macaddress)
                .setDeviceName(nordicName)
                .setKeepBond(true);

        starter.setZip(nordic_zip);
        starter.disableResume();
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            starter.setForeground(false);
            starter.setDisableNotification(true);
        }

        // The max of 100 matches the percent values that dfuProgressListener.onProgressChanged
        // writes to the bar.
        mHandler.obtainMessage(SHOW_OTA_UPDATE_SEEKBAR_DIALOG, 100, 0).sendToTarget();

        // The listener is registered before start so early progress events are not missed; it
        // unregisters itself when the device disconnects, completes, aborts or fails.
        DfuServiceListenerHelper.registerProgressListener(mActivity, dfuProgressListener);
        DFUService.mContext = mActivity;
        starter.start(mActivity, DFUService.class);

    }

    public void McuUpdateSuccess() {
        mBKBleOtaUpdater.newbkmcusuccessed();
    }

    /**
     * Chooses the retry path by model. A name containing "ZJ" sends 3 (JL_MCU_TYPE), so retry
     * reruns JLOtaAndMucCheck. Any other name sends 2 (BK_NEW_TYPE), so retry calls
     * retryBKNewOtaUpdate with this updater.
     */
    public void McuUpdateFailed() {
        mBKBleOtaUpdater.newbkmcufailed();
        if (ModelName.contains("ZJ")) {
            mHandler.obtainMessage(SHOW_OTA_UPDATE_FAILED_DIALOG, 3, 0, mBKBleOtaUpdater).sendToTarget();
        } else {
            mHandler.obtainMessage(SHOW_OTA_UPDATE_FAILED_DIALOG, 2, 0, mBKBleOtaUpdater).sendToTarget();
        }
    }

    /**
     * Wakes one thread waiting on mBKBleOtaUpdater's monitor. The monitor must be held to call
     * notify, otherwise Java throws IllegalMonitorStateException.
     */
    public void startNewMcuUpdata() {
        synchronized (mBKBleOtaUpdater) {
            mBKBleOtaUpdater.notify();
        }
    }

    /**
     * BK 通信固件升级(新协议)
     *
     * @param bin        升级数据
     * @param mcuBin     mcu升级数据
     * @param mcuSVer mcu服务器版本
     */
    public void BKNewOtaStart(byte[] bin, byte[] mcuBin, int mcuSVer) {
        // Both images are stored before the manager starts; retrying this path later goes through
        // retryBKNewOtaUpdate with the updater instead of these fields.
        LogUtils.LOGD(TAG, "BKNewOtaStart");
        mBtBin = bin;
        mMcuBin = mcuBin;
        mBkOtaManager.startBkNewOtaUpdate(mBKBleOtaUpdater, mBtmService.getDevice(), mBle, mBtBin, mMcuBin, mcuSVer);
    }

    /**
     * CH 通信固件升级
     *
     * @param bin 升级数据
     */
    public void CHOtaStart(byte[] bin) {
        // A null image returns without showing anything; a CH_TYPE retry also comes through here
        // with the stored mBtBin.
        if (bin == null) {
            return;
        }
        mBtBin = bin;
        // The bar max is the image length in bytes, so progress is the count of bytes sent so far.
        mHandler.obtainMessage(SHOW_OTA_UPDATE_SEEKBAR_DIALOG, mBtBin.length, 0).sendToTarget();
        // Worker thread that sends the header, then the image in MTU-sized chunks, then a closing
        // command. Any failed chunk write ends it with the CH failure dialog, and a retry resends
        // the whole image from byte 0.
        new Thread() {
            int seek = 0;

            @Override
            public void run() {
                // Without a Ble instance nothing is sent.
                if (mBle == null)
                    return;
                mBle.getBleService().startOta();
                // Bytes 3 to 6 carry the length low byte first and byte 7 the wrapped byte sum. A
                // 70000-byte image (0x00011170) gives 0x70, 0x11, 0x01, 0x00.
                BLEDataPackage.ch_ota[3] = (byte) mBtBin.length;
                BLEDataPackage.ch_ota[4] = (byte) (mBtBin.length >> 8);
                BLEDataPackage.ch_ota[5] = (byte) (mBtBin.length >> 16);
                BLEDataPackage.ch_ota[6] = (byte) (mBtBin.length >> 24);
                BLEDataPackage.ch_ota[7] = ch_ota_sum();
                byte[] data = BLEDataPackage.addsum(BLEDataPackage.ch_ota);
                mBtmService.sendBleData(data);
                seek = 0;
                // The chunk size is the MTU minus 3. With an MTU of 23 each chunk is 20 bytes, so
                // a 105-byte image goes out as 5 full chunks of 100 bytes and then a 5-byte tail
                // in the next block.
                int len = VariableData.MTU_SIZE - 3;
                byte[] temp = new byte[len];
                for (int i = 0; i < mBtBin.length / len; i++) {
                    seek += len;
                    System.arraycopy(mBtBin, i * len, temp, 0, len);
                    if (!mBtmService.sendOtaInstructions(temp)) {
                        mHandler.obtainMessage(SHOW_OTA_UPDATE_FAILED_DIALOG, CH_TYPE, 0, null).sendToTarget();
                        return;
                    }
                    mHandler.post(()->mSeekbar.setProgress(seek));

                }
                // Sends the remainder when the length is not a multiple of the chunk size; seek
                // then equals the full length, which fills the bar.
                if (mBtBin.length - seek > 0) {
                    byte[] temp2 = new byte[mBtBin.length - seek];
                    System.arraycopy(mBtBin, seek, temp2, 0, mBtBin.length - seek);
                    seek = mBtBin.length;
                    if (!mBtmService.sendOtaInstructions(temp2)) {
                        mHandler.obtainMessage(SHOW_OTA_UPDATE_FAILED_DIALOG, CH_TYPE, 0, null).sendToTarget();
                        return;
                    }

                    mHandler.post(()->mSeekbar.setProgress(seek));
                }
                // The closing command reuses the already-built header packet, with byte 2 set to
                // 0x24 and byte 8 raised by one.
                data[2] = (byte) 0X24;
                data[8] += 1;
                // The failure dialog is scheduled 3 s ahead before the closing command goes out.
                // Any CH_OTA_STATE broadcast removes pending failure messages first, so only a
                // missing reply within 3 s lets it show.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(SHOW_OTA_UPDATE_FAILED_DIALOG, CH_TYPE, 0, null), 3000);//显示升级失败弹窗
                mBtmService.sendBleData(data);
            }
        }.start();
    }

    /**
     * Byte addition wraps modulo 256: 0x80 plus 0x90 gives 0x110, which is kept as 0x10.
     */
    private byte ch_ota_sum() {
        byte res = 0;
        for (byte b : mBtBin) {
            res += b;
        }
        return res;
    }

    /**
     * JLOTA & MCU升级检测
     * @param jlBtBin 待升级蓝牙固件数据
     * @param mcuBin 待升级mcu固件数据
     * @param mcuSVer mcu服务器版本
     */
    public void JLOtaAndMucCheck(byte[] jlBtBin, byte[] mcuBin, int mcuSVer) {
        LogUtils.LOGD(TAG, "JLOtaAndMucCheck: Enter.");
        mBtBin = jlBtBin;
        mServerMcuVer = mcuSVer;
        mMcuBin = mcuBin;
        mOtaStepTotal = 1;
        mCurJlrOtaStep = 1;
        if (jlBtBin != null)
            mOtaStepTotal = 3;

        boolean ret = true;
        if (mcuBin != null) {
            LogUtils.LOGD(TAG, "JLOtaAndMucCheck: mcuBin size " + mcuBin.length);
            ret = mBkOtaManager.startMcuUpdate(mBKBleOtaUpdater, mBtmService.getDevice(), mBle, mMcuBin, mcuSVer);
        } else {
            LogUtils.LOGD(TAG, "JLOtaAndMucCheck: mcuBin is null !!!");
        }

        if (ret) {
            if (mcuBin != null) {
                LogUtils.LOGD(TAG, "JLOtaAndMucCheck: MCU upgrade success, now to check BT upgrade.");
                // Dropping the MCU image after success means a later JL_MCU_TYPE retry skips
                // straight to the BT stage.
                mMcuBin = null;
            }
            if (jlBtBin != null) {
                LogUtils.LOGD(TAG, "JLOtaAndMucCheck: jlBtBin size " + jlBtBin.length);
                mCurJlrOtaStep += 1;
                mHandler.obtainMessage(SHOW_JL_OTA_DIALOG, 100, mCurJlrOtaStep).sendToTarget();
                jlOtaManager.checkJLOta(mBtBin, mJLOtaStatusListener, ModelName);
            } else {
                LogUtils.LOGD(TAG, "JLOtaAndMucCheck: Bt version no change.");
                upgradeSuccessMsg();
            }
        } else {
            LogUtils.LOGD(TAG, "JLOtaAndMucCheck: MCU upgrade failed !!!");
            mHandler.obtainMessage(SHOW_OTA_UPDATE_FAILED_DIALOG, JL_MCU_TYPE, 0, mBKBleOtaUpdater).sendToTarget();//显示升级失败弹窗
        }
        LogUtils.LOGD(TAG, "JLOtaAndMucCheck: Exit.");
    }

    /**
     * JL固件升级
     *
     * @param bin 升级数据
     */
    public void JLOtaCheck(byte[] bin) {
        LogUtils.LOGD(TAG, "JLOtaCheck: Enter.");
        mMcuBin = null;
        mBtBin = bin;
        mOtaStepTotal = 2;
        mCurJlrOtaStep = 1;
        mHandler.obtainMessage(SHOW_JL_OTA_DIALOG, 100, 1).sendToTarget();
        jlOtaManager.checkJLOta(bin, mJLOtaStatusListener, ModelName);
        LogUtils.LOGD(TAG, "JLOtaCheck: Exit.");
    }

    /**
     * MCU&BT固件升级
     * @param jlBtBin bt bin数据
     * @param mcuBin mcu bin数据
     */
    public void JLOtaDoubleBt(byte[] jlBtBin, byte[] mcuBin) {
        LogUtils.LOGD(TAG, "JLOtaDoubleBt: Enter.");
        mBtBin = jlBtBin;
        mMcuBin = mcuBin;
        if (jlBtBin == null)
            mOtaStepTotal = 2;
        else
            mOtaStepTotal = 4;
        mCurJlrOtaStep = 1;

        LogUtils.LOGD(TAG, "JLOtaDoubleBt: mJlOtaStepTotal = " + mOtaStepTotal);
        if (mMcuBin != null) {
            mHandler.obtainMessage(SHOW_JL_OTA_DIALOG, 100, mCurJlrOtaStep).sendToTarget();

            // Sends the openMcuBt command and then waits 3 s before switching connections.
            mBtmService.sendBleData(BLEDataPackage.addsum(BLEDataPackage.openMcuBt));
            SystemClock.sleep(3000);
            String subBtMode = ModelName;
            // The sub-device name is the model name with one "*" appended: "X1" becomes "X1*",
            // while "X1*" stays unchanged.
            if (!ModelName.contains("*")) {
                subBtMode = ModelName + "*";
            }
            // The flag is set before the master GATT closes; JLOtaSuccess and JLOtaStop check it
            // to know they are finishing the sub-BT stage.
            VariableData.mIsMcuBtUpgrading = true;
            VariableData.mMasterAddr = mBtmService.getDevice().getBleAddress();
            LogUtils.LOGD(TAG, "JLOtaDoubleBt: To close master Gatt by address-> " + VariableData.mMasterAddr);
            mBtmService.getBle().closegatt(VariableData.mMasterAddr);
            SystemClock.sleep(600);
            mBtmService.scanBootBleDevice(null, null, subBtMode);

            LogUtils.LOGD(TAG, "JLOtaDoubleBt: To wait connect MCU BT. subBtMode-> " + subBtMode);
            int count = 0;
            // Polls once per second for the MCU BT connection. The check runs after each sleep, so
            // the loop gives up after 101 sleeps, roughly 101 s.
            while (mBtmService.mConBtDevice == null) {
                SystemClock.sleep(1000);
                count += 1;
                if (count > 100) {
                    break;
                }
            }

            // A missing connection is reported through JLOtaStop, which clears the flags and shows
            // the failure result.
            if (mBtmService.mConBtDevice == null) {
                LogUtils.LOGD(TAG, "JLOtaDoubleBt: Connect MCU BT failed !!!");
                VariableData.mIsMcuBtUpgrading = false;
                mJLOtaStatusListener.JLOtaStop("Connect MCU BT Failed");
                return;
            }

            LogUtils.LOGD(TAG, "JLOtaDoubleBt: MCU BT connected, now to OTA. model");
            jlOtaManager.checkJLOta(mMcuBin, mJLOtaStatusListener, subBtMode);

            // Waits once per second with no limit until JLOtaSuccess or JLOtaStop clears
            // mIsMcuBtUpgrading. On sub-BT failure it breaks without starting the master stage,
            // because JLOtaStop already showed the result.
            if (jlBtBin != null) {
                count = 0;
                while (true) {
                    if (!VariableData.mIsMcuBtUpgrading) {
                        LogUtils.LOGD(TAG, "JLOtaDoubleBt: mSubBtUpgradeOk = " + mSubBtUpgradeOk);

                        if (mSubBtUpgradeOk) {
                            LogUtils.LOGD(TAG, "JLOtaDoubleBt: Wait master BT connect.");
                            // The master counts as reconnected once ModelName is non-empty and has
                            // no "*". count was reset to 0 before the outer loop, so this gives up
                            // after 11 sleeps of 2 s, about 22 s.
                            while (ModelName.contains("*") || TextUtils.isEmpty(ModelName)) {
                                LogUtils.LOGD(TAG, "JLOtaDoubleBt: Wait master BT connect.");
                                SystemClock.sleep(2000);
                                count += 1;
                                if (count > 10) {
                                    break;
                                }
                            }

                            SystemClock.sleep(2000);

                            LogUtils.LOGD(TAG, "JLOtaDoubleBt: DataReading = " + BluetoothDataReading +
                                    ", modelName-> " + ModelName);

                            if (!ModelName.contains("*")) {
                                LogUtils.LOGD(TAG, "JLOtaDoubleBt: Now to start master BT OTA.");
                                jlOtaManager.checkJLOta(jlBtBin, mJLOtaStatusListener, ModelName);
                            } else {
                                LogUtils.LOGD(TAG, "JLOtaDoubleBt: Master BT reconnect timeout !!!");
                                mJLOtaStatusListener.JLOtaStop("Reconnect Master BT Timeout");
                            }
                        }
                        break;
                    } else {
                        LogUtils.LOGD(TAG, "JLOtaDoubleBt: Wait mcu ota.");
                    }
                    SystemClock.sleep(1000);
                }
            } else {
                LogUtils.LOGD(TAG, "JLOtaDoubleBt: Master BT no need OTA.");
            }
        }
        LogUtils.LOGD(TAG, "JLOtaDoubleBt: Exit.");
    }

    /**
     * Scan results and boot-device connection events go to mJLOtaStatusListener.
     */
    public void ScanJLOtaDevice() {
        LogUtils.LOGD(TAG, "ScanJLOtaDevice.");
        jlOtaManager.startScan(mJLOtaStatusListener);
    }

    public void JLOta_release() {
        jlOtaManager._release();
    }

    /**
     * CH设备升级状态广播监听
     */
    class CHOtaState extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mHandler.removeMessages(SHOW_OTA_UPDATE_FAILED_DIALOG);
            byte state = intent.getByteExtra("state", (byte) 0x01);
            LogUtils.LOGD(TAG, "CHOtaState.onReceive: state = " + state);
            switch (state) {
                case 0x00:// upgrade success
                    upgradeSuccessMsg();
                    break;
                case 0x01:// upgrade failed
                    mHandler.obtainMessage(SHOW_OTA_UPDATE_FAILED_DIALOG, CH_TYPE, 0, null).sendToTarget();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 升级成功提示语
     */
    public void upgradeSuccessMsg() {
        String msg = mActivity.getString(R.string.upgrade_success);
        Message message = mHandler.obtainMessage(SHOW_UPDATE_RESULT_DLG);
        message.obj = msg;
        message.arg1 = 0;  // 0 -> 升级成功，1 -> 升级失败
        mHandler.sendMessage(message);
    }

    /**
     * MCU固件升级提示确认点击事件
     */
    class MCU_Update_Sure_Onclick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!VariableData.Ble_connected) {
                MyToast.makeText(mActivity, R.string.device_disconnect, Toast.LENGTH_LONG).show();
                return;
            }
            mAlertDialog.dismiss();
            mIv_rotate.setAnimation(mAnimation);
            new Thread() {
                @Override
                public void run() {
                    mBtmService.sendBleData(BLEDataPackage.mcu_update);
                }
            }.start();
        }
    }

    /**
     * OTA重试点击事件
     */
    class OTA_Update_Retry_Onclick implements View.OnClickListener {
        private BKBleOtaUpdater otaUpdater;
        int Ota_type = 0;

        public OTA_Update_Retry_Onclick(int ota_type, BKBleOtaUpdater bkBleOtaUpdater) {
            this.Ota_type = ota_type;
            this.otaUpdater = bkBleOtaUpdater;
        }

        @Override
        public void onClick(View view) {
            if (!VariableData.Ble_connected) {
                MyToast.makeText(mActivity, R.string.device_disconnect, Toast.LENGTH_LONG).show();
                return;
            }
            switch (Ota_type) {
                case BK_TYPE:
                    mBkOtaManager.retryUpdate(otaUpdater);
                    break;
                case CH_TYPE:
                    CHOtaStart(mBtBin);
                    break;
                case BK_NEW_TYPE:
                    mBkOtaManager.retryBKNewOtaUpdate(otaUpdater);
                    break;
                case JL_MCU_TYPE:
                    JLOtaAndMucCheck(mBtBin, mMcuBin, mServerMcuVer);
                    break;
            }
        }
    }

    /**
     * Step counters shown as "(step/total)" in the progress title. They start at 0, and
     * SHOW_OTA_UPDATE_SEEKBAR_DIALOG only shows the title while the total is above 0.
     */
    int mOtaStepTotal = 0;
    int mCurJlrOtaStep = 0;

    /**
     * JLOtaManager callbacks, which turn progress, stage changes and outcomes into bar updates and
     * handler messages. sendJLOtaProgress and checkJLOta share mPreProgress, so log throttling
     * spans both.
     */
    class MyJLOtaStatus implements JLOtaStatus {
        private int mPreProgress;

        @Override
        public void sendJLOtaProgress(float progress) {
            // Progress is truncated, so 37.8 becomes 37. mIsBtUpgrading is set on the first
            // positive value. A line is logged only when the integer is a multiple of 5 or above
            // 95 and differs from the last one logged: 10.2 then 10.7 log 10 once, 11 is skipped,
            // and 96 and 97 each log.
            int preProgress = (int) progress;
            if ((progress > 0) && (!VariableData.mIsBtUpgrading)) {
                VariableData.mIsBtUpgrading = true;
            }
            if ((preProgress % 5 == 0 ) || (preProgress > 95)) {
                if (mPreProgress != preProgress) {
                    mPreProgress = preProgress;
                    LogUtils.LOGD(TAG, "MyJLOtaStatus.sendJLOtaProgress: progress = " + progress);
                }
            }

            // The JL dialog sets the bar max to 100, so the integer percent maps straight onto the
            // bar.
            mHandler.post(()->mSeekbar.setProgress(preProgress));
        }

        @Override
        public void JLOtaUpdate() {
            LogUtils.LOGD(TAG, "MyJLOtaStatus.JLOtaUpdate.");
            mHandler.removeMessages(JL_BOOT_DEVICE_RECONNECT_TIME);
            mHandler.post(()->MyToast.makeText(mActivity, R.string.scan_success, Toast.LENGTH_SHORT).show());
            mCurJlrOtaStep += 1;
            mHandler.obtainMessage(SHOW_JL_OTA_DIALOG, 100, 0).sendToTarget();
        }

        @Override
        public void JLOtaUpdate(int newVerCode) {
            LogUtils.LOGD(TAG, "MyJLOtaStatus.JLOtaUpdate: verCode = " + newVerCode);
            setVersion(newVerCode);
            mCurJlrOtaStep = 1;
            mOtaStepTotal = 1;
            mHandler.obtainMessage(SHOW_JL_OTA_DIALOG, 100, 0).sendToTarget();
        }

        @Override
        public void checkJLOta(float progress) {
            int preProgress = (int) progress;
            if ((progress > 0) && (!VariableData.mIsBtUpgrading)) {
                VariableData.mIsBtUpgrading = true;
            }
            if ((preProgress % 5 == 0 ) || (preProgress > 95)) {
                if (mPreProgress != preProgress) {
                    mPreProgress = preProgress;
                    LogUtils.LOGD(TAG, "MyJLOtaStatus.checkJLOta: progress = " + preProgress);
                }
            }

            mHandler.post(()->mSeekbar.setProgress(preProgress));
        }

        // 设备-升级成功
        @Override
        public void JLOtaSuccess() {
            LogUtils.LOGD(TAG, "MyJLOtaStatus.JLOtaSuccess.");

            VariableData.mIsBtUpgrading = false;
            if (VariableData.mIsMcuBtUpgrading) {
                VariableData.mIsMcuBtUpgrading = false;
                mSubBtUpgradeOk = true;
                if (mBtBin == null) {
                    upgradeSuccessMsg();
                } else {
                    mCurJlrOtaStep++;
                    mHandler.obtainMessage(SHOW_JL_OTA_DIALOG, 100, mCurJlrOtaStep).sendToTarget();
                }
            } else {
                upgradeSuccessMsg();
            }
        }

        // 设备-升级失败或出现问题
        @Override
        public void JLOtaStop(String msg) {
            LogUtils.LOGD(TAG, "MyJLOtaStatus.JLOtaStop.");
            if (VariableData.mIsMcuBtUpgrading) {
                VariableData.mIsMcuBtUpgrading = false;
                mSubBtUpgradeOk = false;
            }

            VariableData.mIsBtUpgrading = false;
            Message message = mHandler.obtainMessage(SHOW_UPDATE_RESULT_DLG);
            if (msg != null)
                message.obj = mActivity.getString(R.string.jl_ota_stop) + "\n" + msg;
            else
                message.obj = mActivity.getString(R.string.jl_ota_stop);
            message.arg1 = 1;  // 0 -> 升级成功，1 -> 升级失败
            mHandler.sendMessage(message);
        }

        @Override
        public void onConnectJLBootDevice() {
            LogUtils.LOGD(TAG, "MyJLOtaStatus.onConnectJLBootDevice.");
            mHandler.sendEmptyMessageDelayed(JL_BOOT_DEVICE_RECONNECT_TIME, 10 * 1000);
        }
    }

    /**
     * Adapter from BKOtaManager events to the shared dialog; onUpdateFailed passes the updater so
     * the retry button can restart that run.
     */
    class BKUpdateListener implements BKOtaUpdateListener {//OTA升级监听器

        @Override
        public void onPreUpdate(int total) {
            mHandler.obtainMessage(SHOW_OTA_UPDATE_SEEKBAR_DIALOG, total, 0).sendToTarget();//显示进度条弹窗
        }

        @Override
        public void onUpdating(int progress) {
            // Shows one more than the reported value, so a report of 0 already moves the bar to 1.
            mSeekbar.setProgress(progress + 1);
        }

        @Override
        public void onUpdateComplete() {
            upgradeSuccessMsg();
        }

        @Override
        public void onUpdateFailed(BKBleOtaUpdater updater) {
            mHandler.obtainMessage(SHOW_OTA_UPDATE_FAILED_DIALOG, BK_TYPE, 0, updater).sendToTarget();//显示升级失败弹窗
        }

    }

    /**
     * 主线程Handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (!mActivity.isResume) {
                //界面不显示时不处理弹窗消息
                return;
            }
            // Stored before dispatch so the update-log back button can send the same code again.
            MSG_WHAT = msg.what;
            // Exceptions from show are caught and printed, and the content view is still set
            // afterwards.
            if (MSG_WHAT != JL_BOOT_DEVICE_RECONNECT_TIME) {
                try {
                    mAlertDialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The step title is hidden by default; only the OTA progress and JL cases make it
            // visible again.
            mTvUpdateTitle.setVisibility(View.GONE);
            LogUtils.LOGD(TAG, "handleMessage: what = " + MSG_WHAT);
            switch (MSG_WHAT) {
                // Each showing attaches a new confirm listener to the shared positive button,
                // replacing the one set by any earlier stage.
                case SHOW_MCU_UPDATE_DIALOG: {
                    mAlertDialog.setCancelable(false);
                    mTv_enter_dialog_positive.setOnClickListener(new MCU_Update_Sure_Onclick());
                    mTv_enter_dialog_title.setText(R.string.MCU_update);
                    mTv_dialog_cancel_tips.setVisibility(View.GONE);
                    mAlertDialog.setContentView(enter_dialog);
                    break;
                }
                case SHOW_IS_NEW: {
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.setContentView(info_dialog);
                    break;
                }
                case SHOW_MCU_UPDATE_SEEKBAR_DIALOG: {
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.setContentView(rotateseekbar);
                    break;
                }
                case SHOW_MCU_UPDATE_FAILED_DIALOG: {
                    mAlertDialog.setCancelable(false);
                    mTv_failed_dialog_positive.setOnClickListener(new MCU_Update_Sure_Onclick());
                    mTv_failed_dialog_title.setText(R.string.MCU_update_failed);
                    mAlertDialog.setContentView(failed_dialog);
                    break;
                }
                // arg1 becomes the bar max: the image length in bytes for CH, 100 for Nordic, and
                // the total given by onPreUpdate for BK.
                case SHOW_OTA_UPDATE_SEEKBAR_DIALOG: {
                    mAlertDialog.setCancelable(false);
                    mSeekbar.setMax(msg.arg1);
                    mSeekbar.setProgress(0);
                    mTvUpdateProgress.setText("0%");
                    if (mOtaStepTotal > 0) {
                        mTvUpdateTitle.setVisibility(View.VISIBLE);
                        String s = mActivity.getString(R.string.upgrade_title) + "(" + mCurJlrOtaStep + "/" + mOtaStepTotal + ")";
                        mTvUpdateTitle.setText(s);
                    }
                    mAlertDialog.setContentView(mUpdateSeekbar);
                    break;
                }
                // The retry listener is built from arg1. Only the BK types cast msg.obj to an
                // updater, so JL_MCU_TYPE gets null even when an updater was sent.
                case SHOW_OTA_UPDATE_FAILED_DIALOG: {
                    mAlertDialog.setCancelable(false);
                    BKBleOtaUpdater updater = null;
                    if (msg.arg1 == BK_TYPE || msg.arg1 == BK_NEW_TYPE) {
                        updater = (BKBleOtaUpdater) msg.obj;
                    }
                    mTv_failed_dialog_positive.setOnClickListener(new OTA_Update_Retry_Onclick(msg.arg1, updater));
                    mTv_failed_dialog_title.setText(R.string.OTA_update_failed);
                    mAlertDialog.setContentView(failed_dialog);
                    break;
                }

                case SHOW_UPDATE_RESULT_DLG: {
                    /**
                     * arg1 :
                     *    0 -> 升级成功，
                     *    1 -> 升级失败。
                     *
                     *  msg.obj: 升级提示语
                     */
                    int arg1 = msg.arg1;
                    // This is the only stage that makes the dialog cancelable, so the user can
                    // leave the final result.
                    String string = (String) msg.obj;
                    mTv_updateover.setText(string);
                    // On success a background thread, started 2 s later, asks the service to read
                    // the firmware version and then broadcasts the firmware-version action.
                    if (arg1 == 0) {
                        mHandler.postDelayed(()->{
                            new Thread() {
                                @Override
                                public void run() {
                                	GeekGamer.mInstance.getBtmservice().readFVersion();//钩子发送读取固件版本命令
                                    Intent mIntent = new Intent("galbemex.geekgamer.action.BLE_FirmwareVersion");
                                    mActivity.sendBroadcast(mIntent);
                                }
                            }.start();
                        }, 2000);
                    }
                    mAlertDialog.setCancelable(true);
                    mAlertDialog.setContentView(mUpgradeComplete);
                    break;
                }

                case SHOW_JL_OTA_DIALOG: {
                    mAlertDialog.setCancelable(false);
                    mSeekbar.setMax(msg.arg1);
                    mSeekbar.setProgress(0);
                    mTvUpdateProgress.setText("0%");
                    mTvUpdateTitle.setVisibility(View.VISIBLE);
                    // The total is raised to the current step when the step has passed it. After
                    // JLOtaUpdate(int) sets 1/1, a later JLOtaUpdate() raises the step to 2 and
                    // the title shows 2/2.
                    if (mOtaStepTotal < mCurJlrOtaStep)
                        mOtaStepTotal = mCurJlrOtaStep;
                    String s = mActivity.getString(R.string.upgrade_title) + "(" + mCurJlrOtaStep + "/" + mOtaStepTotal + ")";
                    mTvUpdateTitle.setText(s);
                    mAlertDialog.setContentView(mUpdateSeekbar);
                    break;
                }

                case SHOW_JL_BOOT_DEVICE_RECONECTING_DIALOG: {
                    mAlertDialog.setCancelable(false);
                    mJLBootDevReconnectView.setAnimation(mAnimation);
                    mAlertDialog.setContentView(mJLBootDevReconnectDlg);
                    break;
                }

                // The boot-device timeout only shows a toast and leaves the current dialog content
                // in place.
                case JL_BOOT_DEVICE_RECONNECT_TIME: {
                    MyToast.makeText(mActivity, R.string.boot_device_connect_timeout, Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }

    };

    // DFU升级进度监听
    private DfuProgressListener dfuProgressListener = new DfuProgressListener() {

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String deviceAddress, final int percent,
                                      float speed, float avgSpeed, int currentPart, int partsTotal) {
            LogUtils.LOGD(TAG, "DfuProgressListener:" + percent);
            // Percent values are posted to the main thread and match the max of 100 set when the
            // run started.
            mHandler.post(()->mSeekbar.setProgress(percent));
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onDeviceDisconnected");
            DfuServiceListenerHelper.unregisterProgressListener(mActivity,
                    this);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onDfuCompleted");
            DfuServiceListenerHelper.unregisterProgressListener(mActivity, dfuProgressListener);
            // Completion uses the shared success path, which also triggers the firmware version
            // read.
            upgradeSuccessMsg();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtils.LOGD(TAG, "DfuProgressListener:onDfuAborted");
            DfuServiceListenerHelper.unregisterProgressListener(mActivity, this);
            // Abort shows the failure result (arg1 1) instead of the retry dialog, so this path
            // has no retry button.
            Message msg = mHandler.obtainMessage(SHOW_UPDATE_RESULT_DLG);
            msg.obj = mActivity.getString(R.string.OTA_update_failed);
            msg.arg1 = 1;  // 0 -> 升级成功，1 -> 升级失败
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType,
                            String message) {
            LogUtils.LOGD(TAG, "DfuProgressListener onError:" + error + " " + errorType + " " + message);
            DfuServiceListenerHelper.unregisterProgressListener(mActivity, this);
            // Errors are handled like an abort: the listener unregisters and the failure result is
            // shown, while the numeric error details only go to the log.
            Message msg = mHandler.obtainMessage(SHOW_UPDATE_RESULT_DLG);
            msg.obj = mActivity.getString(R.string.OTA_update_failed);
            msg.arg1 = 1;  // 0 -> 升级成功，1 -> 升级失败
            mHandler.sendMessage(msg);
        }

    };
}
