/*
 * Static helpers around Android's PackageManager: they start the system installer for an APK file,
 * read the running app's own package info and label, parse an archive file's package info, and
 * look up an installed package's version code. Each method fetches the PackageManager from the
 * given Context on every call, so no state is kept between calls.
 */
package com.galbemex.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class PackageUtils {
    private static final String TAG = "PackageUtils";
    private PackageUtils() {
    }

    public static boolean installNormal(Context context, String filePath) {
        return installNormal(context, new File(filePath));
    }

    /**
     * Returns true only after the install activity is started; a missing, non-regular or empty
     * file gives false without launching anything, and any exception from the URI lookup or
     * startActivity is logged and also gives false.
     */
    public static boolean installNormal(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (file.exists() && file.isFile() && file.length() > 0) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, "com.difz.ipai.fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK lets this launch from a non-Activity context such as the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            String TAG = "UpdateHelper";
            LogUtils.LOGE(TAG, "installNormal: Exception. " + e.getMessage());
        }
        return false;
    }

    public static PackageInfo getOwnPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the caller's own package is treated as unable to fail, so failure ends
            // in an error rather than a null result.
            throw new AssertionError("Failed to retrieve own package info");
        }
    }

    public static String getOwnApplicationLabele(Context context){
        PackageManager pm = context.getPackageManager();
        try {
            return  pm.getApplicationLabel(context.getApplicationInfo()).toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static PackageInfo getPackageInfo(Context context, File file) {
        if (file.exists() && file.isFile()) {
            PackageManager pm = context.getPackageManager();
            // Reads the archive without installing it; GET_ACTIVITIES also fills in its
            // activities.
            return pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        } else {
            return null;
        }
    }

    /**
     * Gives -1 for a package that is not installed: the lookup throws, the empty catch swallows
     * it, and version keeps its initial -1.
     */
    public static int getPackageVersion(Context context, String packageName) {
        int version = -1;
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (pi != null) {
                version = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }
}
