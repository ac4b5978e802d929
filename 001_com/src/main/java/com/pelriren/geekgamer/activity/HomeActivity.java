/*
 * Runs the home screen: it shows the connected controller or device, its mode and activation
 * state, the list of added games with a long-press top/delete menu, and a notification bar fed by
 * HomeViewModel. Most displayed state is read from static VariableData fields. The broadcasts
 * registered in initData trigger refreshes through bleConnectStateUI and DeviceModeUI. One shared
 * AlertDialog is reused for data reading, mode switching and Bluetooth rebinding, and an
 * ALERT_HANDLER message on mHandler dismisses it after a timeout. onCreate must call initView
 * before the other init methods, because they dereference the views it looks up.
 */
package com.pelriren.geekgamer.activity;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.geekgamer.adb.Mdns;
import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.runnable.AndroidIMRunnable;
import com.pelriren.geekgamer.runnable.HomeActivityCheckOtaRunnable;
import com.pelriren.geekgamer.runnable.HomeLoadDataRunnable;
import com.pelriren.geekgamer.service.BlueToothManagerService;
import com.pelriren.geekgamer.service.FloatViewManagerService;
import com.pelriren.geekgamer.utils.BaseTools;
import com.pelriren.geekgamer.viewmodel.HomeViewModel;
import com.pelriren.geekgamer.widget.MyPopWindow;
import com.pelriren.geekgamer.widget.webview.WebViewActivity;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.umeng.analytics.MobclickAgent;
import com.prirario.utils.ControlUseGameData;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.QuiryAppInfoUtils;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.util.Vector;

import static com.galbemex.common.util.LogUtils.LOGD;
import static com.galbemex.common.util.LogUtils.LOGE;

/**
 * Overrides exception, setListViewAdapter, LoadDataFinish and notifyDataSetChanged from its parent
 * type. Only exception does any work here; the other three are empty.
 */
public class HomeActivity extends BaseActivity {
    private final static String TAG = "HomeActivity";
    /**
     * Set true in onResume and false in onStop, so it stays true while the activity is paused but
     * not yet stopped. It is public static so it can be read without a reference to the activity.
     */
    public static boolean HomeActIsResume = false;
    /**
     * Set true in onCreate; nothing in this class resets it.
     */
    public static boolean HomeActIsStart = false;


    /**
     * Detached content view inflated from dialog_switch_android. The Switch_Android broadcast puts
     * it into mAlertDialog, and its bt_switch button starts the mode switch wired up in initEvent.
     */
    private View switch_android_dialog;
    /**
     * Two-item menu whose ids are tv_toTop and tv_delete. It is shown on a long press, near the
     * last touch recorded in motionEvent.
     */
    private MyPopWindow mPopWindow;
    private ListView mLv_show_my_game;
    /**
     * Single non-cancelable dialog whose content is swapped between rotateseekbar,
     * switch_android_dialog and mRebond_bluetooth. Because it is not cancelable, only code
     * dismisses it: a receiver action, a button, or the ALERT_HANDLER timeout.
     */
    private AlertDialog mAlertDialog;
    private TextView mTv_device_type;
    // 连接游戏手柄的风格1/2
    private View mDevice_info_style_one;
    /**
     * Second device-info layout, used instead of mDevice_info_style_one only when DEVICE_TYPE is 3
     * and DEV_ATT is 0x20.
     */
    private View mDevice_info_style_two;
    private TextView mTv_two_device_connectname;
    /**
     * Loaded once in initView and restarted on iv_rotate each time the progress content is shown.
     */
    private Animation rotateAnimation;
    /**
     * Progress content for mAlertDialog. The text of its tv_update is later compared in
     * ALERT_HANDLER to decide which failure toast to show.
     */
    private View rotateseekbar;
    private View mRebond_bluetooth;  // 重新绑定藍牙界面
    /**
     * Assigned in onCreate. Its getBtmservice and getFvmservice can return null, so each use in
     * this class checks for null first.
     */
    private GeekGamer geekGamer = null;
    //local app info list
    private Vector<ResolveInfo> mAPPInfoList;
    //display data runnable
    private HomeLoadDataRunnable homeLoadDataRunnable;
    //record motion event object,in order to get last position for pop window display
    private MotionEvent motionEvent = null;
    //record long click item position
    private int longclickindex = 0;
    private View iv_rotate;
    private TextView tv_update;
    private ImageView mIv_acting;
    private TextView mTv_play_mode, mTv_device_mode;
    private TextView mTv_device_connectname;
    private TextView mTv_active_txt;
    private TextView mTv_device_connected;
    /**
     * Rotation animator for mIv_acting. It stays null until the first startActivingAnimation.
     */
    private ValueAnimator activingAnimator;
    //add game btn click flag
    private boolean isClickStartAddgame = false;
    private View jump;
    private View mRl_active;
    private TextView mTv_active;
    // 蓝牙连接时手柄左右手
    private TextView mTv_handle_type;
    // 无线ADB连接端口的MDNS查询
    private Mdns mAdbPortMdns;

    private final boolean AD_ENABLE = false;
    /**
     * Makes sure HOME_AD_HANDLER is sent at most once per activity instance: on the first
     * BLE_FirmwareVersion broadcast that arrives while a device is connected.
     */
    private boolean mIsADHandled = false;
    /**
     * Requested with request code 1100 from the mode-switch button. The result is handled in
     * onRequestPermissionsResult.
     */
    private final String[] LOCATION_PERMISSION_ARR = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    // Title消息
    public RelativeLayout notificationContainer;
    public TextView notificationTitle;
    public TextView notificationContent;
    public TextView notificationClick;

    // 绑定广告
    public Button mBtnGameAdAction;

    public HomeActivity() {
    }

