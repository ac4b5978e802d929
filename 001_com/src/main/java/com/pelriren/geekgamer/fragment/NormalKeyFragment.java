/*
 * Edits one keyboard-button mapping as a panel inflated into this RelativeLayout, offering six
 * exclusive modes: normal key, continuous click, press click, lift click, press-and-lift click and
 * link to mouse point. setKeyboardBtn takes a KeyboardBtnBean, decodes its mode code M, flag word
 * P and packed value D into the radio icons, checkbox icons and seekbars, and save writes the
 * current selection back into the same bean. changeprimarymode is the single place where the
 * active mode switches: it greys out the previous mode's controls, enables the new one's and
 * records it in primarymode, which every checkbox handler checks before toggling its flags.
 * VariableData.DEVICE_TYPE chooses between a layout with separate duration and reset-time seekbars
 * (type 0) and one that has only a single duration seekbar per trigger mode.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamer.widget.SlowScrollView;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;

/**
 * Implements KBtnPropertyInterface, so the host drives it through init, setKeyboardBtn, save and
 * onBack; all mode and flag state lives in the fields below and persists between buttons until
 * initData resets it.
 */
public class NormalKeyFragment extends RelativeLayout implements KBtnPropertyInterface {

    /**
     * Root of the inflated layout; every child view is looked up through it, so it must be
     * inflated before any lookup.
     */
    private SlowScrollView fragment;
    private TextView mTv_function_introduction;
    private ImageView mIv_normal_key_mode;
    private ImageView mIv_continuous_click;
    private ImageView mIv_press_click;
    private ImageView mIv_lift_up_click;
    private ImageView mIv_press_up_click;
    private ImageView mIv_link_mouse_point;
    private MySeekbar mContinuous_click_seekbar;
    private MySeekbar mDuration_seekbar;
    private MySeekbar mDuration_seekbar_1;
    private MySeekbar mDuration_seekbar_2;
    private ImageView mIv_press_to_prevent_visual_angle_failure;
    private ImageView mIv_lift_to_prevent_failure_of_visual_angle;
    private ImageView mIv_reset_wasd;
    private ImageView mIv_reset_mouse;
    private MySeekbar mResettime_seekbar;
    private ImageView mIv_reset_wasd_1;
    private ImageView mIv_reset_mouse_1;
    private MySeekbar mResettime_seekbar_1;
    private ImageView mIv_reset_wasd_2;
    private ImageView mIv_reset_mouse_2;
    private MySeekbar mResettime_seekbar_2;
    private ImageView mIv_reset_wasd_3;
    private ImageView mIv_reset_mouse_3;
    private MySeekbar mResettime_seekbar_3;
    /**
     * Held as a Service because the constructor casts to it; it is used to show toasts and to
     * reach the application object in onBack.
     */
    private Service mContext;
    // 0 normal, 1 continuous click, 2 press click, 3 lift click, 4 press and lift click, 5 link mouse point
    private int primarymode = 0;

    /**
     * Flag words, one per mode that has checkboxes, each built only from bits 8, 0x10, 0x20 and
     * 0x40; each checkbox handler edits only the word for its own mode.
     */
    private int normal_properties = 0;
    private int press_properties = 0;
    private int lift_properties = 0;
    private int press_and_lift_properties = 0;
    private View mRl_1;
    private View mRl_2;
    private View mRl_3;
    private View mRl_4;
    private View mll_description;
    private MySeekbar mOld_duration_seekbar_1;
    private TextView mTv_old_duration_1;
    private MySeekbar mOld_duration_seekbar_2;
    private TextView mTv_old_duration_2;
    private MySeekbar mOld_duration_seekbar_3;
    private TextView mTv_old_duration_3;

    /**
     * Passes a null AttributeSet, so the two-argument constructor does all the setup.
     */
    public NormalKeyFragment(Context context) {
        this(context, null);
    }

