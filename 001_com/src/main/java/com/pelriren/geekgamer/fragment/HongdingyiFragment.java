/*
 * Edits a macro key's settings inside a floating service window: the trigger mode (on press, on
 * release, or repeat while held) and an optional stop key. The view is bound to one
 * KeyboardBtnBean through setKeyboardBtn, which reloads the saved mode and stop key when the bean
 * is already a macro (M == 31). Clicks change local state held in properties and Keycode, and save
 * writes that state back to the bean. The stop key is captured from a key broadcast received while
 * the view is attached. Edit and import call save first and then hand the bean to the service's
 * managers, while export stores the bean's child steps as a MacroConfig.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelriren.geekgamer.FloatView.FloatViewDefineManager;
import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.FloatView.KeyIconMap;
import com.pelriren.geekgamer.FloatView.KeyPropertyManager;
import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;
import com.weltalia.library_base.common.Logcat;
import com.weltalia.library_base.db.entity.MacroConfig;

import java.util.HashMap;

public class HongdingyiFragment extends RelativeLayout implements KBtnPropertyInterface {
    /**
     * Selected trigger mode: 0 is press, 1 is release, 2 is hold-to-loop. It changes only through
     * changeproperties, and setProperties maps it to the bean's P.
     */
    private int properties = 0;
    private View fragment;
    private TextView mTv_function_introduction;
    private TextView mTv_macro_action_count;//宏动作个数
    private Service mContext;
    private BroadcastReceiver mKeyReceiver;
    private boolean mReceiverRegistered;
    private KeyboardBtnBean mKeyboardBtnBean;

    private ImageView mIv_press_trigger, mIv_release_trigger, mIv_hold_down_the_loop;
    private HashMap<String, Integer> mKeyIconMap = KeyIconMap.getKeyIconMap();

    /**
     * True while the stop-key slot is shown; together with Keycode it decides whether a broadcast
     * key is accepted.
     */
    private boolean stopkeyisshow = false;
    /**
     * Stop key chosen for the macro; 0 means none, and this is the value save writes to the bean's
     * R.
     */
    private int Keycode = 0;
    private TextView mTv_add_drop_key;
    private ImageView mIv_definestopkey;
    /**
     * Page index given by setKeyboardBtn and written to the bean's pageIndex on save.
     */
    private int position;
    private View mRl_icon;
    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    public HongdingyiFragment(Context context) {
        this(context, null);
    }

    /**
     * The views are built first because initData and initEvent look them up. context must be a
     * Service, since initView casts it and the receiver is registered on it.
     */
    public HongdingyiFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initBroadCastReceiver(context);
        initData();
        initEvent();
    }

    private void initBroadCastReceiver(Context context) {
        // The stop key is picked by pressing a key, and that press arrives as this broadcast. It
        // is received while this view is attached.
        mKeyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String icon = intent.getStringExtra("icon");
                int keycode = intent.getIntExtra("keycode", 0);
                // A keycode of 0 is ignored because 0 is the value that means no stop key.
                if (keycode == 0) return;
                // A key is taken only while the slot is shown and still empty, and never the macro
                // key itself, compared by icon name. Once Keycode is set, later presses are
                // ignored until the slot is cleared with the add/delete button.
                if (stopkeyisshow && Keycode == 0 && !TextUtils.equals(icon, mKeyboardBtnBean.keyNameIcon)) {
                    int value = mKeyIconMap.get(icon);
                    mIv_definestopkey.setImageResource(value);
                    Keycode = keycode;
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag allows one registration per attach. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so detach checks the flag too.
        if (!mReceiverRegistered) {
            mContext.registerReceiver(mKeyReceiver, new IntentFilter("galbemex.geekgamer.action.KEY"));
            mReceiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mKeyReceiver);
            mReceiverRegistered = false;
        }
    }

    private void initData() {
        mTv_function_introduction.setText(R.string.press_trigger_function_introduce);
        mTv_function_introduction.append("\n\n" + mContext.getString(R.string.hongdingyi_function_introduce));
        mTv_function_introduction.append("\n\n" + mContext.getString(R.string.drop_key_function_introduce));
    }

    private void initEvent() {
        //编辑宏
        fragment.findViewById(R.id.tv_edit_macro).setOnClickListener(view -> {
            // Writes the current mode and stop key into the bean, so the macro editor receives
            // them along with the steps.
            save();
            KeyBoardManager keyBoardManager = GeekGamer.mInstance.getFvmservice().getKeyBoardManager();
            KeyPropertyManager keyPropertyManager = GeekGamer.mInstance.getFvmservice().getKeyPropertyManager();
            FloatViewDefineManager floatViewDefineManager = GeekGamer.mInstance.getFvmservice().getFloatViewDefineManager();
            keyBoardManager.hideKeyboard();
            keyPropertyManager.diss();
            floatViewDefineManager.setMacroKey(mKeyboardBtnBean);
            floatViewDefineManager.showDefineView();

        });
        //按下触发
        fragment.findViewById(R.id.rl_press_trigger).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeproperties(0);
            }
        });
        //松开触发
        fragment.findViewById(R.id.rl_release_trigger).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeproperties(1);
            }
        });
        //持续按住循环
        fragment.findViewById(R.id.rl_hold_down_the_loop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeproperties(2);
            }
        });
        //添加/删除停止键
        mTv_add_drop_key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle. When the slot is shown, it is hidden and the stop key is
                // cleared; otherwise the slot is shown with a placeholder icon and waits for a key
                // broadcast.
                if (stopkeyisshow) {
                    mRl_icon.setVisibility(GONE);
                    Keycode = 0;
                    stopkeyisshow = false;
                    mTv_add_drop_key.setText(R.string.add);
                } else if (Keycode == 0) {
                    mTv_add_drop_key.setText(R.string.delete);
                    mRl_icon.setVisibility(VISIBLE);
                    mIv_definestopkey.setImageResource(R.mipmap.ic_mark);
                    stopkeyisshow = true;
                }
            }
        });
        //导入宏
        fragment.findViewById(R.id.tv_import_macro).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
                KeyBoardManager keyBoardManager = GeekGamer.mInstance.getFvmservice().getKeyBoardManager();
                KeyPropertyManager keyPropertyManager = GeekGamer.mInstance.getFvmservice().getKeyPropertyManager();
                keyBoardManager.hideKeyboard();
                keyPropertyManager.showImportMacro(mKeyboardBtnBean);
            }
        });
        //导出宏
        fragment.findViewById(R.id.tv_export_macro).setOnClickListener(view -> {
            // Export needs at least one recorded step; a null or empty list only shows a tip.
            if (mKeyboardBtnBean.childKbtns != null && mKeyboardBtnBean.childKbtns.size() > 0) {
                GeekGamer.mInstance.getFvmservice().getFloatViewExportMacro().show((config_name, config_introduction) -> {
                    Logcat.e("导出宏", "config_name:" + config_name + " config_introduction:" + config_introduction);
                    String pkg_name = VariableData.curGamePkgName;
                    // The larger screen side is stored as screen_type and the smaller as
                    // screen_direction, so a 1080 x 2400 screen gives 2400 and 1080 in either
                    // orientation.
                    int screen_type = Math.max(VariableData.screenWidth, VariableData.screenHeight);
                    int screen_direction = Math.min(VariableData.screenWidth, VariableData.screenHeight);
                    // All child steps are stored as one JSON string inside the exported config.
                    String keyboardMapper = new Gson().toJson(mKeyboardBtnBean.childKbtns);
                    MacroConfig macroConfig = new MacroConfig(null, pkg_name, config_name, config_introduction, mKeyboardBtnBean.serialNo, screen_type, screen_direction, keyboardMapper);
                    GeekGamer.mInstance.getFvmservice().insertMacro(macroConfig);
                    MyToast.makeText(mContext, R.string.export_macro_success, Toast.LENGTH_SHORT).show();
                    return null;
                });
            } else {
                MyToast.makeText(mContext, R.string.no_macro_key_tips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps properties to the native attribute value: 0 to ATTDOWN, 1 to ATTUP, 2 to ATTHOLD. Any
     * other value leaves P unchanged.
     */
    private void setProperties() {
        switch (properties) {
            case 0:
                mKeyboardBtnBean.P = ConfigJNIParser.ATTDOWN();
                break;
            case 1:
                mKeyboardBtnBean.P = ConfigJNIParser.ATTUP();
                break;
            case 2:
                mKeyboardBtnBean.P = ConfigJNIParser.ATTHOLD();
                break;
        }
    }

    private void changeproperties(int pressState) {
        // Selecting the mode that is already set does nothing, so the icons and the description
        // text are left as they are.
        if (properties == pressState) return;

        // The old value of properties picks the icon that is made hollow, before the new mode's
        // icon is filled.
        switch (properties) {
            case 0:
                mIv_press_trigger.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 1:
                mIv_release_trigger.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 2:
                mIv_hold_down_the_loop.setImageResource(R.mipmap.ic_kongxin);
                break;
        }

        // Each mode puts its own description first, followed by the macro and stop-key
        // descriptions that all three modes share.
        switch (pressState) {
            case 0:
                mTv_function_introduction.setText(R.string.press_trigger_function_introduce);
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.hongdingyi_function_introduce));
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.drop_key_function_introduce));
                mIv_press_trigger.setImageResource(R.mipmap.ic_shixin);
                break;
            case 1:
                mIv_release_trigger.setImageResource(R.mipmap.ic_shixin);
                mTv_function_introduction.setText(R.string.release_trigger_function_introduce);
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.hongdingyi_function_introduce));
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.drop_key_function_introduce));
                break;
            case 2:
                mTv_function_introduction.setText(R.string.hold_down_the_loop_function_introduce);
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.hongdingyi_function_introduce));
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.drop_key_function_introduce));
                mIv_hold_down_the_loop.setImageResource(R.mipmap.ic_shixin);
                break;
        }


        // properties is updated last, because the old value was needed above to find the icon to
        // clear.
        properties = pressState;


    }

    private void initView(Context context) {
        // The cast requires a Service context, which is later used for strings, toasts and
        // receiver registration.
        mContext = (Service) context;
        fragment = View.inflate(context, R.layout.fragment_hongdingyi, null);
        fragment.setLayoutParams(rl);
        addView(fragment);

        mTv_function_introduction = (TextView) fragment.findViewById(R.id.tv_function_introduction);
        mTv_macro_action_count = (TextView) fragment.findViewById(R.id.tv_macro_action_count);

        mIv_press_trigger = (ImageView) fragment.findViewById(R.id.iv_press_trigger);
        mIv_release_trigger = (ImageView) fragment.findViewById(R.id.iv_release_trigger);
        mIv_hold_down_the_loop = (ImageView) fragment.findViewById(R.id.iv_hold_down_the_loop);


        mTv_add_drop_key = (TextView) fragment.findViewById(R.id.tv_add_drop_key);
        mRl_icon = fragment.findViewById(R.id.rl_icon);
        mIv_definestopkey = (ImageView) mRl_icon.findViewById(R.id.iv_definestopkey);

    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position = position;
        mKeyboardBtnBean = kbtn;
        Context context = mTv_macro_action_count.getContext();
        mTv_macro_action_count.setText(mKeyboardBtnBean.childKbtns.size() + context.getString(R.string.individual));

        if (!(mKeyboardBtnBean.M == 31)) return;
        LoadData();
    }

    private void LoadData() {
        // If P matches none of the three attribute values, the current mode stays selected.
        if (mKeyboardBtnBean.P == ConfigJNIParser.ATTDOWN()) {
            changeproperties(0);
        } else if (mKeyboardBtnBean.P == ConfigJNIParser.ATTUP()) {
            changeproperties(1);
        } else if (mKeyboardBtnBean.P == ConfigJNIParser.ATTHOLD()) {
            changeproperties(2);
        }

        // R holds the saved stop keycode. A nonzero value shows the slot as filled, and since
        // Keycode is then nonzero the receiver will not overwrite it.
        if (mKeyboardBtnBean.R != 0) {
            String keyName = null;
            Keycode = mKeyboardBtnBean.R;
            stopkeyisshow = true;
            mTv_add_drop_key.setText(R.string.delete);
            mRl_icon.setVisibility(VISIBLE);
            // The name map depends on the device type: type 0 looks up the keycode as a decimal
            // string, and types 1 to 3 as a hex string, so R = 30 is looked up as "30" or as "1e".
            // For other types or an unknown code, keyName stays null and the slot keeps its
            // previous icon.
            if (VariableData.DEVICE_TYPE == 0) {
                keyName = JavaParserBLEData.mKeyCodeNameMap.get(mKeyboardBtnBean.R+"");
            } else if (VariableData.DEVICE_TYPE == 1
                    || VariableData.DEVICE_TYPE == 2
                    || VariableData.DEVICE_TYPE == 3) {
                keyName = JavaParserBLEData.handlerKeyCodeNameMap.get(Integer.toHexString(mKeyboardBtnBean.R));
            }
            if (keyName != null) {
                int value = mKeyIconMap.get(keyName);
                mIv_definestopkey.setImageResource(value);
            }
        }
    }


    @Override
    public void save() {
        mKeyboardBtnBean.pageIndex = position;
        // The bean is cleared and marked as a macro (M = 0x1f, which is 31) before R and P are
        // set, so a later setKeyboardBtn recognises it and reloads these values.
        mKeyboardBtnBean.clear();
        mKeyboardBtnBean.M = 0x1f;
        mKeyboardBtnBean.R = Keycode;
        setProperties();
    }

    @Override
    public void init() {
        // Resets to the defaults for a new key: press mode, no stop key, a step count of zero, and
        // the slot hidden with the button reading add.
        stopkeyisshow = false;
        Keycode = 0;
        changeproperties(0);
        Context context = mTv_macro_action_count.getContext();
        mTv_macro_action_count.setText("0" + context.getString(R.string.individual));
        mRl_icon.setVisibility(GONE);
        stopkeyisshow = false;
        mTv_add_drop_key.setText(R.string.add);
    }

    @Override
    public void onBack() {
        // Leaves this panel by hiding the keyboard and then showing it again through the keyboard
        // manager.
        KeyBoardManager keyBoardManager = GeekGamer.mInstance.getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true,true);
    }
}
