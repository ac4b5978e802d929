/*
 * Builds a settings page, as a RelativeLayout, for one key-mapping entry (a KeyboardBtnBean). The
 * page edits two things: the entry's mode, one of five, and three shared gun parameter beans held
 * in VariableData. The constructor inflates the layout, builds a key broadcast receiver, fills
 * default values in initData and wires the click handlers. setKeyboardBtn must then bind the
 * entry, and loadGunData copies the bean and the shared VariableData values into the widgets; save
 * writes them back. The field mode, assigned only in changemode, decides which mode save writes
 * and which option toggles react. Three slot flags decide which slot a key broadcast fills.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.FloatView.KeyIconMap;
import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.CustomSeekbar;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.util.HashMap;

/**
 * The overridden init, save, setKeyboardBtn and onBack are how callers drive the page; the rest of
 * the methods are private helpers they call.
 */
public class YaqiangFragment extends RelativeLayout implements KBtnPropertyInterface {

    private static final String TAG = "YaqiangFragment";
    private View fragment;
    /**
     * Match-parent params that initView applies to the inflated layout before adding it, so the
     * layout fills this view.
     */
    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    private MySeekbar mAk_seekbar;
    private MySeekbar mBuqiang_seekbar;
    private MySeekbar mChongfengqiang_seekbar;
    private View rl_huanzidan;
    private View rl_buqiang;
    private View rl_ak;
    private MySeekbar mResettime_seekbar;
    private ImageView mIv_reset_wasd;
    private ImageView mIv_reset_mouse;
    /**
     * Bit flags edited while mode is 2: 0x08, 0x10, 0x20 and 0x40 each follow one toggle icon.
     * save copies the value into the bean's P field, and loadGunData reads it back from P.
     */
    private int kaijing_properties = 0;
    private ImageView mIv_lift_to_prevent_failure_of_visual_angle;
    private ImageView mIv_press_to_prevent_visual_angle_failure_1;
    private ImageView mIv_lift_to_prevent_failure_of_visual_angle_1;
    private ImageView mIv_reset_wasd_1;
    private ImageView mIv_reset_mouse_1;
    private ImageView mIv_press_to_prevent_visual_angle_failure;
    private MySeekbar mResettime_seekbar_1;
    /**
     * Bit flags for mode 3, using the same four bits as kaijing_properties but driven by the
     * toggle icons with the _1 suffix.
     */
    private int huanzidan_properties = 0;
    private TextView mTv_kaijingjian;
    private TextView mTv_kaijingjian_hint;
    private MySeekbar mShoot_seekbar;
    private View ll_first;
    private TextView tv_first;
    private TextView mTv_f1_hint;
    private TextView mTv_yaqiang_introduction;
    private KeyboardBtnBean mKeyboardBtnBean;
    /**
     * Selected mode, from 0 to 4. changemode compares against it and updates it, and save maps it
     * to a ConfigJNIParser value for the bean's M field.
     */
    private int mode = 0;
    private ImageView mIv_zhuwuqi;
    private ImageView mIv_fuwuqi;
    private ImageView mIv_kaijingjian;
    private ImageView mIv_huanzidan;
    private ImageView mIv_firekey;
    /**
     * Maps icon names such as "ic_kongge" to drawable IDs. It is used both for icon names arriving
     * by broadcast and for key codes turned back into names in loadGunData.
     */
    private HashMap<String, Integer> mKeyIconMap = KeyIconMap.getKeyIconMap();
    private CustomSeekbar chargeUp;
    private CustomSeekbar chargeMiddle;
    private CustomSeekbar chargeDown;
    private Button upOperate;
    private Button middleOperate;
    private Button downOperate;
    private ImageView upAddIcon;
    private ImageView middleAddIcon;
    private ImageView downAddIcon;
    private CustomSeekbar akUp;
    private CustomSeekbar rifleUp;
    private CustomSeekbar rifleMiddle;
    private CustomSeekbar rifleDown;
    private CustomSeekbar akMiddle;
    private CustomSeekbar akDown;

    /**
     * Key codes for the up, middle and down slots, where 0 means no key. save ORs each one into
     * the low byte of the D field of the matching VariableData bean.
     */
    private int upKeycode;
    private int middleKeycode;
    private int downKeycode;
    /**
     * After any operate click, at most one of these flags is true, because each click handler
     * clears the other two first. The receiver writes into the slot whose flag is set.
     */
    private boolean upIconShow;
    private boolean middleIconShow;
    private boolean downIconShow;
    /**
     * Gate for the three operate handlers, which show a toast and stop when it is false.
     */
    private boolean isOnlyOperate;
    private LinearLayout oldPressureGun;
    private LinearLayout newPressureGun;
    private View ll_description_old;
    private View ll_deccription_new;
    private TextView newpRressureGuntitle;

    /**
     * Delegates with null attributes, so the two-argument constructor does all the setup.
     */
    public YaqiangFragment(Context context) {
        this(context,null);
    }
    /**
     * Page index passed to setKeyboardBtn; save copies it into the bean's pageIndex.
     */
    private int position;

    /**
     * Re-runs initData, which puts every widget back to its defaults and leaves mode at 0 or 2
     * through its changemode call. It overwrites any values loaded by setKeyboardBtn, so that
     * method must run again to show stored data.
     */
    @Override
    public void init(){
        initData();
    }

    /**
     * The order of steps matters. initView must run first, because the receiver, initData and
     * initEvent all use the views it binds. mContext must be set before initData, which reads its
     * strings through it. All three slot flags start false, so key broadcasts change nothing until
     * an operate button is clicked.
     */
    public YaqiangFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        upIconShow = false;
        middleIconShow = false;
        downIconShow = false;

        isOnlyOperate = true;