    /**
     * The context must be a Service or the cast throws ClassCastException; views are built before
     * initData and initEvent because both dereference the view fields.
     */
    public NormalKeyFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = (Service) context;
        initView(context);
        initData();
        initEvent();
    }

    /**
     * Instance field initializers run after super() and before the constructor body, so this is
     * already set when initView uses it.
     */
    private RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Brings the panel to a blank state: all flags cleared, normal mode, every checkbox unticked
     * and every seekbar at step 0; init() calls it again between buttons.
     */
    private void initData() {
        normal_properties = 0;
        press_properties = 0;
        lift_properties = 0;
        press_and_lift_properties = 0;
        // Passes false so the continuous-click default of 30 is not applied; if primarymode is
        // already 0 this call returns without touching any view.
        changeprimarymode(0, false);
        scrollTo(0);
        // Continuous-click steps run from 0 to 33 and, unlike the timing seekbars, get no unit;
        // save stores the raw step in D.
        mContinuous_click_seekbar.setSeekbarSection(0, 33);
        mContinuous_click_seekbar.setProgress(0);

        // Single-duration seekbars used when DEVICE_TYPE is not 0; each step is 0.03 s over steps
        // 0–200, so the top step is 200 × 0.03 = 6 s, and save stores the step unpacked in D.
        mOld_duration_seekbar_1.setUnit(0.03);
        mOld_duration_seekbar_1.setUnitName("s");
        mOld_duration_seekbar_1.setSeekbarSection(0, 200);
        mOld_duration_seekbar_1.setProgress(0);
        mOld_duration_seekbar_2.setUnit(0.03);
        mOld_duration_seekbar_2.setUnitName("s");
        mOld_duration_seekbar_2.setSeekbarSection(0, 200);
        mOld_duration_seekbar_2.setProgress(0);
        mOld_duration_seekbar_3.setUnit(0.03);
        mOld_duration_seekbar_3.setUnitName("s");
        mOld_duration_seekbar_3.setSeekbarSection(0, 200);
        mOld_duration_seekbar_3.setProgress(0);

        // Press, lift and press-and-lift durations for DEVICE_TYPE 0; the 0–200 range fits in the
        // low byte of D, where save packs them.
        mDuration_seekbar.setUnit(0.03);
        mDuration_seekbar.setUnitName("s");
        mDuration_seekbar.setSeekbarSection(0, 200);
        mDuration_seekbar.setProgress(0);
        mDuration_seekbar_1.setUnit(0.03);
        mDuration_seekbar_1.setUnitName("s");
        mDuration_seekbar_1.setSeekbarSection(0, 200);
        mDuration_seekbar_1.setProgress(0);
        mDuration_seekbar_2.setUnit(0.03);
        mDuration_seekbar_2.setUnitName("s");
        mDuration_seekbar_2.setSeekbarSection(0, 200);
        mDuration_seekbar_2.setProgress(0);
        mIv_press_to_prevent_visual_angle_failure.setImageResource(R.mipmap.ic_noselect);
        mIv_lift_to_prevent_failure_of_visual_angle.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_wasd.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_mouse.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_wasd_1.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_mouse_1.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_wasd_2.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_mouse_2.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_wasd_3.setImageResource(R.mipmap.ic_noselect);
        mIv_reset_mouse_3.setImageResource(R.mipmap.ic_noselect);

        // Reset-time seekbars share the 0.03 s unit but stop at 33 steps (0.99 s); save shifts
        // them into D above the low byte.
        mResettime_seekbar.setSeekbarSection(0, 33);
        mResettime_seekbar.setUnit(0.03);
        mResettime_seekbar.setUnitName("s");
        mResettime_seekbar.setProgress(0);
        mResettime_seekbar_1.setSeekbarSection(0, 33);
        mResettime_seekbar_1.setUnit(0.03);
        mResettime_seekbar_1.setUnitName("s");
        mResettime_seekbar_1.setProgress(0);
        mResettime_seekbar_2.setSeekbarSection(0, 33);
        mResettime_seekbar_2.setUnit(0.03);
        mResettime_seekbar_2.setUnitName("s");
        mResettime_seekbar_2.setProgress(0);
        mResettime_seekbar_3.setSeekbarSection(0, 33);
        mResettime_seekbar_3.setUnit(0.03);
        mResettime_seekbar_3.setUnitName("s");
        mResettime_seekbar_3.setProgress(0);
        // Type 0 shows the link-mouse mode, the extra rows and the description while hiding the
        // single-duration seekbars; any other type shows the reverse set, so a saved D has a
        // different layout per device type.
        if (VariableData.DEVICE_TYPE == 0) {
            fragment.findViewById(R.id.rl_link_mouse_click).setVisibility(View.VISIBLE);
            mRl_1.setVisibility(View.VISIBLE);
            mRl_2.setVisibility(View.VISIBLE);
            mRl_3.setVisibility(View.VISIBLE);
            mRl_4.setVisibility(View.VISIBLE);
            mll_description.setVisibility(View.VISIBLE);
            mTv_old_duration_1.setVisibility(View.GONE);
            mOld_duration_seekbar_1.setVisibility(View.GONE);
            mTv_old_duration_2.setVisibility(View.GONE);
            mOld_duration_seekbar_2.setVisibility(View.GONE);
            mTv_old_duration_3.setVisibility(View.GONE);
            mOld_duration_seekbar_3.setVisibility(View.GONE);
        } else {
            fragment.findViewById(R.id.rl_link_mouse_click).setVisibility(View.GONE);
            mRl_1.setVisibility(View.GONE);
            mRl_2.setVisibility(View.GONE);
            mRl_3.setVisibility(View.GONE);
            mRl_4.setVisibility(View.GONE);
            mll_description.setVisibility(View.GONE);
            mTv_old_duration_1.setVisibility(View.VISIBLE);
            mOld_duration_seekbar_1.setVisibility(View.VISIBLE);
            mTv_old_duration_2.setVisibility(View.VISIBLE);
            mOld_duration_seekbar_2.setVisibility(View.VISIBLE);
            mTv_old_duration_3.setVisibility(View.VISIBLE);
            mOld_duration_seekbar_3.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Wires the six mode rows to changeprimarymode with isuserclick true, then the checkbox icons;
     * each checkbox acts only while its own mode is active, so taps in other modes are ignored.
     */
    private void initEvent() {
        fragment.findViewById(R.id.rl_normal_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeprimarymode(0, true);
            }
        });
        fragment.findViewById(R.id.rl_continuous_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeprimarymode(1, true);
            }
        });
        fragment.findViewById(R.id.rl_press_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeprimarymode(2, true);
            }
        });
        fragment.findViewById(R.id.rl_lift_up_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeprimarymode(3, true);
            }
        });
        fragment.findViewById(R.id.rl_press_up_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeprimarymode(4, true);
            }
        });
        fragment.findViewById(R.id.rl_link_mouse_click).setOnClickListener(view -> changeprimarymode(5, true));
        // Bit 8 of normal_properties: the test guards the arithmetic so it subtracts only a set
        // bit and adds only a clear one, which makes add/subtract behave like flipping the bit.
        // Example: with 0x28 set, a tap gives 0x20; a second tap gives 0x28 again.
        mIv_press_to_prevent_visual_angle_failure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 0) {
                    if ((normal_properties & 8) == 8) {
                        mIv_press_to_prevent_visual_angle_failure.setImageResource(R.mipmap.ic_noselect);
                        normal_properties -= 8;
                    } else {
                        mIv_press_to_prevent_visual_angle_failure.setImageResource(R.mipmap.ic_selected);
                        normal_properties += 8;
                    }
                }
            }
        });
        // Bit 0x10 of normal_properties, toggled the same way and only in normal mode.
        mIv_lift_to_prevent_failure_of_visual_angle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 0) {
                    if ((normal_properties & 0x10) == 0x10) {
                        mIv_lift_to_prevent_failure_of_visual_angle.setImageResource(R.mipmap.ic_noselect);
                        normal_properties -= 0x10;
                    } else {
                        mIv_lift_to_prevent_failure_of_visual_angle.setImageResource(R.mipmap.ic_selected);
                        normal_properties += 0x10;
                    }
                }
            }
        });
        // Bit 0x40 of normal_properties; the same bit value is used by the reset-WASD checkbox of
        // each trigger mode, each in its own flag word.
        mIv_reset_wasd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 0) {
                    if ((normal_properties & 0x40) == 0x40) {
                        mIv_reset_wasd.setImageResource(R.mipmap.ic_noselect);
                        normal_properties -= 0x40;
                    } else {
                        mIv_reset_wasd.setImageResource(R.mipmap.ic_selected);
                        normal_properties += 0x40;
                    }
                }
            }
        });
        // Bit 0x20 of normal_properties, paired with the reset-mouse checkbox in each trigger
        // mode.
        mIv_reset_mouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 0) {
                    if ((normal_properties & 0x20) == 0x20) {
                        mIv_reset_mouse.setImageResource(R.mipmap.ic_noselect);
                        normal_properties -= 0x20;
                    } else {
                        mIv_reset_mouse.setImageResource(R.mipmap.ic_selected);
                        normal_properties += 0x20;
                    }
                }
            }
        });
        // Reset-WASD for press click (mode 2) writes bit 0x40 of press_properties; save ORs this
        // word into P together with ATTDOWN.
        mIv_reset_wasd_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 2) {
                    if ((press_properties & 0x40) == 0x40) {
                        mIv_reset_wasd_1.setImageResource(R.mipmap.ic_noselect);
                        press_properties -= 0x40;
                    } else {
                        mIv_reset_wasd_1.setImageResource(R.mipmap.ic_selected);
                        press_properties += 0x40;
                    }
                }
            }
        });
        // Reset-mouse for press click toggles bit 0x20 of press_properties.
        mIv_reset_mouse_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 2) {
                    if ((press_properties & 0x20) == 0x20) {
                        mIv_reset_mouse_1.setImageResource(R.mipmap.ic_noselect);
                        press_properties -= 0x20;
                    } else {
                        mIv_reset_mouse_1.setImageResource(R.mipmap.ic_selected);
                        press_properties += 0x20;
                    }
                }
            }
        });
        // Reset-WASD for lift click (mode 3) toggles bit 0x40 of lift_properties.
        mIv_reset_wasd_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 3) {
                    if ((lift_properties & 0x40) == 0x40) {
                        mIv_reset_wasd_2.setImageResource(R.mipmap.ic_noselect);
                        lift_properties -= 0x40;
                    } else {
                        mIv_reset_wasd_2.setImageResource(R.mipmap.ic_selected);
                        lift_properties += 0x40;
                    }
                }
            }
        });
        // Reset-mouse for lift click toggles bit 0x20 of lift_properties.
        mIv_reset_mouse_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 3) {
                    if ((lift_properties & 0x20) == 0x20) {
                        mIv_reset_mouse_2.setImageResource(R.mipmap.ic_noselect);
                        lift_properties -= 0x20;
                    } else {
                        mIv_reset_mouse_2.setImageResource(R.mipmap.ic_selected);
                        lift_properties += 0x20;
                    }
                }
            }
        });
        // Reset-WASD for press-and-lift (mode 4) toggles bit 0x40 of press_and_lift_properties.
        mIv_reset_wasd_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 4) {
                    if ((press_and_lift_properties & 0x40) == 0x40) {
                        mIv_reset_wasd_3.setImageResource(R.mipmap.ic_noselect);
                        press_and_lift_properties -= 0x40;
                    } else {
                        mIv_reset_wasd_3.setImageResource(R.mipmap.ic_selected);
                        press_and_lift_properties += 0x40;
                    }
                }
            }
        });
        // Reset-mouse for press-and-lift toggles bit 0x20 of press_and_lift_properties.
        mIv_reset_mouse_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primarymode == 4) {
                    if ((press_and_lift_properties & 0x20) == 0x20) {
                        mIv_reset_mouse_3.setImageResource(R.mipmap.ic_noselect);
                        press_and_lift_properties -= 0x20;
                    } else {
                        mIv_reset_mouse_3.setImageResource(R.mipmap.ic_selected);
                        press_and_lift_properties += 0x20;
                    }
                }
            }
        });
    }

    /**
     * Switches the active mode in two passes: the first switch reads the old primarymode to hollow
     * its icon and disable its seekbars, the second fills the new mode's icon, enables its
     * seekbars and sets the description text. primarymode is assigned last because the first pass
     * needs the old value.
     */
    private void changeprimarymode(int mode, boolean isuserclick) {
        // Selecting the current mode does nothing, so no icon, text or seekbar is refreshed.
        if (primarymode == mode)
            return;
        switch (primarymode) {
            case 0:
                mIv_normal_key_mode.setImageResource(R.mipmap.ic_kongxin);
                mResettime_seekbar.setEnable(false);
                break;
            case 1:
                mIv_continuous_click.setImageResource(R.mipmap.ic_kongxin);
                mContinuous_click_seekbar.setEnable(false);
                break;
            case 2:
                mIv_press_click.setImageResource(R.mipmap.ic_kongxin);
                mDuration_seekbar.setEnable(false);
                mResettime_seekbar_1.setEnable(false);
                mOld_duration_seekbar_1.setEnable(false);
                break;
            case 3:
                mIv_lift_up_click.setImageResource(R.mipmap.ic_kongxin);
                mDuration_seekbar_1.setEnable(false);
                mResettime_seekbar_2.setEnable(false);
                mOld_duration_seekbar_2.setEnable(false);
                break;
            case 4:
                mIv_press_up_click.setImageResource(R.mipmap.ic_kongxin);
                mDuration_seekbar_2.setEnable(false);
                mResettime_seekbar_3.setEnable(false);
                mOld_duration_seekbar_3.setEnable(false);
                break;
            // Link-to-mouse-point mode has no seekbars, so only its icon changes here and in the
            // enable pass.
            case 5:
                mIv_link_mouse_point.setImageResource(R.mipmap.ic_kongxin);
                break;
        }
        switch (mode) {
            case 0:
                mTv_function_introduction.setText(R.string.normalkey_function_introduce);
                mIv_normal_key_mode.setImageResource(R.mipmap.ic_shixin);
                mResettime_seekbar.setEnable(true);
                break;
            case 1:
                // Only a user tap on continuous click with the seekbar at 0 sets a starting value
                // of 30 and shows a tip; loads pass false, so a stored value of 0 is shown
                // unchanged.
                if (isuserclick && mContinuous_click_seekbar.getProgress() == 0) {
                    mContinuous_click_seekbar.setProgress(30);
                    MyToast.makeText(mContext, R.string.fenghao_tip, Toast.LENGTH_LONG).show();
                }
                mTv_function_introduction.setText(R.string.continuous_click_function_introduce);
                mIv_continuous_click.setImageResource(R.mipmap.ic_shixin);
                mContinuous_click_seekbar.setEnable(true);
                break;
            case 2:
                mTv_function_introduction.setText(R.string.press_click_function_introduce);
                mIv_press_click.setImageResource(R.mipmap.ic_shixin);
                mDuration_seekbar.setEnable(true);
                mResettime_seekbar_1.setEnable(true);
                mOld_duration_seekbar_1.setEnable(true);
                break;
            case 3:
                mTv_function_introduction.setText(R.string.lift_up_click_function_introduce);
                mIv_lift_up_click.setImageResource(R.mipmap.ic_shixin);
                mDuration_seekbar_1.setEnable(true);
                mResettime_seekbar_2.setEnable(true);
                mOld_duration_seekbar_2.setEnable(true);
                break;
            case 4:
                mTv_function_introduction.setText(R.string.press_up_click_function_introduce);
                mIv_press_up_click.setImageResource(R.mipmap.ic_shixin);
                mDuration_seekbar_2.setEnable(true);
                mResettime_seekbar_3.setEnable(true);
                mOld_duration_seekbar_3.setEnable(true);
                break;
            case 5:
                mTv_function_introduction.setText(R.string.link_mouse_point_function_introduce);
                mIv_link_mouse_point.setImageResource(R.mipmap.ic_shixin);
                break;
        }
        primarymode = mode;
    }

    /**
     * Inflates the layout, attaches it full-size and caches every control; initData and initEvent
     * dereference these fields without null checks, so each id must exist in the layout.
     */
    private void initView(Context context) {
        fragment = (SlowScrollView) View.inflate(context, R.layout.fragment_normal_key, null);
        fragment.setLayoutParams(rl);
        this.addView(fragment);
        mTv_function_introduction = (TextView) fragment.findViewById(R.id.tv_function_introduction);

        mIv_normal_key_mode = (ImageView) fragment.findViewById(R.id.iv_normal_key_mode);
        mIv_continuous_click = (ImageView) fragment.findViewById(R.id.iv_continuous_click);
        mIv_press_click = (ImageView) fragment.findViewById(R.id.iv_press_click);
        mIv_lift_up_click = (ImageView) fragment.findViewById(R.id.iv_lift_up_click);
        mIv_press_up_click = (ImageView) fragment.findViewById(R.id.iv_press_up_click);
        mIv_link_mouse_point = (ImageView) fragment.findViewById(R.id.iv_link_mouse_point);

        mContinuous_click_seekbar = (MySeekbar) fragment.findViewById(R.id.continuous_click_seekbar);
        mDuration_seekbar = (MySeekbar) fragment.findViewById(R.id.duration_seekbar);
        mDuration_seekbar_1 = (MySeekbar) fragment.findViewById(R.id.duration_seekbar_1);
        mDuration_seekbar_2 = (MySeekbar) fragment.findViewById(R.id.duration_seekbar_2);

        mIv_press_to_prevent_visual_angle_failure = (ImageView) fragment.findViewById(R.id.iv_press_to_prevent_visual_angle_failure);
        mIv_lift_to_prevent_failure_of_visual_angle = (ImageView) fragment.findViewById(R.id.iv_lift_to_prevent_failure_of_visual_angle);
        mIv_reset_wasd = (ImageView) fragment.findViewById(R.id.iv_reset_wasd);
        mIv_reset_mouse = (ImageView) fragment.findViewById(R.id.iv_reset_mouse);
        mResettime_seekbar = (MySeekbar) fragment.findViewById(R.id.resettime_seekbar);

        mIv_reset_wasd_1 = (ImageView) fragment.findViewById(R.id.iv_reset_wasd_1);
        mIv_reset_mouse_1 = (ImageView) fragment.findViewById(R.id.iv_reset_mouse_1);
        mResettime_seekbar_1 = (MySeekbar) fragment.findViewById(R.id.resettime_seekbar_1);

        mIv_reset_wasd_2 = (ImageView) fragment.findViewById(R.id.iv_reset_wasd_2);
        mIv_reset_mouse_2 = (ImageView) fragment.findViewById(R.id.iv_reset_mouse_2);
        mResettime_seekbar_2 = (MySeekbar) fragment.findViewById(R.id.resettime_seekbar_2);

        mIv_reset_wasd_3 = (ImageView) fragment.findViewById(R.id.iv_reset_wasd_3);
        mIv_reset_mouse_3 = (ImageView) fragment.findViewById(R.id.iv_reset_mouse_3);
        mResettime_seekbar_3 = (MySeekbar) fragment.findViewById(R.id.resettime_seekbar_3);


        // These four row ids are resolved through a different R class from the other lookups.
        mRl_1 = fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_1);
        mRl_2 = fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_2);
        mRl_3 = fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_3);
        mRl_4 = fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_4);
        mll_description = fragment.findViewById(R.id.ll_description_old);

        mOld_duration_seekbar_1 = (MySeekbar) fragment.findViewById(R.id.old_duration_seekbar_1);
        mTv_old_duration_1 = (TextView) fragment.findViewById(R.id.tv_old_duration_1);
        mOld_duration_seekbar_2 = (MySeekbar) fragment.findViewById(R.id.old_duration_seekbar_2);
        mTv_old_duration_2 = (TextView) fragment.findViewById(R.id.tv_old_duration_2);
        mOld_duration_seekbar_3 = (MySeekbar) fragment.findViewById(R.id.old_duration_seekbar_3);
        mTv_old_duration_3 = (TextView) fragment.findViewById(R.id.tv_old_duration_3);
    }


    /**
     * Page index of the button being edited; save copies it into the bean's pageIndex.
     */
    private int position;
    /**
     * Bean set by setKeyboardBtn and written back by save; save dereferences it, so setKeyboardBtn
     * must run first.
     */
    private KeyboardBtnBean mKeyboardBtnBean;

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position = position;
        mKeyboardBtnBean = kbtn;
        if (mKeyboardBtnBean.M == ConfigJNIParser.MKEYNORMAL() || mKeyboardBtnBean.M == ConfigJNIParser.MKEYAUTO() || mKeyboardBtnBean.M == ConfigJNIParser.MKEYTRI() || mKeyboardBtnBean.M == ConfigJNIParser.MLKMOUSE()) {
            loadNormalKeyData();
        }
    }

    /**
     * Decodes M into a mode index, loads that mode's flags and seekbars, and then selects the mode
     * without the user-click default. Checkbox icons are only set to ticked here; any unticked
     * state is whatever initData or earlier taps left.
     */
    private void loadNormalKeyData() {
        int changemode = 0;
        if (mKeyboardBtnBean.M == ConfigJNIParser.MKEYNORMAL()) {
            // The whole P becomes the flag word and its bits 8, 0x10, 0x40 and 0x20 tick the four
            // normal-mode checkboxes.
            normal_properties = mKeyboardBtnBean.P;
            if ((normal_properties & 8) == 8) {
                mIv_press_to_prevent_visual_angle_failure.setImageResource(R.mipmap.ic_selected);
            }
            if ((normal_properties & 0x10) == 0x10) {
                mIv_lift_to_prevent_failure_of_visual_angle.setImageResource(R.mipmap.ic_selected);
            }
            if ((normal_properties & 0x40) == 0x40) {
                mIv_reset_wasd.setImageResource(R.mipmap.ic_selected);
            }
            if ((normal_properties & 0x20) == 0x20) {
                mIv_reset_mouse.setImageResource(R.mipmap.ic_selected);
            }
            // Normal mode keeps only the reset time, in the bits above the low byte of D; save
            // writes nothing into the low byte for this mode.
            mResettime_seekbar.setProgress((mKeyboardBtnBean.D >> 8));
            changemode = 0;
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MKEYAUTO()) {
            // Auto (continuous) mode stores the raw click step directly in D.
            changemode = 1;
            mContinuous_click_seekbar.setProgress(mKeyboardBtnBean.D);
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MKEYTRI()) {
            // Trigger mode splits P: the bits outside 0x78 give the trigger direction, and the
            // 0x78 bits are the flags kept per mode. Example: P = ATTDOWN | 0x48 gives state
            // ATTDOWN and press_properties 0x48, so reset-WASD is ticked.
            int state = mKeyboardBtnBean.P & ~0x78;
            if (state == ConfigJNIParser.ATTDOWN()) {
                // The kept flags include bit 8 that save always adds for press mode; ORing it
                // again on save leaves P unchanged.
                press_properties = (mKeyboardBtnBean.P & 0x78);
                changemode = 2;
                if (VariableData.DEVICE_TYPE == 0) {
                    // On type 0, D packs the reset time above bit 8 and the duration in the low
                    // byte. Example: D = 2610 gives reset 2610 >> 8 = 10 and duration 2610 & 0xff
                    // = 50. Other types store the single duration unpacked.
                    mResettime_seekbar_1.setProgress(mKeyboardBtnBean.D >> 8);
                    mDuration_seekbar.setProgress((mKeyboardBtnBean.D & 0x00ff));
                } else {
                    mOld_duration_seekbar_1.setProgress(mKeyboardBtnBean.D);
                }
                if ((press_properties & 0x40) == 0x40) {
                    mIv_reset_wasd_1.setImageResource(R.mipmap.ic_selected);
                }
                if ((press_properties & 0x20) == 0x20) {
                    mIv_reset_mouse_1.setImageResource(R.mipmap.ic_selected);
                }
            } else if (state == ConfigJNIParser.ATTUP()) {
                lift_properties = (mKeyboardBtnBean.P & 0x78);
                changemode = 3;
                if (VariableData.DEVICE_TYPE == 0) {
                    mResettime_seekbar_2.setProgress(mKeyboardBtnBean.D >> 8);
                    mDuration_seekbar_1.setProgress(mKeyboardBtnBean.D & 0x00ff);
                } else {
                    mOld_duration_seekbar_2.setProgress(mKeyboardBtnBean.D);
                }
                if ((lift_properties & 0x40) == 0x40) {
                    mIv_reset_wasd_2.setImageResource(R.mipmap.ic_selected);
                }
                if ((lift_properties & 0x20) == 0x20) {
                    mIv_reset_mouse_2.setImageResource(R.mipmap.ic_selected);
                }
            } else {
                press_and_lift_properties = (mKeyboardBtnBean.P & 0x78);
                changemode = 4;
                if (VariableData.DEVICE_TYPE == 0) {
                    mResettime_seekbar_3.setProgress(mKeyboardBtnBean.D >> 8);
                    mDuration_seekbar_2.setProgress(mKeyboardBtnBean.D & 0x00ff);
                } else {
                    mOld_duration_seekbar_3.setProgress(mKeyboardBtnBean.D);
                }
                if ((press_and_lift_properties & 0x40) == 0x40) {
                    mIv_reset_wasd_3.setImageResource(R.mipmap.ic_selected);
                }
                if ((press_and_lift_properties & 0x20) == 0x20) {
                    mIv_reset_mouse_3.setImageResource(R.mipmap.ic_selected);
                }
            }
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MLKMOUSE()) {
            changemode = 5;
        }
        // Passes false so a loaded continuous-click value of 0 is not replaced by 30.
        changeprimarymode(changemode, false);
        scrollTo(changemode);
    }

    @Override
    public void save() {
        mKeyboardBtnBean.pageIndex = position;
        mKeyboardBtnBean.clear();
        switch (primarymode) {
            case 0:
                mKeyboardBtnBean.M = ConfigJNIParser.MKEYNORMAL();
                mKeyboardBtnBean.P = normal_properties;
                // Example: reset step 10 is stored as 10 << 8 = 2560, which loadNormalKeyData
                // reads back as 2560 >> 8 = 10.
                mKeyboardBtnBean.D = (mResettime_seekbar.getProgress() << 8);
                break;
            case 2:
                mKeyboardBtnBean.M = ConfigJNIParser.MKEYTRI();
                // Press click always adds bit 8 next to ATTDOWN and any reset flags, so the
                // direction and its matching flag are saved together.
                mKeyboardBtnBean.P = ((ConfigJNIParser.ATTDOWN() | press_properties | 8));
                // The | binds tighter than ?:, so on type 0 the value is duration | (reset << 8);
                // otherwise it is the single duration step alone. Example: duration 50 and reset
                // 10 give 50 | 2560 = 2610.
                mKeyboardBtnBean.D = VariableData.DEVICE_TYPE != 0 ? mOld_duration_seekbar_1.getProgress() : mDuration_seekbar.getProgress() | (mResettime_seekbar_1.getProgress() << 8);
                break;
            case 3:
                mKeyboardBtnBean.M = ConfigJNIParser.MKEYTRI();
                // Lift click pairs ATTUP with bit 0x10 plus its reset flags.
                mKeyboardBtnBean.P = ((ConfigJNIParser.ATTUP() | lift_properties | 0x10));
                mKeyboardBtnBean.D = VariableData.DEVICE_TYPE != 0 ? mOld_duration_seekbar_2.getProgress() : mDuration_seekbar_1.getProgress() | (mResettime_seekbar_2.getProgress() << 8);
                break;
            case 4:
                mKeyboardBtnBean.M = ConfigJNIParser.MKEYTRI();
                // Press-and-lift sets both directions and both bits 8 and 0x10, which
                // loadNormalKeyData sends to its fallback branch.
                mKeyboardBtnBean.P = ((ConfigJNIParser.ATTUP() | ConfigJNIParser.ATTDOWN() | press_and_lift_properties | 8 | 0x10));
                mKeyboardBtnBean.D = VariableData.DEVICE_TYPE != 0 ? mOld_duration_seekbar_3.getProgress() : mDuration_seekbar_2.getProgress() | (mResettime_seekbar_3.getProgress() << 8);
                break;
            case 5:
                mKeyboardBtnBean.M = ConfigJNIParser.MLKMOUSE();
                // Link-mouse mode saves only the ATTUP direction as P.
                mKeyboardBtnBean.P = ConfigJNIParser.ATTUP();
                break;
            case 1:
                mKeyboardBtnBean.M = ConfigJNIParser.MKEYAUTO();
                // Auto mode saves the raw continuous-click step in D.
                mKeyboardBtnBean.D = mContinuous_click_seekbar.getProgress();
                break;
        }
    }

    @Override
    public void init() {
        initData();
    }

    @Override
    public void onBack() {
        KeyBoardManager keyBoardManager = ((GeekGamer) mContext.getApplication()).getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true, true);
        mContinuous_click_seekbar.setProgress(0);
        mOld_duration_seekbar_1.setProgress(0);
        mOld_duration_seekbar_2.setProgress(0);
        mOld_duration_seekbar_3.setProgress(0);
        mDuration_seekbar.setProgress(0);
        mDuration_seekbar_1.setProgress(0);
        mDuration_seekbar_2.setProgress(0);
        mResettime_seekbar.setProgress(0);
        mResettime_seekbar_1.setProgress(0);
        mResettime_seekbar_2.setProgress(0);
        mResettime_seekbar_3.setProgress(0);
    }

    /**
     * Empty body, so the calls from initData and loadNormalKeyData have no effect on scrolling.
     */
    private void scrollTo(int changemode) {
    }

}
