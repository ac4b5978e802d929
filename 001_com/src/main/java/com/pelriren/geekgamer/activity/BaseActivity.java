package com.pelriren.geekgamer.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.pelriren.geekgamer.Interface.IAdapter;

/**
 * Base of the app's Java screens. isResume is true between onResume and onPause; the loader
 * runnables report to the screen through the IAdapter methods and exception(resId).
 */
public abstract class BaseActivity extends AppCompatActivity implements IAdapter {

    public boolean isResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /** A loader failed; resId names the message to show. */
    public abstract void exception(int resId);
}
