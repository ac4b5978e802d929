/*
 * Context and device helpers for network state, toasts, the app's version code, installed
 * launchable apps, dp/px conversion, locale and device strings. Screen size is read from
 * VariableData rather than measured here, and getPhoneInfo joins the model with that size.
 */
package com.weltalia.library_base.ext

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.util.Size
import android.widget.Toast
import com.prirario.utils.VariableData
import com.weltalia.library_base.model.AppInfo
import java.util.Locale

/**
 * 判断网络是否可用
 */
fun Context.isConnectedNetwork(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return (networkInfo != null && networkInfo.isConnectedOrConnecting)
}

/**
 * toast
 */
fun Context.toast(message: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, length).show()
}

/*
* 取得版本号
* */

fun Context.getVersionCode(): Long {
    try {
        // Before Android P only the int versionCode exists; any lookup failure is printed and
        // yields 0.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
        } else {
            packageManager.getPackageInfo(packageName, 0).longVersionCode
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}
/*
* 获取所有安装包
* */

fun Context.queryAllPackages(): List<AppInfo> {
    val manager = packageManager
    val mainIntent = Intent(Intent.ACTION_MAIN, null).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
    }
    // Each launcher activity is a separate entry, so an app with several launcher activities can
    // appear more than once in the result.
    val resolves = manager.queryIntentActivities(mainIntent, 0)
//过滤系统应用
    val list = resolves.filter { resolved ->

        var isSystem = true

        // If the lookup throws, isSystem stays true and the entry is dropped.
        try {
            val appInfo = manager.getPackageInfo(
                resolved.activityInfo.packageName,
                0
            ).applicationInfo
            // The calling app itself is excluded along with system apps.
            isSystem = ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) or
                    (resolved.activityInfo.packageName == packageName)

        } catch (e: Exception) {
        }

        !isSystem
    }

    val dataList: MutableList<AppInfo> = ArrayList()
    list.forEach {
        val info = AppInfo(
            it.loadLabel(manager).toString(),
            it.activityInfo.packageName,
            it.loadIcon(manager),
            "${it.activityInfo.packageName}."
        )
        dataList.add(info)
    }

    return dataList
}

/*
* 获取 apk 的图标
* */
fun Context.getAppIcon(packageName: String): Drawable? {
    val pm = this.packageManager
    return try {
        val applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        applicationInfo.loadIcon(pm)
    } catch (e: Exception) {
        null
    }
}

/*
* 启动应用
*
* */

fun Context.startApp(packageName: String) {
    // Null when the package is not installed or has no launcher activity, in which case nothing is
    // started.
    val openMobileQQ: Intent? = packageManager.getLaunchIntentForPackage(packageName);
    if (openMobileQQ != null) {
        startActivity(openMobileQQ);
    }
}

/*
* 获取手机尺寸
* */

fun Context.getDisplaySize(): Size {
    return Size(VariableData.screenWidth, VariableData.screenHeight)
}
/*
* 获取手机信息
* */

fun Context.getPhoneInfo(): String {
    val size = getDisplaySize()
    return "${getPhoneModel()} ; ${size.width}x${size.height}"
}

/**
 * 根据手机的分辨率从 dp 的单位转成为 px(像素)
 */
fun Context.dpToPx(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adds 0.5 before truncating to round to nearest, e.g. 10dp at density 2.625 gives 26.25 + 0.5
    // = 26.75, which becomes 26 px.
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 dp 的单位转成为 px(像素)
 */
fun Context.dpToPx(dpValue: Int): Int {
    val scale = resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}


/**
 * 根据手机的分辨率从 px(像素) 的单位转成为 dp
 */
fun Context.pxToDp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Same rounding in reverse, e.g. 100px at density 2.625 gives 38.10 + 0.5, which becomes 38
    // dp.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 px(像素) 的单位转成为 dp
 */
fun Context.pxToDp(pxValue: Int): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

/*
* 获取语言
* */

val language: String
    get() = Locale.getDefault().language

val country: String
    get() = Locale.getDefault().country

//判断当前语言是中文还是其他
fun isLanguageZH(): Boolean {
    // Compares only the language code, so every Chinese region variant counts as Chinese.
    return language == "zh"
}

//手机品牌
fun getPhoneBrand(): String {
    return "${Build.BRAND}"
}

//手机型号
fun getPhoneModel(): String {
    return "${Build.MODEL}"
}

//获取手机版本
fun getPhoneVersion():String{
    return "${Build.VERSION.RELEASE}"
}

//验证码倒计时
fun countDownTime(): Int {
    return 120
}
