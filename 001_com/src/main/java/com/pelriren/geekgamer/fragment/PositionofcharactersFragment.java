/*
 * Custom view that edits one keyboard-button bean of mode 54: a sensitivity slider plus two
 * optional linked sub-keys, a wave key and a mouse middle key, each with a press style.
 * Construction inflates the layout, resets the controls and wires click handlers. setKeyboardBtn
 * then loads a bean into the controls, and save writes the controls back into that same bean.
 * Enabled sub-keys are kept as bit flags in primarymode and each sub-key's press style in its own
 * child-mode field, with the image views mirroring that state. save needs setKeyboardBtn to have
 * run first, since it writes through mKeyboardBtnBean.
 */
package com.pelriren.geekgamer.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;

public class PositionofcharactersFragment extends RelativeLayout implements KBtnPropertyInterface{
    private Context mContext;
    private View fragment;
    private KeyboardBtnBean mKeyboardBtnBean;
    /**
     * Page index handed in by setKeyboardBtn and copied to the bean's pageIndex on save.
     */
    private int position;
    /**
     * Makes the inflated layout fill this view.
     */
    RelativeLayout.LayoutParams rl =  new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Sensitivity slider, limited to 1..30 by initData; its value becomes the bean's D.
     */
    private MySeekbar mSensitivity_seekbar;
    private ImageView mIv_wave_key_link_pointer;
    private ImageView mIv_mouse_middle_key_link_pointer;
    private ImageView mIv_wave_press_open_or_close;
    private ImageView mIv_wave_press_open_lift_close;
    private ImageView mIv_mouse_press_open_or_close;
    private ImageView mIv_mouse_press_open_lift_close;
    private final int wavekeymode=1;//波浪键模式
    private final int mousemiddlekeymode=2;//鼠标中键模式


    public PositionofcharactersFragment(Context context) {
        this(context, null);
    }