        // The cast requires the context passed in to be a Service; any other context throws
        // ClassCastException here.
        mContext = (Service) context;
        initView(context);
        initBroadCastReceiver(context);
        initData();
        initEvent();
    }

    @SuppressWarnings("all")
    private void initView(Context context) {
        // The layout is inflated with no parent, so it gets no layout params from a parent; the
        // match-parent params are set explicitly on the next line.
        fragment = View.inflate(context, R.layout.fragment_ya_qiang,null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        mTv_kaijingjian= (TextView) fragment.findViewById(R.id.tv_kaijingjian);
        mTv_kaijingjian_hint= (TextView) fragment.findViewById(R.id.tv_kaijingjian_hint);
        ll_first = fragment.findViewById(R.id.ll_first);
        rl_huanzidan = fragment.findViewById(R.id.rl_huanzidan);
        rl_buqiang = fragment.findViewById(R.id.rl_buqiang);
        rl_ak = fragment.findViewById(R.id.rl_ak);
        tv_first = (TextView) fragment.findViewById(R.id.tv_first);
        mTv_f1_hint= (TextView) fragment.findViewById(R.id.tv_f1_hint);
        mTv_yaqiang_introduction= (TextView) fragment.findViewById(R.id.tv_yaqiang_introduction);
        mIv_zhuwuqi= (ImageView) fragment.findViewById(R.id.iv_zhuwuqi);
        mIv_fuwuqi= (ImageView) fragment.findViewById(R.id.iv_fuwuqi);
        mIv_kaijingjian= (ImageView) fragment.findViewById(R.id.iv_kaijingjian);
        mIv_huanzidan= (ImageView) fragment.findViewById(R.id.iv_huanzidan);
        mIv_firekey= (ImageView) fragment.findViewById(R.id.iv_firekey);
        mShoot_seekbar= (MySeekbar) fragment.findViewById(R.id.shoot_seekbar);
        mChongfengqiang_seekbar= (MySeekbar) fragment.findViewById(R.id.chongfengqiang_seekbar);
        mBuqiang_seekbar= (MySeekbar) fragment.findViewById(R.id.buqiang_seekbar);
        mAk_seekbar= (MySeekbar) fragment.findViewById(R.id.ak_seekbar);
        mIv_press_to_prevent_visual_angle_failure= (ImageView) fragment.findViewById(R.id.iv_press_to_prevent_visual_angle_failure);
        mIv_lift_to_prevent_failure_of_visual_angle= (ImageView) fragment.findViewById(R.id.iv_lift_to_prevent_failure_of_visual_angle);
        mIv_reset_wasd= (ImageView) fragment.findViewById(R.id.iv_reset_wasd);
        mIv_reset_mouse= (ImageView) fragment.findViewById(R.id.iv_reset_mouse);
        mResettime_seekbar= (MySeekbar) fragment.findViewById(R.id.resettime_seekbar);
        mIv_press_to_prevent_visual_angle_failure_1= (ImageView) fragment.findViewById(R.id.iv_press_to_prevent_visual_angle_failure_1);
        mIv_lift_to_prevent_failure_of_visual_angle_1= (ImageView) fragment.findViewById(R.id.iv_lift_to_prevent_failure_of_visual_angle_1);
        mIv_reset_wasd_1= (ImageView) fragment.findViewById(R.id.iv_reset_wasd_1);
        mIv_reset_mouse_1= (ImageView) fragment.findViewById(R.id.iv_reset_mouse_1);
        mResettime_seekbar_1= (MySeekbar) fragment.findViewById(R.id.resettime_seekbar_1);

        // These are the old and new gun panels, their descriptions and the new panel's title.
        // initData shows one set or the other, depending on the device type and zkmVersion.
        ll_description_old = fragment.findViewById(R.id.ll_description_old);
        ll_deccription_new = fragment.findViewById(R.id.ll_description_new);
        newpRressureGuntitle = (TextView) fragment.findViewById(R.id.new_pressure_gun_title);
        newPressureGun = (LinearLayout) fragment.findViewById(R.id.new_pressure_gun);
        oldPressureGun = (LinearLayout)fragment.findViewById(R.id.old_pressure_gun);



        // Each of the three slots has an add icon, an operate button and three CustomSeekbars. For
        // the slot's VariableData bean, save writes the charge seekbar to X, the rifle seekbar to
        // Y and the ak seekbar to R.
        upAddIcon = (ImageView) fragment.findViewById(R.id.charge_add_icon);
        upOperate = (Button) fragment.findViewById(R.id.charge_operate);

        chargeUp = (CustomSeekbar) fragment.findViewById(R.id.charge_up);
        chargeMiddle = (CustomSeekbar) fragment.findViewById(R.id.charge_crouch);
        chargeDown = (CustomSeekbar) fragment.findViewById(R.id.charge_down);


        middleAddIcon = (ImageView) fragment.findViewById(R.id.rifle_add_icon);
        middleOperate = (Button) fragment.findViewById(R.id.rifle_operate);
        rifleUp = (CustomSeekbar) fragment.findViewById(R.id.rifle_up);
        rifleMiddle = (CustomSeekbar) fragment.findViewById(R.id.rifle_crouch);
        rifleDown = (CustomSeekbar) fragment.findViewById(R.id.rifle_down);


        downAddIcon = (ImageView) fragment.findViewById(R.id.ak_add_icon);
        downOperate = (Button) fragment.findViewById(R.id.ak_operate);
        akUp = (CustomSeekbar) fragment.findViewById(R.id.ak_up);
        akMiddle = (CustomSeekbar) fragment.findViewById(R.id.ak_crouch);
        akDown = (CustomSeekbar) fragment.findViewById(R.id.ak_down);


    }

    /**
     * Only builds the receiver. Registration happens in onAttachedToWindow, so nothing is
     * delivered before the view is attached.
     */
    private void initBroadCastReceiver(final Context context) {
        // Each instance registers its own receiver for this action while it is attached.
        mKeyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //确定点击的键位（如B键位）
                String text = intent.getStringExtra("icon");
                // A broadcast without a "keycode" extra gives 0, which is the value the operate
                // handlers treat as no key.
                int keyCode = intent.getIntExtra("keycode",0);

                //通过icon的text获取存储着图片资源ID的HashMap，进而拿去想要的键位图标ID
                Integer iconID = text == null ? null : mKeyIconMap.get(text);
                // A missing or unmapped icon name leaves every slot untouched, so a key code never
                // arrives without its icon.
                if (iconID == null) {
                    return;
                }

                // Only the first slot whose flag is set is updated. The flag stays set, so later
                // broadcasts keep overwriting the same slot until an operate click changes the
                // flags.
                if(upIconShow){
                    upAddIcon.setImageResource(iconID);
                    upKeycode = keyCode;
                    upOperate.setText(R.string.delete);
                }else if(middleIconShow){
                    middleAddIcon.setImageResource(iconID);
                    middleKeycode = keyCode;
                    middleOperate.setText(R.string.delete);
                }else if(downIconShow){
                    downAddIcon.setImageResource(iconID);
                    downKeycode = keyCode;
                    downOperate.setText(R.string.delete);
                }


            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard stops a second registration when the view is attached again without a detach
        // in between. Registration goes through the Service, not through the view's own context.
        if (!mReceiverRegistered) {
            mContext.registerReceiver(mKeyReceiver, new IntentFilter("galbemex.geekgamer.action.KEY"));
            mReceiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters through the same Service and clears the flag, so the next attach registers
        // again.
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mKeyReceiver);
            mReceiverRegistered = false;
        }
    }

    @SuppressWarnings("all")
    private void initData() {
        // The flags go back to 0 together with their icons, which are set to ic_noselect further
        // down, so bits and icons match.
        kaijing_properties = 0;
        huanzidan_properties = 0;
        // The sight row is made visible first, so that only the DEVICE_TYPE 3 check below ends up
        // hiding it.
        fragment.findViewById(R.id.rl_aigun_sight).setVisibility(View.VISIBLE);
        if (VariableData.DEVICE_TYPE!=0){
            LogUtils.LOGD(TAG, "非王座设备类型为：" + VariableData.DEVICE_TYPE);
            oldPressureGun.setVisibility(View.VISIBLE);
            mTv_kaijingjian.setText(R.string.kaijing_1);
            mTv_kaijingjian_hint.setText(R.string.kaijinghint_1);
            ll_first.setVisibility(View.GONE);
            rl_buqiang.setVisibility(View.GONE);
            rl_ak.setVisibility(View.GONE);
            tv_first.setText(R.string.yaqiang);
            mTv_f1_hint.setVisibility(View.GONE);
            // Passing false keeps the shoot tip toast from showing. If mode is already 2, for
            // example when init runs again, changemode returns at once, which is why the
            // introduction text is also set on the next line.
            changemode(2,false);
            mTv_yaqiang_introduction.setText(mContext.getString(R.string.yaqiang_function_introduce)+"\n\n");

            ll_description_old.setVisibility(View.GONE);
            ll_deccription_new.setVisibility(View.GONE);
            newpRressureGuntitle.setVisibility(View.GONE);
            newPressureGun.setVisibility(View.GONE);

            //非王座 隐藏自定义准星
            fragment.findViewById(R.id.rl_aigun_setting_page0).setVisibility(View.GONE);
            fragment.findViewById(R.id.rl_aigun_setting_page1).setVisibility(View.GONE);
            if (VariableData.DEVICE_TYPE == 3) {
                //隐藏准星设置
                fragment.findViewById(R.id.rl_aigun_sight).setVisibility(View.GONE);
            }
        }else {
            LogUtils.LOGD(TAG, "王座此时设备类型为：" + VariableData.DEVICE_TYPE);
            mTv_kaijingjian.setText(R.string.kaijing);
            mTv_kaijingjian_hint.setText(R.string.kaijinghint);
            ll_first.setVisibility(View.VISIBLE);
            rl_buqiang.setVisibility(View.VISIBLE);
            rl_ak.setVisibility(View.VISIBLE);
            // zkmVersion 16 selects the old panel, and 32 or above selects the new one.
            // loadGunData and save make the same split, so the visible panel is the one whose
            // values they read and write. For any other zkmVersion, neither panel's visibility is
            // changed here.
            if (VariableData.zkmVersion == 16){
                LogUtils.LOGD(TAG,"old yaqiang is visible");
                oldPressureGun.setVisibility(View.VISIBLE);
                newPressureGun.setVisibility(View.GONE);
                newpRressureGuntitle.setVisibility(View.GONE);
                ll_description_old.setVisibility(View.VISIBLE);
                ll_deccription_new.setVisibility(View.GONE);
            }else if(VariableData.zkmVersion >= 32){
                LogUtils.LOGD(TAG,"new yaqiang is visible");
                oldPressureGun.setVisibility(View.GONE);
                newPressureGun.setVisibility(View.VISIBLE);
                newpRressureGuntitle.setVisibility(View.VISIBLE);
                ll_description_old.setVisibility(View.GONE);
                ll_deccription_new.setVisibility(View.VISIBLE);

            }

            tv_first.setText(R.string.chongfengqiang);
            mTv_f1_hint.setVisibility(View.VISIBLE);
            fragment.findViewById(R.id.rl_aigun_setting_page0).setVisibility(View.VISIBLE);
            fragment.findViewById(R.id.rl_aigun_setting_page1).setVisibility(View.VISIBLE);

            // changemode returns early when mode is already 0, its starting value, so the
            // introduction text for mode 0 is written here directly as well.
            changemode(0,false);
            mTv_yaqiang_introduction.setText(mContext.getString(R.string.zhuwuqi_function_introduce) + "\n\n");
            mTv_yaqiang_introduction.append(mContext.getString(R.string.chongfengqiang_function_introduce) + "\n\n");
            mTv_yaqiang_introduction.append(mContext.getString(R.string.buqiang_function_introduce) + "\n\n");
            mTv_yaqiang_introduction.append(mContext.getString(R.string.AK47_function_introduce));
        }

        // Default values that setKeyboardBtn replaces with stored data. The shoot seekbar runs
        // from 0 to 33, and its raw progress is what save stores in D in mode 4.
        mShoot_seekbar.setSeekbarSection(0, 33);
        mShoot_seekbar.setProgress(0);
        mChongfengqiang_seekbar.setSeekbarSection(0, 100);
        mChongfengqiang_seekbar.setProgress(20);
        mBuqiang_seekbar.setSeekbarSection(0, 100);
        mBuqiang_seekbar.setProgress(32);
        mAk_seekbar.setSeekbarSection(0, 100);
        mAk_seekbar.setProgress(40);
        mIv_press_to_prevent_visual_angle_failure.setImageResource(R.mipmap.ic_noselect);
        mIv_lift_to_prevent_failure_of_visual_angle.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_wasd.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_mouse.setImageResource(R.mipmap.ic_noselect);
        // The reset-time seekbar runs from 0 to 33, with step 0.03 and unit name "s". save stores
        // its progress shifted left by 8 into D; for example, 10 becomes 2560, and loadGunData
        // shifts 2560 back to 10.
        mResettime_seekbar.setSeekbarSection(0, 33);
        mResettime_seekbar.setUnit(0.03);
        mResettime_seekbar.setUnitName("s");
        mResettime_seekbar.setProgress(0);
        mIv_press_to_prevent_visual_angle_failure_1.setImageResource(R.mipmap.ic_noselect);
        mIv_lift_to_prevent_failure_of_visual_angle_1.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_wasd_1.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_mouse_1.setImageResource(R.mipmap.ic_noselect);
        mResettime_seekbar_1.setSeekbarSection(0, 33);
        mResettime_seekbar_1.setUnit(0.03);
        mResettime_seekbar_1.setUnitName("s");
        mResettime_seekbar_1.setProgress(0);

        // Default values for the three slots. The up slot is highest for each gun and the down
        // slot lowest, except chargeMiddle and chargeDown, which are equal at 15.
        chargeUp.setSeekbarSection(0,100);
        chargeUp.setprocess(23);
        chargeMiddle.setSeekbarSection(0,100);
        chargeMiddle.setprocess(15);
        chargeDown.setSeekbarSection(0,100);
        chargeDown.setprocess(15);

        rifleUp.setSeekbarSection(0,100);
        rifleUp.setprocess(30);
        rifleMiddle.setSeekbarSection(0,100);
        rifleMiddle.setprocess(22);
        rifleDown.setSeekbarSection(0,100);
        rifleDown.setprocess(16);

        akUp.setSeekbarSection(0,100);
        akUp.setprocess(38);
        akMiddle.setSeekbarSection(0,100);
        akMiddle.setprocess(28);
        akDown.setSeekbarSection(0,100);
        akDown.setprocess(20);

        // The default keys come from keyNameCodeMap as decimal strings. parseInt throws if the
        // name "ic_kongge", "ic_c" or "ic_z" is absent from the map, so this relies on those
        // entries being present.
        upKeycode = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_kongge"));
        upAddIcon.setImageResource(mKeyIconMap.get("ic_kongge"));
        upOperate.setText(R.string.delete);


        middleKeycode =   Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_c"));
        middleAddIcon.setImageResource(mKeyIconMap.get("ic_c"));
        middleOperate.setText(R.string.delete);

        downKeycode = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_z"));
        downAddIcon.setImageResource(mKeyIconMap.get("ic_z"));
        downOperate.setText(R.string.delete);
    }

    private void initEvent() {
        // Each of the five rows switches mode with isuserclick true, which lets the shoot tip
        // appear when mode 4 is chosen by a tap.
        fragment.findViewById(R.id.rl_zhuwuqi).setOnClickListener(v -> changemode(0,true));
        fragment.findViewById(R.id.rl_fuwuqi).setOnClickListener(v -> changemode(1,true));
        fragment.findViewById(R.id.rl_kaijingjian).setOnClickListener(v -> changemode(2,true));
        fragment.findViewById(R.id.rl_huanzidan).setOnClickListener(v -> changemode(3,true));
        fragment.findViewById(R.id.rl_firekey).setOnClickListener(v -> changemode(4,true));
        // Each toggle does nothing unless mode is 2. Otherwise it flips one bit; the bit test
        // picks add or subtract, so the bit only moves between 0 and 1. Example: from 0, tapping
        // this icon gives 8, tapping the lift icon then gives 24, and tapping this one again gives
        // 16.
        mIv_press_to_prevent_visual_angle_failure.setOnClickListener(v -> {
            if (mode != 2) {
                return;
            }
            if ((kaijing_properties & 0x000008) == 0x000008) {
                mIv_press_to_prevent_visual_angle_failure.setImageResource(R.mipmap.ic_noselect);
                kaijing_properties -= 0x000008;
            } else {
                mIv_press_to_prevent_visual_angle_failure.setImageResource(R.mipmap.ic_selected);
                kaijing_properties += 0x000008;
            }
        });
        // Same toggle scheme for bit 0x10.
        mIv_lift_to_prevent_failure_of_visual_angle.setOnClickListener(v -> {
            if (mode != 2) {
                return;
            }
            if ((kaijing_properties & 0x000010) == 0x000010) {
                mIv_lift_to_prevent_failure_of_visual_angle.setImageResource(R.mipmap.ic_noselect);
                kaijing_properties -= 0x000010;
            } else {
                mIv_lift_to_prevent_failure_of_visual_angle.setImageResource(R.mipmap.ic_selected);
                kaijing_properties += 0x000010;
            }
        });
        // Same toggle scheme; note that this icon owns bit 0x40, and the mouse icon below owns
        // 0x20.
        mIv_reset_wasd.setOnClickListener(v -> {
            if (mode != 2) {
                return;
            }
            if ((kaijing_properties & 0x000040) == 0x000040) {
                mIv_reset_wasd.setImageResource(R.mipmap.ic_noselect);
                kaijing_properties -= 0x000040;
            } else {
                mIv_reset_wasd.setImageResource(R.mipmap.ic_selected);
                kaijing_properties += 0x000040;
            }
        });
        // Same toggle scheme for bit 0x20.
        mIv_reset_mouse.setOnClickListener(v -> {
            if (mode != 2) {
                return;
            }
            if ((kaijing_properties & 0x000020) == 0x000020) {
                mIv_reset_mouse.setImageResource(R.mipmap.ic_noselect);
                kaijing_properties -= 0x000020;
            } else {
                mIv_reset_mouse.setImageResource(R.mipmap.ic_selected);
                kaijing_properties += 0x000020;
            }
        });
        // The mode 3 toggles mirror the mode 2 ones but change huanzidan_properties, and they
        // react only while mode is 3.
        mIv_press_to_prevent_visual_angle_failure_1.setOnClickListener(v -> {
            if (mode != 3) {
                return;
            }
            if ((huanzidan_properties & 0x000008) == 0x000008) {
                mIv_press_to_prevent_visual_angle_failure_1.setImageResource(R.mipmap.ic_noselect);
                huanzidan_properties -= 0x000008;
            } else {
                mIv_press_to_prevent_visual_angle_failure_1.setImageResource(R.mipmap.ic_selected);
                huanzidan_properties += 0x000008;
            }
        });
        mIv_lift_to_prevent_failure_of_visual_angle_1.setOnClickListener(v -> {
            if (mode != 3) {
                return;
            }
            if ((huanzidan_properties & 0x000010) == 0x000010) {
                mIv_lift_to_prevent_failure_of_visual_angle_1.setImageResource(R.mipmap.ic_noselect);
                huanzidan_properties -= 0x000010;
            } else {
                mIv_lift_to_prevent_failure_of_visual_angle_1.setImageResource(R.mipmap.ic_selected);
                huanzidan_properties += 0x000010;
            }
        });
        mIv_reset_wasd_1.setOnClickListener(v -> {
            if (mode != 3) {
                return;
            }
            if ((huanzidan_properties & 0x000040) == 0x000040) {
                mIv_reset_wasd_1.setImageResource(R.mipmap.ic_noselect);
                huanzidan_properties -= 0x000040;
            } else {
                mIv_reset_wasd_1.setImageResource(R.mipmap.ic_selected);
                huanzidan_properties += 0x000040;
            }
        });
        mIv_reset_mouse_1.setOnClickListener(v -> {
            if (mode != 3) {
                return;
            }
            if ((huanzidan_properties & 0x000020) == 0x000020) {
                mIv_reset_mouse_1.setImageResource(R.mipmap.ic_noselect);
                huanzidan_properties -= 0x000020;
            } else {
                mIv_reset_mouse_1.setImageResource(R.mipmap.ic_selected);
                huanzidan_properties += 0x000020;
            }
        });

        // Cycles the up slot. Clearing the other two flags first means a later key broadcast can
        // only land here.
        upOperate.setOnClickListener(V->{
            middleIconShow = false;
            downIconShow = false;
            if (!isOnlyOperate){
                MyToast.makeText(this.getContext(),"请不要同时操作两个按钮",Toast.LENGTH_LONG).show();
                return;
            }
            // With no key set (0 or 0xff), the ic_kongge icon returns with key code 0x2c, the
            // button reads delete, and the slot stays armed for broadcasts.
            if (upKeycode == 0 || upKeycode == 0xff){
                upIconShow = true;
                upAddIcon.setVisibility(View.VISIBLE);
                upAddIcon.setImageResource(R.mipmap.ic_kongge);
                upKeycode = 0x2c;
                upOperate.setText(R.string.delete);
            }else if (upKeycode == 0x000000f4240){
                //此时已经为移除按钮（即此刻将要添加）
                upIconShow = false;
                upAddIcon.setImageResource(0);
                upOperate.setText(R.string.add);
                upKeycode = 0;
            }else {
                //此时已经添加（即此刻将要移除）
                upIconShow = true;
                upAddIcon.setVisibility(View.VISIBLE);
                upAddIcon.setImageResource(R.mipmap.ic_mark);
                upOperate.setText(R.string.add);
                upKeycode =0;
            }
        });

        // Same cycle for the middle slot; its fallback is the ic_c icon with key code 3.
        middleOperate.setOnClickListener(V->{
            upIconShow = false;
            downIconShow = false;
            if (!isOnlyOperate){
                MyToast.makeText(this.getContext(),"请不要同时操作两个按钮",Toast.LENGTH_LONG).show();
                return;
            }
            if ((middleKeycode == 0)||(middleKeycode == 0xff)){
                middleIconShow = true;
                middleAddIcon.setVisibility(View.VISIBLE);
                middleAddIcon.setImageResource(R.mipmap.ic_c);
                middleKeycode = 3;
                middleOperate.setText(R.string.delete);
            }else if (middleKeycode == 0x000000f4240){
                middleIconShow = false;
                middleAddIcon.setImageResource(0);
                middleOperate.setText(R.string.add);
                middleKeycode = 0;
            }else {
                middleIconShow = true;
                middleAddIcon.setImageResource(R.mipmap.ic_mark);
                middleOperate.setText(R.string.add);
                middleKeycode =0;
            }
        });

        // Same cycle for the down slot; its fallback is the ic_z icon with key code 6.
        downOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upIconShow = false;
                middleIconShow = false;
                if (!isOnlyOperate){
                    MyToast.makeText(YaqiangFragment.this.getContext(),"请不要同时操作两个按钮",Toast.LENGTH_LONG).show();
                    return;
                }
                if ((downKeycode == 0)||(downKeycode == 0xff)){
                    downIconShow = true;
                    downAddIcon.setVisibility(View.VISIBLE);
                    downAddIcon.setImageResource(R.mipmap.ic_z);
                    downKeycode = 6;
                    downOperate.setText(R.string.delete);
                }else if (downKeycode == 0x000f4240){
                    downIconShow = false;
                    downAddIcon.setImageResource(0);
                    downOperate.setText(R.string.add);
                    downKeycode = 0;
                }else {
                    //此时已经添加（即此刻将要移除）
                    downIconShow = true;
                    downAddIcon.setImageResource(R.mipmap.ic_mark);
                    downOperate.setText(R.string.add);
                    downKeycode =0;
                }

            }
        });


    }

    /**
     * Copies the shared VariableData gun beans and the bound bean into the widgets. It
     * dereferences mKeyboardBtnBean, so setKeyboardBtn must set it first.
     */
    private void loadGunData() {
        // This condition matches save's, so the old panel shows what save writes from it. Only
        // upGUNPA is used in this case.
        if (VariableData.zkmVersion == 16 || VariableData.DEVICE_TYPE != 0){
            if(VariableData.upGUNPA != null){
                mChongfengqiang_seekbar.setProgress(VariableData.upGUNPA.X);
                mBuqiang_seekbar.setProgress(VariableData.upGUNPA.Y);
                mAk_seekbar.setProgress(VariableData.upGUNPA.R);
            }
        }else if (VariableData.zkmVersion >= 32){
            if(VariableData.upGUNPA != null){
                // The low byte of D holds the key code, because save ORs a fixed high byte above
                // it. For example, D 0x1f2c gives 0x2c, and D 0x1f00 gives 0.
                int keycode = VariableData.upGUNPA.D & 0x00FF;
                // Codes 0 and 0xff, like codes not among keyNameCodeMap's values, fall back to the
                // slot's default key. A listed code goes through mKeyCodeNameMap to its name and
                // then to its icon.
                if ((keycode == 0)||(keycode == 0xff)){
                    upKeycode = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_kongge"));
                    upAddIcon.setImageResource(mKeyIconMap.get("ic_kongge"));
                    upOperate.setText(R.string.delete);
                }else if((JavaParserBLEData.keyNameCodeMap.containsValue(String.valueOf(keycode)))){
                    upKeycode = keycode;
                    String keycodename = JavaParserBLEData.mKeyCodeNameMap.get(keycode+"");
                    Integer keycodeIndex = mKeyIconMap.get(keycodename);
                    upAddIcon.setImageResource(keycodeIndex);
                    upOperate.setText(R.string.delete);

                }else {
                    upKeycode = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_kongge"));
                    upAddIcon.setImageResource(mKeyIconMap.get("ic_kongge"));
                    upOperate.setText(R.string.delete);

                }
                // X, Y and R feed the charge, rifle and ak seekbars for this slot, mirroring save.
                chargeUp.setprocess(VariableData.upGUNPA.X);
                rifleUp.setprocess(VariableData.upGUNPA.Y);
                akUp.setprocess(VariableData.upGUNPA.R);
            }

            if(VariableData.middleGUNPA != null){
                int keycode = VariableData.middleGUNPA.D & 0x00FF;
                if ((keycode == 0)||(keycode == 0xff)){
                    middleKeycode =   Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_c"));
                    middleAddIcon.setImageResource(mKeyIconMap.get("ic_c"));
                    middleOperate.setText(R.string.delete);
                }else if((JavaParserBLEData.keyNameCodeMap.containsValue(String.valueOf(keycode)))){
                    middleKeycode = keycode;
                    String keycodename = JavaParserBLEData.mKeyCodeNameMap.get(keycode+"");
                    Integer keycodeIndex = mKeyIconMap.get(keycodename);
                    middleAddIcon.setImageResource(keycodeIndex);
                    middleOperate.setText(R.string.delete);

                }else {
                    middleKeycode =   Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_c"));
                    middleAddIcon.setImageResource(mKeyIconMap.get("ic_c"));
                    middleOperate.setText(R.string.delete);
                }
                chargeMiddle.setprocess(VariableData.middleGUNPA.X);
                rifleMiddle.setprocess(VariableData.middleGUNPA.Y);
                akMiddle.setprocess(VariableData.middleGUNPA.R);
            }

            if (VariableData.downGUNPA != null){
                int keycode = VariableData.downGUNPA.D & 0x00FF;
                if ((keycode == 0)||(keycode == 0xff)){
                    downKeycode = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_z"));
                    downAddIcon.setImageResource(mKeyIconMap.get("ic_z"));
                    downOperate.setText(R.string.delete);
                }else if((JavaParserBLEData.keyNameCodeMap.containsValue(String.valueOf(keycode)))){
                    downKeycode = keycode;
                    String keycodename = JavaParserBLEData.mKeyCodeNameMap.get(keycode+"");
                    Integer keycodeIndex = mKeyIconMap.get(keycodename);
                    downAddIcon.setImageResource(keycodeIndex);
                    downOperate.setText(R.string.delete);
                }else {
                    downKeycode = Integer.parseInt(JavaParserBLEData.keyNameCodeMap.get("ic_z"));
                    downAddIcon.setImageResource(mKeyIconMap.get("ic_z"));
                    downOperate.setText(R.string.delete);
                }

                chargeDown.setprocess(VariableData.downGUNPA.X);
                rifleDown.setprocess(VariableData.downGUNPA.Y);
                akDown.setprocess(VariableData.downGUNPA.R);
            }


        }

        // Maps the bean's M to a mode. An M that matches none of the five values returns before
        // changemode, leaving the current mode unchanged.
        int modeProgress;
        if (mKeyboardBtnBean.M == ConfigJNIParser.MGUN1()) {
            modeProgress = 0;
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MGUN2()) {
            modeProgress = 1;
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MGUNON()) {
            modeProgress = 2;
            // Icons for the bits that are set are switched to selected; icons for unset bits are
            // not changed here.
            kaijing_properties = mKeyboardBtnBean.P;
            if ((kaijing_properties & 0x000008) == 0x000008) {
                mIv_press_to_prevent_visual_angle_failure.setImageResource(R.mipmap.ic_selected);
            }
            if ((kaijing_properties & 0x000010) == 0x000010) {
                mIv_lift_to_prevent_failure_of_visual_angle.setImageResource(R.mipmap.ic_selected);
            }
            if ((kaijing_properties & 0x000040) == 0x000040) {
                mIv_reset_wasd.setImageResource(R.mipmap.ic_selected);
            }
            if ((kaijing_properties & 0x000020) == 0x000020) {
                mIv_reset_mouse.setImageResource(R.mipmap.ic_selected);
            }
            // D holds the reset time shifted left by 8, mirroring save, so shifting right by 8
            // recovers the progress.
            mResettime_seekbar.setProgress(mKeyboardBtnBean.D >> 8);
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MGUNOFF()) {
            modeProgress = 3;
            huanzidan_properties = mKeyboardBtnBean.P;
            if ((huanzidan_properties & 0x000008) == 0x000008) {
                mIv_press_to_prevent_visual_angle_failure_1.setImageResource(R.mipmap.ic_selected);
            }
            if ((huanzidan_properties & 0x000010) == 0x000010) {
                mIv_lift_to_prevent_failure_of_visual_angle_1.setImageResource(R.mipmap.ic_selected);
            }
            if ((huanzidan_properties & 0x000040) == 0x000040) {
                mIv_reset_wasd_1.setImageResource(R.mipmap.ic_selected);
            }
            if ((huanzidan_properties & 0x000020) == 0x000020) {
                mIv_reset_mouse_1.setImageResource(R.mipmap.ic_selected);
            }
            mResettime_seekbar_1.setProgress(mKeyboardBtnBean.D >> 8);
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MGUNSHOT()) {
            modeProgress = 4;
            // In mode 4, D holds the shoot seekbar progress as it is, with no shift.
            mShoot_seekbar.setProgress(mKeyboardBtnBean.D);
        } else {
            return;
        }
        // false suppresses the shoot tip that a tap into mode 4 can show.
        changemode(modeProgress, false);
    }

    @Override
    public  void save() {
        mKeyboardBtnBean.pageIndex = position;
        // clear runs before anything is written. After it, modes 0 and 1 set only M, and mode 4
        // sets M and D.
        mKeyboardBtnBean.clear();
        LogUtils.LOGD(TAG,"此时压枪版本为："+VariableData.zkmVersion);

        if (VariableData.zkmVersion == 16 || VariableData.DEVICE_TYPE != 0){
            // A missing bean is created with M 0x19; an existing bean keeps its M and gets only X,
            // Y and R here.
            if(VariableData.upGUNPA == null){
                VariableData.upGUNPA = new KeyboardBtnBean();
                VariableData.upGUNPA.M=0x19;
            }
            VariableData.upGUNPA.X = mChongfengqiang_seekbar.getProgress();
            VariableData.upGUNPA.Y = mBuqiang_seekbar.getProgress();
            VariableData.upGUNPA.R = mAk_seekbar.getProgress();
        }else if(VariableData.zkmVersion >= 32){
            if (VariableData.upGUNPA==null){
                VariableData.upGUNPA = new KeyboardBtnBean();
                VariableData.upGUNPA.M=0x19;
            }
            VariableData.upGUNPA.X = chargeUp.getProgress();
            VariableData.upGUNPA.Y = rifleUp.getProgress();
            VariableData.upGUNPA.R = akUp.getProgress();
            int temp1 = upKeycode;
            // A fixed high byte with the key code in the low byte. upKeycode 0x2c gives 0x1f2c.
            // Key code 0 gives 0x1f00, which loadGunData reads as no key and replaces with the
            // default.
            VariableData.upGUNPA.D = 0x1f00 |temp1;
            LogUtils.LOGD(TAG,"冲锋枪站立："+chargeUp.getProgress());
            LogUtils.LOGD(TAG,"步枪站立："+rifleUp.getProgress());
            LogUtils.LOGD(TAG,"AK站立："+akUp.getProgress());

            // The middle bean uses M 0x1a when created and high byte 0x0d in D.
            if (VariableData.middleGUNPA==null){
                VariableData.middleGUNPA = new KeyboardBtnBean();
                VariableData.middleGUNPA.M=0x1a;
            }
            VariableData.middleGUNPA.X = chargeMiddle.getProgress();
            VariableData.middleGUNPA.Y = rifleMiddle.getProgress();
            VariableData.middleGUNPA.R = akMiddle.getProgress();
            int temp2 = middleKeycode;
            VariableData.middleGUNPA.D = 0x0d00 |temp2;
            LogUtils.LOGD(TAG,"冲锋枪蹲下："+chargeMiddle.getProgress());
            LogUtils.LOGD(TAG,"步枪蹲下："+rifleMiddle.getProgress());
            LogUtils.LOGD(TAG,"AK蹲下："+akMiddle.getProgress());


            // The down bean uses M 0x1b when created and high byte 0x1b in D.
            if (VariableData.downGUNPA==null){
                VariableData.downGUNPA = new KeyboardBtnBean();
                VariableData.downGUNPA.M=0x1b;
            }
            VariableData.downGUNPA.X = chargeDown.getProgress();
            VariableData.downGUNPA.Y = rifleDown.getProgress();
            VariableData.downGUNPA.R = akDown.getProgress();
            int temp3 = downKeycode;
            VariableData.downGUNPA.D = 0x1b00 |temp3;
            LogUtils.LOGD(TAG,"冲锋枪趴下："+chargeDown.getProgress());
            LogUtils.LOGD(TAG,"步枪趴下："+rifleDown.getProgress());
            LogUtils.LOGD(TAG,"AK趴下："+akDown.getProgress());

        }

        // Modes outside 0 to 4 write nothing more after clear.
        switch (mode) {
            default:
                break;
            case 0:
                mKeyboardBtnBean.M = ConfigJNIParser.MGUN1();
                break;
            case 1:
                mKeyboardBtnBean.M = ConfigJNIParser.MGUN2();
                break;
            case 2:
                mKeyboardBtnBean.M = ConfigJNIParser.MGUNON();
                mKeyboardBtnBean.P = kaijing_properties;
                // The reset time goes above the low byte; for example, progress 12 gives D 3072.
                mKeyboardBtnBean.D = mResettime_seekbar.getProgress() << 8;
                break;
            case 3:
                mKeyboardBtnBean.M = ConfigJNIParser.MGUNOFF();
                mKeyboardBtnBean.P = huanzidan_properties;
                mKeyboardBtnBean.D = mResettime_seekbar_1.getProgress() << 8;
                break;
            case 4:
                mKeyboardBtnBean.M = ConfigJNIParser.MGUNSHOT();
                mKeyboardBtnBean.D = mShoot_seekbar.getProgress();
                break;
        }
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position = position;
        mKeyboardBtnBean = kbtn;
        loadGunData();
    }

    /**
     * Returns at once if the mode is unchanged. Otherwise it resets the old mode's icon to
     * ic_kongxin and disables the old mode's seekbar. It then fills in the new mode's icon,
     * enables its seekbar and rewrites the introduction text. isuserclick only affects the shoot
     * tip in mode 4.
     */
    private void changemode(int nowmode,boolean isuserclick) {
        if (mode == nowmode) {
            return;
        }
        switch (mode) {
            default:
                break;
            case 0:
                mIv_zhuwuqi.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 1:
                mIv_fuwuqi.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 2:
                mIv_kaijingjian.setImageResource(R.mipmap.ic_kongxin);
                mResettime_seekbar.setEnable(false);
                break;
            case 3:
                mIv_huanzidan.setImageResource(R.mipmap.ic_kongxin);
                mResettime_seekbar_1.setEnable(false);
                break;
            case 4:
                // Leaving mode 4 zeroes the shoot seekbar, so its value is lost when another mode
                // is chosen.
                mShoot_seekbar.setProgress(0);
                mIv_firekey.setImageResource(R.mipmap.ic_kongxin);
                mShoot_seekbar.setEnable(false);
                break;
        }
        switch (nowmode) {
            default:
                break;
            case 0:
                // With DEVICE_TYPE other than 0, every mode shows the same single introduction.
                // With DEVICE_TYPE 0, the text starts with the mode's own part, followed by the
                // three gun parts.
                if(VariableData.DEVICE_TYPE != 0){
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.yaqiang_function_introduce) + "\n\n");
                }else {
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.zhuwuqi_function_introduce)+"\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.chongfengqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.buqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.AK47_function_introduce));
                }

                mIv_zhuwuqi.setImageResource(R.mipmap.ic_shixin);
                break;
            case 1:
                if(VariableData.DEVICE_TYPE != 0){
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.yaqiang_function_introduce) + "\n\n");
                }else {
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.fuwuqi_function_introduce)+"\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.chongfengqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.buqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.AK47_function_introduce));
                }
                mIv_fuwuqi.setImageResource(R.mipmap.ic_shixin);
                break;
            case 2:
                if(VariableData.DEVICE_TYPE != 0){
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.yaqiang_function_introduce) + "\n\n");
                }else {
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.kaijing_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.chongfengqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.buqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.AK47_function_introduce));
                }
                mIv_kaijingjian.setImageResource(R.mipmap.ic_shixin);
                mResettime_seekbar.setEnable(true);
                break;
            case 3:
                if(VariableData.DEVICE_TYPE != 0){
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.yaqiang_function_introduce) + "\n\n");
                }else {
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.huanzidan_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.chongfengqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.buqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.AK47_function_introduce));
                }
                mIv_huanzidan.setImageResource(R.mipmap.ic_shixin);
                mResettime_seekbar_1.setEnable(true);
                break;
            case 4:
                // Because leaving mode 4 zeroes the seekbar, a tap into mode 4 from another mode
                // normally finds it at 0 and shows the tip. Loads pass false and never show it.
                if (mShoot_seekbar.getProgress() == 0 && isuserclick) {
                    mShoot_seekbar.setProgress(0);
                    MyToast.makeText(this.mContext, R.string.fenghao_tip, Toast.LENGTH_LONG).show();
                }

                if(VariableData.DEVICE_TYPE != 0){
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.yaqiang_function_introduce) + "\n\n");
                }else {
                    mTv_yaqiang_introduction.setText(mContext.getString(R.string.firekey_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.chongfengqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.buqiang_function_introduce) + "\n\n");
                    mTv_yaqiang_introduction.append(mContext.getString(R.string.AK47_function_introduce));
                }
                mIv_firekey.setImageResource(R.mipmap.ic_shixin);
                mShoot_seekbar.setEnable(true);
                break;
        }
        // mode is updated last, so the first switch above still sees the old mode.
        mode = nowmode;
    }

    /**
     * The Service given to the constructor. It supplies strings, registers and unregisters the
     * receiver, and reaches the application for onBack.
     */
    private Service mContext;
    private BroadcastReceiver mKeyReceiver;
    /**
     * True between registration in onAttachedToWindow and unregistration in onDetachedFromWindow.
     */
    private boolean mReceiverRegistered;

    @Override
    public void onBack() {
        KeyBoardManager keyboardmgr = ((GeekGamer) this.mContext.getApplication()).getFvmservice().getKeyBoardManager();
        keyboardmgr.hideKeyboard();
        keyboardmgr.showKeyboard(true, true);
        mAk_seekbar.setProgress(0);
        mBuqiang_seekbar.setProgress(0);
        mChongfengqiang_seekbar.setProgress(0);
        mResettime_seekbar.setProgress(0);
        mResettime_seekbar_1.setProgress(0);
        mShoot_seekbar.setProgress(0);
    }
}
