package com.pelriren.geekgamer.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltalia.library_base.api.aliyun.AliResultList;
import com.weltalia.library_base.api.aliyun.AppUpgrade;
import com.weltalia.library_base.common.Logcat;
import com.weltalia.library_base.di.NetWorkModule;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The 3.0 home screen's app self-update check: reads app_upgrade.json from the config store and
 * offers the newer version of this package, if there is one.
 */
public class DownloadApp {
    private static final String TAG = "DownloadApp";

    public void checkAppVersion(Activity activity) {
        new Thread(() -> {
            try {
                Request request = new Request.Builder()
                        .url(NetWorkModule.bucketUrl("usbdata") + "geekgamer_v4/android/app/app_upgrade.json").build();
                AliResultList<AppUpgrade> result;
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) return;
                    result = new Gson().fromJson(response.body().string(),
                            new TypeToken<AliResultList<AppUpgrade>>() {}.getType());
                }
                long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
                for (AppUpgrade upgrade : result.getData()) {
                    if (activity.getPackageName().equals(upgrade.getPkg()) && upgrade.getVersionCode() > installed) {
                        activity.runOnUiThread(() -> showUpgrade(activity, upgrade));
                        return;
                    }
                }
            } catch (Exception e) {
                Logcat.e(TAG, "app version check failed: " + e);
            }
        }).start();
    }

    private void showUpgrade(Activity activity, AppUpgrade upgrade) {
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(upgrade.getName() + " " + upgrade.getVersionName())
                .setMessage(upgrade.getDesc())
                .setCancelable(!upgrade.isForce())
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.getUrl()))));
        if (!upgrade.isForce()) builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
