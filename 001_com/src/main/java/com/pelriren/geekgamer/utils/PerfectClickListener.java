/*
 * Filters repeated clicks. A click passes if it comes from a different view than the last one, or
 * more than 2000 ms after the last click that passed; subclasses handle accepted clicks in
 * onNoDoubleClick.
 */
package com.pelriren.geekgamer.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 重复点击事件过滤
 */
public abstract class PerfectClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 2000;
    private long lastClickTime = 0;
    private int id = -1;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int viewid = v.getId();
        // A new view id always passes and restarts the timer.
        if (id != viewid) {
            id = viewid;
            lastClickTime = currentTime;
            onNoDoubleClick(v);
            return;
        }
        // Dropped clicks leave the timer unchanged: clicks at 0, 1500 and 2100 ms on the same view
        // pass at 0 and 2100.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);

}
