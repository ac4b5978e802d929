/*
 * Extends the Nordic DFU library service so that its progress notification opens a chosen
 * activity. It also turns on the library's debug mode and refuses binding.
 */
package com.pelriren.geekgamer.service;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DFUService extends DfuBaseService {
    public static Activity mContext = null;

    private static Class<? extends Activity> sNotificationTarget = null;

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // The first call after a caller sets mContext saves that activity's class in the static
        // field and clears mContext. Later calls reuse the saved class, and onDestroy drops any
        // mContext that was never read.
        if (mContext != null) {
            sNotificationTarget = mContext.getClass();
            mContext = null;
        }
        return sNotificationTarget;
    }

    @Override
    protected boolean isDebug() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
