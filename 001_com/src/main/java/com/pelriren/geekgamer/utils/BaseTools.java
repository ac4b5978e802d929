package com.pelriren.geekgamer.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.activity.ActivatorGuildActivity;
import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.Constant;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.prirario.utils.bean.DynamicRange;
import com.prirario.utils.bean.PeijianBean;
import com.prirario.utils.bean.PressGunForceBean;
import com.galbemex.common.util.LogUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseTools {

    private static final String TAG = "BaseTools";

    /**
     * Returns the name of the folder that holds the file, so "/a/b/result.txt" gives "b". The path
     * must contain at least one '/', or the first substring call gets -1 and throws.
     */
    public static String getDir(String dirStr) {
        String dir;
        int lastIndex;
        dir = dirStr.substring(0, dirStr.lastIndexOf('/'));// 截取前部分 /storage/emulated/legacy/xjfile/result.txt
        lastIndex = dir.lastIndexOf('/');
        dir = dir.substring(lastIndex + 1); // 截取最后一部分 xjfile

        return dir;
    }

    /**
     * Stores "x,y,width,height" as integers, with x and y truncated from the view's float
     * position. A null view stores an empty string rather than leaving the key out.
     */
    public static void rectPut2JSONObj(JSONObject jsonObject, String name, TextView textView) {
        try {
            if (textView != null) {
                // Width and height come from the layout params, so MATCH_PARENT and WRAP_CONTENT
                // are stored as their negative constants. The params must be set, or this throws.
                jsonObject.put(name, ((int) textView.getX()) + "," + (int) (textView.getY()) + "," + textView.getLayoutParams().width + "," + textView.getLayoutParams().height);
            } else {
                jsonObject.put(name, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param activity
     * @Desc 获取窗口宽度
     */
    public static int getWindowWidth(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the app's usable area, which can leave out system bars; getWindowSize
        // below uses getRealSize for the full panel.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * @param activity
     * @Desc 获取窗口高度
     */
    public static int getWindowHeigh(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    public static Point getWindowSize(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        // Gives the full physical size including system decorations, in the current rotation.
        display.getRealSize(size);

        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the platform's internal dimen id by reflection. Any failure leaves the result
            // at 0, so callers must accept 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param value return *.**
     * @Desc 格式化数据.
     */
    public static String formatCurrency(double value) {
        try {
            // Uses the Chinese currency format, with the yuan sign, grouping and two decimals, so
            // 1234.5 shows as 1,234.50 after the sign. Any error falls back to the plain double
            // text.
            NumberFormat currencyF = NumberFormat.getCurrencyInstance(Locale.CHINA);
            DecimalFormat df = (DecimalFormat) currencyF;
            return df.format(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + value;
        }
    }

    /**
     * @param price return *.**
     * @Desc 格式化数据.
     */
    public static String formatMoney(double price) {
        String result = formatCurrency(price);
        // Only an exact ".00" ending is stripped, so 12.0 shows as 12 while 12.5 keeps 12.50.
        if (result.endsWith(".00")) {
            result = result.substring(0, result.length() - 3);
        }
        return result;
    }

    public String getTopActivityName(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Throws if the task list is empty; isForeground below guards that case.
        ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
        ComponentName componentName = runningTaskInfo.topActivity;
        return componentName.getClassName();

    }

    public static void setText(final String str, final TextView view) {
        if (view == null) {
            return;
        }

        // Null and empty both show as an empty string.
        if (TextUtils.isEmpty(str)) {
            view.setText("");
        } else {
            view.setText(str);
        }
    }

    public static String getVersionName() {
        PackageManager packageManager = GeekGamer.mInstance.getPackageManager();
        try {
            return packageManager.getPackageInfo(GeekGamer.mInstance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // "1.0" is returned only if the app's own package cannot be found.
        return "1.0";
    }

    public static void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) GeekGamer.mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
        // Content is trimmed before copying, and null content throws.
        cmb.setText(content.trim());
    }

    public static void openLink(Context context, String link) {
        Uri uri = Uri.parse(link);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        List<PackageInfo> pinfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {// 判断我们要安装的应用是否在已安装的集合中
                    if (appPackageName.equals(pinfo.get(i).packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public static void sendAIGunValue(final Context mContext, boolean AIGunEnable, int Value, boolean sight) {
        if (mContext == null) {
            return;
        }

        LogUtils.LOGD(TAG, "sendAIGunValue: switch-> " + AIGunEnable + ", value-> " + Value + ", sight-> " + sight);

        Intent intent = new Intent();
        intent.setAction("galbemex.geekgamer.action.AIGun.Setting");
        // The switch goes out as an int 1 or 0 while sight stays a boolean extra, and receivers
        // must read them with those types.
        if (AIGunEnable) {
            intent.putExtra("switch", 1);
        } else {
            intent.putExtra("switch", 0);
        }
        intent.putExtra("value", Value);
        intent.putExtra("sight", sight);
        mContext.sendBroadcast(intent);
    }

    /**
     * Builds a mode packet from the shared template. Byte 3 is the mode flag (0 stays 0, any other
     * mode becomes 1). Byte 4 is the raw value. Bytes 5 and 6 hold the single-shot click switch
     * and its range. From byte 9 onward come pairs of (time, scaled percentage).
     */
    public static byte[] generateAiWeaponCmd(int AIPressGunMode, int AIGunValue) {
        // Cloned so the writes below never change the shared template that other packets start
        // from.
        byte[] b8 = BLEDataPackage.b8_mode.clone();
        b8[3] = (byte) (AIPressGunMode == 0 ? 0 : 1);
        // Only the low 8 bits survive the cast, so a value of 300 is sent as 44.
        b8[4] = (byte) AIGunValue;
        // The click fields are set only when the feature is on and the last gun name is in the
        // single-shot list. Otherwise both bytes are zeroed explicitly.
        if (VariableData.straightClickEnable && isSingleShotWeapon(VariableData.last_gun_name)) {
            b8[5] = 1;
            b8[6] = (byte) VariableData.straightClickRange;
        } else {
            b8[5] = 0;
            b8[6] = 0;
        }
        DynamicRange[] dynamicRangeArr = null;
        // A range array already held in VariableData takes priority over a lookup by gun name.
        if (VariableData.mDynamicRangeArr != null) {
            dynamicRangeArr = VariableData.mDynamicRangeArr;
        } else {
            dynamicRangeArr = AIGunUtils.getDynamicRangeArr(VariableData.last_gun_name);
        }
        if (dynamicRangeArr != null) {
            // Pairs start at byte 9, so bytes 7 and 8 keep whatever the template holds.
            int index = 9;
            for (DynamicRange rangeBean : dynamicRangeArr) {
                b8[index] = (byte) rangeBean.time;
                index += 1;
                // This is a truncated percentage of the current value. With rangePercentage 30 and
                // AIGunValue 50 it gives 15. With rangePercentage 1 and AIGunValue 50 it gives 0,
                // which the next check raises to 1.
                int increasePercent = rangeBean.rangePercentage * AIGunValue / 100;
                // A nonzero value never sends a zero step, while a zero value sends zero for every
                // step.
                if (AIGunValue != 0 && increasePercent <= 0) {
                    increasePercent = 1;
                }
                b8[index] = (byte) increasePercent;
                index += 1;
                // Checked after each pair, so at most five pairs fit (bytes 9 to 18) and any
                // further ranges are dropped. When five pairs are written, the template must be at
                // least 19 bytes long.
                if (index >= 19) {
                    break;
                }

            }
        }
        // Runs after every field is written, so its result covers the final contents.
        b8 = BLEDataPackage.addsum(b8);

        return b8;
    }

    /**
     * Id 1 gives middle and 2 gives down; any other id falls back to up.
     */
    public static String getGestureNameById(Context mContext, int id) {
        if (id == 1) {
            return mContext.getString(R.string.yaqiang_middle);
        } else if (id == 2) {
            return mContext.getString(R.string.yaqiang_down);
        }
        return mContext.getString(R.string.yaqiang_up);
    }

    /**
     * Ids 0, 1 and 2 select the zhan, dun and pa force; a null bean or any other id gives 0.
     */
    public static int getAIGunRange(PressGunForceBean.PressGunForce AIGunRangeBean, String gunName, int id) {
        if (AIGunRangeBean != null) {
            if (id == 0) {
                return AIGunRangeBean.zhan_press_gun_force;
            } else if (id == 1) {
                return AIGunRangeBean.dun_press_gun_force;
            } else if (id == 2) {
                return AIGunRangeBean.pa_press_gun_force;
            }
        }
        return 0;
    }

    /**
     * Every listed key, and every key of every gun_list entry, is required. One missing key makes
     * the whole result null rather than partial.
     */
    public static HashMap<String, PressGunForceBean.PressGunForce> parseAIGunRangeMap(JSONObject mJSONObject) {
        try {
            HashMap<String, PressGunForceBean.PressGunForce> listMap = null;
            PressGunForceBean mBean = new PressGunForceBean();
            mBean.setNone(mJSONObject.getString("none"));
            mBean.setBuchangqi(mJSONObject.getString("buchangqi"));
            mBean.setXiaoyinqi(mJSONObject.getString("xiaoyinqi"));
            mBean.setXiaoyanqi(mJSONObject.getString("xiaoyanqi"));
            mBean.setZhijiaoqianwoba(mJSONObject.getString("zhijiaoqianwoba"));
            mBean.setChuizhiwoba(mJSONObject.getString("chuizhiwoba"));
            mBean.setMuzhiwoba(mJSONObject.getString("muzhiwoba"));
            mBean.setBanjieshiwoba(mJSONObject.getString("banjieshiwoba"));
            mBean.setQingxingwoba(mJSONObject.getString("qingxingwoba"));
            mBean.setJiguangmiaozhunqi(mJSONObject.getString("jiguangmiaozhunqi"));
            mBean.setZhanshuqiangtuo(mJSONObject.getString("zhanshuqiangtuo"));
            mBean.setQiangtuo(mJSONObject.getString("qiangtuo"));
            mBean.setTuosaiban(mJSONObject.getString("tuosaiban"));

            List<PressGunForceBean.GunListBean> mGunListBeans = new ArrayList<>();
            JSONArray gun_list = mJSONObject.getJSONArray("gun_list");
            int len = gun_list.length();
            for (int i = 0; i < len; i++) {
                JSONObject gunJSONObject = gun_list.getJSONObject(i);
                PressGunForceBean.GunListBean gunListBean = new PressGunForceBean.GunListBean();
                gunListBean.setGun_name(gunJSONObject.getString("gun_name"));
                gunListBean.setZhan_press_gun_force(gunJSONObject.getInt("zhan_press_gun_force"));
                gunListBean.setDun_press_gun_force(gunJSONObject.getInt("dun_press_gun_force"));
                gunListBean.setPa_press_gun_force(gunJSONObject.getInt("pa_press_gun_force"));
                gunListBean.setQiangkou(gunJSONObject.getString("qiangkou"));
                gunListBean.setWoba(gunJSONObject.getString("woba"));
                gunListBean.setQiangtuo(gunJSONObject.getString("qiangtuo"));
                mGunListBeans.add(gunListBean);
            }

            mBean.setGun_list(mGunListBeans);

            listMap = mBean.BeantoHashMap();
            return listMap;

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "parseAIGunRangeMap: JSONException msg-> " + e.getMessage());
        }

        return null;
    }

    public static boolean isAIGunEnabled(String model) {
        // A list loaded online replaces the built-in one entirely; the two are not merged. The
        // model must be non-null.
        String dev_model_list[] = Constant.AI_GUN_ENABLE_ARR_ONLINE != null ? Constant.AI_GUN_ENABLE_ARR_ONLINE : Constant.AI_GUN_ENABLE_ARR;

        for (String dev_model : dev_model_list) {
            if (model.equals(dev_model)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isStatisticEnable(String model) {
        // With no online list, no model is enabled.
        if (Constant.DEVICE_STATISTIC_ARR_ONLINE == null) {
            return false;
        }

        for (String dev_model : Constant.DEVICE_STATISTIC_ARR_ONLINE) {
            if (model.equals(dev_model)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAIGunEnabledByGamePkg(String gamePkg) {
        LogUtils.LOGD(TAG, "isAIGunEnabledByGamePkg: pkg-> " + gamePkg);
        // Built-in matches take two names by substring and two by exact name, and these pass even
        // without an online list.
        if (gamePkg.contains("pubgmhd") || gamePkg.contains("pubg.krmobile") || gamePkg.equals("com.tencent.ig") || gamePkg.equals("com.vng.pubgmobile")) {
            return true;
        }

        if (Constant.AI_GUN_ENABLE_GAME_PKG != null && Constant.AI_GUN_ENABLE_GAME_PKG.length > 0) {
            for (String pkg : Constant.AI_GUN_ENABLE_GAME_PKG) {
                if (pkg.equals(gamePkg)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isPUBGChina(String gamePkg) {

        // Exact match only.
        if (gamePkg.equals("com.tencent.tmgp.pubgmhd")) {
            return true;
        }

        return false;
    }

    public static boolean isForeground(Context context, String className) {

        if (context == null || TextUtils.isEmpty(className)) {

            return false;

        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            LogUtils.LOGD("FloatService", "isForeground: pkgName-> " + cpn.getClassName());
            // Compares the full class name of the top activity, not the package name.
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static void jumpActiveGuide(Context mContext) {
        Intent mIntent = new Intent(mContext, ActivatorGuildActivity.class);
        // NEW_TASK lets a non-Activity context start the screen.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }

    public static void sendAIProcessStatusBroadcast(final Context mContext, int status) {
        if (mContext == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.setAction("galbemex.geekgamer.action.AIProcess.Status");
        mContext.sendBroadcast(intent);
    }

    /**
     * The manufacturer is lower-cased before comparing, so array entries must hold lower-case
     * names. The first exact match wins and stops the scan. Otherwise an entry named "default" is
     * used, and null is returned when neither exists. An entry without devicef_manufactory throws
     * JSONException.
     */
    public static JSONObject getPromptContentObj(String mManufactory, JSONArray mJSONArray) throws JSONException {
        JSONObject resultObj = null;
        JSONObject defaultObj = null;
        final int len = mJSONArray.length();
        String manufactory_tmp = mManufactory.toLowerCase();

        for (int i = 0; i < len; i++) {
            if (manufactory_tmp.equals(mJSONArray.getJSONObject(i).getString("devicef_manufactory"))) {
                resultObj = mJSONArray.getJSONObject(i);
                break;
            }
            // If several entries are named "default", the last one scanned wins.
            if (mJSONArray.getJSONObject(i).getString("devicef_manufactory").equals("default")) {
                defaultObj = mJSONArray.getJSONObject(i);
            }
        }

        if (resultObj == null) {  //使用默认
            resultObj = defaultObj;
        }

        return resultObj;
    }

    public static boolean hasUsagePermission(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = mAppOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());

        // Only MODE_ALLOWED counts, so MODE_DEFAULT is treated as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isIgnoreBatteryOptimization(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // Below Android M this query does not exist, so the cached value in VariableData is
        // returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This also updates the shared cached flag read elsewhere.
            VariableData.ignoreBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        return VariableData.ignoreBatteryOptimizations;
    }

    /**
     * Returns the stored position JSON with the current scale values and screen list added, or
     * null if the input is not valid JSON. Existing keys with the same names are overwritten.
     */
    public static String convertAIRectStr(String position, int screenHeight) {
        String convertedPositon = null;

        try {
            JSONObject jsonObject = new JSONObject(position);
            jsonObject.put("weaponScale", VariableData.weaponScale);
            jsonObject.put("peijianScale", VariableData.peijianScale);
            jsonObject.put("quickSightScale", VariableData.quickSightScale);
            // The fallback list is used only when no list has been loaded into VariableData.
            if (VariableData.AIWeaponScreenList != null) {
                jsonObject.put("AIWeaponScreenList", VariableData.AIWeaponScreenList);
            } else {
                jsonObject.put("AIWeaponScreenList", "1728,1800,1920,2160,2204,2220,2280,2298,2316,2340,2376,2400,2244");
            }

            convertedPositon = jsonObject.toString();

        } catch (JSONException msg) {
            msg.printStackTrace();
        }


        return convertedPositon;
    }

    /**
     * 按照新的miniTouch规范生成新指令
     */
    public static String generateMiniTouchGestureStr(String position, String aiTouchArea) {
        String dstStr = null;

        if (position == null) {
            LogUtils.LOGE(TAG, "generateMiniTouchGestureStr: srcStr is null !!!");
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray gesturesJSONArr = new JSONArray();
            int rectR = 0;
            int centerX = 0;
            int centerY = 0;

            JSONObject srcJSONObject = new JSONObject(position);

            // sightRect, dunRect and paRect are required; a missing one throws JSONException and
            // the method returns null. Integer division truncates odd sizes, so width 81 gives R
            // 40.
            String sightRectStr = srcJSONObject.getString("sightRect");
            String[] sightRectArr = sightRectStr.split(",");
            centerX = Integer.parseInt(sightRectArr[0]) + Integer.parseInt(sightRectArr[2]) / 2;
            centerY = Integer.parseInt(sightRectArr[1]) + Integer.parseInt(sightRectArr[3]) / 2;
            rectR = Integer.parseInt(sightRectArr[2]) / 2;

            JSONObject sightJSONObject = new JSONObject();
            sightJSONObject.put("name", "kaijing");
            sightJSONObject.put("centerX", VariableData.screenHeight - centerY);
            sightJSONObject.put("centerY", centerX);
            sightJSONObject.put("R", rectR);
            gesturesJSONArr.put(sightJSONObject);

            String dunRectStr = srcJSONObject.getString("dunRect");
            String[] dunRectArr = dunRectStr.split(",");
            centerX = Integer.parseInt(dunRectArr[0]) + Integer.parseInt(dunRectArr[2]) / 2;
            centerY = Integer.parseInt(dunRectArr[1]) + Integer.parseInt(dunRectArr[3]) / 2;
            rectR = Integer.parseInt(dunRectArr[2]) / 2;
            JSONObject dunJSONObject = new JSONObject();
            dunJSONObject.put("name", "dun");
            dunJSONObject.put("centerX", VariableData.screenHeight - centerY);
            dunJSONObject.put("centerY", centerX);
            dunJSONObject.put("R", rectR);
            gesturesJSONArr.put(dunJSONObject);

            String paRectStr = srcJSONObject.getString("paRect");
            String[] paRectArr = paRectStr.split(",");
            centerX = Integer.parseInt(paRectArr[0]) + Integer.parseInt(paRectArr[2]) / 2;
            centerY = Integer.parseInt(paRectArr[1]) + Integer.parseInt(paRectArr[3]) / 2;
            rectR = Integer.parseInt(paRectArr[2]) / 2;
            JSONObject paJSONObject = new JSONObject();
            paJSONObject.put("name", "pa");
            paJSONObject.put("centerX", VariableData.screenHeight - centerY);
            paJSONObject.put("centerY", centerX);
            paJSONObject.put("R", rectR);
            gesturesJSONArr.put(paJSONObject);

            // These checks search the raw JSON text, not the key set, so the name appearing
            // anywhere in the string enables the block. If it is not actually a key, getString
            // throws and the whole result is null. The up and down rects are sent only as a pair.
            if (position.contains("sightAdRectUp") && position.contains("sightAdRectDown")) {
                String sightAdUpRectStr = srcJSONObject.getString("sightAdRectUp");
                String[] sightAdUpRectArr = sightAdUpRectStr.split(",");
                centerX = Integer.parseInt(sightAdUpRectArr[0]) + Integer.parseInt(sightAdUpRectArr[2]) / 2;
                centerY = Integer.parseInt(sightAdUpRectArr[1]) + Integer.parseInt(sightAdUpRectArr[3]) / 2;
                rectR = Integer.parseInt(sightAdUpRectArr[2]) / 2;
                JSONObject sightAdUpJSONObject = new JSONObject();
                sightAdUpJSONObject.put("name", "sightAdRectUp");
                sightAdUpJSONObject.put("centerX", VariableData.screenHeight - centerY);
                sightAdUpJSONObject.put("centerY", centerX);
                sightAdUpJSONObject.put("R", rectR);
                gesturesJSONArr.put(sightAdUpJSONObject);

                String sightAdDownRectStr = srcJSONObject.getString("sightAdRectDown");
                String[] sightAdDownRectArr = sightAdDownRectStr.split(",");
                centerX = Integer.parseInt(sightAdDownRectArr[0]) + Integer.parseInt(sightAdDownRectArr[2]) / 2;
                centerY = Integer.parseInt(sightAdDownRectArr[1]) + Integer.parseInt(sightAdDownRectArr[3]) / 2;
                rectR = Integer.parseInt(sightAdDownRectArr[2]) / 2;
                JSONObject sightAdDownJSONObject = new JSONObject();
                sightAdDownJSONObject.put("name", "sightAdRectDown");
                sightAdDownJSONObject.put("centerX", VariableData.screenHeight - centerY);
                sightAdDownJSONObject.put("centerY", centerX);
                sightAdDownJSONObject.put("R", rectR);
                gesturesJSONArr.put(sightAdDownJSONObject);
            }

            if (position.contains("sightAdRectTag")) {
                String sightAdTagRectStr = srcJSONObject.getString("sightAdRectTag");
                String[] sightAdTagRectArr = sightAdTagRectStr.split(",");
                centerX = Integer.parseInt(sightAdTagRectArr[0]) + Integer.parseInt(sightAdTagRectArr[2]) / 2;
                centerY = Integer.parseInt(sightAdTagRectArr[1]) + Integer.parseInt(sightAdTagRectArr[3]) / 2;
                rectR = Integer.parseInt(sightAdTagRectArr[2]) / 2;
                JSONObject sightAdTagJSONObject = new JSONObject();
                sightAdTagJSONObject.put("name", "sightAdRectTag");
                sightAdTagJSONObject.put("centerX", VariableData.screenHeight - centerY);
                sightAdTagJSONObject.put("centerY", centerX);
                sightAdTagJSONObject.put("R", rectR);
                gesturesJSONArr.put(sightAdTagJSONObject);

            }

            if (position.contains("rightProbeRect")) {
                String rightProbeRectStr = srcJSONObject.getString("rightProbeRect");
                String[] rightProbeRectArr = rightProbeRectStr.split(",");
                centerX = Integer.parseInt(rightProbeRectArr[0]) + Integer.parseInt(rightProbeRectArr[2]) / 2;
                centerY = Integer.parseInt(rightProbeRectArr[1]) + Integer.parseInt(rightProbeRectArr[3]) / 2;
                rectR = Integer.parseInt(rightProbeRectArr[2]) / 2;
                JSONObject rightProbeRectJSONObject = new JSONObject();
                rightProbeRectJSONObject.put("name", "rightProbeRect");
                rightProbeRectJSONObject.put("centerX", VariableData.screenHeight - centerY);
                rightProbeRectJSONObject.put("centerY", centerX);
                rightProbeRectJSONObject.put("R", rectR);
                gesturesJSONArr.put(rightProbeRectJSONObject);

            }

            if (position.contains("leftProbeRect")) {
                String leftProbeRectStr = srcJSONObject.getString("leftProbeRect");
                String[] leftProbeRectArr = leftProbeRectStr.split(",");
                centerX = Integer.parseInt(leftProbeRectArr[0]) + Integer.parseInt(leftProbeRectArr[2]) / 2;
                centerY = Integer.parseInt(leftProbeRectArr[1]) + Integer.parseInt(leftProbeRectArr[3]) / 2;
                rectR = Integer.parseInt(leftProbeRectArr[2]) / 2;
                JSONObject leftProbeRectJSONObject = new JSONObject();
                leftProbeRectJSONObject.put("name", "leftProbeRect");
                leftProbeRectJSONObject.put("centerX", VariableData.screenHeight - centerY);
                leftProbeRectJSONObject.put("centerY", centerX);
                leftProbeRectJSONObject.put("R", rectR);
                gesturesJSONArr.put(leftProbeRectJSONObject);

            }


            // The gestures array always holds sight, dun and pa first, followed by the optional
            // entries in the order above.
            jsonObject.put("gestures", gesturesJSONArr);

            // aiTouchArea is copied without the axis swap applied to the gestures. When present,
            // it needs at least four comma-separated integers.
            if (!TextUtils.isEmpty(aiTouchArea)) {
                String[] aiTouchAreaArr = aiTouchArea.split(",");
                JSONObject aiTouchAreaJSONObject = new JSONObject();
                aiTouchAreaJSONObject.put("x", Integer.parseInt(aiTouchAreaArr[0]));
                aiTouchAreaJSONObject.put("y", Integer.parseInt(aiTouchAreaArr[1]));
                aiTouchAreaJSONObject.put("width", Integer.parseInt(aiTouchAreaArr[2]));
                aiTouchAreaJSONObject.put("height", Integer.parseInt(aiTouchAreaArr[3]));
                jsonObject.put("aiTouchArea", aiTouchAreaJSONObject);
            }

            // The prefix is part of the string format; the other builders in this class use "w ",
            // "z ", "y " and "macro-" instead.
            dstStr = "g " + jsonObject.toString();
        } catch (JSONException msg) {
            msg.printStackTrace();
            LogUtils.LOGE(TAG, "generateMiniTouchGestureStr: JSONException, msg-> " + msg.getMessage());
        }

        return dstStr;
    }

    /**
     * 生成miniTouch配件命令
     */
    public static String generateMiniTouchWeaponStr(String position) {
        String dstStr = null;

        if (position == null) {
            return dstStr;
        }

        try {
            JSONObject jsonObject = new JSONObject();

            JSONObject srcJSONObject = new JSONObject(position);

            String gunRect1Str = srcJSONObject.getString("gunRect1");
            String gunRect2Str = srcJSONObject.getString("gunRect2");

            String[] gunRect1Arr = gunRect1Str.split(",");
            int gunRect1x = Integer.parseInt(gunRect1Arr[0]);
            int gunRect1y = Integer.parseInt(gunRect1Arr[1]);
            int gunRect1width = Integer.parseInt(gunRect1Arr[2]);
            int gunRect1height = Integer.parseInt(gunRect1Arr[3]);

            String[] gunRect2Arr = gunRect2Str.split(",");
            int gunRect2x = Integer.parseInt(gunRect2Arr[0]);
            int gunRect2y = Integer.parseInt(gunRect2Arr[1]);
            int gunRect2width = Integer.parseInt(gunRect2Arr[2]);
            int gunRect2height = Integer.parseInt(gunRect2Arr[3]);


            // This is the distance from rect1's bottom edge to the bottom of the screen, clamped
            // to 0 when the rect reaches or passes that edge.
            int x = gunRect1y + gunRect1height < VariableData.screenHeight ? VariableData.screenHeight - (gunRect1y + gunRect1height) : 0;
            int z = gunRect1x;
            // This is the span from the leftmost rect's left edge to the other rect's right edge.
            // When gunRect2 lies to the right, its width closes the span; otherwise gunRect1's
            // width does.
            if (gunRect2x > gunRect1x) {
                z = gunRect2x - gunRect1x + gunRect2width;
            } else {
                z = gunRect1x - gunRect2x + gunRect1width;
            }

            // Keys are written in swapped order: the rect's x goes to "y" and its height goes to
            // "width".
            jsonObject.put("y", gunRect1x);
            jsonObject.put("x", x);
            jsonObject.put("width", gunRect1height);
            jsonObject.put("height", z);

            dstStr = "w " + jsonObject.toString();
        } catch (JSONException msg) {
            msg.printStackTrace();
        }

        return dstStr;
    }

    /**
     * When enabled, the area starts at (0,0) and covers half the screen width and half the height,
     * so 2400x1080 gives width 1200 and height 540. When disabled, every field is zero. The
     * "macro-" prefix has no space, unlike the other builders.
     */
    public static String generateMacroCmd(boolean enable) {
        String dstStr = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("enable", enable ? 1 : 0);
            if (enable) {
                jsonObject.put("y", 0);
                jsonObject.put("x", 0);
                jsonObject.put("width", VariableData.screenWidth / 2);
                jsonObject.put("height", VariableData.screenHeight / 2);
            } else {
                jsonObject.put("y", 0);
                jsonObject.put("x", 0);
                jsonObject.put("width", 0);
                jsonObject.put("height", 0);
            }

            dstStr = "macro-" + jsonObject.toString();
        } catch (JSONException msg) {
            msg.printStackTrace();
        }

        return dstStr;
    }

    /**
     * Returns null when no posture position is stored, or on malformed JSON. When enabled, it also
     * returns null if either ad rect is empty or missing. The global sliding switch overrides the
     * argument, so with it off only enable 0 is sent.
     */
    public static String generateMiniTouchSightSlidingAdCmd(SPUtils mAISPUtils, boolean enable) {
        String dstStr = null;
        enable = VariableData.mAISlidingEnable ? enable : false;
        try {
            String startPosition = mAISPUtils.getString("AIGunPosturePosition");
            if (TextUtils.isEmpty(startPosition)) {
                return dstStr;
            }

            JSONObject jsonObject = new JSONObject();
            JSONObject startPositionJSObj = new JSONObject(startPosition);
            JSONObject touchAreaJSONObj1 = new JSONObject();
            JSONObject touchAreaJSONObj2 = new JSONObject();

            jsonObject.put("enable", enable ? 1 : 0);

            // The up and down rects are copied without the axis swap used in the gesture string.
            if (enable) {
                String areaStr1 = startPositionJSObj.getString("sightAdRectUp");

                if (TextUtils.isEmpty(areaStr1)) {
                    return dstStr;
                }

                String[] rectArr1 = areaStr1.split(",");
                touchAreaJSONObj1.put("x", Integer.parseInt(rectArr1[0]));
                touchAreaJSONObj1.put("y", Integer.parseInt(rectArr1[1]));
                touchAreaJSONObj1.put("width", Integer.parseInt(rectArr1[2]));
                touchAreaJSONObj1.put("height", Integer.parseInt(rectArr1[3]));

                jsonObject.put("sightAdRectUp", touchAreaJSONObj1);

                String areaStr2 = startPositionJSObj.getString("sightAdRectDown");
                if (TextUtils.isEmpty(areaStr2)) {
                    return dstStr;
                }

                String[] rectArr2 = areaStr2.split(",");
                touchAreaJSONObj2.put("x", Integer.parseInt(rectArr2[0]));
                touchAreaJSONObj2.put("y", Integer.parseInt(rectArr2[1]));
                touchAreaJSONObj2.put("width", Integer.parseInt(rectArr2[2]));
                touchAreaJSONObj2.put("height", Integer.parseInt(rectArr2[3]));

                jsonObject.put("sightAdRectDown", touchAreaJSONObj2);
            }

            dstStr = "z " + jsonObject.toString();
        } catch (JSONException msg) {
            LogUtils.LOGD(TAG, "generateMiniTouchSightSlidingAdCmd: JSONException, msg-> " + msg.getMessage());
            msg.printStackTrace();
        }

        LogUtils.LOGD(TAG, "generateMiniTouchSightSlidingAdCmd: dstStr-> " + dstStr);

        return dstStr;
    }

    /**
     * Maps OCR text to a sight code. Digits 2, 3, 4, 6 and 8 give that number, the red-dot
     * keywords give 0, the holographic keywords give 1, and anything else gives -1. Order matters:
     * the digit checks run first, in that order. Text containing both "2" and "8" gives 2, and any
     * digit wins over the single-character red-dot and holographic checks.
     */
    public static int getSightsByIdentifyStr(String sightStr) {
        int sights = -1;
        if (sightStr == null || "".equals(sightStr)) {
            return sights;
        }
        if (sightStr.contains("2倍镜") || sightStr.contains("2倍") || sightStr.contains("2")) {
            sights = 2;
        } else if (sightStr.contains("3倍镜") || sightStr.contains("3倍") || sightStr.contains("3")) {
            sights = 3;
        } else if (sightStr.contains("4倍镜") || sightStr.contains("4倍") || sightStr.contains("4")) {
            sights = 4;
        } else if (sightStr.contains("6倍镜") || sightStr.contains("6倍") || sightStr.contains("6")) {
            sights = 6;
        } else if (sightStr.contains("8倍镜") || sightStr.contains("8倍") || sightStr.contains("8")) {
            sights = 8;
        } else if (sightStr.contains("红点") || sightStr.contains("红") || sightStr.contains("点")) {
            sights = 0;
        } else if (sightStr.contains("全息") || sightStr.contains("全") || sightStr.contains("息")) {
            sights = 1;
        }

        return sights;
    }

    /**
     * 判断当前显示的镜子是红点/全息/2倍/3倍
     */
    public static int identifySights0ByTess0(TessBaseAPI tess) {
        int sights = -1;
        if (tess == null) {
            return sights;
        }

        // Reads a fixed image path. If that file is absent or unrecognized, the "-1" variant file
        // is tried next.
        File file_sights = new File("/data/local/tmp/galbemex/sights0.png");
        if (file_sights.exists()) {
            tess.setImage(file_sights);
            String sightStr = tess.getUTF8Text();
            LogUtils.LOGD(TAG, "sights0-> " + sightStr);
            if (sightStr != null) {
                // Only spaces are removed before matching; line breaks and other whitespace stay.
                sightStr = sightStr.replaceAll(" ", "");
                sights = getSightsByIdentifyStr(sightStr);
            }
            LogUtils.LOGD(TAG, "identifySights0ByTess0: sightStr-> " + sightStr + ", sights = " + sights);
            // A recognized result from the first image returns at once. The second image is read
            // only otherwise, and its result is final, even -1.
            if (sights > -1) {
                return sights;
            }
        }

        file_sights = new File("/data/local/tmp/galbemex/sights0-1.png");
        if (file_sights.exists()) {
            tess.setImage(file_sights);
            String sightStr = tess.getUTF8Text();
            if (sightStr != null) {
                sightStr = sightStr.replaceAll(" ", "");
                sights = getSightsByIdentifyStr(sightStr);
            }
            LogUtils.LOGD(TAG, "identifySights0ByTess0: sightStr-> " + sightStr + ", sights = " + sights);
        }
        return sights;
    }

    /**
     * 判断当前显示的镜子是红点/全息/2倍/3倍
     */
    public static int identifySights0ByTess1(TessBaseAPI tess) {
        int sights = -1;
        if (tess == null) {
            return sights;
        }

        // A single image only; the result is -1 when the file is missing or its text is
        // unrecognized.
        File file_sights = new File("/data/local/tmp/galbemex/sights2.png");
        if (file_sights.exists()) {
            tess.setImage(file_sights);
            String sightStr = tess.getUTF8Text();
            LogUtils.LOGD(TAG, "sights0-> " + sightStr);
            if (sightStr != null) {
                sightStr = sightStr.replaceAll(" ", "");
                sights = getSightsByIdentifyStr(sightStr);
            }
            LogUtils.LOGD(TAG, "identifySights0ByTess1: sightStr-> " + sightStr + ", sights = " + sights);
            if (sights > -1) {
                return sights;
            }
        }
        return sights;
    }

    /**
     * 判断当前显示的镜子是红点/全息/2倍/3倍
     */
    public static int identifySights1ByTess0(TessBaseAPI tess) {
        int sights = -1;
        if (tess == null) {
            return sights;
        }

        // Same two-image order as above: a recognized result from this file returns at once,
        // otherwise the "-1" variant decides.
        File file_sights = new File("/data/local/tmp/galbemex/sights1.png");
        if (file_sights.exists()) {
            tess.setImage(file_sights);
            String sightStr = tess.getUTF8Text();
            LogUtils.LOGD(TAG, "sights1-> " + sightStr);
            if (sightStr != null) {
                sightStr = sightStr.replaceAll(" ", "");
                sights = getSightsByIdentifyStr(sightStr);
            }
            LogUtils.LOGD(TAG, "identifySights1ByTess0: sightStr-> " + sightStr + ", sights = " + sights);

            if (sights > -1) {
                return sights;
            }
        }

        file_sights = new File("/data/local/tmp/galbemex/sights1-1.png");
        if (file_sights.exists()) {
            tess.setImage(file_sights);
            String sightStr = tess.getUTF8Text();
            if (sightStr != null) {
                sightStr = sightStr.replaceAll(" ", "");
                sights = getSightsByIdentifyStr(sightStr);
            }
            LogUtils.LOGD(TAG, "identifySights1ByTess0: sightStr-> " + sightStr + ", sights = " + sights);
        }
        return sights;
    }

    /**
     * 判断当前显示的镜子是红点/全息/2倍/3倍
     */
    public static int identifySights1ByTess1(TessBaseAPI tess) {
        int sights = -1;
        if (tess == null) {
            return sights;
        }

        // A single image only; the result is -1 when the file is missing or its text is
        // unrecognized.
        File file_sights = new File("/data/local/tmp/galbemex/sights3.png");
        if (file_sights.exists()) {
            tess.setImage(file_sights);
            String sightStr = tess.getUTF8Text();
            LogUtils.LOGD(TAG, "sights1-> " + sightStr);
            if (sightStr != null) {
                sightStr = sightStr.replaceAll(" ", "");
                sights = getSightsByIdentifyStr(sightStr);
            }
            LogUtils.LOGD(TAG, "identifySights1ByTess1: sightStr-> " + sightStr + ", sights = " + sights);
            if (sights > -1) {
                return sights;
            }
        }
        return sights;
    }

    /**
     * Returns -1 while no gun is selected (negative GunIndex). Otherwise GunIndex must fall within
     * mCurSights.
     */
    public static int getCurIdentifySight() {
        int sights = -1;
        if (VariableData.GunIndex >= 0) {
            sights = VariableData.mCurSights[VariableData.GunIndex];
        }
        return sights;
    }

    public static void resetSightsIdentify() {
        // -1 is the same "not identified" value the OCR helpers return.
        Arrays.fill(VariableData.mCurSights, -1);
    }

    /**
     * Counts literal occurrences, not regex matches, and overlapping ones are included because the
     * search restarts one character after each hit. For example, "aaaa" with "aa" gives 3.
     */
    public static int countSubString(String orignal_str, String regex) {
        int count = 0, fromIndex = 0;
        while ((fromIndex = orignal_str.indexOf(regex)) != -1) {
            orignal_str = orignal_str.substring(fromIndex + 1);//每匹配都一次就截取它之前的（包括它）的字符串
            count++;
        }
        return count;
    }

    /**
     * Builds the tag "muzzle-grip-butt", writing negative positions as 0 and returning "0-0-0" for
     * a null bean. For example, muzzle 2, grip -1 and butt 3 give "2-0-3".
     */
    public static String generatePeijianTag(PeijianBean bean) {
        String tag = bean != null ? (bean.getMuzzlePosition() >= 0 ? bean.getMuzzlePosition() + "" : 0 + "") + "-" +
                (bean.getGripPosition() >= 0 ? bean.getGripPosition() + "" : 0 + "") + "-" +
                (bean.getButtPosition() >= 0 ? bean.getButtPosition() + "" : 0 + "") : 0 + "-" + 0 + "-" + 0 + "";

        return tag;
    }

    /**
     * Builds a fixed two-entry list, and none of its values depend on the screen. The first entry
     * is a rectangle area (type 0, shadow given by x/y/width/height). The second is a circle area
     * (type 1, shadow given by x/y/radius). Each has an action circle.
     */
    public static String generateShadowBtnStr() {

        String dstStr = null;

        try {
            JSONObject rectJSONObject = new JSONObject();
            rectJSONObject.put("name", "rectArea");
            rectJSONObject.put("type", 0);

            JSONObject shadowJSONObject = new JSONObject();
            shadowJSONObject.put("x", 100);
            shadowJSONObject.put("y", 100);
            shadowJSONObject.put("width", 200);
            shadowJSONObject.put("height", 200);

            JSONObject actionJSONObject = new JSONObject();
            actionJSONObject.put("x", 500);
            actionJSONObject.put("y", 200);
            actionJSONObject.put("radius", 200);

            rectJSONObject.put("shadow", shadowJSONObject);
            rectJSONObject.put("action", actionJSONObject);

            JSONObject circleJSONObject = new JSONObject();
            circleJSONObject.put("name", "circleArea");
            circleJSONObject.put("type", 1);

            JSONObject shadowJSONObject2 = new JSONObject();
            shadowJSONObject2.put("x", 200);
            shadowJSONObject2.put("y", 500);
            shadowJSONObject2.put("radius", 100);

            JSONObject actionJSONObject2 = new JSONObject();
            actionJSONObject2.put("x", 800);
            actionJSONObject2.put("y", 500);
            actionJSONObject2.put("radius", 100);

            circleJSONObject.put("shadow", shadowJSONObject2);
            circleJSONObject.put("action", actionJSONObject2);

            JSONArray shadowBtnArr = new JSONArray();
            shadowBtnArr.put(rectJSONObject);
            shadowBtnArr.put(circleJSONObject);

            dstStr = "y " + shadowBtnArr.toString();
        } catch (JSONException msg) {
            LogUtils.LOGE(TAG, "generateShadowBtnStr: JSONException, msg-> " + msg.getMessage());
            msg.printStackTrace();
        }

        return dstStr;
    }

    public static boolean isNewTag(String tag) {
        boolean isNewTag = false;
        if (TextUtils.isEmpty(tag)) {
            return isNewTag;
        }

        int index1 = tag.indexOf("-");
        if (index1 > 0) {
            String str = tag.substring(index1 + 1);
            if (str.contains("-")) {
                isNewTag = true;
            }
        }

        return isNewTag;
    }

    public static boolean isSingleShotWeapon(String gunName) {
        final String weapon_list[] = Constant.WEAPON_FORCE_CLICK_LIST;
        // Exact match only, so a null gunName gives false.
        for (String wp_name : weapon_list) {
            if (wp_name.equals(gunName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEnableAiClick(String model) {
        // A list loaded online replaces the built-in one entirely.
        String dev_model_list[] = Constant.ENABLE_AI_CLICK_DEV_LIST_ONLINE != null ? Constant.ENABLE_AI_CLICK_DEV_LIST_ONLINE : Constant.ENABLE_AI_CLICK_DEV_LIST;

        for (String dev_model : dev_model_list) {
            if (model.equals(dev_model)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isHarmonyOS() {
        try {
            // The class exists only on some builds; any failure means false.
            final Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            final Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The brand must equal "harmony" exactly, in lower case.
            return "harmony".equals(osBrand);
        } catch (ClassNotFoundException e) {
            LogUtils.LOGD(TAG, "occured " + "ClassNotFoundException");
        } catch (Exception e) {
            LogUtils.LOGD(TAG, "occur other problem");
        }
        return false;
    }

    public static String getHarmonyVersion() {
        return getProp("hw_sc.build.platform.version", "");
    }

    private static String getProp(String property, String defaultValue) {
        String value = defaultValue;
        try {
            // Reads the hidden API by reflection; an empty value or any error yields the default.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(clz, property);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Widens a seek bar's touch target. Touches up to 60 px above or below its hit rect reach the
     * view at its vertical middle, with x clamped to its width. With a hit rect at left 100 and
     * width 400, a touch at x 550 becomes 400 and a touch at x 50 becomes 0.
     */
    public static boolean seekBarTouchHelper(View mView, MotionEvent event) {
        if (mView == null || event == null) {
            return false;
        }

        Rect away = new Rect();
        mView.getHitRect(away);

        if (event.getY() >= (away.top - 60) && event.getY() <= (away.bottom + 60)) {
            int y = away.top + away.height() / 2;
            float x = ((float) event.getX() - (float) away.left);
            if (x < 0.0f) {
                x = 0.0f;
            } else if (x > away.width()) {
                x = away.width();
            }
            // A new event is built so the view sees the adjusted coordinates with the original
            // times, action and meta state.
            MotionEvent evt = MotionEvent.obtain(event.getDownTime(),
                    event.getEventTime(), event.getAction(), x, y, event.getMetaState());
            return mView.onTouchEvent(evt);
        }
        return false;
    }

    public static void sslErrorHandle(WebView webView, final SslErrorHandler mHandler, SslError error, Activity mActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("The SSL certificate verification fails. Procedure");
        // Both the button and the back key cancel the load, and no path here calls proceed.
        builder.setPositiveButton(R.string.sure, (dialog, which) -> mHandler.cancel());
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {// for keyback
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    mHandler.cancel();
                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }

        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void floatviewPermissionRequest(Activity mActivity, final Context mContext, int mType) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setMessage(R.string.permission_request);
        final TextView msg = new TextView(mActivity);
        // Types 1 and 2 pick specific tips; any other value shows the overlay permission tips.
        if (mType == 1) {
            msg.setText(R.string.float_request_tips);
        } else if (mType == 2) {
            msg.setText(R.string.usage_request_tips);
        } else {
            msg.setText(R.string.float_permission_tips);
        }
        msg.setPadding(50, 0, 50, 0);
        alertDialog.setView(msg);
        alertDialog.setNegativeButton(R.string.cancel, null);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.sure, (dialog, which) -> {
            // On confirm, up to three settings screens open in this order: battery optimization,
            // overlay, usage access. Each is checked and launched on its own, so a failure to
            // launch one does not stop the next.
            if (!isIgnoreBatteryOptimization(mContext)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // canDrawOverlays exists only from Android M, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (!hasUsagePermission(mContext)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Starts at once and vibrates for 70 ms; the -1 below means no repeat.
        long[] pattern = {0, 70}; // 停止 开启
        vibrator.vibrate(pattern, -1);
    }

    public static boolean checkAdRectByTag(SPUtils mSPUtils, String tag) {
        LogUtils.LOGD(TAG, "checkAdRectByTag: tag-> " + tag);
        if (mSPUtils == null) {
            return false;
        }

        String rectStr = mSPUtils.getString("AIGunPosturePosition");

        if (TextUtils.isEmpty(rectStr)) {
            LogUtils.LOGD(TAG, "checkAdRectByTag: No rect string.");
            return false;
        }

        // This is a plain substring test on the stored JSON text, so a tag also matches inside
        // another key or value.
        boolean exist = rectStr.contains(tag);
        LogUtils.LOGD(TAG, "checkAdRectByTag: result-> " + exist);

        return exist;
    }

    public static String keyNameCovert(Context context, String handle) {
        if (context == null || TextUtils.isEmpty(handle)) {
            return "";
        }
        // Every "ic_" and "handle_" is removed anywhere in the name, not only as a prefix.
        // Unmapped names pass through upper-cased, so "ic_handle_a" gives "A" and "ic_f_twelve"
        // gives "F12".
        String handleValue = handle.replace("ic_", "").replace("handle_", "");
        switch (handleValue) {
            case "up":
                handleValue = "↑";
                break;
            case "down":
                handleValue = "↓";
                break;
            case "left":
                handleValue = "←";
                break;
            case "right":
                handleValue = "→";
                break;
            case "kongge":
                handleValue = context.getString(R.string.space);
                break;
            case "six":
                handleValue = "6";
                break;
            case "nine":
                handleValue = "9";
                break;
            case "eight":
                handleValue = "8";
                break;
            case "five":
                handleValue = "5";
                break;
            case "two":
                handleValue = "2";
                break;
            case "four":
                handleValue = "4";
                break;
            case "one":
                handleValue = "1";
                break;
            case "seven":
                handleValue = "7";
                break;
            case "three":
                handleValue = "3";
                break;
            case "f_twelve":
                handleValue = "F12";
                break;
            case "f_six":
                handleValue = "F6";
                break;
            case "f_nine":
                handleValue = "F9";
                break;
            case "f_three":
                handleValue = "F3";
                break;
            case "f_eleven":
                handleValue = "F11";
                break;
            case "f_eight":
                handleValue = "F8";
                break;
            case "f_one":
                handleValue = "F1";
                break;
            case "f_five":
                handleValue = "F5";
                break;
            case "f_seven":
                handleValue = "F7";
                break;
            case "f_four":
                handleValue = "F4";
                break;
            case "f_ten":
                handleValue = "F10";
                break;
            case "f_two":
                handleValue = "F2";
                break;
            case "clear_back":
                handleValue = context.getString(R.string.delete);
                break;
            case "zuohuaxian":
                handleValue = "/";
                break;
            case "youhuaxian":
                handleValue = "\\";
                break;
            case "jianhao":
                handleValue = "-";
                break;
            case "fenhao":
                handleValue = ";";
                break;
            case "zhongkuohao_l":
                handleValue = "[";
                break;
            case "zhongkuohao_r":
                handleValue = "]";
                break;
            case "bolang":
                handleValue = "~";
                break;
            case "denghao":
                handleValue = "=";
                break;
            case "juhao":
                handleValue = ".";
                break;
            case "mouse_right":
                handleValue = context.getString(R.string.mouse_right);
                break;
            case "mouse_zhong":
                handleValue = context.getString(R.string.mouse_middle);
                break;
            case "mouse_left":
                handleValue = context.getString(R.string.mouse_left);
                break;
            case "mouse_zhongshang":
                handleValue = context.getString(R.string.mouse_side_up);
                break;
            case "mouse_zhongxia":
                handleValue = context.getString(R.string.mouse_side_down);
                break;
            case "win_menu":
                handleValue = "Window";
                break;
            case "lsthift":
                handleValue = "lshift";
                break;
        }

        // Upper-casing also applies to the localized strings chosen above.
        return handleValue.toUpperCase();
    }

    public static String getOssOtaDir(Context context) {
        String region = "release-ota";
        return region;
    }

    public static boolean isCheckEnableAIGunByDevType(int getGalbemexDevType) {
        // True only for types 0, 1 and 3.
        return getGalbemexDevType == 1 || getGalbemexDevType == 3 || getGalbemexDevType == 0;
    }
}
