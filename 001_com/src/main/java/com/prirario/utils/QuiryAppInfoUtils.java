/*
 * Asks the PackageManager for launcher activities, meaning ACTION_MAIN activities in
 * CATEGORY_LAUNCHER, and returns them as ResolveInfo vectors. One method returns the non-system
 * ones and can leave out this app; the other returns only those whose package is in a given list.
 * Two helpers load an entry's icon and label through the PackageManager. A package with several
 * launcher activities contributes one entry per activity, so results can outnumber packages.
 */
package com.prirario.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;
import java.util.Vector;

/**
 * 查询已安装应用信息
 */

public class QuiryAppInfoUtils {


    // 将应用程序看作是一个Activity来查询
    public static Vector<ResolveInfo> queryUserAppInfo(Context context, boolean _filter_me) {
        // 获得一个应用程序包管理器
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

        Vector<ResolveInfo> result = new Vector<>();
        for (ResolveInfo item :
                resolveInfos ) {
            // 排除自身的 应用
            if (_filter_me && TextUtils.equals(item.activityInfo.packageName, context.getPackageName())){
                continue;
            }
            // 过滤系统App
            try {
                PackageInfo sysPackageInfo = pm.getPackageInfo(item.activityInfo.packageName, 0);
                // Any entry whose package has the FLAG_SYSTEM bit set is skipped.
                if ((sysPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0)//系统软件
                {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            result.add(item);
        }
        // The list returned by the PackageManager is emptied after its items are copied into
        // result.
        resolveInfos.clear();
        return result;
    }

    // 获取app icon对象
    public static Drawable getIconDrawable(ResolveInfo resolveInfo, Context context){
        // 获得一个应用程序包管理器
        PackageManager pm = context.getPackageManager();

        return resolveInfo.loadIcon(pm);
    }

    // 获取app名字
    public static String getAppName(ResolveInfo resolveInfo, Context context){

        // 获得一个应用程序包管理器
        PackageManager pm = context.getPackageManager();

        return resolveInfo.loadLabel(pm).toString();
    }

    /**
     * 从packagename中获取对于对象列表
     */
    public static Vector<ResolveInfo> getAppInfoListbyPackageName(Context context, Vector<String> packageNames){
        Vector<ResolveInfo> resolveInfos = new Vector<>();
        //所有安装在系统上的应用程序包信息。
        List<ResolveInfo> apps;
        PackageManager pckMan = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null); // 为了获取安装在手机上的程序的信息,加上CATEGORY_LAUNCHER:过滤标准
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        apps = pckMan.queryIntentActivities(intent, 0);
        for (ResolveInfo rip : apps) {

            // Matching uses exact package-name equality through Vector.contains; names with no
            // launcher activity add nothing.
            if (packageNames.contains(rip.activityInfo.packageName)){
                resolveInfos.add(rip);

            }

        }

        apps.clear();
        return resolveInfos;

    }
}
