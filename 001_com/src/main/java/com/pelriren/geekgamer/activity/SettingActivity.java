/*
 * Builds the settings menu: each row opens another screen, a dialog, or a web page. The "other
 * settings" row is shown or hidden depending on connection state when the screen is created.
 * Afterwards a firmware-version broadcast re-decides it from the model name. That row also opens
 * its screen only when `VariableData.ModelName` is non-empty. The broadcast receiver is registered
 * before the views are set up and stays registered until onDestroy.
 */
package com.pelriren.geekgamer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.fragment.MobileInfoFragment;
import com.pelriren.geekgamer.utils.TitleBarUtils;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

public class SettingActivity extends BaseActivity {
    private static final String TAG = "SettingActivity";
    /**
     * Registered in initBroadcast and unregistered in onDestroy, so it receives broadcasts only
     * while this activity exists.
     */
    private BleFirmwareVersionReceiver bleFirmwareVersionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(this, R.layout.activity_setting, null));
        TitleBarUtils.init(this, getString(R.string.setting), true);
        // The receiver is registered before initView. A broadcast arriving after this point
        // overrides the connection-based visibility that initView sets.
        initBroadcast();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the model name on every return to the screen, which shows the value the "other
        // settings" check will see.
        LogUtils.LOGD(TAG, "onResume: modelName-> " + VariableData.ModelName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bleFirmwareVersionReceiver);
    }

    private void initBroadcast() {
        bleFirmwareVersionReceiver = new BleFirmwareVersionReceiver();
        IntentFilter mIntentFilter = new IntentFilter("galbemex.geekgamer.action.BLE_FirmwareVersion");
        registerReceiver(bleFirmwareVersionReceiver, mIntentFilter);
    }

    /**
     * The row is visible when either BLE or USB is connected, and hidden only when both flags are
     * false.
     */
    private void initView() {
        if (VariableData.Ble_connected || VariableData.USB_Connect) {
            findViewById(R.id.rl_start_other_setting_activity).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_start_other_setting_activity).setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        View rl_start_feedback_activity = findViewById(R.id.rl_start_feedback_activity);
        // The feedback row is shown and wired only when the package is named
        // "com.pelriren.geekgamer.commitlog". In any other package it keeps its layout visibility
        // and has no click listener.
        if (getPackageName().equals("com.pelriren.geekgamer.commitlog")){
            rl_start_feedback_activity.setVisibility(View.VISIBLE);
            rl_start_feedback_activity.setOnClickListener(view -> {
                Intent intent = new Intent(this, CommitLogActivity.class);
                startActivity(intent);
            });
        }

        // Each of these rows simply starts its screen with an explicit intent and passes no
        // extras.
        findViewById(R.id.setting_assessory_info).setOnClickListener((View.OnClickListener) view -> {
            Intent intent = new Intent(this, DeviceInfoActivity.class);
            startActivity(intent);
        });
        //mobile信息
        findViewById(R.id.setting_mobile_info).setOnClickListener((View.OnClickListener) view -> {
            //mobile信息
            final MobileInfoFragment mobileInfo = new MobileInfoFragment();
            // The fragment is shown through the support fragment manager under the tag
            // "Permission_Dialog".
            mobileInfo.show(getSupportFragmentManager(), "Permission_Dialog");
        });

        //跳转其他设置界面
        findViewById(R.id.rl_start_other_setting_activity).setOnClickListener((View.OnClickListener) view -> {
            Intent intent;
            // TextUtils.isEmpty is true for both null and "", so a model name that has not been
            // set yet also leads to the toast instead of the screen.
            if (!TextUtils.isEmpty(VariableData.ModelName)) {
                intent = new Intent(this, OtherSettingActivity.class);
                startActivity(intent);
            } else {
                MyToast.makeText(this, R.string.please_connect_device, Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.rl_start_about_activity).setOnClickListener((View.OnClickListener) view -> {
            Intent intent = new Intent(this, AboutGeekGamerActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.rl_xinshouzhiyin).setOnClickListener((View.OnClickListener) view -> {
            Intent intent = new Intent(this, Xinshouzhiyin.class);
            startActivity(intent);
        });

        findViewById(R.id.rl_common_question).setOnClickListener((View.OnClickListener) view -> {
            Intent intent = new Intent(this, CommonQuestionActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.rl_privacy_policy).setOnClickListener((View.OnClickListener) view -> {
            Intent intent = new Intent();
            // Both web rows send ACTION_VIEW with the given address. Which app opens it is left to
            // the system's intent resolution.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://policy-host.example/policy/app/privacypolicy.php"));
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        });

        findViewById(R.id.rl_user_agreement).setOnClickListener((View.OnClickListener) view -> {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://policy-host.example/policy/app/agreement.php"));
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        });
    }

    @Override
    public void notifyDataSetChanged(BaseAdapter adapter) {

    }

    @Override
    public void exception(final int resid) {
        // The toast is posted to the UI thread so callers on background threads can report an
        // error through this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.makeText(SettingActivity.this, resid, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void setListViewAdapter(BaseAdapter adapter) {

    }

    @Override
    public void LoadDataFinish() {

    }

    /**
     * On each firmware-version broadcast it looks only at the model name and ignores the BLE and
     * USB flags. For a model named "ZN-MG2" the row is hidden. Any other value, including null,
     * makes the row visible, even with nothing connected.
     */
    class BleFirmwareVersionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(VariableData.ModelName, "ZN-MG2")) {
                findViewById(R.id.rl_start_other_setting_activity).setVisibility(View.GONE); //隐藏其他设置
            } else {
                findViewById(R.id.rl_start_other_setting_activity).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes only this screen.
     */
    public void onBack(View view) {
        finish();
    }
}
