package com.pelriren.geekgamer.utils;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.galbemex.common.util.LogUtils;
import com.prirario.utils.VariableData;

/**
 * Finds the app in the foreground (usage access) and keeps it as the current game in
 * VariableData.curGamePkgName / AppName; this app itself in front gives "".
 */
public class GetRunningAppInfo {

    private static final String TAG = "GetRunningAppInfo";
    private static final long QUERY_WINDOW_MS = 60 * 60 * 1000L;

    private final Context mContext;

    public GetRunningAppInfo(Context context) {
        mContext = context;
    }

    /** Waits delayMs, then reads the foreground app. */
    public void queryRunningApp(int delayMs) {
        if (delayMs > 0) {
            SystemClock.sleep(delayMs);
        }
        String pkg = foregroundPackage();
        if (pkg == null) {
            return;
        }
        if (pkg.equals(mContext.getPackageName())) {
            VariableData.curGamePkgName = "";
            VariableData.AppName = "";
            return;
        }
        VariableData.curGamePkgName = pkg;
        PackageManager pm = mContext.getPackageManager();
        try {
            VariableData.AppName = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            VariableData.AppName = pkg;
        }
        LogUtils.LOGD(TAG, "queryRunningApp: " + pkg + " " + VariableData.AppName);
    }

    private String foregroundPackage() {
        UsageStatsManager usm = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - QUERY_WINDOW_MS, now);
        if (events == null) {
            return null;
        }
        String pkg = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                pkg = event.getPackageName();
            }
        }
        return pkg;
    }
}