    /**
     * Order matters: initView must look up the views before initData sets their images and
     * initEvent attaches listeners to the same inflated tree.
     */
    public PositionofcharactersFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
        initData();
        initEvent();
    }

    private void initEvent() {
        // Turning a sub-key on or off flips its bit in primarymode. The press-style rows below
        // ignore clicks unless that bit is set, so a style can only be picked for an enabled
        // sub-key.
        fragment.findViewById(R.id.rl_wave_key_link_pointer).setOnClickListener(v->changewavemode());
        fragment.findViewById(R.id.rl_wave_press_open_or_close).setOnClickListener(v->{
            if ((primarymode&wavekeymode)==wavekeymode)
            changewavekeymode(0);
        });
        fragment.findViewById(R.id.rl_wave_press_open_lift_close).setOnClickListener(v->{
            if ((primarymode&wavekeymode)==wavekeymode)
                changewavekeymode(1);
        });

        fragment.findViewById(R.id.rl_mouse_middle_key_link_pointer).setOnClickListener(v->changemousemiddlemode());
        fragment.findViewById(R.id.rl_mouse_press_open_or_close).setOnClickListener(v->{
            if ((primarymode&mousemiddlekeymode)==mousemiddlekeymode)
                changemiddlechildmode(0);
        });
        fragment.findViewById(R.id.rl_mouse_press_open_lift_close).setOnClickListener(v->{
            if ((primarymode&mousemiddlekeymode)==mousemiddlekeymode)
                changemiddlechildmode(1);
        });
    }

    /**
     * Flips bit 2 of primarymode and swaps the selected/unselected image. Subtraction and addition
     * act as clearing and setting the bit only because the bit test picks the branch: with both
     * sub-keys on, primarymode is 3, and turning this one off gives 1.
     */
    private void changemousemiddlemode() {
        if ((primarymode&mousemiddlekeymode)==mousemiddlekeymode){
            primarymode-=mousemiddlekeymode;
            mIv_mouse_middle_key_link_pointer.setImageResource(R.mipmap.ic_noselect);
        }else {
            primarymode+=mousemiddlekeymode;
            mIv_mouse_middle_key_link_pointer.setImageResource(R.mipmap.ic_selected);
        }
    }

    /**
     * Same toggle for bit 1: from 3 it yields 2, and from 0 it yields 1.
     */
    private void changewavemode() {
         if ((primarymode&wavekeymode)==wavekeymode){
             primarymode-=wavekeymode;
             mIv_wave_key_link_pointer.setImageResource(R.mipmap.ic_noselect);
         }else {
             primarymode+=wavekeymode;
             mIv_wave_key_link_pointer.setImageResource(R.mipmap.ic_selected);
         }
    }

    /**
     * Resets the controls to defaults: slider 1..30 at 10, both sub-keys unselected, and both
     * press styles on option 0. The ic_shixin image marks the chosen option and ic_kongxin the
     * other. The mode fields are reset as well so they agree with the images, which the child-mode
     * methods rely on when they pick which image to clear.
     */
    private void initData() {
        mSensitivity_seekbar.setSeekbarSection(1,30);
        mSensitivity_seekbar.setProgress(10);
        mIv_wave_key_link_pointer.setImageResource(R.mipmap.ic_noselect);
        mIv_mouse_middle_key_link_pointer.setImageResource(R.mipmap.ic_noselect);
        mIv_wave_press_open_or_close.setImageResource(R.mipmap.ic_shixin);
        mIv_wave_press_open_lift_close.setImageResource(R.mipmap.ic_kongxin);
        mIv_mouse_press_open_or_close.setImageResource(R.mipmap.ic_shixin);
        mIv_mouse_press_open_lift_close.setImageResource(R.mipmap.ic_kongxin);

        primarymode=0;
        wavekeychildmode=0;
        mousemiddlekeychildmode=0;
    }

    /**
     * The layout is inflated without a parent and then added, so the layout params from rl are the
     * ones applied.
     */
    private void initView(Context context) {
        fragment = View.inflate(context, R.layout.fragment_position_of_characters, null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        mSensitivity_seekbar = fragment.findViewById(R.id.sensitivity_seekbar);
        mIv_wave_key_link_pointer = fragment.findViewById(R.id.iv_wave_key_link_pointer);
        mIv_mouse_middle_key_link_pointer = fragment.findViewById(R.id.iv_mouse_middle_key_link_pointer);
        mIv_wave_press_open_or_close = fragment.findViewById(R.id.iv_wave_press_open_or_close);
        mIv_wave_press_open_lift_close = fragment.findViewById(R.id.iv_wave_press_open_lift_close);
        mIv_mouse_press_open_or_close = fragment.findViewById(R.id.iv_mouse_press_open_or_close);
        mIv_mouse_press_open_lift_close = fragment.findViewById(R.id.iv_mouse_press_open_lift_close);
    }

    /**
     * Binds the bean that save will later write into, and fills the controls from it.
     */
    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn,int position) {
        this.position=position;
        mKeyboardBtnBean = kbtn;
        loadwasdData();
    }

    private void loadwasdData() {
        // A bean of any other mode leaves the controls as they are, so its defaults come from the
        // constructor or from init().
        if (mKeyboardBtnBean.M != 54) return;
        mSensitivity_seekbar.setProgress(mKeyboardBtnBean.D);
        // Each child bean is matched by its icon name. A child whose P equals ATTHOLD moves that
        // sub-key to option 1; otherwise the style stays as it was, which is option 0 after
        // initData.
        for (KeyboardBtnBean bean : mKeyboardBtnBean.childKbtns) {
            if (TextUtils.equals(bean.keyNameIcon, "ic_mouse_zhong")) {
                // primarymode is added to rather than assigned, so this relies on the bit being
                // clear beforehand, as initData leaves it.
                primarymode+=mousemiddlekeymode;
                mIv_mouse_middle_key_link_pointer.setImageResource(R.mipmap.ic_selected);
                if (bean.P== ConfigJNIParser.ATTHOLD())
                    changemiddlechildmode(1);
            }
             if (TextUtils.equals(bean.keyNameIcon, "ic_bolang")) {
                primarymode+=wavekeymode;
                mIv_wave_key_link_pointer.setImageResource(R.mipmap.ic_selected);
                if (bean.P== ConfigJNIParser.ATTHOLD())
                    changewavekeymode(1);
            }
        }

    }

    /**
     * Bit flags for enabled sub-keys: 1 for the wave key and 2 for the mouse middle key, so the
     * value runs from 0 to 3.
     */
    private int primarymode=0;
    /**
     * Press style of each sub-key, 0 or 1 as documented on changemiddlechildmode.
     */
    private int wavekeychildmode=0;
    private int mousemiddlekeychildmode=0;

    /**
     * @param c 0: press toggles on/off, 1: on while held
     */
    private void changemiddlechildmode(int c) {
        // Moves the chosen marker: the old option's image is set to ic_kongxin, then the new
        // option's image to ic_shixin. For example, going from 0 to 1 turns open-or-close to
        // ic_kongxin and open-lift-close to ic_shixin. A value other than 0 or 1 changes no image
        // but is still stored.
        if (mousemiddlekeychildmode==c)return;
        switch (mousemiddlekeychildmode){
            case 0:
                mIv_mouse_press_open_or_close.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 1:
                mIv_mouse_press_open_lift_close.setImageResource(R.mipmap.ic_kongxin);
                break;
        }
        switch (c){
            case 0:
                mIv_mouse_press_open_or_close.setImageResource(R.mipmap.ic_shixin);
                break;
            case 1:
                mIv_mouse_press_open_lift_close.setImageResource(R.mipmap.ic_shixin);
                break;
        }
        mousemiddlekeychildmode = c;
    }

    /**
     * Same marker swap as changemiddlechildmode, applied to the wave key's two press-style rows.
     */
    private void changewavekeymode(int c) {
        if (wavekeychildmode==c)return;
        switch (wavekeychildmode){
            case 0:
                mIv_wave_press_open_or_close.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 1:
                mIv_wave_press_open_lift_close.setImageResource(R.mipmap.ic_kongxin);
                break;
        }
        switch (c){
            case 0:
                mIv_wave_press_open_or_close.setImageResource(R.mipmap.ic_shixin);
                break;
            case 1:
                mIv_wave_press_open_lift_close.setImageResource(R.mipmap.ic_shixin);
                break;
        }
        wavekeychildmode = c;
    }

    /**
     * Writes the controls into the bean bound by setKeyboardBtn: mode 54, the slider value in D,
     * and then a rebuilt child list.
     */
    @Override
    public void save() {
        mKeyboardBtnBean.pageIndex=position;
        mKeyboardBtnBean.clear();
        mKeyboardBtnBean.M = 54;
        mKeyboardBtnBean.D = mSensitivity_seekbar.getProgress();

        // Existing children are located by icon name first, so an enabled sub-key reuses its old
        // bean and keeps any fields not set here. A new bean is created only when none existed.
        KeyboardBtnBean wavekey=null;
        KeyboardBtnBean mousemiddlekey=null;
        for (KeyboardBtnBean bean : mKeyboardBtnBean.childKbtns) {
            if (TextUtils.equals(bean.keyNameIcon, "ic_mouse_zhong")) {
                mousemiddlekey=bean;
            }
             if (TextUtils.equals(bean.keyNameIcon, "ic_bolang")) {
                wavekey=bean;
            }
        }
        // The list is emptied and only enabled sub-keys are added back, wave key first; a disabled
        // sub-key's bean is dropped. Style 0 is saved as ATTUP and style 1 as ATTHOLD, which is
        // the value loadwasdData checks when reading back.
        mKeyboardBtnBean.childKbtns.clear();
        if ((primarymode&wavekeymode)==wavekeymode){
            if (wavekey==null){
                wavekey=new KeyboardBtnBean();
            }
            if (wavekeychildmode==0){
                wavekey.P = ConfigJNIParser.ATTUP();
            }else {
                wavekey.P = ConfigJNIParser.ATTHOLD();
            }
            wavekey.keyNameIcon = "ic_bolang";
            wavekey.M=ConfigJNIParser.MLKMOUSE();
            mKeyboardBtnBean.childKbtns.add(wavekey);
        }
        if ((primarymode&mousemiddlekeymode)==mousemiddlekeymode){
            if (mousemiddlekey==null){
                mousemiddlekey=new KeyboardBtnBean();
            }
            if (mousemiddlekeychildmode==0){
                mousemiddlekey.P = ConfigJNIParser.ATTUP();
            }else {
                mousemiddlekey.P = ConfigJNIParser.ATTHOLD();
            }
            mousemiddlekey.keyNameIcon = "ic_mouse_zhong";
            mousemiddlekey.M=ConfigJNIParser.MLKMOUSE();
            mKeyboardBtnBean.childKbtns.add(mousemiddlekey);
        }

    }

    /**
     * Resets the controls to defaults without touching the bound bean.
     */
    @Override
    public void init() {
        initData();
    }

    /**
     * Hides the keyboard and shows it again, reaching the service through the static
     * GeekGamer.mInstance rather than through the context.
     */
    @Override
    public void onBack() {
        KeyBoardManager keyBoardManager = GeekGamer.mInstance.getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true, true);
    }
}
