package com.pelriren.geekgamer.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.TitleBarUtils;
import com.prirario.utils.VariableData;

/**
 * About: the app's name and version.
 */
public class AboutGeekGamerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_geekgamer);
        TitleBarUtils.init(this, getString(R.string.gg_about), true);
        ((TextView) findViewById(R.id.tv_about_version)).setText(VariableData.AppVersionName);
    }
}
