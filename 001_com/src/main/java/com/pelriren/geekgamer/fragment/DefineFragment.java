/*
 * Edits one key binding held in a KeyboardBtnBean through an inflated settings panel, choosing
 * among normal press, sliding, rocker and mouse-linked modes and their sub-options. The
 * constructor inflates the layout, looks up every view, resets state through initData and then
 * attaches click listeners that drive the change* methods. Those methods share the mode fields.
 * Each unmarks the previously chosen icon before marking the new one, and most return early when
 * the choice is unchanged, so the fields must match what the panel shows. setKeyboardBtn decodes
 * the bean's packed M, P, R and D values into panel state, and save packs that state back into the
 * same bean.
 */
package com.pelriren.geekgamer.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;

public class DefineFragment extends RelativeLayout implements KBtnPropertyInterface {
    private View fragment;
    private Context mContext;

    /**
     * The four values match the click handlers in initEvent. -1 lets the first changeprimarymode
     * call get past its same-value early return.
     */
    private int primarymode = -1;//-1未选择 0普通，1滑动（有子模式），2摇杆（有子模式） 3模拟鼠标
    private int slidingchildmode = -1;//-1是未选择状态，0 上，1下，2左，3右，4 左上，5 右上，6左下，7右下
    private int linkrockerprimarymode = 0;//0未选择，1左摇杆，2右摇杆
    /**
     * The bits are combined with + and - in changerockerchildmode, so 3 means reverse and
     * exclusive together. save maps 1, 2 and 3 onto ATTNEATIVE and ATTEXCLUSIVE in P.
     */
    private int rockerchildmode = 0;//位标志：1反向，2独占
    /**
     * Only one of these values is held at a time, never a combination. save adds nothing to P for
     * 1, ATTIntelligentcastingskills for 2 and the literal 4 for 4.
     */
    private int linkmousechildmode = 0;//0关闭 1常规释放 2智能释放 4鼠标左键释放
    /**
     * Toggled independently of linkmousechildmode. save reads it only when primarymode is 3.
     */
    private boolean reverse_mode_selected = false;

    /**
     * Makes the inflated layout fill this RelativeLayout.
     */
    private RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Assigned only by setKeyboardBtn. loadDefineData reads it and save clears and rewrites it, so
     * save needs setKeyboardBtn to have run first.
     */
    private KeyboardBtnBean mKeyboardBtnBean;
    /**
     * Page index copied into the bean's pageIndex by save.
     */
    private int position;
    // 底部按钮
    private View mRl_link_mouse;
    private ImageView mIv_link_mouse;
    private View mRl_mouse;
    private MySeekbar mLink_mouse_seekbar;
    private MySeekbar mSkill_seekbar;
    //底部说明
    private TextView mTv_function_introduction;
    /**
     * Interval and continued times, packed together into the bean's D field by save.
     */
    private MySeekbar mInterval_time_seekbar;
    private MySeekbar mContinued_time_seekbar;
    // 普通
    private ImageView mIv_normalpress;
    // 滑动按钮
    private ImageView mIv_sliding;
    //摇杆按钮
    private ImageView mIv_rocker;

    // 按钮列表
    private View ll_slidingmode;  //滑动列表
    private View ll_rocker;  //摇杆列表

    //滑动列表 子模式
    private ImageView mIv_u;
    private ImageView mIv_d;
    private ImageView mIv_l;
    private ImageView mIv_r;
    private ImageView mIv_lu;
    private ImageView mIv_ld;
    private ImageView mIv_ru;
    private ImageView mIv_rd;

    /**
     * One step seekbar per sliding direction. Only the seekbar of the selected direction is
     * enabled, and its progress (1 to 127) becomes the slide distance packed into R.
     */
    private MySeekbar mU_step;
    private MySeekbar mD_step;
    private MySeekbar mL_step;
    private MySeekbar mR_step;
    private MySeekbar mLU_step;
    private MySeekbar mLD_step;
    private MySeekbar mRU_step;
    private MySeekbar mRD_step;
    //摇杆子模式
    private ImageView mIv_left_rocker;
    /**
     * Progress is written straight to R on save. 10 is the value set when a side is picked by a
     * click.
     */
    private MySeekbar mLeft_rocker_seekbar;
    private ImageView mIv_right_rocker;
    private MySeekbar mRight_rocker_seekbar;
    /**
     * mIv_1 and mIv_2 mark the flags of the left rocker and mIv_3 and mIv_4 those of the right
     * rocker, matching the rl_1 to rl_4 handlers that pass 1 and 2.
     */
    private ImageView mIv_1;
    private ImageView mIv_2;
    private ImageView mIv_3;
    private ImageView mIv_4;

    //鼠标
    private ImageView mIv_routine_casting_skills;
    private ImageView mIv_quick_casting_skills;
    private ImageView mIv_Left_mouse_button_casting;
    private ImageView mIv_reverse_mode;


    public DefineFragment(Context context) {
        this(context,null);
    }

