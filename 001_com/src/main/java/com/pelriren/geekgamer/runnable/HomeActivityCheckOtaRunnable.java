package com.pelriren.geekgamer.runnable;

import static com.galbemex.common.util.LogUtils.LOGD;
import static com.galbemex.common.util.LogUtils.LOGE;

import android.content.Intent;
import android.text.TextUtils;

import com.pelriren.geekgamer.Interface.IOtaListStatus;
import com.pelriren.geekgamer.activity.HomeActivity;
import com.pelriren.geekgamer.bean.OTAListBean;
import com.pelriren.geekgamer.utils.BaseTools;
import com.pelriren.geekgamer.utils.OtaDownloadUtils;
import com.prirario.utils.VariableData;

/**
 * After the device reports its firmware version, fetches the release OTA list of its model and
 * announces it, so the device-info screen can flag a newer firmware.
 */
public class HomeActivityCheckOtaRunnable implements Runnable {
    private static final String TAG = "HomeActivityCheckOtaRunnable";

    private final HomeActivity mActivity;

    public HomeActivityCheckOtaRunnable(HomeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        String model = VariableData.ModelName;
        if (TextUtils.isEmpty(model)) return;
        OtaDownloadUtils.downloadRlsList(BaseTools.getOssOtaDir(mActivity), model, new IOtaListStatus() {
            @Override
            public void downloadSuccess(OTAListBean otaListBean) {
                LOGD(TAG, "release OTA list of " + model + " loaded");
                mActivity.sendBroadcast(new Intent("galbemex.geekgamer.action.OTAListBeandownloadSuccess"));
            }

            @Override
            public void downloadFailed(Throwable t) {
                LOGE(TAG, "release OTA list of " + model + " failed: " + t);
            }
        });
    }
}