    /**
     * Acts only on resultCode 0x1a0a and ignores requestCode. It takes the ResolveInfo extra,
     * removes any equal entry from mAPPInfoList, appends it at the end, and hands it to
     * homeLoadDataRunnable.addData for display.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0x1a0a){
            ResolveInfo mResolveInfo = data.getParcelableExtra("ResolveInfo");
            mAPPInfoList.remove(mResolveInfo);
            mAPPInfoList.add(mResolveInfo);
            homeLoadDataRunnable.addData(mResolveInfo);
        }
    }


    /**
     * Asset lookups go through getResources(), so assets come from the same Resources object the
     * activity uses for its other resources.
     */
    @Override
    public AssetManager getAssets() {
        return this.getResources().getAssets();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOGD(TAG, "onCreate.");
        this.geekGamer = GeekGamer.getInstance();
        HomeActIsStart = true;
        // The root is inflated with a null parent and then set as content, so layout params come
        // from setContentView.
        View paren = View.inflate(HomeActivity.this, R.layout.activity_home, null);
        setContentView(paren);
        // initView must come first: initTitle, initEvent, bleConnectStateUI and DeviceModeUI all
        // use fields it fills, and would throw NullPointerException otherwise.
        initView();
        initTitle();
        initData();
        initEvent();
        bleConnectStateUI();  // 蓝牙连接UI信息显示
        DeviceModeUI(); // 设备模式信息显示

        // 数据驱动
        HomeViewModel viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // The lifecycle owner is given before getNotificationInfo is called, so the view model has
        // it when it starts loading.
        viewModel.setLifecycleOwner(this);
        viewModel.getNotificationInfo();
        // Chooses the bean section by Build.MANUFACTURER lower-cased, so a mixed-case manufacturer
        // still matches its case label; any other value goes to getOther(). Each branch follows
        // the same rule: if isShow, show the bar and fill it with Chinese or English fields;
        // otherwise hide it.
        viewModel.getHomeLiveData().observe(this,bean->{
            // Country and language are read each time the observer fires, so a locale change takes
            // effect on the next emission.
            String country = LanguageEnvironment.getCountry();
            String language = LanguageEnvironment.getLanguage();
            switch (Build.MANUFACTURER.toLowerCase()){
                case "huawei":
                    if (bean.getHuawei().isShow()){
                        // Chinese fields are used only when the country is CN and the language is
                        // zh. For example, language zh with any other country gets the _en title,
                        // content and URL.
                        if (TextUtils.equals(country,"CN") && TextUtils.equals(language,"zh")){
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getHuawei().getTitle());
                            notificationContent.setText(bean.getHuawei().getContent());
                            // The click listener is replaced on each emission, so a click always
                            // opens the URL from the latest bean.
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getHuawei().getUrl(), bean.getHuawei().getTitle());
                            });
                        }else {
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getHuawei().getTitle_en());
                            notificationContent.setText(bean.getHuawei().getContent_en());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getHuawei().getUrl_en(), bean.getHuawei().getTitle_en());
                            });
                        }
                    }else {
                        // Hides the bar, but the click listener from any earlier emission stays
                        // attached to the hidden view.
                        notificationContainer.setVisibility(View.GONE);
                    }
                    break;
                case "xiaomi":
                    if (bean.getXiaomi().isShow()){
                        if (TextUtils.equals(country,"CN") && TextUtils.equals(language,"zh")){
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getXiaomi().getTitle());
                            notificationContent.setText(bean.getXiaomi().getContent());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getXiaomi().getUrl(), bean.getXiaomi().getTitle());
                            });
                        }else {
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getXiaomi().getTitle_en());
                            notificationContent.setText(bean.getXiaomi().getContent_en());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getXiaomi().getUrl_en(), bean.getXiaomi().getTitle_en());
                            });
                        }
                    }else {
                        notificationContainer.setVisibility(View.GONE);
                    }
                    break;
                case "oppo":
                    if (bean.getOppo().isShow()){
                        if (TextUtils.equals(country,"CN") && TextUtils.equals(language,"zh")){
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getOppo().getTitle());
                            notificationContent.setText(bean.getOppo().getContent());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getOppo().getUrl(), bean.getOppo().getTitle());
                            });
                        }else {
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getOppo().getTitle_en());
                            notificationContent.setText(bean.getOppo().getContent_en());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getOppo().getUrl_en(), bean.getOppo().getTitle_en());
                            });
                        }
                    }else {
                        notificationContainer.setVisibility(View.GONE);
                    }
                    break;
                case "vivo":
                    if (bean.getVivo().isShow()){
                        if (TextUtils.equals(country,"CN") && TextUtils.equals(language,"zh")){
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getVivo().getTitle());
                            notificationContent.setText(bean.getVivo().getContent());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getVivo().getUrl(), bean.getVivo().getTitle());
                            });
                        }else {
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getVivo().getTitle_en());
                            notificationContent.setText(bean.getVivo().getContent_en());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getVivo().getUrl_en(), bean.getVivo().getTitle_en());
                            });
                        }
                    }else {
                        notificationContainer.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // Fallback for manufacturers not matched above. It has the same show, language
                    // and hide logic as the named cases.
                    if (bean.getOther().isShow()){
                        if (TextUtils.equals(country,"CN") && TextUtils.equals(language,"zh")){
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getOther().getTitle());
                            notificationContent.setText(bean.getOther().getContent());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getOther().getUrl(), bean.getOther().getTitle());
                            });
                        }else {
                            notificationContainer.setVisibility(View.VISIBLE);
                            notificationTitle.setText(bean.getOther().getTitle_en());
                            notificationContent.setText(bean.getOther().getContent_en());
                            notificationClick.setOnClickListener(v->{
                                WebViewActivity.loadUrl(this, bean.getOther().getUrl_en(), bean.getOther().getTitle_en());
                            });
                        }
                    }else {
                        notificationContainer.setVisibility(View.GONE);
                    }
                    break;
            }

        });

        initAd();
    }

    /**
     * Re-syncs state that may have changed while another screen was in front: the rebind image for
     * the locale, the add-game guard, the current game package, any ongoing data read, the
     * activation indicator and the handle side.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LOGD(TAG, "onResume.");
        HomeActIsResume = true; // 在不同Actitity界面切换
        String country = LanguageEnvironment.getCountry();
        String language = LanguageEnvironment.getLanguage();
        // The rebind image inside the detached mRebond_bluetooth view is chosen by the same CN and
        // zh rule as the notification bar.
        if (TextUtils.equals(country,"CN") && TextUtils.equals(language,"zh")) {
            // 仅中文平台专属
            ((ImageView)mRebond_bluetooth.findViewById(R.id.iv)).setImageResource(R.mipmap.android_bluetooth_zh);
        } else {
            ((ImageView)mRebond_bluetooth.findViewById(R.id.iv)).setImageResource(R.mipmap.android_bluetooth_en);
        }

        // Lets the add-game row work again after returning from AddGameActivity.
        isClickStartAddgame = false;
        // Uses the same VariableData.class lock as readBluetoothDataDialog, so the two do not run
        // at the same time against each other's VariableData updates in this class.
        synchronized (VariableData.class){
            VariableData.curGamePkgName = "";
        }
        // Shows the progress dialog again if a Bluetooth or USB data read is still in progress
        // when the screen returns.
        readBluetoothDataDialog();  // 读取对话框

        // Repeats the activation branch of DeviceModeUI, but leaves mTv_active unchanged. It runs
        // every time the screen resumes, not only at creation.
        BlueToothManagerService bm = geekGamer.getBtmservice();
        if (bm != null && bm.mWisegaActiving){  // 正在激活中
            mTv_active_txt.setText(R.string.activing);
            mIv_acting.setVisibility(View.VISIBLE);
            startActivingAnimation();
        }else{
            mIv_acting.setVisibility(View.GONE);
            stopActivingAnimation();
            if(VariableData.isActived){
                mTv_active_txt.setText(R.string.mode_is_active); // 用于显示手柄是否是激活模式
            } else {
                mTv_active_txt.setText(R.string.mode_is_not_active);
            }
        }
        // 显示左右手
        if (VariableData.DEVICE_TYPE == 3 && VariableData.DEV_ATT == 0x20) {
            if (VariableData.LR_Handle_type == 1) {
                mTv_handle_type.setText(R.string.left_handle);
            } else if (VariableData.LR_Handle_type == 2){
                mTv_handle_type.setText(R.string.right_handle);
            }
        }
        MobclickAgent.onResume(this); // 友盟统计
    }

    /**
     * Unregisters the receiver registered in initData, then System.exit(0) ends the whole process,
     * including any services running in it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LOGD(TAG,"onDestroy");
        unregisterReceiver(mHomeActBDReceiver);
        System.exit(0);
    }

    /**
     * Stops BLE scanning while the screen is not in front. Both the service and its BLE object
     * must be non-null before stopScan is called.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LOGD(TAG, "onPause");
        if (geekGamer.getBtmservice() != null){
            if (geekGamer.getBtmservice().getBle() != null){
                geekGamer.getBtmservice().getBle().stopScan();
            }
        }
        MobclickAgent.onPause(this); // 友盟统计
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Picks the title string by package name, so builds with different package ids share this
     * code. Any unlisted package gets app_name.
     */
    private void initTitle() {
        TextView tv = (TextView) findViewById(R.id.tv_app_name);
        String packageName = getPackageName();
        if (TextUtils.equals(packageName,"com.pelriren.geekgamer.debug")){
            tv.setText(R.string.app_name_debug);
        }else if (TextUtils.equals(packageName,"com.pelriren.geekgamer.global")){
            tv.setText(R.string.app_name_global);
        }else if (TextUtils.equals(packageName,"com.pelriren.geekgamer.internal_measurement")){
            tv.setText(R.string.app_name_trial);
        }else{
            tv.setText(R.string.app_name);
        }
    }

    /**
     * Clears HomeActIsResume only at onStop, so a paused but still visible screen keeps reporting
     * itself as resumed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LOGD(TAG, "onStop");
        HomeActIsResume = false;
    }

    /**
     * Cancels any running animator first, so repeated calls (from onResume and DeviceModeUI) never
     * stack rotations. The value runs 0 to 360 degrees over 500 ms, repeats indefinitely, and each
     * frame sets it as the icon's rotation.
     */
    private void startActivingAnimation(){ // 模式激活中 显示图标和动画效果
        stopActivingAnimation();
        activingAnimator = ValueAnimator.ofFloat(0,60,120,180,240,300,360);
        activingAnimator.setDuration(500);
        activingAnimator.setRepeatCount(Animation.INFINITE);
        activingAnimator.addUpdateListener(valueAnimator -> {
            float value = (float)valueAnimator.getAnimatedValue();
            mIv_acting.setRotation(value);
        });
        activingAnimator.start();
    }

    /**
     * Does nothing before the first start. cancel stops the rotation at its current angle, and
     * callers hide the icon separately.
     */
    private void stopActivingAnimation(){
        if (activingAnimator == null)
            return;
        activingAnimator.cancel();
    }

    /**
     * Callable from any thread: the toast is posted to the UI thread with the given string
     * resource id.
     */
    @Override
    public void exception(final int resid) {
        runOnUiThread(() -> MyToast.makeText(this, resid, Toast.LENGTH_LONG).show());
    }

    @Override
    public void setListViewAdapter(final BaseAdapter baseAdapter) {
    }

    // 调用设置界面
    public void onClickSetting(View v) {
        try {
            Intent intent = new Intent(HomeActivity.this, SettingActivity.class);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主界面 蓝牙手柄读取数据设备，弹出对话框
     */
    private void readBluetoothDataDialog() {
        if (VariableData.IOSMODE){
            return;
        }
        LOGD(TAG,"readBluetoothDataDialog. " +
                "BLEDataReading = " + VariableData.BluetoothDataReading + ", " +
                "USBDataReading = " + VariableData.USBDataReading);
        synchronized (VariableData.class){
            if (VariableData.BluetoothDataReading || VariableData.USBDataReading) {
                // Dismiss then show resets the dialog even when it is already showing with other
                // content.
                mAlertDialog.dismiss();
                mAlertDialog.show();
                // Content is set after show because an AlertDialog builds its own layout when
                // first shown, which would replace content set before that.
                mAlertDialog.setContentView(rotateseekbar);
                tv_update.setText(R.string.datareading);
                // Clears the old animation so the spinner restarts from its first frame.
                iv_rotate.clearAnimation();
                iv_rotate.startAnimation(rotateAnimation);
                // Removes any pending timeout so only one is queued, and the 18 s count starts
                // from this call.
                mHandler.removeMessages(ALERT_HANDLER);
                mHandler.sendEmptyMessageDelayed(ALERT_HANDLER, ALERT_HANDLE_TIMEOUT);
            }
        }
    }

    /**
     * 显示连接游戏手柄的详细信息
     */
    private void bleConnectStateUI() {
        LOGD(TAG, "bleConnectStateUI: DEVICE_TYPE = " + VariableData.DEVICE_TYPE + ", DEV_ATT = " + VariableData.DEV_ATT);

        if (VariableData.DEVICE_TYPE == 3 && VariableData.DEV_ATT == 0x20) {
            mDevice_info_style_one.setVisibility(View.GONE);
            mDevice_info_style_two.setVisibility(View.VISIBLE);
            mTv_two_device_connectname.setText(R.string.str_device_connect);
            // Appending after setText puts the device name directly after the label text.
            mTv_two_device_connectname.append(VariableData.BleName);
            if (VariableData.LR_Handle_type == 1) {
                mTv_handle_type.setText(R.string.left_handle);
            } else if (VariableData.LR_Handle_type == 2){
                mTv_handle_type.setText(R.string.right_handle);
            }
            if (geekGamer.getFvmservice() != null) {
                geekGamer.getFvmservice().setNotify(true);
            }
            mTv_device_connected.setText(getString(R.string.device_connect));
        } else {
            mDevice_info_style_one.setVisibility(View.VISIBLE);
            mDevice_info_style_two.setVisibility(View.GONE);
            mTv_device_connectname.setText(R.string.str_device_connect); // 设备连接名称

            // A ModelName containing CJ007 is treated as connected even when neither connection
            // flag is set. For that model setNotify(true) is skipped.
            if (VariableData.Ble_connected || VariableData.USB_Connect || VariableData.ModelName.contains("CJ007")) {
                if (!VariableData.ModelName.contains("CJ007") && geekGamer.getFvmservice() != null) {
                    geekGamer.getFvmservice().setNotify(true);
                }
                // The type text starts empty and becomes the USB label when USB is connected. The
                // switch below can then replace it.
                String conn_type = "";
                String usb = getString(R.string.usb_device);
                if (VariableData.USB_Connect)
                    conn_type = usb;
                // CJ007不走USB MT模式的逻辑
                if (VariableData.Ble_connected || VariableData.ModelName.contains("CJ007") || VariableData.DEVICE_MODE != JavaParserBLEData.MCU_MT_MODE) {
                    // The BLE name takes priority over the USB name when both links are up.
                    if (VariableData.Ble_connected) {
                        mTv_device_connectname.append(VariableData.BleName);
                    } else {
                        mTv_device_connectname.append(VariableData.UsbName);
                    }
                    // Only types 0, 1, 2, 3 and 16 replace the type text. Any other type keeps the
                    // empty or USB label.
                    switch (VariableData.DEVICE_TYPE) {
                        case 0:
                            conn_type = getString(R.string.km_device); // 键鼠设备
                            break;
                        case 1:
                        case 2:
                        case 3:
                            conn_type = getString(R.string.hand_device);
                            break;
                        case 16:
                            conn_type = getString(R.string.host_device); // 主机
                            break;
                        default:
                            break;
                    }
                } else
                    mTv_device_connectname.append(usb);
                mTv_device_connected.setText(getString(R.string.device_connect));
                mTv_device_type.setText(conn_type);
            } else {
                // Disconnected: closes any open dialog, turns float-view notification off when the
                // service exists, and marks the device disconnected. mTv_device_type keeps
                // whatever it last showed.
                mAlertDialog.dismiss();
                FloatViewManagerService fvservice = geekGamer.getFvmservice();
                if (fvservice == null) {
                    LOGE(TAG, "bleConnectStateUI: Fload Service handler is null !!!");
                } else
                    fvservice.setNotify(false);
                mTv_device_connected.setText(getString(R.string.device_disconnect));
            }
        }
    }

    /**
     * 显示目前设备模式，无论是否连接设备
     */
    private void DeviceModeUI() {
        LOGD(TAG, "DeviceModeUI: Enter.");
        BlueToothManagerService bm = geekGamer.getBtmservice();
        if (bm == null) {
            return;
        }
        LOGD(TAG, "DeviceModeUI: mWisegaActiving = " + bm.mWisegaActiving + ", " +
                "isActived = " + VariableData.isActived);
        // While activating, the icon spins and mTv_active is left as it was. Once activation
        // finishes, the icon is hidden and both texts show the active or inactive state.
        if (bm.mWisegaActiving){ // 正在激活中
            mTv_active_txt.setText(R.string.activing);
            mIv_acting.setVisibility(View.VISIBLE);
            startActivingAnimation();
        }else{
            stopActivingAnimation();
            if(VariableData.isActived){ // 显示手柄是否是激活模式
                mTv_active_txt.setText(R.string.mode_is_active);
                mTv_active.setText(R.string.mode_is_active_to_play);
                mIv_acting.setVisibility(View.GONE);
            } else {
                mIv_acting.setVisibility(View.GONE);
                mTv_active_txt.setText(R.string.mode_is_not_active);
                mTv_active.setText(R.string.open_active);
            }
        }
        // Type 0 checks the modes in this order: direct play, then mapping (BT_MAPPING_MODE or
        // USB_MODE 0x53), then MCU MT. Any other mode hides the jump icon and keeps the previous
        // texts.
        if (VariableData.DEVICE_TYPE == 0) {
            if (VariableData.Ble_connected)
                jump.setVisibility(View.VISIBLE);
            else
                jump.setVisibility(View.GONE);

            if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_AN_MT_MODE) {
                mTv_play_mode.setText(R.string.direct_play_mode);
                mTv_device_mode.setVisibility(View.VISIBLE);
                mTv_active.setVisibility(View.GONE);
                mRl_active.setVisibility(View.GONE);
                mTv_device_mode.setText(R.string.direct_play_opened);
            } else if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE || VariableData.USB_MODE == 0x53) { // USB_MODE == 0x53 用于支持usb映射模式
                mTv_play_mode.setText(R.string.mapping_mode); // "映射模式: "
                mTv_device_mode.setVisibility(View.GONE);
                mTv_active.setVisibility(View.VISIBLE);
                mRl_active.setVisibility(View.VISIBLE);
            } else if (VariableData.USB_MODE == JavaParserBLEData.MCU_MT_MODE || VariableData.DEVICE_MODE == JavaParserBLEData.MCU_MT_MODE) {
                mTv_play_mode.setText(R.string.bluetooth_mt_mode);
                mTv_device_mode.setVisibility(View.VISIBLE);
                mTv_active.setVisibility(View.GONE);
                mRl_active.setVisibility(View.GONE);
                mTv_device_mode.setText(R.string.direct_play_opened);
            } else
                jump.setVisibility(View.GONE);
        } else if (VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3) {
            jump.setVisibility(View.GONE);
            String mode = getString(R.string.mut_contorl_mode);
            mTv_play_mode.setText(mode);
            mTv_device_mode.setVisibility(View.GONE);
            mTv_active.setVisibility(View.VISIBLE);
            mRl_active.setVisibility(View.VISIBLE);
        } else if (VariableData.DEVICE_TYPE == 2) {
            if (VariableData.Ble_connected)
                jump.setVisibility(View.VISIBLE);
            else
                jump.setVisibility(View.GONE);

            if (VariableData.USB_MODE == JavaParserBLEData.BT_AN_MT_MODE) {
                mTv_play_mode.setText(R.string.direct_play_mode);
                mRl_active.setVisibility(View.GONE);
                mTv_active.setVisibility(View.GONE);
                mTv_device_mode.setVisibility(View.VISIBLE);
                mTv_device_mode.setText(R.string.direct_play_opened);
            } else if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE || VariableData.USB_MODE == 0x53) {
                mTv_play_mode.setText(R.string.mapping_mode);
                mTv_device_mode.setVisibility(View.GONE);
                mTv_active.setVisibility(View.VISIBLE);
                mRl_active.setVisibility(View.VISIBLE);
            }
        }
        // USB状态下，未连接蓝牙时显示MT模式
        if (!VariableData.Ble_connected && VariableData.USB_Connect &&
                VariableData.USB_MODE == JavaParserBLEData.MCU_MT_MODE) {
            jump.setVisibility(View.GONE);
            mTv_play_mode.setText(R.string.usb_line_mode);
            mTv_device_mode.setVisibility(View.VISIBLE);
            mRl_active.setVisibility(View.GONE);
            mTv_active.setVisibility(View.GONE);
            mTv_device_mode.setText(R.string.usb_connected);
        } else if (!VariableData.USB_Connect){
            // A previous USB line mode is recognised by comparing the displayed text with the
            // string resource. The mode text is kept, and only the status changes to disconnected.
            if (TextUtils.equals(mTv_play_mode.getText().toString(),getString(R.string.usb_line_mode))) { // USB拔掉的时候，设备模式显示UI
                mTv_device_mode.setVisibility(View.VISIBLE);
                mTv_device_mode.setText(R.string.usb_disconnect);
            }
        }
    }

    // 添加事件
    private void initEvent() {

        // Blocks focus on child views so item clicks and long presses reach the list listeners.
        mLv_show_my_game.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mLv_show_my_game.setOnItemClickListener((parent, view, position, id) -> {
            // The last row is the add button. It opens AddGameActivity with request code 1000, and
            // the result comes back in onActivityResult.
            if (position == mLv_show_my_game.getCount() - 1) {
                if (!isClickStartAddgame){
                    isClickStartAddgame = true;
                    startActivityForResult(new Intent(HomeActivity.this, AddGameActivity.class),1000);
                }
            }
        });
        //重新绑定
        mRebond_bluetooth.findViewById(R.id.click_connect_bluetooth).setOnClickListener(v -> {
            // Closes the rebind dialog before opening the system Bluetooth settings, so it is not
            // still showing on return.
            mAlertDialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 监听游戏条目长按事件，触发删除菜单选择，排除最后一个添加按钮
        mLv_show_my_game.setOnItemLongClickListener((parent, view, position, id) -> {
            //last item is add button,no need to do long click popup
            if (position == mLv_show_my_game.getCount() - 1)
                return false;
            //no touch event, don't show menu
            if (motionEvent == null)
                return false;
            // The menu is centred horizontally over the touch and placed its own height above it.
            // Example: a touch at x=500 with a pwidth of 400 gives an x of 300.
            longclickindex = position; // 记录长按索引
            int pwidth = mPopWindow.getWidth();
            int pheight = mPopWindow.getHeight();
            mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, (int) motionEvent.getX() - pwidth / 2, (int) motionEvent.getY() - pheight);

            return false;
        });

        // 设置listview的触摸事件监听器，获得触摸位置坐标
        mLv_show_my_game.setOnTouchListener((v, event) -> {
            // The previous copy is recycled before a new one is taken. MotionEvent.obtain makes a
            // copy because the framework reuses the dispatched event. Returning false lets the
            // list still scroll and handle clicks.
            if (motionEvent != null)
                motionEvent.recycle();
            motionEvent = MotionEvent.obtain(event); // 获取MotionEvent对象
            return false;
        });

        // Handles the popup actions using longclickindex, which was set by the last long press.
        mPopWindow.addIPopWindowItemClickListener(v -> {
            // 判断游戏条目是置顶还是删除操作
            int id = v.getId();
            if (id == R.id.tv_toTop) {
                // Index 0 is already at the top, so only a toast is shown. The early return also
                // skips dismissing the popup.
                if (longclickindex <= 0) {
                    MyToast.makeText(HomeActivity.this, R.string.Toped, Toast.LENGTH_SHORT).show();
                    return;
                }
                homeLoadDataRunnable.toTop(longclickindex);
            } else if (id == R.id.tv_delete) {
                // After the delete, refreshGameAdView is given the list's current adapter.
                homeLoadDataRunnable.deleteItem(longclickindex); // 删除当前长按选择的条目
                refreshGameAdView((BaseAdapter) mLv_show_my_game.getAdapter());
            }
            mPopWindow.dismiss(); // 关闭菜单
        });

        //连接状态
        findViewById(R.id.ll_device_connectstate).setOnClickListener(v -> {
            // Tapping the connection-state row opens the system Bluetooth settings, with the same
            // flag and error handling as the rebind button.
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 选择游戏模式
        if (VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3) {
            // Initial visibility only. DeviceModeUI, which onCreate calls after initEvent,
            // recomputes it unless the Bluetooth service is null.
            jump.setVisibility(View.GONE);
        } else {
            jump.setVisibility(View.VISIBLE);
        }

        // 设置激活
        mRl_active.setOnClickListener(v -> {
            // 如果手柄正在激活中，则激活按钮不响应
            if(geekGamer.getBtmservice() != null && geekGamer.getBtmservice().mWisegaActiving){
                // Clicks are ignored while activation is running. Once the device is active, the
                // click also does nothing.
                return;
            }
            // 检查开启所有权限后可开启激活
            if (!VariableData.isActived) {
                // Starting activation needs usage access and exemption from battery optimisation,
                // plus overlay permission on API 23 and later. If any is missing, a request with
                // code 3 is made and the guide is not opened.
                boolean ret;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ret = Settings.canDrawOverlays(this) && BaseTools.hasUsagePermission(this) && BaseTools.isIgnoreBatteryOptimization(this);
                }else
                    ret = BaseTools.hasUsagePermission(this) && BaseTools.isIgnoreBatteryOptimization(this);
                if (!ret) {
                    BaseTools.floatviewPermissionRequest(this, this, 3);
                    return;
                }

                // 跳转到激活教学向导界面
                Intent intent = new Intent(HomeActivity.this, ActivatorGuildActivity.class);
                startActivity(intent);
            }
        });


        //当前模式切换
        switch_android_dialog.findViewById(R.id.bt_switch).setOnClickListener(view -> {
            // Types other than 1 and 3 request BT_AN_MT_MODE. Types 1 and 3 request
            // BT_MAPPING_MODE, and if USB is connected the request is later changed to 0x53, the
            // value DeviceModeUI also shows as mapping mode.
            boolean isSwitchMting = false;
            byte switchMode ;
            if (VariableData.DEVICE_TYPE != 1 && VariableData.DEVICE_TYPE != 3) {
                switchMode = JavaParserBLEData.BT_AN_MT_MODE;
            } else {
                if (VariableData.USB_Connect) {
                    isSwitchMting = true;
                }
                switchMode = JavaParserBLEData.BT_MAPPING_MODE;
            }
            // 权限申请
            SPUtils sp = SPUtils.getInstance("ini", GeekGamer.mInstance);
            // Below API 23 the location check is skipped and ret stays true.
            boolean ret = true;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // The flag alone is not enough: the user may have revoked the permission since.
                if (!sp.getBoolean("locationPermissionTag", false)
                        || checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    ret = false;
            }
            if (!ret) {
                // After asking for permission the click returns, so the user must press switch
                // again once the permission is granted.
                requestPermissions(LOCATION_PERMISSION_ARR, 1100);
                return;
            }

            // Shows progress with the 18 s timeout. If it is still showing when the timeout fires,
            // the handler reports device_mode_switch_failed.
            mAlertDialog.dismiss();
            mAlertDialog.show();
            mAlertDialog.setContentView(rotateseekbar);
            tv_update.setText(R.string.device_mode_switching);
            iv_rotate.clearAnimation();
            iv_rotate.startAnimation(rotateAnimation);
            mHandler.removeMessages(ALERT_HANDLER);
            mHandler.sendEmptyMessageDelayed(ALERT_HANDLER, ALERT_HANDLE_TIMEOUT);

            // With no Bluetooth service, no switch is sent, and the dialog stays until the timeout
            // reports failure.
            if (geekGamer.getBtmservice()!= null) {
                // Example: DEVICE_TYPE 1 with USB connected gives isSwitchMting true, so
                // BT_MAPPING_MODE becomes 0x53.
                if(isSwitchMting&&switchMode== JavaParserBLEData.BT_MAPPING_MODE){
                    switchMode =(byte)0x53;
                }
                geekGamer.getBtmservice().switchAndroidMode(switchMode, VariableData.ModelName);
            }
        });

        //跳转到模式选择界面
        findViewById(R.id.ll_play_mode).setOnClickListener(v -> {
            // With neither USB nor BLE connected, a toast is shown and nothing opens.
            if(!VariableData.USB_Connect && !VariableData.Ble_connected) {
                Toast.makeText(HomeActivity.this, R.string.please_connect_device, Toast.LENGTH_LONG).show();
                return;
            }
            LOGD(TAG, "To jump mode select activity.");
            // 藍牙連接狀態下才能點擊進入
            if (VariableData.Ble_connected && (VariableData.DEVICE_TYPE == 0 || VariableData.DEVICE_TYPE == 2)) {
                Intent intent = new Intent(HomeActivity.this, SelectModeActivity.class);
                startActivity(intent);
            }
        });

        // 点击手柄左右手
        mTv_handle_type.setOnClickListener(v -> {
            // Opens handle-side selection. onResume shows the new side when this screen returns.
            Intent intent = new Intent(HomeActivity.this, SelectHandleActivity.class);
            startActivity(intent);
        });

        // 广告按钮点击事件
        mBtnGameAdAction.setOnClickListener(view -> {
        });

    }

    // 数据初始化
    private void initData() {
        mAPPInfoList = QuiryAppInfoUtils.queryUserAppInfo(getApplicationContext(), true);
        // 将本地已添加的游戏信息读取出来
        VariableData.useGameInfo = ControlUseGameData.getUseGameInfo(geekGamer);
        homeLoadDataRunnable = new HomeLoadDataRunnable(HomeActivity.this, mAPPInfoList);
        // The loader runs off the main thread and gets the same list instance that
        // onActivityResult later changes.
        new Thread(homeLoadDataRunnable).start();
        // 注册广播消息队列
        IntentFilter filter = new IntentFilter();
        filter.addAction("galbemex.geekgamer.action.BLE_FirmwareVersion");
        filter.addAction("galbemex.geekgamer.action.BLE_Disconnect");
        filter.addAction("galbemex.geekgamer.action.ADB_state_change");
        filter.addAction("galbemex.geekgamer.action.Switch_Android");
        filter.addAction("galbemex.geekgamer.action.BLE_Data_Reading");
        filter.addAction("galbemex.geekgamer.action.BT_REBOND");
        filter.addAction("galbemex.geekgamer.action.activeDeviceReport");
        filter.addAction("galbemex.geekgamer.action.AIProcess.Status");
        // Registered with the activity context and unregistered in onDestroy. onReceive runs on
        // the main thread, so it can update views directly.
        registerReceiver(mHomeActBDReceiver, filter);

        // 检查app版本更新
        if(!this.getPackageName().equals("com.pelriren.geekgamer.google.overseas")){
            geekGamer.downloadApp.checkAppVersion(this);
        }

        // 获取已激活手柄的端口号
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            SPUtils sp = SPUtils.getInstance("ini", GeekGamer.mInstance);
            int port = sp.getInt("ActivatePort", 0);
            if (port > 0)
                VariableData.mAdbConnPort = port;
        }
        LOGD(TAG, "initData: port-> " + VariableData.mAdbConnPort);
    }

    // 激活设备统计上报
    private void activeDeviceReport() {
        if (!BaseTools.isStatisticEnable(VariableData.ModelName))
            return;
        if (VariableData.isDebug){
            LOGD(TAG,"activeDeviceReport: Geekgamer is debug, no need to report.");
            return;
        }
        new Thread() {
            @Override
            public void run() { // 新线程异步上报
                SPUtils sp = SPUtils.getInstance("ini", GeekGamer.mInstance);
                boolean isNew = sp.getBoolean("NewUserFlag", true);

                LOGD(TAG, "activeDeviceReport: Enter.");
                String ret = "Active_" + VariableData.ModelName;
                LOGD(TAG, "activeDeviceReport: eventId-> " + ret);
                MobclickAgent.onEvent(HomeActivity.this, ret);
                LOGD(TAG, "activeDeviceReport: isNew = " + isNew);
                if (isNew){
                    ret = "NewUser_" + VariableData.ModelName;
                    MobclickAgent.onEvent(HomeActivity.this, ret);
                    sp.put("NewUserFlag", false);
                }
            }
        }.start();
    }

    // 视图初始化
    private void initView() {
        rotateseekbar = View.inflate(this, R.layout.datareading_rotateseekbar, null);
        mRebond_bluetooth = View.inflate(this, R.layout.rebond_bluetooth, null);
        iv_rotate = rotateseekbar.findViewById(R.id.iv_rotate);
        tv_update = (TextView) rotateseekbar.findViewById(R.id.tv_update);
        //创建一个rotateAnimation 对象
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_circle_rotate);
        // 连接手柄的方式1
        mDevice_info_style_one = findViewById(R.id.device_info_style_one);
        // 连接手柄的方式2
        mDevice_info_style_two = findViewById(R.id.device_info_style_two);
        mTv_two_device_connectname = (TextView) findViewById(R.id.tv_two_device_connectname);
        mTv_handle_type = (TextView) findViewById(R.id.tv_handle_type);
        // 图标
        jump = findViewById(R.id.iv_play_mode_jump);
        /*启动时的设备信息 start  蓝牙手柄连接名称 设备模式 设备设备 读取 连接信息*/
        mTv_device_connectname = (TextView) findViewById(R.id.tv_device_connectname);
        mTv_play_mode = (TextView) findViewById(R.id.tv_play_mode);
        mTv_device_mode = (TextView) findViewById(R.id.tv_device_mode);
        mTv_active = (TextView) findViewById(R.id.tv_active);
        mRl_active = findViewById(R.id.rl_active);
        mIv_acting = (ImageView) findViewById(R.id.iv_acting);
        mTv_active_txt = (TextView) findViewById(R.id.tv_active_txt);
        mTv_device_type = (TextView) findViewById(R.id.tv_device_type);
        mTv_device_connected = (TextView) findViewById(R.id.tv_device_connected);
        /*启动时的设备信息 end*/
        int[] pwIds = new int[]{R.id.tv_toTop, R.id.tv_delete};
        View contentView = View.inflate(this, R.layout.pop_top_delete_view, null);
        // The popup is 400 wide with wrapped height and is given the ids of both menu items. The
        // listener added in initEvent tells them apart by id.
        mPopWindow = new MyPopWindow(contentView, pwIds, 400, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        mLv_show_my_game = (ListView) findViewById(R.id.lv_show_my_game);

        switch_android_dialog = View.inflate(this, R.layout.dialog_switch_android, null);
        mAlertDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        // The window attributes are changed after create(), when getWindow() is available. A dim
        // amount of 0.2 together with FLAG_DIM_BEHIND gives a light shade behind the dialog.
        lp.dimAmount = 0.2f;
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mAlertDialog.setCancelable(false);

        // Title消息
        notificationContainer = findViewById(R.id.main_notification_bar);
        notificationTitle = findViewById(R.id.main_notification_bar_title);
        notificationContent = findViewById(R.id.main_notification_bar_content);
        notificationClick = findViewById(R.id.main_notification_bar_click);

        mBtnGameAdAction = (Button) findViewById(R.id.bt_game_act_ad_tips);
    }

    /**
     * {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LOGD(TAG, "onRequestPermissionsResult: requestCode = " + requestCode + ", length = " + grantResults.length);

        if (requestCode == 1100) {
            boolean ret = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ret = false;
                    break;
                }
            }
            if (ret) {
                SPUtils sp = SPUtils.getInstance(HomeActivity.this);
                sp.put("locationPermissionTag", true);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast.makeText(HomeActivity.this, R.string.location_deny_tips, Toast.LENGTH_LONG).show();
                });
            }
        }
    }

    /**
     * Works only on API 30 and later. On a new thread it creates the Mdns lookup for the
     * "_adb-tls-connect._tcp" service the first time, then starts discovery. Found ports reach
     * mPortListener.
     */
    private void wirelessAdbPortCheck() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            LOGD(TAG, "wirelessAdbPortCheck: Now to request ADB connect port.");
            new Thread(() -> {
                if (mAdbPortMdns == null)
                    mAdbPortMdns = new Mdns(HomeActivity.this, "_adb-tls-connect._tcp", mPortListener);
                mAdbPortMdns.discoverServices();
            }).start();
        }
    }

    /**
     * mHandler uses these as message codes. ALERT_HANDLE_TIMEOUT is in milliseconds, 18000 being
     * 18 s.
     */
    private static final int HOME_AD_HANDLER = 1;
    private final static int ALERT_HANDLER = 0;
    private static final int RESEND_ROTATION_FLAG_TO_MINITOUCH = 3;
    private final static int ALERT_HANDLE_TIMEOUT = 18000;
    private void initAd(){
    }

    private void loadAd(){
    }

    private void showAd(){
    }

    private void refreshGameAdView(BaseAdapter adapter){
    }

    // 消息队列的数据在此处理
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (VariableData.IOSMODE)
                return;
            switch (msg.what) {
                case ALERT_HANDLER: { // 数据读取，设备模式切换超时处理
                    String alertMsg = tv_update.getText().toString();
                    if (alertMsg == null) {
                        LOGD(TAG, "alertMsg is null !!! ");
                        break;
                    }
                    Toast tst = null;
                    if (mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                        // The progress text identifies the pending operation. Example: "data
                        // reading" gives data_read_failed. Any other text just closes the dialog
                        // with no toast.
                        if (alertMsg.equals(getString(R.string.datareading))) {
                            tst = Toast.makeText(getApplicationContext(), R.string.data_read_failed, Toast.LENGTH_SHORT);
                        } else if (alertMsg.equals(getString(R.string.device_mode_switching))) {
                            tst = Toast.makeText(getApplicationContext(), R.string.device_mode_switch_failed, Toast.LENGTH_SHORT);
                        }
                        if (tst != null) {
                            tst.setGravity(Gravity.CENTER, 0, 0);
                            tst.show();
                        }
                    }
                    break;
                }
                case HOME_AD_HANDLER:
                    // Starts AndroidIMRunnable on a new thread. The message is sent at most once
                    // per instance, because of mIsADHandled.
                    new Thread(new AndroidIMRunnable(HomeActivity.this)).start();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void LoadDataFinish() {
    }

    @Override
    public void notifyDataSetChanged(final BaseAdapter baseAdapter) {
    }

    /**
     * Only ports above 0 are kept. The port goes into VariableData for this session and is stored
     * as ActivatePort in the "ini" preferences, which initData reads on later starts.
     */
    public Mdns.PortListener mPortListener = (serviceName, port) -> {
        LOGD(TAG, "mPortListener: MDNS Adb connect port " + port);
        if (port > 0) {
            VariableData.mAdbConnPort = port;
            SPUtils sp = SPUtils.getInstance("ini", GeekGamer.mInstance);
            sp.put("ActivatePort", port);
        }
    };

    /**
     * Routes each action registered in initData to a UI refresh or a dialog. Unmatched actions are
     * ignored.
     */
    private BroadcastReceiver mHomeActBDReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                LOGE(TAG, "mHomeActBDReceiver: intent == null !!!");
                return;
            }
            String action = intent.getAction();
            LOGD(TAG, "mHomeActBDReceiver: action-> " + action);

            // Refreshes both info panels, and outside IOSMODE closes any dialog and starts an OTA
            // check thread on every such broadcast. The home ad message is sent only the first
            // time a connection exists.
            if (action.equals("galbemex.geekgamer.action.BLE_FirmwareVersion")) {
                bleConnectStateUI();
                DeviceModeUI();
                if (!VariableData.IOSMODE) {
                    mAlertDialog.dismiss();
                    new Thread(new HomeActivityCheckOtaRunnable(HomeActivity.this)).start(); // 检查OTA更新
                    if (VariableData.Ble_connected || VariableData.USB_Connect) {
                        if (!mIsADHandled){
                            mHandler.sendEmptyMessage(HOME_AD_HANDLER);
                            mIsADHandled = true;
                        }
                    }
                }
            } else if (action.equals("galbemex.geekgamer.action.ADB_state_change")) {
                DeviceModeUI();
            } else if (action.equals("galbemex.geekgamer.action.BLE_Disconnect")) { // 断开连接消息队列
                bleConnectStateUI();
                DeviceModeUI();
            } else if (action.equals("galbemex.geekgamer.action.Switch_Android")) { // 模式切换
                // The switch dialog is shown only while isResume is set, so a broadcast arriving
                // in the background is dropped.
                if (!isResume)
                    return;

                mAlertDialog.dismiss();
                mAlertDialog.show();
                mAlertDialog.setContentView(switch_android_dialog);
            } else if (action.equals("galbemex.geekgamer.action.BLE_Data_Reading")) {
                // Re-evaluates the reading flags, and shows the progress dialog only if one is
                // set.
                readBluetoothDataDialog();
            } else if (action.equals("galbemex.geekgamer.action.BT_REBOND")) {
                // Like Switch_Android, the rebind prompt is shown only while isResume is set, and
                // replaces any current dialog content.
                if (!isResume) return;
                mAlertDialog.dismiss();
                mAlertDialog.show();
                mAlertDialog.setContentView(mRebond_bluetooth);
            } else if (action.equals("galbemex.geekgamer.action.activeDeviceReport")) {
                // Sends the statistics report asynchronously, under the model and debug rules in
                // activeDeviceReport.
                activeDeviceReport();
            }else if(action.equals("galbemex.geekgamer.action.AIProcess.Status")){ // 刷新主界面UI
                DeviceModeUI();
            }
        }
    };

}
