package com.pelriren.geekgamer.activity;

import android.content.Intent;
import android.os.Bundle;

import com.prirario.utils.SPUtils;
import com.weltalia.library_base.data.SharedUserDataApi;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The launcher: asks for privacy consent once (PrivacyDlgActivity), then opens the home screen of
 * the chosen app model (4.0: xnew.MainActivity, 3.0: HomeActivity).
 */
@AndroidEntryPoint
public class StartActivity extends Hilt_StartActivity {

    private static final int REQUEST_PRIVACY = 1000;
    private static final int RESULT_PRIVACY_AGREE = 1001;
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (SPUtils.getInstance("ini", this).getBoolean(KEY_PRIVACY_AGREED, false)) {
            openHome();
        } else {
            startActivityForResult(new Intent(this, PrivacyDlgActivity.class), REQUEST_PRIVACY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PRIVACY) {
            return;
        }
        if (resultCode == RESULT_PRIVACY_AGREE) {
            SPUtils.getInstance("ini", this).put(KEY_PRIVACY_AGREED, true);
            openHome();
        } else {
            // 1002: rejected, the app is left
            finish();
        }
    }

    private void openHome() {
        Class<?> home = SharedUserDataApi.isApp4()
                ? com.pelriren.geekgamer.xnew.MainActivity.class
                : HomeActivity.class;
        startActivity(new Intent(this, home));
        finish();
    }
}
