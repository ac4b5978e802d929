/*
 * Shows the connected controller's model, name and firmware version, and lets the user rename it
 * over BLE, check for a firmware update, or scan for a device to upgrade. Readings come from the
 * shared VariableData fields, and the update badge comes from the list held in
 * OtaDownloadUtils.mRlsOtaList. initData re-reads these on every onResume and whenever one of the
 * three receivers registered in onCreate fires, and onDestroy unregisters them. The OTA check and
 * the device scan both first require the location permission: they request it with code 1100 and
 * return, so the user must tap again after granting.
 */
package com.pelriren.geekgamer.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.utils.OtaDownloadUtils;
import com.pelriren.geekgamer.utils.TitleBarUtils;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.util.ArrayList;

public class DeviceInfoActivity extends BaseActivity {

    private static final String TAG = "DevInfoActivity";

    private EditText mEt_bluetoothname;
    private TextView mTv_equipment_type;
    private TextView mTv_equipment_name;
    private TextView mTv_check_type;
    private TextView mTv_new;
    private AlertDialog mAlertDialog;
    private View mEdit_bluetoothname_dialog;
    private View openBluetoothDialog;
    private BleDisconnectReceiver bleDisconnectReceiver;
    private BleFirmwareVersionReceiver bleFirmwareVersionReceiver;
    private FlushOtaVersion flushOtaVersion;
    private GeekGamer geekgamer;
    private LocationManager mLocationManager;
    private View mll_open_gps;
    private View mScanningDeviceUpgrade;
    /**
     * Requested together under code 1100, which onRequestPermissionsResult matches before it
     * records the grant in SPUtils.
     */
    private final String[] LOCATION_PERMISSION_ARR = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_info);

        // Needed only by scanDeviceForUpgrade, to test whether the GPS provider is on.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The dialog must exist before initData runs, since initData dismisses it; initView must
        // precede initEvent, which attaches listeners to the views it looks up.
        initAlterDialog(this);
        initView();
        initEvent();
        // Registered once here and unregistered in onDestroy, so the receivers stay active while
        // the activity is stopped but not yet destroyed.
        registerBoradcast();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LogUtils.LOGD(TAG, "onRequestPermissionsResult: requestCode = " + requestCode
                + ", length = " + grantResults.length);

        switch (requestCode) {
            case 1100: {
                // Starting from length > 0 means an empty result, as when the request is
                // interrupted, counts as a denial and leaves the flag unset.
                boolean isAllAllow = grantResults.length > 0;
                for (int rlst : grantResults) {
                    if (rlst != PackageManager.PERMISSION_GRANTED) {
                        isAllAllow = false;
                    }
                }
                if (isAllAllow) {
                    // This flag is read by CheckOTA and scanDeviceForUpgrade, both of which still
                    // check the live permission too.
                    SPUtils.getInstance(this).put("locationPermissionTag", true);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, R.string.location_deny_tips, Toast.LENGTH_LONG).show());
                }
                break;
            }
        }
    }

    private void initEvent() {

        mEdit_bluetoothname_dialog.findViewById(R.id.tv_dialog_negative).setOnClickListener(view ->
                mAlertDialog.dismiss());

        mEdit_bluetoothname_dialog.findViewById(R.id.tv_dialog_positive).setOnClickListener(view -> {
            String name = mEt_bluetoothname.getText().toString().trim();
            // Combined with the 16-character LengthFilter set in initData, an accepted name is 4
            // to 16 characters after trimming; for example, "ab " trims to 2 characters and is
            // refused with a hint.
            if (TextUtils.isEmpty(name) || name.length() < 4) {
                MyToast.makeText(geekgamer, R.string.et_bluetoothname_hint, Toast.LENGTH_SHORT).show();
            } else {
                mAlertDialog.dismiss();
                // 执行修改蓝牙名字逻辑
                geekgamer.getBtmservice().BtRename(name.getBytes());
            }
        });

        mll_open_gps.findViewById(com.geekwon.moyuplayer.R.id.tv_refuse).setOnClickListener(view -> mll_open_gps.setVisibility(View.GONE));

        mll_open_gps.findViewById(com.geekwon.moyuplayer.R.id.tv_allow).setOnClickListener(view -> {
            mll_open_gps.setVisibility(View.GONE);
            // The prompt is hidden first, so it is not still showing if the user returns without
            // enabling GPS; scanDeviceForUpgrade shows it again on the next tap.
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });
    }

    private void registerBoradcast() {
        IntentFilter versionFilter = new IntentFilter("galbemex.geekgamer.action.BLE_FirmwareVersion");
        bleFirmwareVersionReceiver = new BleFirmwareVersionReceiver();
        registerReceiver(bleFirmwareVersionReceiver, versionFilter);

        bleDisconnectReceiver = new BleDisconnectReceiver();
        IntentFilter disconnectFilter = new IntentFilter("galbemex.geekgamer.action.BLE_Disconnect");
        registerReceiver(bleDisconnectReceiver, disconnectFilter);

        flushOtaVersion = new FlushOtaVersion();
        IntentFilter intentFilter = new IntentFilter("galbemex.geekgamer.action.OTAListBeandownloadSuccess");
        registerReceiver(flushOtaVersion, intentFilter);
    }

    private void initData() {
        // Dismissed on every refresh, so a rename or Bluetooth dialog left open closes whenever a
        // connection broadcast arrives or the screen resumes.
        mAlertDialog.dismiss();

        geekgamer = (GeekGamer) getApplication();

        // BLE readings win whenever BLE is connected, and are also shown when nothing is
        // connected; USB readings appear only when USB is connected and BLE is not.
        if (VariableData.Ble_connected || !VariableData.USB_Connect) {
            mTv_equipment_type.setText(VariableData.ModelName);
            mTv_equipment_name.setText(VariableData.BleName);
            mTv_check_type.setText(VariableData.BleFirmwareVersion);
        } else {
            mTv_equipment_type.setText(VariableData.UsbModelName);
            mTv_equipment_name.setText(VariableData.UsbName);
            mTv_check_type.setText(VariableData.UsbFirmwareVersion);
        }

        // Caps typing in the rename field at 16 characters; the 4-character minimum is enforced
        // separately by the positive button.
        mEt_bluetoothname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        refreshVersion();
    }

    private void refreshVersion() {
        LogUtils.LOGD(TAG, "refreshVersion.");
        // The badge shows only when the first entry of the version list is higher than the parsed
        // BLE firmware version and that current version is not in the unsupported list. For
        // example, current "12" and latest 15 shows it, unless 12 is listed as unsupported. A
        // non-numeric version or an empty list throws, and the catch hides the badge.
        if (OtaDownloadUtils.mRlsOtaList != null) {
            try {
                int currentFwVer = Integer.parseInt(VariableData.BleFirmwareVersion);
                int latestFwVer = (Integer) OtaDownloadUtils.mRlsOtaList.getVersion_list().get(0);
                if (latestFwVer > currentFwVer) {
                    if (OtaDownloadUtils.mRlsOtaList.getUnsupported_version_list().contains(currentFwVer)) {
                        mTv_new.setVisibility(View.GONE);
                    } else {
                        mTv_new.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTv_new.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTv_new.setVisibility(View.GONE);
            }
        } else {
            mTv_new.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mll_open_gps = this.findViewById(R.id.ll_open_gps);
        openBluetoothDialog = View.inflate(this, R.layout.dialog_open_bluetooth, null);
        mEdit_bluetoothname_dialog = View.inflate(this, R.layout.dialog_edit_bluetoothname, null);
        mEt_bluetoothname = (EditText) mEdit_bluetoothname_dialog.findViewById(R.id.et_bluetoothname);
        mTv_equipment_type = (TextView) findViewById(R.id.tv_equipment_type);
        mTv_equipment_name = (TextView) findViewById(R.id.tv_equipment_name);
        mTv_check_type = (TextView) findViewById(R.id.tv_cversion);
        mScanningDeviceUpgrade = this.findViewById(R.id.ScanningDeviceUpgrade);
        mTv_new = (TextView) this.findViewById(com.geekwon.moyuplayer.R.id.tv_new);


        TitleBarUtils.init(this, getString(R.string.device_info), true);
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Renaming is offered only over BLE; with USB alone or no connection the tap does nothing.
     */
    public void ChangeBlueName(View view) {
        if (VariableData.Ble_connected) {
            mEt_bluetoothname.setText(VariableData.BleName);
            // The custom view is set after show because an AlertDialog builds its own layout when
            // first shown, which would replace content set earlier.
            mAlertDialog.show();
            mAlertDialog.setContentView(mEdit_bluetoothname_dialog);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the EditText inside
            // this custom dialog content.
            mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    private void initAlterDialog(Context context) {
        mAlertDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        WindowManager.LayoutParams params = mAlertDialog.getWindow().getAttributes();
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog window to the activity, while
        // setCancelable(false) keeps back from closing it, so only the dialog's own buttons
        // dismiss it.
        mAlertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        params.dimAmount = 0.2f;
        mAlertDialog.getWindow().setAttributes(params);
        mAlertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mAlertDialog.setCancelable(false);
    }

    public void CheckOTA(View view) {
        LogUtils.LOGD(TAG, "CheckOTA: modelName-> " + VariableData.UsbModelName
                + ", fwVer-> " + VariableData.BleFirmwareVersion);

        // Android M-以上，需要动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean locationPermissionTag = SPUtils.getInstance(this).getBoolean("locationPermissionTag", false);
            // The flag alone is not enough: the user may have revoked the permission since.
            if (!locationPermissionTag || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) { //需要请求位置权限
                this.requestPermissions(LOCATION_PERMISSION_ARR, 1100);
                return;
            }
        }
        // When this model's Bluetooth is off, the dialog offers to send the open_bluetooth packet
        // over USB and open the system Bluetooth settings. There is no return, so the OTA checks
        // below still run and may toast behind the dialog. The listeners are set again on each
        // call, replacing the earlier ones.
        if (VariableData.UsbModelName.equals("CH-AAB") && !VariableData.Ble_connected) {
            mAlertDialog.show();
            mAlertDialog.setContentView(openBluetoothDialog);
            openBluetoothDialog.findViewById(R.id.open_assessory_bluetooth_position).setOnClickListener(v -> {
                mAlertDialog.dismiss();
                if (GeekGamer.mInstance.getUSBManagerService().usbEngine != null)
                    GeekGamer.mInstance.getUSBManagerService().usbEngine.sendPackage(BLEDataPackage.open_bluetooth);
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            openBluetoothDialog.findViewById(R.id.open_assessory_bluetooth_nevigation).setOnClickListener(v -> mAlertDialog.dismiss());
        }
        if (OtaDownloadUtils.mRlsOtaList != null) {
            ArrayList mOtaList = OtaDownloadUtils.mRlsOtaList.getOta_list();
            if (mOtaList != null) {
                LogUtils.LOGD(TAG, "OTA list size " + mOtaList.size());
            } else {
                LogUtils.LOGD(TAG, "OTA list null !!!");
            }
            int currFwVer;
            try {
                // A firmware version that cannot be parsed becomes -1, and the check below treats
                // it like a listed unsupported version.
                currFwVer = Integer.parseInt(VariableData.BleFirmwareVersion);
            } catch (Exception e) {
                e.printStackTrace();
                currFwVer = -1;
            }
            if (OtaDownloadUtils.mRlsOtaList.getUnsupported_version_list().contains(currFwVer)
                || currFwVer == -1) {
                MyToast.makeText(this, R.string.unsupport_ota_update, Toast.LENGTH_SHORT).show();
            } else {
                // OTAUpdateActivity is opened only over BLE; a USB-only connection gets the
                // "please connect" toast.
                if (VariableData.Ble_connected) {
                    startActivity(new Intent(this, OTAUpdateActivity.class));
                } else {
                    MyToast.makeText(this, R.string.please_connect_device, Toast.LENGTH_SHORT).show();
                }
            }
        } else {  //检查OTA升级文件失败
            LogUtils.LOGW(TAG, "OTA list is null !!!");
            if (!VariableData.USB_Connect) {  //有线模式不提示
                LogUtils.LOGW(TAG, "USB Mode.");
                Toast.makeText(this, R.string.VerListNoDowned, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Scanning needs the location permission, granted and recorded, and the GPS provider enabled.
     * Without GPS, the in-page prompt wired in initEvent is shown instead.
     */
    public void scanDeviceForUpgrade(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean locationPermissionTag = SPUtils.getInstance(this).getBoolean("locationPermissionTag", false);
            // The flag alone is not enough: the user may have revoked the permission since.
            if (!locationPermissionTag || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) { //需要请求位置权限
                this.requestPermissions(LOCATION_PERMISSION_ARR, 1100);
                return;
            }
        }
        // The GPS check comes after the permission gate; with GPS off the in-page prompt appears
        // and no scan starts.
        boolean isOpenGPS = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtils.LOGD(TAG, "checkVersion: gps-> " + isOpenGPS);

        if (!isOpenGPS) {
            mll_open_gps.setVisibility(View.VISIBLE);
        } else {
            geekgamer.getBtmservice().scanBootBleDevice(this, null, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        initData();

        // The scan-for-upgrade entry is shown only when neither BLE nor USB is connected;
        // BleFirmwareVersionReceiver applies the same rule when a broadcast arrives.
        if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
            mScanningDeviceUpgrade.setVisibility(View.VISIBLE);
        } else {
            mScanningDeviceUpgrade.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered once, matching its single registration in
        // registerBoradcast; nulling the fields drops the references.
        unregisterReceiver(bleFirmwareVersionReceiver);
        bleFirmwareVersionReceiver = null;
        unregisterReceiver(bleDisconnectReceiver);
        bleDisconnectReceiver = null;
        unregisterReceiver(flushOtaVersion);
        flushOtaVersion = null;
    }

    /**
     * Overrides from BaseActivity left empty; this screen does nothing on these list and loading
     * callbacks.
     */
    @Override
    public void LoadDataFinish() {

    }

    @Override
    public void exception(int resid) {

    }

    @Override
    public void notifyDataSetChanged(BaseAdapter baseAdapter) {

    }

    @Override
    public void setListViewAdapter(BaseAdapter baseAdapter) {

    }

    /**
     * Fires when the OTA release list finishes downloading, so the update badge is recomputed
     * against the newly loaded list.
     */
    class FlushOtaVersion extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshVersion();
        }
    }

    class BleFirmwareVersionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (VariableData.Ble_connected || VariableData.USB_Connect) {
                mScanningDeviceUpgrade.setVisibility(View.GONE);
            } else {
                mScanningDeviceUpgrade.setVisibility(View.VISIBLE);
                // On disconnect the GPS prompt is also hidden, since it belongs to a scan the user
                // has not restarted.
                mll_open_gps.setVisibility(View.GONE);
            }

            initData();
        }
    }

    /**
     * After a disconnect, initData switches the labels back to the BLE or idle readings and
     * re-evaluates the update badge.
     */
    class BleDisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    }
}
