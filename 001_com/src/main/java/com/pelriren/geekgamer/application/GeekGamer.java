package com.pelriren.geekgamer.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.pelriren.geekgamer.service.BlueToothManagerService;
import com.pelriren.geekgamer.service.FloatViewManagerService;
import com.pelriren.geekgamer.service.USBManagerService;
import com.prirario.utils.VariableData;
import com.weltalia.library_base.common.AppHelper;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The app: holds the running services for the rest of the code and starts them.
 */
@HiltAndroidApp
public class GeekGamer extends Hilt_GeekGamer {

    public static GeekGamer mInstance;

    /** Set by USBManagerService.onCreate. */
    public USBManagerService USBManagerService;

    private FloatViewManagerService fvmservice;

    private BlueToothManagerService btmservice;

    public DownloadApp downloadApp = new DownloadApp();

    public static GeekGamer getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AppHelper.init(this);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            VariableData.AppVersionName = info.versionName;
            VariableData.AppVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always there
        }
        startService(new Intent(this, FloatViewManagerService.class));
        startService(new Intent(this, USBManagerService.class));
        startService(new Intent(this, BlueToothManagerService.class));
    }

    public FloatViewManagerService getFvmservice() {
        return fvmservice;
    }

    public void setFvmservice(FloatViewManagerService fvmservice) {
        this.fvmservice = fvmservice;
    }

    public FloatViewManagerService getFloatViewManagerService() {
        return fvmservice;
    }

    public BlueToothManagerService getBtmservice() {
        return btmservice;
    }

    public void setBtmservice(BlueToothManagerService btmservice) {
        this.btmservice = btmservice;
    }

    public USBManagerService getUSBManagerService() {
        return USBManagerService;
    }

    /**
     * An application context has no display of its own on API 30+; the USB service reads the
     * rotation from here, so this answers with the default display.
     */
    @Override
    public Display getDisplay() {
        return ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Lets an overlay window use the notch area on Huawei phones (their LayoutParamsEx flag);
     * other phones keep the params as they are.
     */
    public static void setHUAWEIFullScreenWindowLayoutInDisplayCutout(WindowManager.LayoutParams layoutParams) {
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Object layoutParamsExObj = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class).newInstance(layoutParams);
            layoutParamsExCls.getMethod("addHwFlags", int.class).invoke(layoutParamsExObj, 0x00010000);
        } catch (Exception e) {
            // not a Huawei ROM with the notch API
        }
    }
}
