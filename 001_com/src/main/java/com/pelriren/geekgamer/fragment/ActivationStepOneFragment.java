/*
 * First step of an activation guide: it shows whether developer options, USB debugging and, on
 * some manufacturers, a security debugging setting are switched on, each shown as coloured text
 * plus an icon. onCreateView binds the views and then calls initData, which caches the host
 * activity, the manufacturer string and the ContentResolver. onResume depends on those cached
 * values and checks the settings again each time the fragment returns to the foreground, so the
 * indicators update after the user changes a setting elsewhere. The next button asks the host
 * whether activation may go ahead. It then either tells the host which fragment index to show or
 * starts pair activation through broadcasts.
 */
package com.pelriren.geekgamer.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.activity.ActivatorGuildActivity;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ActivationStepOneFragment extends Fragment {
    private static final String TAG = "ActStepOne";
    private ContentResolver contentResolver;
    private TextView mTvDeveloperStatus;
    private ImageView mIvDeveloperStatus;
    private TextView mTvDebugStatus;
    private ImageView mIvDebugStatus;
    private TextView mTv_security_status;
    private ImageView mIv_security_status;
    private View mRl_security;
    private View mWirelessDevelopTipsView;
    /**
     * Set by casting the host in initData, so this fragment must be attached to an
     * ActivatorGuildActivity or the cast throws.
     */
    private ActivatorGuildActivity mActivity;
    /**
     * Compared later by exact, case-sensitive equals against fixed manufacturer strings.
     */
    private String manufacturer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.LOGD(TAG, "onCreateView.");
        View mView = inflater.inflate(R.layout.fragment_activatorstepone, null);

        mTvDeveloperStatus = mView.findViewById(R.id.tv_developer_status);
        mIvDeveloperStatus = mView.findViewById(R.id.iv_developer_status);
        mTvDebugStatus = mView.findViewById(R.id.tv_debug_status);
        mIvDebugStatus = mView.findViewById(R.id.iv_debug_status);
        mRl_security = mView.findViewById(R.id.rl_security);
        mTv_security_status = mView.findViewById(R.id.tv_security_status);
        mIv_security_status = mView.findViewById(R.id.iv_security_status);
        mView.findViewById(R.id.tv_to_develop_option).setOnClickListener(clickListener);
        mView.findViewById(R.id.tv_to_next).setOnClickListener(clickListener);
        mWirelessDevelopTipsView = mView.findViewById(R.id.ll_develop_wireless_tips);

        // Must run after the views are bound, because initData changes the visibility of the
        // security row and may set the developer indicator.
        initData();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LOGD(TAG, "onResume.");

        // For the excluded manufacturer the setting is not read; the indicator keeps the opened
        // state that initData already gave it.
        if (!manufacturer.equals("smartisan")) {
            // A missing value defaults to 0, so an absent setting shows as unopened rather than
            // throwing.
            boolean devEnable = Settings.Secure.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
            if (devEnable) { //判断是否开启开发者选项
                opened(mTvDeveloperStatus, mIvDeveloperStatus);
            } else {
                unopened(mTvDeveloperStatus, mIvDeveloperStatus);
            }
        }

        // For this manufacturer, debugging state comes from the first line of getprop output for
        // the adbd service. Only "running" counts as on; any other text, or no output (null),
        // shows unopened.
        if (manufacturer.equals("HUAWEI")) {
            Process process;
            try {
                process = Runtime.getRuntime().exec("getprop init.svc.adbd");
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                if ("running".equals(reader.readLine())) { //如果返回值为running则表示已开启
                    opened(mTvDebugStatus, mIvDebugStatus);
                } else {
                    unopened(mTvDebugStatus, mIvDebugStatus);
                }
                reader.close();
                process.destroy();

            } catch (IOException e) {
                // On IOException the debug indicator keeps whatever it showed before.
                e.printStackTrace();
            }

        } else {
            try {
                // No default here, so a missing setting throws SettingNotFoundException and leaves
                // the indicator unchanged.
                int adbValue = Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED);
                LogUtils.LOGD(TAG, "adbValue = " + adbValue);
                if (adbValue > 0) { //如果返回值为1则表示已开启
                    opened(mTvDebugStatus, mIvDebugStatus);
                } else {
                    unopened(mTvDebugStatus, mIvDebugStatus);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The security row is checked only for the same two manufacturers that initData makes it
        // visible for. Only the exact first line "1" counts as on.
        if (manufacturer.equals("Xiaomi") || manufacturer.equals("blackshark")) {
            Process process;
            try {
                process = Runtime.getRuntime().exec("getprop persist.security.adbinput");
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                if ("1".equals(reader.readLine())) { //如果返回值为1则表示已开启
                    opened(mTv_security_status, mIv_security_status);
                } else {
                    unopened(mTv_security_status, mIv_security_status);
                }
                reader.close();
                process.destroy();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        mActivity = (ActivatorGuildActivity) getActivity();
        manufacturer = android.os.Build.MANUFACTURER;
        contentResolver = requireActivity().getContentResolver();
        // For every other manufacturer the security row keeps the visibility set in the layout.
        if (manufacturer.equals("Xiaomi") || manufacturer.equals("blackshark")) {// 小米手机显示‘USB调试（安全设置）’
            mRl_security.setVisibility(View.VISIBLE);

        } else if (manufacturer.equals("smartisan")) { //如果是锤子手机默认开关状态是开的
            opened(mTvDeveloperStatus, mIvDeveloperStatus);
        }
    }

    /**
     * Uses mActivity, so it may only be called after onCreateView has run initData. Method 0 hides
     * the wireless tips; any other value shows them.
     */
    public void initView() {
        if (mActivity.getActivationMethod() == 0) {
            mWirelessDevelopTipsView.setVisibility(View.GONE);

        } else {
            mWirelessDevelopTipsView.setVisibility(View.VISIBLE);
        }
    }

    private void opened(TextView textView, ImageView imageView) {
        textView.setTextColor(Color.GREEN);
        textView.setText(R.string.opened);
        imageView.setImageResource(R.mipmap.ic_allow);
    }

    private void unopened(TextView textView, ImageView imageView) {
        textView.setTextColor(Color.RED);
        textView.setText(R.string.unopened);
        imageView.setImageResource(R.mipmap.ic_red_close);
    }

    private View.OnClickListener clickListener = v -> {
        if (v.getId() == R.id.tv_to_develop_option) {
            mActivity.startDevelopmentActivity();
        } else if (v.getId() == R.id.tv_to_next) {
            // When the host reports that activation cannot proceed, only a toast at half the
            // screen height is shown and no navigation happens.
            boolean enable = mActivity.isCanActivator();
            if (enable) {
                if (mActivity.getActivationMethod() == 0) {
                    // Above 29 means API level 30 or later goes to index 2; for example, API 29
                    // goes to index 1.
                    if (android.os.Build.VERSION.SDK_INT > 29) {
                        mActivity.selectFragment(2);
                    } else {
                        mActivity.selectFragment(1);
                    }

                } else if (mActivity.getActivationMethod() == 1) { //配对激活
                    startPairActivate();
                }
            } else {
                MyToast.makeText(getContext(), R.string.no_develop_tips, Toast.LENGTH_SHORT, VariableData.screenHeight / 2, Color.WHITE).show();
            }
        }
    };

    /**
     * 开始配对激活
     */
    private void startPairActivate() {
        // Sends two action-only broadcasts in order, first to show the pairing dialog and then to
        // dismiss the option guide. Only after that does it open development settings through the
        // host.
        LogUtils.LOGD(TAG, "startDevelopmentActivity: Enter.");
        Intent intent = new Intent("galbemex.geekgamer.action.showActivePairDlg");
        mActivity.sendBroadcast(intent);

        Intent intent1 = new Intent("galbemex.geekgamer.action.dissOptionGuide");
        mActivity.sendBroadcast(intent1);

        mActivity.startDevelopmentActivity();
    }
}
