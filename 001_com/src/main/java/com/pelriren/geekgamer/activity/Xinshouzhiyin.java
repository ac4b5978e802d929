package com.pelriren.geekgamer.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.TitleBarUtils;

/**
 * 新手指引: the newbie guide page.
 */
public class Xinshouzhiyin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinshouzhiyin);
        TitleBarUtils.init(this, getString(R.string.gg_guide), true);
    }
}