    public DefineFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflated without a parent and then added by hand, so the params from rl apply.
        fragment = View.inflate(context, R.layout.fragment_macro_key, null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        //底部按钮
        mRl_link_mouse = fragment.findViewById(R.id.rl_link_mouse);
        mIv_link_mouse = fragment.findViewById(R.id.iv_link_mouse);
        //底部参数
        mRl_mouse = fragment.findViewById(R.id.rl_mouse);
        mLink_mouse_seekbar = fragment.findViewById(R.id.link_mouse_seekbar);
        mSkill_seekbar = fragment.findViewById(R.id.skill_seekbar);
        //底部说明
        mTv_function_introduction = fragment.findViewById(R.id.tv_function_introduction);
        //底部参数
        mInterval_time_seekbar = fragment.findViewById(R.id.interval_time_seekbar);
        mContinued_time_seekbar = fragment.findViewById(R.id.continued_time_seekbar);
        // 普通
        mIv_normalpress = fragment.findViewById(R.id.iv_normalpress);
        // 滑动
        mIv_sliding = fragment.findViewById(R.id.iv_sliding);
        //摇杆
        mIv_rocker = fragment.findViewById(R.id.iv_rocker);

        // 按钮列表
        ll_slidingmode = fragment.findViewById(R.id.ll_slidingmode);  //滑动列表
        ll_rocker = fragment.findViewById(R.id.ll_rocker);  //摇杆列表

        //滑动列表 子模式
        mIv_u = fragment.findViewById(R.id.iv_u);
        mIv_d = fragment.findViewById(R.id.iv_d);
        mIv_l = fragment.findViewById(R.id.iv_l);
        mIv_r = fragment.findViewById(R.id.iv_r);
        mIv_lu = fragment.findViewById(R.id.iv_lu);
        mIv_ld = fragment.findViewById(R.id.iv_ld);
        mIv_ru = fragment.findViewById(R.id.iv_ru);
        mIv_rd = fragment.findViewById(R.id.iv_rd);

        mU_step = fragment.findViewById(R.id.u_step);
        mD_step = fragment.findViewById(R.id.d_step);
        mL_step = fragment.findViewById(R.id.l_step);
        mR_step = fragment.findViewById(R.id.r_step);
        mLU_step = fragment.findViewById(R.id.lu_step);
        mLD_step = fragment.findViewById(R.id.ld_step);
        mRU_step = fragment.findViewById(R.id.ru_step);
        mRD_step = fragment.findViewById(R.id.rd_step);
        //摇杆子模式
        mIv_left_rocker = fragment.findViewById(R.id.iv_left_rocker);
        mLeft_rocker_seekbar = fragment.findViewById(R.id.left_rocker_seekbar);
        mIv_right_rocker = fragment.findViewById(R.id.iv_right_rocker);
        mRight_rocker_seekbar = fragment.findViewById(R.id.right_rocker_seekbar);
        mIv_1 = fragment.findViewById(R.id.iv_1);
        mIv_2 = fragment.findViewById(R.id.iv_2);
        mIv_3 = fragment.findViewById(R.id.iv_3);
        mIv_4 = fragment.findViewById(R.id.iv_4);
        //鼠标
        mIv_routine_casting_skills = fragment.findViewById(R.id.iv_routine_casting_skills);
        mIv_quick_casting_skills = fragment.findViewById(R.id.iv_quick_casting_skills);
        mIv_Left_mouse_button_casting = fragment.findViewById(R.id.iv_Left_mouse_button_casting);
        mIv_reverse_mode = fragment.findViewById(R.id.iv_reverse_mode);
        // initData runs only after every view lookup, because it drives changeprimarymode and the
        // seekbars. Listeners are attached only after this initial state is set.
        initData();
        initEvent();
    }

