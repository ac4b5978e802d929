package com.pelriren.geekgamer.service;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Needs mContext set to an activity before the service runs; notifications open that activity's
 * class.
 */
public class DFUService extends DfuBaseService {
    public static Activity mContext = null;

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return mContext.getClass();
    }

    @Override
    protected boolean isDebug() {
        return true;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
