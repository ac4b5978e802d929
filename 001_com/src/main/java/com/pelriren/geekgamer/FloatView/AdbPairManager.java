/*
 * Shows a draggable overlay window in which the user pairs the device with its own wireless
 * debugging service and then confirms the connect port. Two Mdns listeners feed onPort: the
 * pairing-service one fills the pair port field and cancels the 10-second timeout armed in show,
 * and the connect-service one marks pairing as done and posts the success message. The activate
 * button first runs startActive on a worker thread with the typed code and port. After success its
 * label switches to the confirm text, and the same button then stores the connect port and closes
 * the window. The worker thread reports its outcome by posting messages to mHandler, and the
 * on-screen digit keys write into whichever of the three fields holds focus.
 */
package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.geekgamer.adb.AndroidSimpleAdb;
import com.geekgamer.adb.Mdns;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.utils.BaseTools;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class AdbPairManager implements Mdns.PortListener {
    public static final String TAG = "AdbPairManager";
    private final Context mContext;
    private final WindowManager mWm;
    private View mLlAdbPairView;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Filled with the measured view size on each touch-down, so moveWindowView can keep the whole
     * window on screen while dragging.
     */
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private TextView mTipsTextView;
    private TextView mActivateTextView;
    private Mdns mAdbConnectMdns;
    /**
     * Set to null by the timeout message and never recreated in this class, so once the timeout
     * fires, later show and diss calls skip pairing-service discovery.
     */
    private Mdns mAdbPairMdns = null;
    /**
     * Blocks a second pairing attempt; set before startActive and cleared by the worker thread at
     * its end, by the timeout and by the success message.
     */
    private boolean mIsPairing;
    private int mAdbPairPort = 0;
    private String mAdbPairCode = "";
    /**
     * Set when the connect service is discovered; the worker thread checks it so a pairing
     * exception raises no failure toast once the connect service is already seen.
     */
    private boolean mIsPairedOk = false;
    private EditText mEdtPairPort;
    private EditText mEdtPairCode;
    private EditText mEdtConnPort;

    /**
     * Message codes handled by mHandler; ADB_PAIR_FAILED is posted with a delay so onPort can
     * still cancel it.
     */
    private static final int GET_PAIR_PORT_TIMEOUT = 6;
    private static final int ADB_PAIR_SUCCESS = 7;
    private static final int ADB_PAIR_FAILED = 8;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * these branches run there and may touch the views.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == GET_PAIR_PORT_TIMEOUT){
                // Timeout branch: drops automatic discovery of the pairing port and reveals the
                // manual port input instead.
                mAdbPairMdns = null;
                mTipsTextView.setText(Html.fromHtml(mContext.getString(R.string.wireless_active_tips1)));
                mLlAdbPairView.findViewById(R.id.ll_adb_pair_port_input).setVisibility(View.VISIBLE);
                MyToast.makeText(mContext, R.string.pls_input_port, Toast.LENGTH_SHORT,
                        VariableData.screenHeight / 2, Color.WHITE).show();
                mIsPairing = false;
            } else if (msg.what == ADB_PAIR_SUCCESS) {
                mIsPairing = false;
                if (mAdbPairMdns != null)
                    mAdbPairMdns.stopServiceDiscovery();
                mAdbConnectMdns.stopServiceDiscovery();
                mTipsTextView.setText(Html.fromHtml(mContext.getString(R.string.wireless_active_success)));
                mLlAdbPairView.findViewById(R.id.ll_adb_pair_input).setVisibility(View.GONE);
                mLlAdbPairView.findViewById(R.id.ll_adb_conn_port_input).setVisibility(View.VISIBLE);
                mActivateTextView.setText(R.string.sure);
                // Prefills with the port onPort stored when the connect service was found.
                mEdtConnPort.setText("" + VariableData.mAdbConnPort);
                mTipsTextView.setVisibility(View.VISIBLE);
                ((ImageView) mLlAdbPairView.findViewById(R.id.iv_pack_up)).setImageResource(R.mipmap.arrow_up);
                MyToast.makeText(mContext, R.string.activator_successed, Toast.LENGTH_SHORT,
                        VariableData.screenHeight / 2, Color.WHITE).show();
            } else if (msg.what == ADB_PAIR_FAILED) {
                MyToast.makeText(mContext, R.string.activator_failed, Toast.LENGTH_SHORT,
                        VariableData.screenHeight / 2, Color.WHITE).show();
            }
        }
    };

    /**
     * Order matters: initView creates the views that initEvent binds, and initData registers this
     * object as the listener of both Mdns instances.
     */
    public AdbPairManager(Context context) {
        mContext = context;
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initView(context);
        initData();
        initEvent();
    }

    private void initView(Context context) {
        // Inflated without a parent because the view is added straight to the WindowManager as its
        // own window.
        mLlAdbPairView = LayoutInflater.from(context).inflate(R.layout.adb_active_pair, null);
        mEdtPairPort = mLlAdbPairView.findViewById(R.id.edt_adb_pair_port);
        mEdtPairCode = mLlAdbPairView.findViewById(R.id.edt_adb_pair_code);
        mEdtConnPort = mLlAdbPairView.findViewById(R.id.edt_adb_conn_port);
        mLayoutParams = new WindowManager.LayoutParams();
        GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mLayoutParams);
        if (Build.VERSION.SDK_INT >= 28) {
            mLayoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // From API 26 on, apps must use TYPE_APPLICATION_OVERLAY for overlay windows.
        if (Build.VERSION.SDK_INT >= 26) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        mLayoutParams.format = 1;
        // With FLAG_NOT_FOCUSABLE the window gets no key input, so typed text reaches the fields
        // through the in-view digit and delete keys; FLAG_NOT_TOUCH_MODAL lets touches outside the
        // window reach the windows behind it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Three quarters of the screen wide and offset by one eighth, which centres it; for a
        // 1080-pixel screen the width is 810 and x is 135, leaving 135 on each side.
        mLayoutParams.width = VariableData.screenWidth * 3 / 4;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.y = 200;
        mLayoutParams.x = VariableData.screenWidth / 8;

        mTipsTextView = mLlAdbPairView.findViewById(R.id.tvt_adb_pair_tips);
        mTipsTextView.setText(Html.fromHtml(mContext.getString(R.string.wireless_active_tips1)));
        mActivateTextView = mLlAdbPairView.findViewById(R.id.tv_to_activate);
    }

    private void initData(){
        mAdbConnectMdns = new Mdns(mContext, "_adb-tls-connect._tcp", this);
        mAdbPairMdns = new Mdns(mContext, "_adb-tls-pairing._tcp", this);
        mIsPairing = false;
        mIsPairedOk = false;
    }

    private void initEvent(){
        mActivateTextView.setOnClickListener(v -> {
            // The button's current label picks the step: it reads the confirm text only after the
            // success message has relabelled it.
            if(mActivateTextView.getText().toString().equals(mContext.getString(R.string.sure))){
                if(TextUtils.isEmpty(mEdtConnPort.getText().toString())){
                    MyToast.makeText(mContext, R.string.pls_input_port, Toast.LENGTH_SHORT,
                            VariableData.screenHeight / 2, Color.WHITE).show();
                    return;
                }
                // The field only gets keypad digits; a value beyond int range is not taken.
                try {
                    // Stored before diss so other code reading VariableData sees the confirmed
                    // port, and then persisted under the key ActivatePort in the "ini" store.
                    VariableData.mAdbConnPort = Integer.parseInt(mEdtConnPort.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                diss();
                SPUtils.getInstance("ini", GeekGamer.mInstance).put("ActivatePort", VariableData.mAdbConnPort);
            } else {
                if(TextUtils.isEmpty(mEdtPairCode.getText().toString())){
                    MyToast.makeText(mContext, R.string.pls_input_passwd, Toast.LENGTH_SHORT,
                            VariableData.screenHeight / 2, Color.WHITE).show();
                    return;
                }
                // The code is saved before the port is checked, so an empty port leaves the new
                // code in mAdbPairCode without starting pairing.
                mAdbPairCode = mEdtPairCode.getText().toString();
                if(TextUtils.isEmpty(mEdtPairPort.getText().toString())){
                    MyToast.makeText(mContext, R.string.pls_input_port, Toast.LENGTH_SHORT,
                            VariableData.screenHeight / 2, Color.WHITE).show();
                    return;
                }
                try {
                    mAdbPairPort = Integer.parseInt(mEdtPairPort.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // A tap while a pairing is still running only shows a toast; the fields parsed
                // above have already overwritten mAdbPairPort and mAdbPairCode.
                if(mIsPairing){
                    MyToast.makeText(mContext, R.string.activing, Toast.LENGTH_SHORT,
                            VariableData.screenHeight / 2, Color.WHITE).show();
                    return;
                }

                // Connect-service discovery starts before pairing, so onPort can report success as
                // soon as the device advertises its connect port.
                mAdbConnectMdns.discoverServices();
                mIsPairing = true;
                mIsPairedOk = false;
                startActive(mAdbPairPort, mAdbPairCode);
            }
        });
        mLlAdbPairView.findViewById(R.id.iv_pack_up).setOnClickListener(v -> {
            // Toggles the tips text and flips the arrow icon to match.
            if(mTipsTextView.isShown()){
                mTipsTextView.setVisibility(View.GONE);
                ((ImageView) v).setImageResource(R.mipmap.arrow_down);
            } else {
                mTipsTextView.setVisibility(View.VISIBLE);
                ((ImageView) v).setImageResource(R.mipmap.arrow_up);
            }
        });
        mLlAdbPairView.findViewById(R.id.tv_to_close).setOnClickListener(v -> {
            LogUtils.LOGD(TAG, "To Cancel.");
            diss();
        });
        // Drag handling: touch-down records the offset between the finger and the window origin,
        // so the window moves with the finger without jumping to it.
        mLlAdbPairView.setOnTouchListener(new View.OnTouchListener() {
            private float touch_margin_x = 0;
            private float touch_margin_y = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touch_margin_x = event.getRawX() - mLayoutParams.x;
                    touch_margin_y = event.getRawY() - mLayoutParams.y;
                    // measure(0, 0) measures with unspecified size specs, giving the view's
                    // natural size for the drag bounds.
                    mLlAdbPairView.measure(0, 0);
                    mViewWidth = mLlAdbPairView.getMeasuredWidth();
                    mViewHeight = mLlAdbPairView.getMeasuredHeight();
                    return true;
                }
                // Every event is consumed; only moves change the position.
                return ProcessMotionEvents(touch_margin_x, touch_margin_y, event);
            }
        });
        mLlAdbPairView.findViewById(R.id.iv_num_del).setOnClickListener(v -> {
            LogUtils.LOGD(TAG, "To delete.");
            // Only one field can hold focus, so at most one of the checks below matches.
            EditText curFocus = null;
            if(mEdtPairPort.isFocused()){
                LogUtils.LOGD(TAG, "Pair port focused.");
                curFocus = mEdtPairPort;
            }
            if(mEdtPairCode.isFocused()){
                LogUtils.LOGD(TAG, "Pair code focused.");
                curFocus = mEdtPairCode;
            }
            if(mEdtConnPort.isFocused()){
                LogUtils.LOGD(TAG, "Conn port focused.");
                curFocus = mEdtConnPort;
            }
            if(curFocus != null){
                String str = curFocus.getText().toString();
                if(str != null && str.length() > 0){
                    // Removes the last character and puts the cursor at the end; an empty field is
                    // left unchanged.
                    String tempStr = str.substring(0,str.length()-1);
                    curFocus.setText(tempStr);
                    curFocus.setSelection(tempStr.length());
                }
            }
        });
        mLlAdbPairView.findViewById(R.id.tv_num_0).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_1).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_2).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_3).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_4).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_5).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_6).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_7).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_8).setOnClickListener(digitalKeyOnClick);
        mLlAdbPairView.findViewById(R.id.tv_num_9).setOnClickListener(digitalKeyOnClick);
    }

    /**
     * Appends the pressed key's label to the focused field; if no field is focused the press does
     * nothing.
     */
    private final View.OnClickListener digitalKeyOnClick = (v) -> {
        TextView tv = (TextView) v;
        LogUtils.LOGD(TAG, "Digital key clicked " + tv.getText().toString());
        EditText curFocus = null;
        if(mEdtPairPort.isFocused()){
            curFocus = mEdtPairPort;
        }
        if(mEdtPairCode.isFocused()){
            curFocus = mEdtPairCode;
        }
        if(mEdtConnPort.isFocused()){
            curFocus = mEdtConnPort;
        }
        if(curFocus != null){
            String str = curFocus.getText().toString() + tv.getText().toString();
            curFocus.setText(str);
            curFocus.setSelection(str.length());
        }
    };

    /**
     * Returns true for every action so the view keeps receiving the rest of the gesture.
     */
    private boolean ProcessMotionEvents (float touch_margin_x, float touch_margin_y, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveWindowView(event.getRawX() - touch_margin_x, event.getRawY() - touch_margin_y);
        }
        return true;
    }

    /**
     * Each axis is checked on its own, so a coordinate out of range keeps that axis unchanged and
     * the window slides along the edge; with a 1080-pixel screen and an 810-pixel view, x must
     * stay below 270, so x = 300 leaves the old x in place.
     */
    private void moveWindowView(float x, float y) {
        if (x < VariableData.screenWidth - mViewWidth && x >= 0) {
            mLayoutParams.x = (int) x;
        }
        if (y < VariableData.screenHeight - mViewHeight && y >= 0) {
            mLayoutParams.y = (int) y;
        }
        mWm.updateViewLayout(mLlAdbPairView, mLayoutParams);
    }

    @Override
    public void onPort(String serviceType, int port) {
        LogUtils.LOGD(TAG, "onPort: type-> " + serviceType +", port-> " + port);
        if("_adb-tls-pairing._tcp".equals(serviceType)){
            // A non-positive pairing port is still written into the field but leaves the timeout
            // armed.
            if(port > 0){
                mHandler.removeMessages(GET_PAIR_PORT_TIMEOUT);
            }
            mAdbPairPort = port;
            mEdtPairPort.setText(port + "");
        } else if("_adb-tls-connect._tcp".equals(serviceType)){
            if(port > 0){
                mIsPairedOk = true;
                // Cancels a failure message the worker thread may have queued with its 2-second
                // delay, then reports success through the handler.
                mHandler.removeMessages(ADB_PAIR_FAILED);
                mHandler.sendEmptyMessage(ADB_PAIR_SUCCESS);
                BaseTools.vibrate(mContext);
                VariableData.mAdbConnPort = port;
            }
        }
    }

    /**
     * Attaches the window and resets it to the pairing step; if addView throws, for example
     * because the view is already attached, the remaining steps, including discovery, are skipped
     * and only logged.
     */
    public void show() {
        LogUtils.LOGD(TAG, "show: Enter.");
        try {
            mWm.addView(mLlAdbPairView, mLayoutParams);
            mEdtPairCode.setText("");
            mEdtPairPort.setText("");
            if (mAdbPairMdns != null) {
                mAdbPairMdns.discoverServices();
                // If no pairing port arrives within 10 seconds, the timeout branch asks for manual
                // input.
                mHandler.sendEmptyMessageDelayed(GET_PAIR_PORT_TIMEOUT, 10000);
            }
            mTipsTextView.setText(Html.fromHtml(mContext.getString(R.string.wireless_active_tips1)));
            mLlAdbPairView.findViewById(R.id.ll_adb_pair_input).setVisibility(View.VISIBLE);
            mLlAdbPairView.findViewById(R.id.ll_adb_conn_port_input).setVisibility(View.GONE);
            mActivateTextView.setText(R.string.start_wireless_activate);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "show: Exception, msg-> " + e.getMessage());
        }
        LogUtils.LOGD(TAG, "show: Exit.");
    }

    /**
     * Detaches the window and stops the timeout and both discoveries; a failed removeView is
     * logged and cleanup still runs.
     */
    public void diss() {
        LogUtils.LOGD(TAG, "diss: Enter.");
        try {
            mWm.removeView(mLlAdbPairView);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "diss: Exception, msg-> " + e.getMessage());
        }
        mHandler.removeMessages(GET_PAIR_PORT_TIMEOUT);
        if (mAdbPairMdns != null)
            mAdbPairMdns.stopServiceDiscovery();
        mAdbConnectMdns.stopServiceDiscovery();
        LogUtils.LOGD(TAG, "diss: Exit.");
    }

    /**
     * Pairing runs on a new thread because it does network I/O; it is attempted only above API 29,
     * that is, from Android 11, and otherwise the thread just clears mIsPairing.
     */
    private void startActive(int port, String password) {
        LogUtils.LOGD(TAG, "startActive: SDK_INT-> " + Build.VERSION.SDK_INT);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(Build.VERSION.SDK_INT > 29){
                        LogUtils.LOGD(TAG, "startActive: port-> " + port);
                        try {
                            // Pairs with the ADB pairing service using the app's fixed ADB key pair
                            LogUtils.LOGD(TAG, "Pair OK. result-> " + AndroidSimpleAdb.pair(mContext,
                                    port, password,
                                    "ADB_PUBLIC_KEY_PLACEHOLDER", "ADB_PRIVATE_KEY_PLACEHOLDER"));
                            // Success is posted 400 ms after pair returns; on an exception,
                            // failure is posted after 2000 ms only if the connect service has not
                            // yet been seen, and onPort removes it if the service turns up before
                            // then.
                            mHandler.sendEmptyMessageDelayed(ADB_PAIR_SUCCESS, 400);
                        } catch (GeneralSecurityException | IOException e) {
                            LogUtils.LOGE(TAG, "Pair Exception, msg-> " + e.getMessage());
                            if(!mIsPairedOk){
                                mHandler.sendEmptyMessageDelayed(ADB_PAIR_FAILED, 2000);
                            }
                        }
                    } else {
                        LogUtils.LOGD(TAG, "startActive: Not support ADB pair.");
                    }
                    // Cleared on every path, so a new attempt is possible once this thread ends.
                    mIsPairing = false;
                }
            }).start();
    }
}
