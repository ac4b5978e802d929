/*
 * Settings screen that loads saved preferences into switches, spinners and text fields, copies
 * many of them into the shared VariableData fields, and writes each change back to the "ini"
 * SPUtils store as the user toggles it. Some changes go further than storage. The projection and
 * mouse-mode switches patch byte 3 of the shared mode packet and send it over USB or BLE on a
 * worker thread, and several other settings announce themselves by broadcast. A single AlertDialog
 * serves every prompt by swapping its content view, and mDialogType tells the shared positive
 * button which action to run. onCreate fixes the setup order, onStop saves the projection size,
 * and onDestroy unregisters the three receivers registered at startup.
 */
package com.pelriren.geekgamer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.service.BlueToothManagerService;
import com.pelriren.geekgamer.service.USBManagerService;
import com.pelriren.geekgamer.utils.BaseTools;
import com.pelriren.geekgamer.utils.TitleBarUtils;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.Constant;
import com.prirario.utils.FinalData;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.FileUtils;
import com.galbemex.common.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtherSettingActivity extends BaseActivity {
    private static final String TAG = "OtherSettingActivity";
    BlueToothManagerService btmservice;
    USBManagerService USBManagerService;
    AlertDialog mAlertDialog;
    Animation rotateAnimation;
    View iv_rotate;
    View rotateseekbar;
    private View mCfgPageSelectView;
    private View mRebond_bluetooth,mEnter_dialog, mAIWeaponDialog;
    /**
     * Values for mDialogType, which the positive button of mAIWeaponDialog checks. The sensitivity
     * type has no branch there, so for that prompt the button only dismisses.
     */
    private final int DIALOG_RESET_AI_WEAPON_CFG_RESET = 0, DIALOG_CLEAR_KEY_MAP_CFG_LOCAL = 1, DIALOG_GAME_SENSITIVITY_CHANGE = 2;
    private int mDialogType = DIALOG_RESET_AI_WEAPON_CFG_RESET;
    /**
     * Set true only when a mouse switch goes out over BLE. While it is true, the next initData
     * (with DEVICE_TYPE 0) leaves the waiting dialog and the mouse labels as they are, then clears
     * the flag.
     */
    boolean switch_mouse = false;
    /**
     * Tap counter and last tap time for the title gesture set up in initEvent.
     */
    private int mTitleClickCount = 0;
    private long mTitleClickLastTime = 0L;

    private Switch mSw_huawei, mSw_projection, mSwIdentifyVibration, mSwStraightClickEnable, mSwScreenFlip;
    private Switch mSwProjectionSize;
    private Spinner mSpinnerEditMode;
    private Spinner mSpinnerScreenSize;
    private View mLlProjectionSize, mLlProjectionSizeInput;
    private EditText mEtProjectionWidth, mEtProjectionHeight;

    private BleFirmwareVersionReceiver bleFirmwareVersionReceiver;
    private REBONDBLUETOOTH rebondbluetooth;
    private ModeReceiver modeReceiver;
    private TextView mTv_mouse_mode, mTv_mouse;
    private SPUtils mSpUtils;
    private List<String> mEditModeList;

    private List<String> mScreenSizeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_setting);
        // The store must exist before initView and initData run. initView must come before
        // initData and initEvent, because both of them dereference the views and the dialog that
        // initView creates.
        mSpUtils = SPUtils.getInstance("ini", GeekGamer.mInstance);
        initView();
        initData();
        initEvent();
        freshUI();
        initProjectionSetting();
        // Receivers are registered last, so a ModeReceiver call to initData finds every view and
        // listener already set.
        initBroadcaseReceiver();
    }

    /**
     * Registers three receivers by action string. onDestroy unregisters each of them, matching
     * this single registration made in onCreate.
     */
    private void initBroadcaseReceiver() {
        IntentFilter mFilter = new IntentFilter("mode");
        modeReceiver = new ModeReceiver();
        registerReceiver(modeReceiver, mFilter);

        IntentFilter re_bond_bluetooth = new IntentFilter("galbemex.geekgamer.action.BT_REBOND");
        rebondbluetooth = new REBONDBLUETOOTH();
        registerReceiver(rebondbluetooth, re_bond_bluetooth);

        IntentFilter filter_bleFirmwareVersion = new IntentFilter("galbemex.geekgamer.action.BLE_FirmwareVersion");
        bleFirmwareVersionReceiver = new BleFirmwareVersionReceiver();
        registerReceiver(bleFirmwareVersionReceiver, filter_bleFirmwareVersion);
    }

    private void initData() {
        // Also re-run by ModeReceiver on every "mode" broadcast, so everything below must tolerate
        // repeated calls while the screen is open.
        final boolean suitable_huawei_phone_headset = mSpUtils.getBoolean("suitable_huawei_phone_headset", false);
        mSw_huawei.setChecked(suitable_huawei_phone_headset);

        final boolean sightsIdentifyVibrationEnable = mSpUtils.getBoolean("AiSightsVibration", true);
        mSwIdentifyVibration.setChecked(sightsIdentifyVibrationEnable);
        // Copied into VariableData so code outside this screen sees the saved value without
        // opening it.
        VariableData.sightsIdentifyVibration = sightsIdentifyVibrationEnable;

        final boolean clickEnable = mSpUtils.getBoolean("straightClickEnabled", true);
        mSwStraightClickEnable.setChecked(clickEnable);
        VariableData.straightClickEnable = clickEnable;

        VariableData.screenFlipMode = mSpUtils.getBoolean("ScreenFlipMode", false);
        mSwScreenFlip.setChecked(VariableData.screenFlipMode);

        final boolean suitable_projection = mSpUtils.getBoolean("suitable_projection", false);
        // On the first call from onCreate, the projection listener is not attached yet. On later
        // calls from ModeReceiver, a real change here fires that listener and resends the mode
        // packet.
        if (mSw_projection.isChecked() != suitable_projection) {
            mSw_projection.setChecked(suitable_projection);
        }
        // Only device type 0 shows the mouse section (see freshUI), so the labels are rebuilt only
        // for that type.
        if (VariableData.DEVICE_TYPE == 0) {
            if (!switch_mouse) {
                // After a BLE switch, switch_mouse is true and the rotating wait view stays up
                // across this call. Otherwise the dialog closes and the label restarts from the
                // base text.
                mAlertDialog.dismiss();
                mTv_mouse_mode.setText(getString(R.string.It_is));
            }

            // Bit 0 of mode selects the current mouse. When it is clear, the system mouse is shown
            // as current and mTv_mouse offers the virtual one; when it is set, the two swap.
            // Example: mode 0x04 shows the system mouse, and 0x05 shows the virtual mouse.
            if ((VariableData.mode & 0x01) == 0) {
                if (!switch_mouse) {
                    mTv_mouse_mode.append(getString(R.string.system_mouse));
                    mTv_mouse.setText(getString(R.string.virtual_mouse));
                }
            } else {
                if (!switch_mouse) {
                    mTv_mouse_mode.append(getString(R.string.virtual_mouse));
                    mTv_mouse.setText(getString(R.string.system_mouse));
                }
            }
            // Cleared after one skipped refresh, so only the first "mode" update after a BLE
            // switch keeps the old labels.
            switch_mouse = false;
        }


        Button btn_sensitivity = (Button) findViewById(R.id.btn_sensitivity);
        TextView tv_sensitivity_prompt = (TextView) findViewById(R.id.tv_sensitivity_prompt);

        //程序内设置
        int gameSensitivity = mSpUtils.getInt("GameSensitivity", 1);
        // Only a stored 0 selects the first label. Any other value, including the default 1, shows
        // the second. gameSensitivityChangeClick only ever stores 0 or 1.
        if (gameSensitivity == 0) {
            btn_sensitivity.setText(R.string.aigun_sensitivity_30);
            tv_sensitivity_prompt.setText(R.string.game_sensitivity_prompt_30);
        } else {
            btn_sensitivity.setText(R.string.aigun_sensitivity_m);
            tv_sensitivity_prompt.setText(R.string.game_sensitivity_prompt_m);
        }

        // These service references are used later by the worker threads in initEvent, so they must
        // be fetched here first.
        GeekGamer application = (GeekGamer) getApplication();
        btmservice = application.getBtmservice();
        USBManagerService = application.getUSBManagerService();

        // The port row is used only above Android 10, and freshUI hides it otherwise. A saved
        // ActivatePort takes precedence, and VariableData.mAdbConnPort is only the fallback. The
        // phone input type brings up a numeric keypad.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            int activiatePort = mSpUtils.getInt("ActivatePort", VariableData.mAdbConnPort);
            EditText edt_adb_conn_port = findViewById(R.id.edt_adb_conn_port);
            edt_adb_conn_port.setText("" + activiatePort);
            edt_adb_conn_port.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        Switch sw_hid_ai_float = findViewById(R.id.sw_hid_ai_float);
        // This switch is initialised from VariableData, not from the store, although its listener
        // writes to both.
        sw_hid_ai_float.setChecked(VariableData.mFloatViewHide);
    }

    private void initEvent() {
        // five taps on the title, each within 500 ms of the one before, open the debug screen
        findViewById(R.id.tv_common_titlebar_title).setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            // Example: taps at 0, 300, 700, 1100 and 1450 ms count 1 through 5 and open the
            // screen. A gap of 500 ms or more restarts the count at 1.
            mTitleClickCount = now - mTitleClickLastTime < 500 ? mTitleClickCount + 1 : 1;
            mTitleClickLastTime = now;
            if (mTitleClickCount == 5) {
                // Reset after opening, so five fresh taps are needed to open the screen again.
                mTitleClickCount = 0;
                startActivity(new Intent(this, DebugActivity.class));
            }
        });
        // Turning the override off zeroes the width and height in VariableData immediately. The
        // saved "ProjectionSizeTag" string is only rewritten by saveProjectionSetting, and that
        // method does nothing while the override is off.
        mSwProjectionSize.setOnCheckedChangeListener((compoundButton, enable) -> {
            mSpUtils.put("ProjectionSizeEnableTag", enable);
            VariableData.mProjectionSizeEnable = enable;
            mLlProjectionSize.setVisibility(enable ? View.VISIBLE : View.GONE);
            if (!enable) {
                VariableData.mProjectionWidth = 0;
                VariableData.mProjectionHeight = 0;
            }
        });
        mSpinnerScreenSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.LOGD(TAG, "onItemSelected: " + mScreenSizeList.get(i));
                // Index 3 is the manual-entry item, which initProjectionSetting adds last. Only
                // that item reveals the width and height fields.
                if (i == 3) {//手动输入
                    mLlProjectionSizeInput.setVisibility(View.VISIBLE);
                } else {
                    mLlProjectionSizeInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                LogUtils.LOGD(TAG, "onNothingSelected.");
            }
        });

        mSw_projection.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mSpUtils.put("suitable_projection", isChecked);
            // b7 is the BLEDataPackage.b7_mode array itself, so byte 3 is changed in place for any
            // later sender too. Bit 0x10 follows the switch. Example: mode 0x05 becomes 0x15 when
            // turned on and stays 0x05 when turned off.
            byte[] b7 = BLEDataPackage.b7_mode;
            if (isChecked) {
                b7[3] = ((byte) (VariableData.mode | 0x10));
            } else {
                b7[3] = ((byte) (VariableData.mode & ~0x10));
            }
            // addsum runs after byte 3 is set, so its output reflects the new value, and that
            // output is what gets sent.
            final byte[] bs = BLEDataPackage.addsum(b7);
            // Sent off the UI thread. USB takes priority when both links are up, and nothing is
            // sent when neither link is connected.
            new Thread() {
                @Override
                public void run() {
                    if (VariableData.USB_Connect) {
                        USBManagerService.WriteData(bs);
                    } else if (VariableData.Ble_connected) {
                        btmservice.sendBleData(bs);
                    }
                }
            }.start();
        });
        mSw_huawei.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mSpUtils.put("suitable_huawei_phone_headset", isChecked);
        });
        //AI武器瞄准识别震动设置
        mSwIdentifyVibration.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mSpUtils.put("AiSightsVibration", isChecked);
            VariableData.sightsIdentifyVibration = isChecked;
        });
        //AI枪击发模式设置
        mSwStraightClickEnable.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mSpUtils.put("straightClickEnabled", isChecked);
            VariableData.straightClickEnable = isChecked;
        });
        mSwScreenFlip.setOnCheckedChangeListener((compoundButton, isV) -> {
            mSpUtils.put("ScreenFlipMode", isV);
            VariableData.screenFlipMode = isV;
            // After saving, the flip broadcasts the same action as rotateSet, and VariableData
            // already holds the new value.
            sendScreenFlipMsg();
        });
        mEnter_dialog.findViewById(R.id.tv_dialog_positive).setOnClickListener(v -> {
            // Stops any earlier spinner animation and closes the confirm prompt before the work
            // moves to a thread.
            iv_rotate.clearAnimation();
            mAlertDialog.dismiss();
            new Thread() {
                @Override
                public void run() {
                    byte[] b7 = BLEDataPackage.b7_mode;
                    // Flips only bit 0. Mode 0x04 sends 0x05, and mode 0x05 sends 0x04, because
                    // the mask 0xfffffffe clears bit 0 alone. VariableData.mode itself is not
                    // changed here.
                    if ((VariableData.mode & 0x00000001) == 0) {
                        b7[3] = ((byte) (VariableData.mode | 0x01));
                    } else {
                        b7[3] = ((byte) (VariableData.mode & 0xfffffffe));
                    }
                    byte[] b7_mode = BLEDataPackage.addsum(b7);

                    // Over USB the packet is just written, and the flag stays false so the next
                    // initData rebuilds the labels.
                    if (VariableData.USB_Connect) {
                        switch_mouse = false;
                        USBManagerService.WriteData(b7_mode);
                    } else if (VariableData.Ble_connected) {
                        // Over BLE the wait view is shown on the UI thread. Then the new mode
                        // packet goes out first, the restart packet follows, and finally a bond by
                        // model name is requested.
                        switch_mouse = true;
                        runOnUiThread(() -> {
                            mAlertDialog.show();
                            // The content view is set only after show, because AlertDialog
                            // installs its own layout the first time it is shown, which would
                            // replace a view set earlier.
                            mAlertDialog.setContentView(rotateseekbar);
                            iv_rotate.startAnimation(rotateAnimation);
                        });
                        String[] macs = btmservice.getDeviceAddress().split(":");/*获取对方蓝牙的MAC地址*/
                        if ((VariableData.mode & 0x00000001) == 0) {
                            macs[3] = String.format("%02X", (byte) (Integer.parseInt(macs[3], 16) + 2));
                        } else {
                            macs[3] = String.format("%02X", (byte) (Integer.parseInt(macs[3], 16) - 2));
                        }
                        String deviceName = VariableData.ModelName;
                        btmservice.sendBleData(b7_mode);
                        btmservice.sendBleData(BLEDataPackage.restart_device);
                        btmservice.bondAndroidDevice(deviceName);
                    }
                }
            }.start();
        });

        //AI武器枪匣子参数重置
        mAIWeaponDialog.findViewById(R.id.tv_dialog_positive).setOnClickListener(v -> {
            mAlertDialog.dismiss();
            // The reset is only broadcast. The toast appears at once, without waiting for any
            // receiver to act.
            if (mDialogType == DIALOG_RESET_AI_WEAPON_CFG_RESET) {
                sendBroadcast(new Intent("galbemex.geekgamer.action.AIGun.rangeAdjustReset"));
                MyToast.makeText(OtherSettingActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
            } else if (mDialogType == DIALOG_CLEAR_KEY_MAP_CFG_LOCAL) {
                new Thread() {
                    @Override
                    public void run() {
                        // On a worker thread, the method returns quietly when the directory is
                        // missing and logs then stops when deletion fails. On success it stores -1
                        // under the game list version key, closes the screen, and ends the
                        // process.
                        String path = FinalData.getDataPath(OtherSettingActivity.this) + "/android_official_config_v2";
                        File dir = new File(path);
                        if (!(dir.exists() && dir.isDirectory())) {
                            return;
                        }
                        if (!FileUtils.deleteDir(dir)) {
                            LogUtils.LOGE(TAG, "Clear key map cfg dir failed !!!");
                            return;
                        }
                        runOnUiThread(() -> {
                            mSpUtils.put(Constant.SP_GAME_LIST_VERSION_KEY, -1);
                            finish();
                        });
                        try {
                            // The 500 ms pause gives the posted finish and store write time to run
                            // before System.exit ends the whole process.
                            sleep(500);
                            System.exit(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                // This toast is shown as soon as the thread starts, not after the deletion result
                // is known.
                MyToast.makeText(OtherSettingActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
            }
        });
        // Both negative buttons only close the shared dialog. No setting changes on that path.
        mEnter_dialog.findViewById(R.id.tv_dialog_negative).setOnClickListener(v -> mAlertDialog.dismiss());
        mAIWeaponDialog.findViewById(R.id.tv_dialog_negative).setOnClickListener(v -> mAlertDialog.dismiss());
        // Opens the system Bluetooth settings as a new task after closing the prompt.
        mRebond_bluetooth.findViewById(R.id.click_connect_bluetooth).setOnClickListener(v -> {
            mAlertDialog.dismiss();
            Intent mIntent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        });
        findViewById(R.id.btn_activate_port_save).setOnClickListener(view -> {
            String port = ((EditText) findViewById(R.id.edt_adb_conn_port)).getText().toString();
            // Empty text, non-digits, or a number beyond int range is ignored without feedback.
            // Any int is otherwise accepted as typed, e.g. 70000.
            if (TextUtils.isEmpty(port)) return;
            try {
                VariableData.mAdbConnPort = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                return;
            }
            // VariableData is updated first, then the value is persisted, and a vibration confirms
            // the save.
            mSpUtils.put("ActivatePort", VariableData.mAdbConnPort);
            BaseTools.vibrate(OtherSettingActivity.this);
        });

        mSpinnerEditMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.LOGD(TAG, "onItemSelected: " + mEditModeList.get(i));
                // The spinner index is the mode itself: 0 is simple and 1 is advanced, following
                // the list order built in freshUI. The setSelection call in freshUI can fire this
                // listener too, which rewrites the same value.
                mSpUtils.put("cfgPageMode", i);
                VariableData.mCfgEditMode = i;
                freshCfgModeTips(VariableData.mCfgEditMode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                LogUtils.LOGD(TAG, "onNothingSelected.");
            }
        });

        Switch sw_hid_ai_float = findViewById(R.id.sw_hid_ai_float);
        sw_hid_ai_float.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The value is read back at startup from VariableData, not from this
            // "hideFloatViewTag" entry.
            VariableData.mFloatViewHide = isChecked;
            mSpUtils.put("hideFloatViewTag", VariableData.mFloatViewHide);
        });
    }

    private void initView() {
        mTv_mouse_mode = (TextView) findViewById(R.id.tv_mouse_mode);
        mTv_mouse = (TextView) findViewById(R.id.tv_mouse);
        mSw_huawei = (Switch) findViewById(R.id.sw_huawei);
        mSw_projection = (Switch) findViewById(R.id.sw_projection);
        mSwIdentifyVibration = (Switch) findViewById(R.id.sw_ai_vibration);
        mSwStraightClickEnable = (Switch) findViewById(R.id.sw_straight_click);
        mSwScreenFlip = (Switch) findViewById(R.id.sw_screen_flip);
        // mEnter_dialog and mAIWeaponDialog inflate the same layout as separate instances, so
        // changing one's title or buttons leaves the other untouched.
        mEnter_dialog = View.inflate(this, R.layout.dialog_enter, null);
        mAIWeaponDialog = View.inflate(this, R.layout.dialog_enter, null);
        rotateseekbar = View.inflate(this, R.layout.rotateseekbar, null);
        iv_rotate = rotateseekbar.findViewById(R.id.iv_rotate);
        TextView tv_update = rotateseekbar.findViewById(R.id.tv_update);
        tv_update.setText(R.string.mouse_switching);
        rotateAnimation = AnimationUtils.loadAnimation(OtherSettingActivity.this, R.anim.anim_circle_rotate);
        TextView tv_dialog_title = mEnter_dialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(R.string.switch_mouse_title);
        mRebond_bluetooth = View.inflate(this, R.layout.rebond_bluetooth, null);
        // One dialog serves every prompt. Because it is not cancelable, it closes only through its
        // buttons or through code calling dismiss.
        mAlertDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        // Dims the screen behind the dialog to 20 percent. The dim flag below turns that dimming
        // on.
        lp.dimAmount = 0.2f;
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mAlertDialog.setCancelable(false);

        mCfgPageSelectView = (View) findViewById(R.id.ll_cfg_page_select);
        mSpinnerEditMode = (Spinner) findViewById(R.id.sp_edit_page_mode);
        mSpinnerScreenSize = (Spinner) findViewById(R.id.sp_edit_screen_size);
        mLlProjectionSize = findViewById(R.id.ll_edit_screen_size);
        mSwProjectionSize = (Switch) findViewById(R.id.sw_screen_size);
        mEtProjectionWidth = (EditText) findViewById(R.id.et_screen_setting_width);
        mEtProjectionHeight = (EditText) findViewById(R.id.et_screen_setting_height);
        mLlProjectionSizeInput = findViewById(R.id.ll_screen_setting_input);

        TitleBarUtils.init(this, getString(R.string.more_setting), true);
    }


    /**
     * Also re-run on firmware version broadcasts, so section visibility follows the current
     * DEVICE_TYPE and ModelName. Type 0 shows the mouse and screen sections and hides the
     * vibration switch, and other types do the reverse. In both branches the AI weapon section
     * depends on the model alone.
     */
    private void freshUI() {
        View mMouseModeSetting = findViewById(R.id.ll_mouse_mode);
        View mScreenSetting = findViewById(R.id.ll_screen_set);
        View mAIWeaponSetting = findViewById(R.id.ll_aigun_set);
        View llVibrationSwitch = findViewById(R.id.ll_vibration_switch);
        if (VariableData.DEVICE_TYPE == 0) {
            mMouseModeSetting.setVisibility(View.VISIBLE);
            mScreenSetting.setVisibility(View.VISIBLE);
            if (BaseTools.isAIGunEnabled(VariableData.ModelName)) {
                mAIWeaponSetting.setVisibility(View.VISIBLE);
            } else {
                mAIWeaponSetting.setVisibility(View.GONE);
            }
            llVibrationSwitch.setVisibility(View.GONE);
        } else {
            mMouseModeSetting.setVisibility(View.GONE);
            mScreenSetting.setVisibility(View.GONE);
            if (BaseTools.isAIGunEnabled(VariableData.ModelName)) {
                mAIWeaponSetting.setVisibility(View.VISIBLE);
            } else {
                mAIWeaponSetting.setVisibility(View.GONE);
            }
            llVibrationSwitch.setVisibility(View.VISIBLE);
        }
        // Keeps the port row in step with the same SDK check that initData uses before filling
        // that row.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            findViewById(R.id.ll_activate_port).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_activate_port).setVisibility(View.GONE);
        }
        if (BaseTools.isEnableAiClick(VariableData.ModelName)) {
            findViewById(R.id.ll_straight_click_switch).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_straight_click_switch).setVisibility(View.GONE);
        }

        // The list is rebuilt on every call, and its order must match the mode numbers used by
        // freshCfgModeTips and the spinner listener.
        mEditModeList = new ArrayList<>();
        mEditModeList.add(getString(R.string.cfg_page_select_simple_mode));
        mEditModeList.add(getString(R.string.cfg_page_select_advanced_mode));
        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.spinner_item, mEditModeList);
        mSpinnerEditMode.setAdapter(adapter);
        mSpinnerEditMode.setSelection(VariableData.mCfgEditMode);
        freshCfgModeTips(VariableData.mCfgEditMode);
    }

    /**
     * Mode 0 and mode 1 each pick a tip. Any other value leaves the current text unchanged,
     * because resId stays 0 and the guard skips setText.
     */
    private void freshCfgModeTips(int mode) {
        TextView tipsView = (TextView) findViewById(R.id.tv_edit_page_mode_tips);
        int resId = 0;
        if (mode == 0) {
            resId = R.string.cfg_page_select_simple_mode_tips;
        } else if (mode == 1) {
            resId = R.string.cfg_page_select_advanced_mode_tips;
        }
        if (resId > 0) {
            tipsView.setText(resId);
        }
    }

    public void onBack(View v) {
        // Closes the screen. onStop then saves the projection size.
        finish();
    }


    // 切换鼠标
    public void SwitchMouse(View view) {
        // Needs a BLE or USB link. Without one it shows a toast and no dialog opens.
        if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
            MyToast.makeText(this, R.string.device_disconnect, Toast.LENGTH_SHORT).show();
            return;
        }
        mAlertDialog.show();
        mAlertDialog.setContentView(mEnter_dialog);
    }

    /**
     * AI武器枪匣子参数重置
     */
    public void AIGunAdjustRangeReset(View view) {
        // The type is set before showing, so the positive button takes the reset branch. The
        // negative button, hidden by the sensitivity prompt, is shown again, and the hint is
        // hidden.
        mDialogType = DIALOG_RESET_AI_WEAPON_CFG_RESET;
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_dialog_negative)).setVisibility(View.VISIBLE);
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_dialog_title)).setText(R.string.aigun_range_reset0);
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_hint)).setVisibility(View.GONE);
        mAlertDialog.show();
        mAlertDialog.setContentView(mAIWeaponDialog);
    }

    /**
     * 清除本地键位配置
     */
    public void keyMapCfgReset(View view) {
        // Selects the key-map clearing branch. The hint is filled and made visible because the
        // same view may come from a prompt that hid it.
        mDialogType = DIALOG_CLEAR_KEY_MAP_CFG_LOCAL;
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_dialog_negative)).setVisibility(View.VISIBLE);
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_dialog_title)).setText(R.string.key_map_cfg_reset);
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_hint)).setText(R.string.cfg_clear_prompt);
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_hint)).setVisibility(View.VISIBLE);
        mAlertDialog.show();
        mAlertDialog.setContentView(mAIWeaponDialog);
    }

    /**
     * 游戏灵敏度切换
     */
    public void gameSensitivityChangeClick(View v) {
        // There is no negative button here, and the positive button matches no branch, so this
        // prompt only informs and then dismisses.
        mDialogType = DIALOG_GAME_SENSITIVITY_CHANGE;
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_dialog_negative)).setVisibility(View.GONE);
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_dialog_title)).setText(R.string.game_sensitivity_set);
        ((TextView) mAIWeaponDialog.findViewById(R.id.tv_hint)).setVisibility(View.VISIBLE);
        Button btn = (Button) v;
        Resources res = getResources();
        TextView tv_sensitivity_prompt = (TextView) findViewById(R.id.tv_sensitivity_prompt);
        int gameSensitivity = 0;
        // Toggles by comparing the button's current text with the 30 label. Example: when it shows
        // the 30 label, 1 is stored and the m label appears. Any other text stores 0 and shows the
        // 30 label.
        if (btn.getText().toString().equals(res.getString(R.string.aigun_sensitivity_30))) {
            gameSensitivity = 1;
            btn.setText(R.string.aigun_sensitivity_m);
            ((TextView) mAIWeaponDialog.findViewById(R.id.tv_hint)).setText(R.string.game_sensitivity_prompt_m);
            tv_sensitivity_prompt.setText(R.string.game_sensitivity_prompt_m);
        } else {
            btn.setText(R.string.aigun_sensitivity_30);
            ((TextView) mAIWeaponDialog.findViewById(R.id.tv_hint)).setText(R.string.game_sensitivity_prompt_30);
            tv_sensitivity_prompt.setText(R.string.game_sensitivity_prompt_30);
        }
        mAlertDialog.show();
        mAlertDialog.setContentView(mAIWeaponDialog);
        // Saved and broadcast as soon as the prompt appears, whatever the user then presses.
        mSpUtils.put("GameSensitivity", gameSensitivity);
        sendBroadcast(new Intent("galbemex.geekgamer.action.AIGun.gameSensitivityChanged"));
    }

    /**
     * 竖屏方向旋转设置
     */
    public void rotateSet(View v) {
        sendBroadcast(new Intent("galbemex.geekgamer.action.ScreenRotateSet"));
        MyToast.makeText(this, "设置完成", Toast.LENGTH_LONG).show();
    }

    public void sendScreenFlipMsg() {
        // The broadcast carries no extras, so receivers must take the new state from elsewhere,
        // such as VariableData.screenFlipMode set just before.
        sendBroadcast(new Intent("galbemex.geekgamer.action.ScreenRotateSet"));
    }

    class ModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Any "mode" broadcast redraws this screen from VariableData. clearAbortBroadcast only
            // has an effect for ordered broadcasts.
            initData();
            this.clearAbortBroadcast();
        }

    }

    /**
     * 读取蓝牙固件版本号的广播息
     **/
    class BleFirmwareVersionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the model name equals this literal, the screen closes. freshUI still runs after
            // finish has been requested.
            if (TextUtils.equals(VariableData.ModelName, "ZN-MG2")) {
                OtherSettingActivity.this.finish();
            }

            freshUI();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters each receiver from initBroadcaseReceiver and clears the fields, which drops
        // the references to them.
        unregisterReceiver(this.rebondbluetooth);
        this.rebondbluetooth = null;
        unregisterReceiver(this.modeReceiver);
        this.modeReceiver = null;
        unregisterReceiver(bleFirmwareVersionReceiver);
        this.bleFirmwareVersionReceiver = null;
    }

    private class REBONDBLUETOOTH extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Closes any prompt already up, then shows the rebond view in the same dialog.
            mAlertDialog.dismiss();
            mAlertDialog.show();
            mAlertDialog.setContentView(mRebond_bluetooth);
        }
    }

    /**
     * These BaseActivity callbacks must be overridden, but this screen has no list or loading
     * flow, so all four are empty.
     */
    @Override
    public void setListViewAdapter(BaseAdapter adapter) {

    }

    @Override
    public void notifyDataSetChanged(BaseAdapter adapter) {

    }

    @Override
    public void LoadDataFinish() {
    }

    @Override
    public void exception(int id) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Chinese language with country CN gets one image, and every other locale gets the other.
        // Choosing it on each resume picks up a locale change.
        String country = LanguageEnvironment.getCountry();
        String language = LanguageEnvironment.getLanguage();
        if (TextUtils.equals(country, "CN") && TextUtils.equals(language, "zh")) {
            ((ImageView) mRebond_bluetooth.findViewById(R.id.iv)).setImageResource(R.mipmap.android_bluetooth_zh);
        } else {
            ((ImageView) mRebond_bluetooth.findViewById(R.id.iv)).setImageResource(R.mipmap.android_bluetooth_en);

        }
    }

    private void initProjectionSetting() {
        // This runs after initEvent, so switching to true here fires the size listener, which
        // saves the tag and shows the row.
        mSwProjectionSize.setChecked(VariableData.mProjectionSizeEnable);
        mScreenSizeList = new ArrayList<>();
        mScreenSizeList.add("1080*1920");
        mScreenSizeList.add("1020*1280");
        mScreenSizeList.add("1440*2560");
        mScreenSizeList.add(getString(R.string.screen_size_manual_input));
        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.spinner_item, mScreenSizeList);
        mSpinnerScreenSize.setAdapter(adapter);
        mLlProjectionSize.setVisibility(VariableData.mProjectionSizeEnable ? View.VISIBLE : View.GONE);

        if (VariableData.mProjectionSizeEnable) {
            int selectPos = 0;
            // Maps the stored size back to a spinner index. Example: 1080x1920 gives 0, while
            // 720x1280 or 0x0 gives 3, which fills the manual fields with those numbers.
            if (VariableData.mProjectionWidth == 1080 && VariableData.mProjectionHeight == 1920) {
                selectPos = 0;
            } else if (VariableData.mProjectionWidth == 1020 && VariableData.mProjectionHeight == 1280) {
                selectPos = 1;
            } else if (VariableData.mProjectionWidth == 1440 && VariableData.mProjectionHeight == 2560) {
                selectPos = 2;
            } else {
                selectPos = 3;
            }
            mSpinnerScreenSize.setSelection(selectPos);
            if (selectPos == 3) {
                mLlProjectionSizeInput.setVisibility(View.VISIBLE);
                mEtProjectionWidth.setText(VariableData.mProjectionWidth + "");
                mEtProjectionHeight.setText(VariableData.mProjectionHeight + "");
            } else {
                mLlProjectionSizeInput.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing while the override is off. Presets write fixed sizes, and index 3 reads the two
     * fields. When no item is selected (index -1), the current VariableData values are saved
     * unchanged.
     */
    private void saveProjectionSetting() {
        LogUtils.LOGD(TAG, "enable = " + VariableData.mProjectionSizeEnable);
        if (VariableData.mProjectionSizeEnable) {
            int selectPos = mSpinnerScreenSize.getSelectedItemPosition();
            if (selectPos == 0) {
                VariableData.mProjectionWidth = 1080;
                VariableData.mProjectionHeight = 1920;
            } else if (selectPos == 1) {
                VariableData.mProjectionWidth = 1020;
                VariableData.mProjectionHeight = 1280;
            } else if (selectPos == 2) {
                VariableData.mProjectionWidth = 1440;
                VariableData.mProjectionHeight = 2560;
            } else if (selectPos == 3) {
                String width = mEtProjectionWidth.getText().toString();
                String height = mEtProjectionHeight.getText().toString();
                // An empty field is saved as 0; a value beyond int range is not saved.
                try {
                    VariableData.mProjectionWidth = !TextUtils.isEmpty(width) ? Integer.parseInt(width) : 0;
                    VariableData.mProjectionHeight = !TextUtils.isEmpty(height) ? Integer.parseInt(height) : 0;
                } catch (NumberFormatException e) {
                    return;
                }
            }
            // Stored as width, dash, height. Example: manual entries 720 and 1280 save "720-1280".
            mSpUtils.put("ProjectionSizeTag", VariableData.mProjectionWidth + "-" + VariableData.mProjectionHeight);
            LogUtils.LOGD(TAG, "projection size " + VariableData.mProjectionWidth + "-" + VariableData.mProjectionHeight);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving here rather than on each edit means the chosen size is stored whenever the screen
        // stops, including on leaving through onBack.
        saveProjectionSetting();
    }
}