    private void initEvent() {
        //点击事件
        fragment.findViewById(R.id.rl_normalpress).setOnClickListener(view -> changeprimarymode(0));
        fragment.findViewById(R.id.rl_sliding).setOnClickListener(view -> changeprimarymode(1));
        // The rocker row selects the left rocker first and then the primary mode. If the right
        // rocker was chosen, clicking this row again switches back to left and clears the flags,
        // while changeprimarymode(2) itself returns early.
        fragment.findViewById(R.id.rl_rocker).setOnClickListener(view -> {
            changelinkrockerprimarymode(1,true);
            changeprimarymode(2);
        });
        mRl_link_mouse.setOnClickListener(view -> changeprimarymode(3));

        //滑动模式子模式点击事件
        fragment.findViewById(R.id.rl_u).setOnClickListener(view -> changeslidingchildmode(0, true));
        fragment.findViewById(R.id.rl_d).setOnClickListener(view -> changeslidingchildmode(1, true));
        fragment.findViewById(R.id.rl_l).setOnClickListener(view -> changeslidingchildmode(2, true));
        fragment.findViewById(R.id.rl_r).setOnClickListener(view -> changeslidingchildmode(3, true));
        fragment.findViewById(R.id.rl_lu).setOnClickListener(view -> changeslidingchildmode(4, true));
        fragment.findViewById(R.id.rl_ru).setOnClickListener(view -> changeslidingchildmode(5, true));
        fragment.findViewById(R.id.rl_ld).setOnClickListener(view -> changeslidingchildmode(6, true));
        fragment.findViewById(R.id.rl_rd).setOnClickListener(view -> changeslidingchildmode(7, true));

        //摇杆
        fragment.findViewById(R.id.rl_left_rocker).setOnClickListener(view -> changelinkrockerprimarymode(1,true));
        fragment.findViewById(R.id.rl_right_rocker).setOnClickListener(view -> changelinkrockerprimarymode(2,true));
        //左摇杆子模式
        fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_1).setOnClickListener(view -> {
            if (linkrockerprimarymode != 1) {
                return;
            }
            changerockerchildmode(1);
        });
        fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_2).setOnClickListener(view -> {
            if (linkrockerprimarymode != 1) {
                return;
            }
            changerockerchildmode(2);
        });
        //右摇杆子模式
        fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_3).setOnClickListener(view -> {
            if (linkrockerprimarymode != 2) {
                return;
            }
            changerockerchildmode(1);
        });
        fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_4).setOnClickListener(view -> {
            if (linkrockerprimarymode != 2) {
                return;
            }
            changerockerchildmode(2);
        });


        //鼠标
        fragment.findViewById(R.id.rl_routine_casting_skills).setOnClickListener(view -> changelinkmousechildmode(1));
        fragment.findViewById(R.id.rl_quick_casting_skills).setOnClickListener(view -> changelinkmousechildmode(2));
        fragment.findViewById(R.id.rl_Left_mouse_button_casting).setOnClickListener(view -> changelinkmousechildmode(4));
        // Toggles from the current value, so each click flips the reverse mark.
        fragment.findViewById(R.id.rl_reverse_mode).setOnClickListener(view -> changereverse_modeUI(!reverse_mode_selected));
    }

    /**
     * Keeps reverse_mode_selected in step with the icon. initData passes false, and loadDefineData
     * passes true when P carries ATTNEATIVE.
     */
    private void changereverse_modeUI(boolean b) {
        if(b)
            mIv_reverse_mode.setImageResource(R.mipmap.ic_selected);
        else
            mIv_reverse_mode.setImageResource(R.mipmap.ic_noselect);
        reverse_mode_selected = b;
    }

    /**
     * Unfills the icon for the old value before filling the one for i, so at most one of the three
     * is filled. An i of 0 unfills all three and leaves no release option chosen. Other values are
     * still stored but mark nothing. There is no early return, so repeating the same i just
     * refills the same icon.
     */
    private void changelinkmousechildmode(int i) {
        switch(linkmousechildmode){
            case 1:
                mIv_routine_casting_skills.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 2:
                mIv_quick_casting_skills.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 4:
                mIv_Left_mouse_button_casting.setImageResource(R.mipmap.ic_kongxin);
                break;
        }
        switch(i){
            case 1:
                mIv_routine_casting_skills.setImageResource(R.mipmap.ic_shixin);
                break;
            case 2:
                mIv_quick_casting_skills.setImageResource(R.mipmap.ic_shixin);
                break;
            case 4:
                mIv_Left_mouse_button_casting.setImageResource(R.mipmap.ic_shixin);
                break;
            case 0:
                mIv_routine_casting_skills.setImageResource(R.mipmap.ic_kongxin);
                mIv_quick_casting_skills.setImageResource(R.mipmap.ic_kongxin);
                mIv_Left_mouse_button_casting.setImageResource(R.mipmap.ic_kongxin);
                break;
        }
        linkmousechildmode = i;

    }

    /**
     * Returns early when i is already chosen. Otherwise it disables the previous direction, then
     * fills and enables the new one and shows its text. A step still at 1, the value initData and
     * onBack reset to, jumps to 25 on a user click, while a load (isUserClick false) keeps the
     * decoded distance. Example: right after init, clicking down-left enables mLD_step and raises
     * it from 1 to 25.
     */
    private void changeslidingchildmode(int i, boolean isUserClick) {
        if (i == slidingchildmode)
            return;
        //清除之前选择
        clearSlidingChildMode();
        switch (i) {
            case 0:
                mTv_function_introduction.setText(R.string.up_sliding_screen_function_introduce);
                mIv_u.setImageResource(R.mipmap.ic_shixin);
                mU_step.setEnable(true);
                if (mU_step.getProgress() == 1 && isUserClick) {
                    mU_step.setProgress(25);
                }
                break;
            case 1:
                mTv_function_introduction.setText(R.string.down_sliding_screen_function_introduce);
                mIv_d.setImageResource(R.mipmap.ic_shixin);
                mD_step.setEnable(true);
                if (mD_step.getProgress() == 1 && isUserClick) {
                    mD_step.setProgress(25);
                }
                break;
            case 2:
                mTv_function_introduction.setText(R.string.left_sliding_screen_function_introduce);
                mL_step.setEnable(true);
                mIv_l.setImageResource(R.mipmap.ic_shixin);
                if (mL_step.getProgress() == 1 && isUserClick) {
                    mL_step.setProgress(25);
                }
                break;
            case 3:
                mTv_function_introduction.setText(R.string.right_sliding_screen_function_introduce);
                mR_step.setEnable(true);
                mIv_r.setImageResource(R.mipmap.ic_shixin);
                if (mR_step.getProgress() == 1 && isUserClick) {
                    mR_step.setProgress(25);
                }
                break;
            case 4:
                mTv_function_introduction.setText(R.string.left_up_sliding_screen_function_introduce);
                mIv_lu.setImageResource(R.mipmap.ic_shixin);
                mLU_step.setEnable(true);
                if (mLU_step.getProgress() == 1 && isUserClick) {
                    mLU_step.setProgress(25);
                }
                break;
            case 5:
                mTv_function_introduction.setText(R.string.right_up_sliding_screen_function_introduce);
                mIv_ru.setImageResource(R.mipmap.ic_shixin);
                mRU_step.setEnable(true);
                if (mRU_step.getProgress() == 1 && isUserClick) {
                    mRU_step.setProgress(25);
                }
                break;
            case 6:
                mTv_function_introduction.setText(R.string.left_down_sliding_screen_function_introduce);
                mLD_step.setEnable(true);
                mIv_ld.setImageResource(R.mipmap.ic_shixin);
                if (mLD_step.getProgress() == 1 && isUserClick) {
                    mLD_step.setProgress(25);
                }
                break;
            case 7:
                mTv_function_introduction.setText(R.string.right_down_sliding_screen_function_introduce);
                mRD_step.setEnable(true);
                mIv_rd.setImageResource(R.mipmap.ic_shixin);
                if (mRD_step.getProgress() == 1 && isUserClick) {
                    mRD_step.setProgress(25);
                }
                break;
            default:
                break;
        }
        slidingchildmode = i;
    }

    /**
     * Reads slidingchildmode but does not reset it; callers set it afterwards. -1 matches no case,
     * so nothing is cleared.
     */
    private void clearSlidingChildMode() {
        switch (slidingchildmode) {
            case 0:
                mIv_u.setImageResource(R.mipmap.ic_kongxin);
                mU_step.setEnable(false);
                break;
            case 1:
                mIv_d.setImageResource(R.mipmap.ic_kongxin);
                mD_step.setEnable(false);
                break;
            case 2:
                mL_step.setEnable(false);
                mIv_l.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 3:
                mR_step.setEnable(false);
                mIv_r.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 4:
                mIv_lu.setImageResource(R.mipmap.ic_kongxin);
                mLU_step.setEnable(false);
                break;
            case 5:
                mIv_ru.setImageResource(R.mipmap.ic_kongxin);
                mRU_step.setEnable(false);
                break;
            case 6:
                mLD_step.setEnable(false);
                mIv_ld.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 7:
                mRD_step.setEnable(false);
                mIv_rd.setImageResource(R.mipmap.ic_kongxin);
                break;
            default:
                break;
        }
    }


    /**
     * Returns early when the side is unchanged, so the flags and seekbar progress survive
     * re-selecting the same side. Switching sides resets rockerchildmode to 0, unmarks the old
     * side's two flag icons, and zeroes and disables its seekbar. The new side's seekbar gets 10
     * on a click or when no bean is set, and the bean's R on a load; for example, loading a
     * right-rocker bean with R 40 shows 40.
     */
    private void changelinkrockerprimarymode(int i, boolean isUserClick) {
        if(linkrockerprimarymode == i)
            return;
        switch(linkrockerprimarymode){
            case 1: //左摇杆
                rockerchildmode = 0;
                mIv_1.setImageResource(R.mipmap.ic_noselect);
                mIv_2.setImageResource(R.mipmap.ic_noselect);
                mLeft_rocker_seekbar.setProgress(0);
                mIv_left_rocker.setImageResource(R.mipmap.ic_kongxin);
                mLeft_rocker_seekbar.setEnable(false);
                break;
            case 2: //右摇杆
                rockerchildmode = 0;
                mIv_3.setImageResource(R.mipmap.ic_noselect);
                mIv_4.setImageResource(R.mipmap.ic_noselect);
                mRight_rocker_seekbar.setProgress(0);
                mIv_right_rocker.setImageResource(R.mipmap.ic_kongxin);
                mRight_rocker_seekbar.setEnable(false);
                break;
        }
        switch(i){
            case 1: //左摇杆
                if (mKeyboardBtnBean != null) {
                    if (isUserClick) {
                        //调初始值
                        mLeft_rocker_seekbar.setProgress(10);
                    }else {
                        mLeft_rocker_seekbar.setProgress(mKeyboardBtnBean.R);
                    }
                } else {
                    //调初始值
                    mLeft_rocker_seekbar.setProgress(10);
                }
                mTv_function_introduction.setText(R.string.moba_link_left_rocker_function_introduce);
                mIv_left_rocker.setImageResource(R.mipmap.ic_shixin);
                mLeft_rocker_seekbar.setEnable(true);
                break;
            case 2: //右摇杆
                if (mKeyboardBtnBean != null) {
                    if (isUserClick) {
                        //调初始值
                        mRight_rocker_seekbar.setProgress(10);
                    }else {
                        mRight_rocker_seekbar.setProgress(mKeyboardBtnBean.R);
                    }
                } else {
                    //调初始值
                    mRight_rocker_seekbar.setProgress(10);
                }
                mTv_function_introduction.setText(R.string.define_link_right_rocker_function_introduce);
                mIv_right_rocker.setImageResource(R.mipmap.ic_shixin);
                mRight_rocker_seekbar.setEnable(true);
                break;
        }
        //底部附加说明
        mTv_function_introduction.append("\n\n" + mContext.getString(R.string.reverse_mode_function_introduce));
        mTv_function_introduction.append("\n\n" + mContext.getString(R.string.exclusive_mode_function_introduce));
        linkrockerprimarymode = i;
    }

    /**
     * Called by the flag rows and by loadDefineData while a side is selected. It first marks the
     * icons for i. If every bit of i is already in rockerchildmode it unmarks and subtracts it;
     * otherwise it adds i. Example: with mode 1, clicking exclusive (2) gives 1 & 2 = 0, so 2 is
     * added for 3. Clicking reverse again gives 1 & 1 = 1, which unmarks mIv_1 and leaves 2.
     */
    private void changerockerchildmode(int i) {
        switch(linkrockerprimarymode){
            case 1: //左摇杆
                switch(i){
                    case 1:
                        mIv_1.setImageResource(R.mipmap.ic_selected);
                        break;
                    case 2:
                        mIv_2.setImageResource(R.mipmap.ic_selected);
                        break;
                    case 3:
                        mIv_1.setImageResource(R.mipmap.ic_selected);
                        mIv_2.setImageResource(R.mipmap.ic_selected);
                        break;
                }
                //判断子模式是否已选择,选择则取消
                if(((rockerchildmode)&i)==i){ //该模式已存在，取消之选择
                    switch ((rockerchildmode)&i){
                        case 1:
                            mIv_1.setImageResource(R.mipmap.ic_noselect);
                            rockerchildmode -= i;
                            break;
                        case 2:
                            mIv_2.setImageResource(R.mipmap.ic_noselect);
                            rockerchildmode -= i;
                            break;
                    }
                }else{ //不存在子模式选择 增加
                    rockerchildmode +=i;
                }
                break;
            case 2: //右摇杆
                switch(i){
                    case 1:
                        mIv_3.setImageResource(R.mipmap.ic_selected);
                        break;
                    case 2:
                        mIv_4.setImageResource(R.mipmap.ic_selected);
                        break;
                    case 3:
                        mIv_3.setImageResource(R.mipmap.ic_selected);
                        mIv_4.setImageResource(R.mipmap.ic_selected);
                        break;
                }
                if(((rockerchildmode)&i)==i){ //该模式已存在，取消之选择
                    switch ((rockerchildmode)&i){
                        case 1:
                            mIv_3.setImageResource(R.mipmap.ic_noselect);
                            rockerchildmode -= i;
                            break;
                        case 2:
                            mIv_4.setImageResource(R.mipmap.ic_noselect);
                            rockerchildmode -= i;
                            break;
                    }
                }else{ //不存在子模式选择 增加
                    rockerchildmode +=i;
                }
                break;
        }
    }


    //0普通 1滑动 2摇杆 3模拟鼠标
    private void changeprimarymode(int i) {
        // Returns early when the mode is unchanged, so initData forces primarymode to -1 before it
        // selects normal press. Otherwise it unmarks the previous mode's icon and hides its list,
        // then marks and shows the new one.
        if(i == primarymode)
            return;
        //取消之前的选择
        switch (primarymode) {
            case 0:
                mIv_normalpress.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 1:
                mIv_sliding.setImageResource(R.mipmap.ic_kongxin);
                ll_slidingmode.setVisibility(View.GONE);
                break;
            case 2:
                mIv_rocker.setImageResource(R.mipmap.ic_kongxin);
                ll_rocker.setVisibility(View.GONE);
                break;
            case 3:
                mIv_link_mouse.setImageResource(R.mipmap.ic_kongxin);
                mRl_mouse.setVisibility(GONE);
                break;
        }
        //选择
        switch (i) {
            case 0:
                mTv_function_introduction.setText(R.string.normalkey_function_introduce);
                mIv_normalpress.setImageResource(R.mipmap.ic_shixin);
                break;
            case 1:
                // On the first switch into sliding, up is picked as if clicked, so its step goes
                // from 1 to 25. Later switches show the text of the direction chosen earlier.
                if (slidingchildmode == -1) {
                    changeslidingchildmode(0, true);
                }
                //显示之前选择的
                switch (slidingchildmode) {
                    case 0:
                        mTv_function_introduction.setText(R.string.up_sliding_screen_function_introduce);
                        break;
                    case 1:
                        mTv_function_introduction.setText(R.string.down_sliding_screen_function_introduce);
                        break;
                    case 2:
                        mTv_function_introduction.setText(R.string.left_sliding_screen_function_introduce);
                        break;
                    case 3:
                        mTv_function_introduction.setText(R.string.right_sliding_screen_function_introduce);
                        break;
                    case 4:
                        mTv_function_introduction.setText(R.string.left_up_sliding_screen_function_introduce);
                        break;
                    case 5:
                        mTv_function_introduction.setText(R.string.right_up_sliding_screen_function_introduce);
                        break;
                    case 6:
                        mTv_function_introduction.setText(R.string.left_down_sliding_screen_function_introduce);
                        break;
                    case 7:
                        mTv_function_introduction.setText(R.string.right_down_sliding_screen_function_introduce);
                        break;
                }
                mIv_sliding.setImageResource(R.mipmap.ic_shixin);
                ll_slidingmode.setVisibility(View.VISIBLE);
                break;
            case 2:
                //区分左右摇杆
                switch (linkrockerprimarymode){
                    case 1: //左摇杆
                        mTv_function_introduction.setText(R.string.moba_link_left_rocker_function_introduce);
                        break;
                    case 2: //右摇杆
                        mTv_function_introduction.setText(R.string.define_link_right_rocker_function_introduce);
                        break;
                }

                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.reverse_mode_function_introduce));
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.exclusive_mode_function_introduce));
                mIv_rocker.setImageResource(R.mipmap.ic_shixin);
                ll_rocker.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIv_link_mouse.setImageResource(R.mipmap.ic_shixin);
                mRl_mouse.setVisibility(View.VISIBLE);
                // Entering mouse mode with no release option chosen defaults to routine release
                // (1).
                if(linkmousechildmode == 0){
                    changelinkmousechildmode(1);
                }
                break;
        }
        primarymode = i;
    }

    /**
     * Resets the panel to a fresh normal-press binding. primarymode is forced to -1 after initVar
     * so that changeprimarymode(0) is not skipped by its early return. Rows follow
     * VariableData.DEVICE_TYPE: types 0 and 3 hide the rocker row, type 1 hides only the right
     * rocker, and only type 0 shows the mouse-link row.
     */
    private void initData() {
        initVar();
        primarymode = -1;
        if(VariableData.DEVICE_TYPE == 0 ||
                VariableData.DEVICE_TYPE == 3){
            fragment.findViewById(R.id.rl_rocker).setVisibility(View.GONE);
        }else{
            fragment.findViewById(R.id.rl_rocker).setVisibility(View.VISIBLE);
            // Shown first so that any type other than 1 undoes a hide left by an earlier init.
            View view = ll_rocker.findViewById(R.id.right_rocker);
            view.setVisibility(View.VISIBLE);
            if(VariableData.DEVICE_TYPE == 1){ //隐藏右摇杆
                view.setVisibility(View.GONE);
            }
        }
        if(VariableData.DEVICE_TYPE == 0){
            mRl_link_mouse.setVisibility(View.VISIBLE);
        }else{
            mRl_link_mouse.setVisibility(View.GONE);
        }
        rockerchildmode = 0;
        // initVar does not touch these two, so they are zeroed here. Otherwise
        // changelinkrockerprimarymode could skip a side chosen before, and mouse mode would keep
        // an old release option.
        linkrockerprimarymode = 0;
        linkmousechildmode = 0;

        changeprimarymode(0);
        // 间隔时间与持续时间
        mInterval_time_seekbar.setSeekbarSection(0, 200);
        mInterval_time_seekbar.setUnit(0.03);// 每格对应的实际数值
        mInterval_time_seekbar.setUnitName("s");
        mInterval_time_seekbar.setProgress(0);

        mContinued_time_seekbar.setSeekbarSection(0, 200);
        mContinued_time_seekbar.setUnit(0.03);
        mContinued_time_seekbar.setUnitName("s");
        mContinued_time_seekbar.setProgress(0);
        // 滑动参数层
        mU_step.setSeekbarSection(1, 127);
        mU_step.setProgress(1);
        mD_step.setSeekbarSection(1, 127);
        mD_step.setProgress(1);
        mL_step.setSeekbarSection(1, 127);
        mL_step.setProgress(1);
        mR_step.setSeekbarSection(1, 127);
        mR_step.setProgress(1);
        mLU_step.setSeekbarSection(1, 127);
        mLU_step.setProgress(1);
        mLD_step.setSeekbarSection(1, 127);
        mLD_step.setProgress(1);
        mRU_step.setSeekbarSection(1, 127);
        mRU_step.setProgress(1);
        mRD_step.setSeekbarSection(1, 127);
        mRD_step.setProgress(1);

        // Both mouse seekbars span 0 to 127 and share R on save: skill in the high byte,
        // link-mouse in the low byte.
        mLink_mouse_seekbar.setSeekbarSection(0, 127);
        mLink_mouse_seekbar.setProgress(0);
        mSkill_seekbar.setSeekbarSection(0, 127);
        mSkill_seekbar.setProgress(0);

        // Passing 0 unfills all three release icons and leaves linkmousechildmode at 0, so
        // entering mouse mode later defaults to routine release.
        changelinkmousechildmode(0);
        changereverse_modeUI(false);
        mLink_mouse_seekbar.setEnable(true);
        mSkill_seekbar.setEnable(true);
    }

    /**
     * Stores the bean and its page index, then fills the panel from it. loadDefineData only
     * overwrites the controls its mode uses, so controls left over from an earlier binding stay
     * unless init ran first.
     */
    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn,int position) {
        this.position = position;
        mKeyboardBtnBean = kbtn;
        loadDefineData();
    }

    /**
     * Decodes the bean into panel state and ends with changeprimarymode(i). i is reused: it first
     * holds the sub-mode, then the primary mode (0 normal, 1 slide, 2 rocker, 3 mouse). An M that
     * matches none of the branches leaves i at 0, which shows as normal press.
     */
    private void loadDefineData() {
        // D packs the interval time in the high byte and the continued time in the low byte, as
        // save writes it. For example, D 0x0A14 loads interval 10 and continued 20.
        mInterval_time_seekbar.setProgress(mKeyboardBtnBean.D>>8);
        mContinued_time_seekbar.setProgress(mKeyboardBtnBean.D&0x00FF);

        int i = 0;
        if (mKeyboardBtnBean.M == ConfigJNIParser.MSLIDE()) {
            // R holds signed X in its high byte and signed Y in its low byte; the byte casts
            // restore the sign. Example: R 0xE700 gives RX -25 and RY 0, which selects left with a
            // step of 25. R 0x00E7 gives RX 0 and RY -25, which selects down with 25.
            final byte RX = (byte) (mKeyboardBtnBean.R >> 8);// 取高位
            final byte RY = (byte) (mKeyboardBtnBean.R);// 取低位，有符号
            // The sign pair picks one of eight directions. RX 0 with RY 0 lands on up with a
            // progress of 0.
            if (RX == 0) {
                if (RY >= 0) {
                    mU_step.setProgress(RY);
                    i = 0;
                } else {
                    mD_step.setProgress(-RY);
                    i=1;
                }
            } else if (RX < 0) {
                if (RY == 0) {
                    i=2;
                    mL_step.setProgress(-RX);
                } else if (RY < 0) {
                    i=6;
                    mLD_step.setProgress(-RX);
                } else {
                    // For diagonals only RX is read back as the distance; RY only decides up or
                    // down.
                    i=4;
                    mLU_step.setProgress(-RX);
                }
            } else {
                if (RY == 0) {
                    i=3;
                    mR_step.setProgress(RX);
                } else if (RY < 0) {
                    i=7;
                    mRD_step.setProgress(RX);
                } else {
                    i=5;
                    mRU_step.setProgress(RX);
                }
            }
            // Loaded with isUserClick false so the decoded step is not replaced by the 25 default.
            // i is then reused as primary mode 1.
            changeslidingchildmode(i,false);
            i = 1;
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MLKL() ||//定义摇杆
                mKeyboardBtnBean.M == ConfigJNIParser.MLKR()) {
            // save sets P to ATTDEFINE and ORs the flags onto it. Here the difference from
            // ATTDEFINE is compared against each flag: reverse alone maps to 1, exclusive alone to
            // 2 and both to 3, matching the rockerchildmode bits. Any other difference is passed
            // on unchanged.
            changelinkrockerprimarymode(mKeyboardBtnBean.M == ConfigJNIParser.MLKL()?1:2,false);
            i = mKeyboardBtnBean.P - ConfigJNIParser.ATTDEFINE();
            if( i == ConfigJNIParser.ATTNEATIVE()){//负面 反向
                i = 1;
            }else {
                if (i ==ConfigJNIParser.ATTEXCLUSIVE())//独占
                    i = 2;
                else if (i == (ConfigJNIParser.ATTNEATIVE() | ConfigJNIParser.ATTEXCLUSIVE()))//反向且独占
                    i = 3;
            }
            changerockerchildmode(i);
            i = 2;
        }else if(mKeyboardBtnBean.M == ConfigJNIParser.MASSOCIATEMOUSEPOINTING()){ //模拟鼠标
            // Routine release is chosen when the difference is 0 or only the reverse flag.
            // Otherwise the intelligent-cast bits take precedence over the literal 4 used for
            // left-button release. A difference matching neither leaves the release choice as it
            // was.
            i = mKeyboardBtnBean.P - ConfigJNIParser.ATTDEFINE();
            if(i == ConfigJNIParser.ATTNEATIVE()||i == 0){ //常规释放
                changelinkmousechildmode(1);
            } else {
                if ((i & ConfigJNIParser.ATTIntelligentcastingskills()) == ConfigJNIParser.ATTIntelligentcastingskills()) {      //智能释放技能
                    changelinkmousechildmode(2);
                } else if ((i & 4) == 4) { //鼠标左键释放
                    changelinkmousechildmode(4);
                }
            }
            // Reverse is tested on its own, so, for example, intelligent cast plus reverse
            // restores both marks.
            if((i & ConfigJNIParser.ATTNEATIVE()) == ConfigJNIParser.ATTNEATIVE()){
                changereverse_modeUI(true);
            }

            // Splits R back the way save packed it: low byte to the link-mouse seekbar, high byte
            // to the skill seekbar.
            mLink_mouse_seekbar.setProgress(mKeyboardBtnBean.R&0x00FF);
            mSkill_seekbar.setProgress(mKeyboardBtnBean.R>>8);
            i = 3;
        }

        changeprimarymode(i);


    }

    /**
     * Overwrites the bean from the panel. The bean is cleared first, so only the fields set below
     * carry data, and P starts from ATTDEFINE with the mode flags ORed on. Needs setKeyboardBtn to
     * have run, since mKeyboardBtnBean is null until then.
     */
    @Override
    public void save() {
        mKeyboardBtnBean.clear();
        mKeyboardBtnBean.pageIndex = position;

        // Interval goes in the high byte and continued time in the low byte. Both are at most 200,
        // so neither spills into the other.
        mKeyboardBtnBean.D = mInterval_time_seekbar.getProgress()<<8|mContinued_time_seekbar.getProgress();
        mKeyboardBtnBean.P = ConfigJNIParser.ATTDEFINE();
        switch (primarymode){
            case 0:
                mKeyboardBtnBean.M = ConfigJNIParser.MKEYNORMAL();
                break;
            case 1:
                mKeyboardBtnBean.M = ConfigJNIParser.MSLIDE();
                // Distances are packed as signed bytes, X high and Y low, each masked to 8 bits so
                // that a negative value does not fill the upper bits. Example: down with step 25
                // gives -25 & 0xFF = 0xE7, and left with 25 gives 0xE700.
                switch(slidingchildmode){
                    case 0:
                        mKeyboardBtnBean.R = mU_step.getProgress();
                        break;
                    case 1:
                        mKeyboardBtnBean.R = -mD_step.getProgress()&0xFF;
                        break;
                    case 2:
                        mKeyboardBtnBean.R = (-mL_step.getProgress()<<8)&0xFF00;
                        break;
                    case 3:
                        mKeyboardBtnBean.R = (mR_step.getProgress()<<8)&0xFF00;
                        break;
                    case 4:
                        // Up-left puts the step unmasked in the low byte and its negation in the
                        // high byte. For example, 25 gives 0xE719, which loads back as RX -25 and
                        // RY 25, i.e. up-left.
                        mKeyboardBtnBean.R = mLU_step.getProgress();
                        mKeyboardBtnBean.R = ((-mLU_step.getProgress()<<8)&0xFF00)|mKeyboardBtnBean.R;
                        break;
                    case 5:
                        mKeyboardBtnBean.R = mRU_step.getProgress();
                        mKeyboardBtnBean.R = ((mRU_step.getProgress()<<8)&0xFF00)|mKeyboardBtnBean.R;
                        break;
                    case 6:
                        // Down-left negates both bytes, so a step of 25 gives 0xE7E7.
                        mKeyboardBtnBean.R = -mLD_step.getProgress()&0xFF;
                        mKeyboardBtnBean.R = ((-mLD_step.getProgress()<<8)&0xFF00)|mKeyboardBtnBean.R;
                        break;
                    case 7:
                        // Down-right has positive X and negative Y, so a step of 25 gives 0x19E7,
                        // which loads back as RX 25 and RY -25.
                        mKeyboardBtnBean.R = -mRD_step.getProgress()&0xFF;
                        mKeyboardBtnBean.R = ((mRD_step.getProgress()<<8)&0xFF00)|mKeyboardBtnBean.R;
                        break;
                }
                break;
            case 2:
                // M selects the side, and R carries that side's seekbar progress.
                switch (linkrockerprimarymode){
                    case 1: //左摇杆
                        mKeyboardBtnBean.M = ConfigJNIParser.MLKL();
                        mKeyboardBtnBean.R = mLeft_rocker_seekbar.getProgress();
                        break;
                    case 2: //右摇杆
                        mKeyboardBtnBean.M = ConfigJNIParser.MLKR();
                        mKeyboardBtnBean.R = mRight_rocker_seekbar.getProgress();
                        break;
                }
                // The rockerchildmode bits map onto the P flags; 0 adds nothing.
                switch(rockerchildmode){
                    case 1:
                        mKeyboardBtnBean.P |= ConfigJNIParser.ATTNEATIVE();
                        break;
                    case 2:
                        mKeyboardBtnBean.P |= ConfigJNIParser.ATTEXCLUSIVE();
                        break;
                    case 3:
                        mKeyboardBtnBean.P |= ConfigJNIParser.ATTNEATIVE();
                        mKeyboardBtnBean.P |= ConfigJNIParser.ATTEXCLUSIVE();
                        break;
                }
                break;
            case 3:
                mKeyboardBtnBean.M = ConfigJNIParser.MASSOCIATEMOUSEPOINTING();
                // Skill progress goes in the high byte and link-mouse progress in the low byte;
                // both are at most 127.
                mKeyboardBtnBean.R = mSkill_seekbar.getProgress()<<8 | mLink_mouse_seekbar.getProgress();
                // Routine release (1) adds no flag, so on load a difference of 0, or only
                // ATTNEATIVE, reads back as routine.
                if(linkmousechildmode == 2){ //智能施放技能
                    mKeyboardBtnBean.P |= ConfigJNIParser.ATTIntelligentcastingskills();
                }else if(linkmousechildmode == 4){
                    mKeyboardBtnBean.P |= 4;
                }
                if(reverse_mode_selected){
                    mKeyboardBtnBean.P |= ConfigJNIParser.ATTNEATIVE();//负面 反向
                }
                break;
        }
    }

    /**
     * Resets the panel through initData without touching the bean.
     */
    @Override
    public void init() {
        initData();
    }

    /**
     * Unlike init, this resets only the sub-mode marks, the lists and the step seekbars.
     * primarymode, linkrockerprimarymode, linkmousechildmode, the time and mouse seekbars and the
     * reverse mark keep their values.
     */
    @Override
    public void onBack() {
        // Runs before initVar, because initVar sets slidingchildmode to -1, after which the
        // previous direction's seekbar could no longer be found and disabled.
        clearSlidingChildMode();
        initVar();
        // Steps return to 1, so the next user pick of a direction gets the 25 default again.
        mU_step.setProgress(1);
        mD_step.setProgress(1);
        mL_step.setProgress(1);
        mR_step.setProgress(1);
        mLU_step.setProgress(1);
        mRU_step.setProgress(1);
        mLD_step.setProgress(1);
        mRD_step.setProgress(1);
    }

    /**
     * Clears the text, hides both sub-mode lists and unmarks the primary icons, the sliding state,
     * both rockers' flags and seekbars, and the mouse icons. It leaves primarymode,
     * linkrockerprimarymode and linkmousechildmode alone. The change* methods may therefore still
     * see the old values and skip a change as already made; initData zeroes them after calling
     * this.
     */
    private void initVar(){
        mTv_function_introduction.setText("");

        ll_slidingmode.setVisibility(View.GONE);
        ll_rocker.setVisibility(View.GONE);

        mIv_normalpress.setImageResource(R.mipmap.ic_kongxin);
        mIv_sliding.setImageResource(R.mipmap.ic_kongxin);
        mIv_rocker.setImageResource(R.mipmap.ic_kongxin);

        //滑动变量
        slidingchildmode = -1;
        //摇杆变量
        rockerchildmode = 0;
        mIv_1.setImageResource(R.mipmap.ic_noselect);
        mIv_2.setImageResource(R.mipmap.ic_noselect);
        mLeft_rocker_seekbar.setProgress(0);
        mIv_left_rocker.setImageResource(R.mipmap.ic_kongxin);
        mLeft_rocker_seekbar.setEnable(false);

        mIv_3.setImageResource(R.mipmap.ic_noselect);
        mIv_4.setImageResource(R.mipmap.ic_noselect);
        mRight_rocker_seekbar.setProgress(0);
        mIv_right_rocker.setImageResource(R.mipmap.ic_kongxin);
        mRight_rocker_seekbar.setEnable(false);

        mIv_link_mouse.setImageResource(R.mipmap.ic_kongxin);
        mIv_routine_casting_skills.setImageResource(R.mipmap.ic_noselect);
        mIv_quick_casting_skills.setImageResource(R.mipmap.ic_noselect);
        mIv_Left_mouse_button_casting.setImageResource(R.mipmap.ic_noselect);
        mRl_mouse.setVisibility(View.GONE);
    }

}
