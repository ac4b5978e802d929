/*
 * Lets the user choose one of three device modes and hands the choice to the Bluetooth manager
 * service taken from the application object. The shared values `VariableData.DEVICE_MODE` and
 * `VariableData.SUM_MODE` drive the screen: `DEVICE_MODE` picks which row starts selected and
 * disabled, and the bits of `SUM_MODE` decide which option groups are shown. A click on an enabled
 * row redraws the selection, sends the new mode together with `VariableData.ModelName`, and closes
 * the screen. A firmware-version broadcast, listened for while the activity lives, re-runs the
 * group visibility check.
 */
package com.pelriren.geekgamer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.service.BlueToothManagerService;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.prirario.utils.VariableData;

public class SelectModeActivity extends BaseActivity {

    private ImageView mIv_direct_play;
    private ImageView mIv_mapping;
    private ImageView mIv_bluetooth_mt_mode;
    private BlueToothManagerService btmservice;
    private View mRl_mapping_mode;
    private View mRl_bluetooth_cab_mode;
    private View mRl_direct_play_mode;
    /**
     * Option groups whose visibility comes only from the bits of `SUM_MODE`, not from the current
     * mode.
     */
    private View ll_1;
    private View ll_2;
    private View ll_3;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so the pair stays matched
     * for the whole activity lifetime.
     */
    private BleFirmwareVersionReceiver bleFirmwareVersionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_mode);
        mIv_direct_play=findViewById(R.id.iv_direct_play_radio);
        mIv_mapping=findViewById(R.id.iv_mapping_radio);
        mIv_bluetooth_mt_mode=findViewById(R.id.iv_bluetooth_mt_mode);
        mRl_direct_play_mode=findViewById(R.id.rl_direct_play_mode);
        mRl_mapping_mode=findViewById(R.id.rl_mapping_mode);
        mRl_bluetooth_cab_mode=findViewById(R.id.rl_bluetooth_cab_mode);
        ll_1=findViewById(R.id.ll_1);
        ll_2=findViewById(R.id.ll_2);
        ll_3=findViewById(R.id.ll_3);


        initData();
        initEvent();
        // The receiver is registered after initData, so the first visibility pass has already run
        // before any broadcast can refresh it.
        bleFirmwareVersionReceiver = new BleFirmwareVersionReceiver();
        registerReceiver(bleFirmwareVersionReceiver, new IntentFilter("galbemex.geekgamer.action.BLE_FirmwareVersion"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling unregisterReceiver for a receiver that was never registered throws, so this call
        // relies on onCreate having registered it.
        unregisterReceiver(bleFirmwareVersionReceiver);
    }

    /**
     * Fetches the service first so the click handlers added later in initEvent can use it.
     */
    private void initData() {
        btmservice= ((GeekGamer)getApplication()).getBtmservice();
        initModeView();
        // The current mode's row is disabled and shows the ic_shixin image, while the other rows
        // show ic_kongxin. Disabling the row means the active mode cannot be sent again. If
        // `DEVICE_MODE` matches none of the three constants, the rows keep the state they have in
        // the layout.
        if (VariableData.DEVICE_MODE== JavaParserBLEData.BT_MAPPING_MODE){
            //当前是映射模式
            mRl_bluetooth_cab_mode.setEnabled(true);
            mRl_direct_play_mode.setEnabled(true);
            mRl_mapping_mode.setEnabled(false);
            mIv_bluetooth_mt_mode.setImageResource(R.mipmap.ic_kongxin);
            mIv_direct_play.setImageResource(R.mipmap.ic_kongxin);
            mIv_mapping.setImageResource(R.mipmap.ic_shixin);
        }else if (VariableData.DEVICE_MODE==JavaParserBLEData.BT_AN_MT_MODE){
            //当前是直出模式
            mRl_bluetooth_cab_mode.setEnabled(true);
            mRl_direct_play_mode.setEnabled(false);
            mRl_mapping_mode.setEnabled(true);
            mIv_bluetooth_mt_mode.setImageResource(R.mipmap.ic_kongxin);
            mIv_direct_play.setImageResource(R.mipmap.ic_shixin);
            mIv_mapping.setImageResource(R.mipmap.ic_kongxin);
        }else if (VariableData.DEVICE_MODE==JavaParserBLEData.MCU_MT_MODE){
            //当前是蓝牙cab模式
            mRl_bluetooth_cab_mode.setEnabled(false);
            mRl_direct_play_mode.setEnabled(true);
            mRl_mapping_mode.setEnabled(true);
            mIv_bluetooth_mt_mode.setImageResource(R.mipmap.ic_shixin);
            mIv_direct_play.setImageResource(R.mipmap.ic_kongxin);
            mIv_mapping.setImageResource(R.mipmap.ic_kongxin);
        }
    }

    private void initEvent() {
        // Each handler sets the same enabled and image state that initData sets for its mode. It
        // then sends the mode and finishes, so the redraw is visible only briefly.
        mRl_direct_play_mode.setOnClickListener(view -> {
            mRl_bluetooth_cab_mode.setEnabled(true);
            mRl_direct_play_mode.setEnabled(false);
            mRl_mapping_mode.setEnabled(true);
            mIv_bluetooth_mt_mode.setImageResource(R.mipmap.ic_kongxin);
            mIv_direct_play.setImageResource(R.mipmap.ic_shixin);
            mIv_mapping.setImageResource(R.mipmap.ic_kongxin);
            //直出模式
            btmservice.switchAndroidMode(JavaParserBLEData.BT_AN_MT_MODE, VariableData.ModelName);
            // The screen closes right after the request is handed off. Nothing here waits for the
            // device to confirm the switch.
            finish();
        });
        mRl_mapping_mode.setOnClickListener(view -> {
            mRl_bluetooth_cab_mode.setEnabled(true);
            mRl_direct_play_mode.setEnabled(true);
            mRl_mapping_mode.setEnabled(false);
            mIv_bluetooth_mt_mode.setImageResource(R.mipmap.ic_kongxin);
            mIv_direct_play.setImageResource(R.mipmap.ic_kongxin);
            mIv_mapping.setImageResource(R.mipmap.ic_shixin);
            //mapping模式
            btmservice.switchAndroidMode(JavaParserBLEData.BT_MAPPING_MODE, VariableData.ModelName);
            finish();
        });
        mRl_bluetooth_cab_mode.setOnClickListener(view -> {
            mRl_bluetooth_cab_mode.setEnabled(false);
            mRl_direct_play_mode.setEnabled(true);
            mRl_mapping_mode.setEnabled(true);
            mIv_bluetooth_mt_mode.setImageResource(R.mipmap.ic_shixin);
            mIv_direct_play.setImageResource(R.mipmap.ic_kongxin);
            mIv_mapping.setImageResource(R.mipmap.ic_kongxin);
            //蓝牙标准模式
            btmservice.switchAndroidMode(JavaParserBLEData.MCU_MT_MODE, VariableData.ModelName);
            finish();
        });
    }
    /**
     * All three groups are hidden first, so a bit cleared since the last call also hides its
     * group. For example, `SUM_MODE` = 5 (binary 101) shows `ll_1` and `ll_3` and leaves `ll_2`
     * gone.
     */
    private void initModeView() {
        ll_1.setVisibility(View.GONE);
        ll_2.setVisibility(View.GONE);
        ll_3.setVisibility(View.GONE);
        if ((VariableData.SUM_MODE & 0x01)==0x01){
            ll_1.setVisibility(View.VISIBLE);
        }
        if ((VariableData.SUM_MODE & 0x02)==0x02){
            ll_2.setVisibility(View.VISIBLE);
        }
        if ((VariableData.SUM_MODE & 0x04)==0x04){
            ll_3.setVisibility(View.VISIBLE);
        }
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * These overrides do nothing, because this screen has no list adapter, load or error events to
     * handle.
     */
    @Override
    public void notifyDataSetChanged(BaseAdapter adapter) {

    }

    @Override
    public void exception(int resid) {

    }

    @Override
    public void setListViewAdapter(BaseAdapter adapter) {

    }

    @Override
    public void LoadDataFinish() {

    }


    /**
     * Redraws only the group visibility on each firmware-version broadcast. It does not touch the
     * selected mode.
     */
    class BleFirmwareVersionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initModeView();
        }
    }
}
