/*
 * Property panel for a slide-screen key binding. It shows eight direction rows, each with an icon,
 * a step seek bar and a time seek bar, and one row is selected at a time. setKeyboardBtn decodes a
 * KeyboardBtnBean into the matching row and selects it, and the click listeners switch rows
 * through changemode. save encodes the selected row's step and time back into the same bean. The
 * field mode is the shared selection state, init must run to set the seek bar ranges, and
 * setKeyboardBtn must run before save.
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

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;

/**
 * Extends RelativeLayout rather than a fragment class, so it is added to a view hierarchy
 * directly, and the hosting Context must be a Service because the constructor casts it.
 */
public class SlidingScreenFragment extends RelativeLayout implements KBtnPropertyInterface{
    /**
     * Root of the inflated layout; every findViewById in this class searches under it.
     */
    private View fragment;

    /**
     * Kept as a Service so onBack can reach the application object through getApplication.
     */
    private Service mContext;
    private ImageView mIv_l;
    private ImageView mIv_u;
    private ImageView mIv_d;
    private ImageView mIv_r;
    private ImageView mIv_lu;
    private ImageView mIv_ru;
    private ImageView mIv_ld;
    private ImageView mIv_rd;
    /**
     * Each direction has a step bar with range 1..127, whose value is the move size stored in R,
     * and a time bar with range 0..33, whose value is stored in D; the prefix names the direction.
     */
    private MySeekbar mL_step;
    private MySeekbar mL_time;
    private MySeekbar mR_step;
    private MySeekbar mR_time;
    private MySeekbar mU_step;
    private MySeekbar mU_time;
    private MySeekbar mD_step;
    private MySeekbar mD_time;
    private MySeekbar mLU_step;
    private MySeekbar mLU_time;
    private MySeekbar mLD_step;
    private MySeekbar mLD_time;
    private MySeekbar mRU_step;
    private MySeekbar mRU_time;
    private MySeekbar mRD_step;
    private MySeekbar mRD_time;
    /**
     * Match-parent params given to the inflated root so it fills this layout.
     */
    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Bean being edited; save writes into this same object, and both save and
     * loadSlidingScreenData dereference it, so setKeyboardBtn has to be called first.
     */
    private KeyboardBtnBean mKeyboardBtnBean;
    /**
     * Page index received in setKeyboardBtn and written back to the bean's pageIndex by save.
     */
    private int position;
    // Selected direction: 0 up, 1 down, 2 left, 3 right, 4 left-up, 5 right-up, 6 left-down, 7 right-down
    private int mode = 0;
    private TextView mTv_function_introduction;
    /**
     * Views are inflated and cached before the click listeners are wired, because initEvent looks
     * the rows up under the inflated root; seek bar ranges are not set here but in init.
     */
    public SlidingScreenFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Service) context;
        initView(context);
        initEvent();
    }
    public SlidingScreenFragment(Context context) {
        this(context, null);
    }

    /**
     * Resets every row to its floor: step bars span 1..127 and start at 1, and time bars span
     * 0..33 with unit 0.03 labelled s and start at 0. The step cap of 127 keeps both +step and
     * -step inside a signed byte, which save and loadSlidingScreenData rely on, and the floors 1
     * and 0 are the values changemode treats as untouched when it fills in defaults.
     */
    private void initData() {
        mU_step.setSeekbarSection(1,127);
        mU_step.setProgress(1);
        mD_step.setSeekbarSection(1,127);
        mD_step.setProgress(1);
        mL_step.setSeekbarSection(1,127);
        mL_step.setProgress(1);
        mR_step.setSeekbarSection(1,127);
        mR_step.setProgress(1);

        mLU_step.setSeekbarSection(1,127);
        mLU_step.setProgress(1);
        mLD_step.setSeekbarSection(1,127);
        mLD_step.setProgress(1);
        mRU_step.setSeekbarSection(1,127);
        mRU_step.setProgress(1);
        mRD_step.setSeekbarSection(1,127);
        mRD_step.setProgress(1);

        mU_time.setSeekbarSection(0,33);
        mU_time.setUnit(0.03);
        mU_time.setUnitName("s");
        mU_time.setProgress(0);
        mD_time.setSeekbarSection(0,33);
        mD_time.setUnit(0.03);
        mD_time.setUnitName("s");
        mD_time.setProgress(0);
        mL_time.setSeekbarSection(0,33);
        mL_time.setUnit(0.03);
        mL_time.setUnitName("s");
        mL_time.setProgress(0);
        mR_time.setSeekbarSection(0,33);
        mR_time.setUnit(0.03);
        mR_time.setUnitName("s");
        mR_time.setProgress(0);

        mLU_time.setSeekbarSection(0,33);
        mLU_time.setUnit(0.03);
        mLU_time.setUnitName("s");
        mLU_time.setProgress(0);
        mLD_time.setSeekbarSection(0,33);
        mLD_time.setUnit(0.03);
        mLD_time.setUnitName("s");
        mLD_time.setProgress(0);
        mRU_time.setSeekbarSection(0,33);
        mRU_time.setUnit(0.03);
        mRU_time.setUnitName("s");
        mRU_time.setProgress(0);
        mRD_time.setSeekbarSection(0,33);
        mRD_time.setUnit(0.03);
        mRD_time.setUnitName("s");
        mRD_time.setProgress(0);

    }

    /**
     * Binds each row container to its mode number, using the same 0..7 numbering as the mode
     * field; true marks the switch as a user click, so rows that are still untouched get default
     * values.
     */
    private void initEvent() {
        fragment.findViewById(R.id.rl_u).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changemode(0,true);
            }
        });
        fragment.findViewById(R.id.rl_d).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changemode(1,true );
            }
        });
        fragment.findViewById(R.id.rl_l).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changemode(2,true);
            }
        });
        fragment.findViewById(R.id.rl_r).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changemode(3,true);
            }
        });

        fragment.findViewById(R.id.rl_lu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changemode(4,true);
            }
        });
        fragment.findViewById(R.id.rl_ru).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changemode(5,true);
            }
        });
        fragment.findViewById(R.id.rl_ld).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changemode(6,true);
            }
        });
        fragment.findViewById(R.id.rl_rd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changemode(7,true);
            }
        });
    }

    /**
     * Inflates fragment_slidingscreen, attaches it, and caches the introduction text, the eight
     * icons and the sixteen seek bars; all later methods work through these cached references.
     */
    private void initView(Context context) {
        fragment= View.inflate(context, R.layout.fragment_slidingscreen, null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        mTv_function_introduction = fragment.findViewById(R.id.tv_function_introduction);
        mIv_u = fragment.findViewById(R.id.iv_u);
        mIv_d = fragment.findViewById(R.id.iv_d);
        mIv_l = fragment.findViewById(R.id.iv_l);
        mIv_r = fragment.findViewById(R.id.iv_r);

        mIv_lu = fragment.findViewById(R.id.iv_lu);
        mIv_ld = fragment.findViewById(R.id.iv_ld);
        mIv_ru = fragment.findViewById(R.id.iv_ru);
        mIv_rd = fragment.findViewById(R.id.iv_rd);

        mU_step =  fragment.findViewById(R.id.u_step);
        mU_time = fragment.findViewById(R.id.u_time);
        mD_step =  fragment.findViewById(R.id.d_step);
        mD_time = fragment.findViewById(R.id.d_time);
        mL_step =  fragment.findViewById(R.id.l_step);
        mL_time = fragment.findViewById(R.id.l_time);
        mR_step =  fragment.findViewById(R.id.r_step);
        mR_time = fragment.findViewById(R.id.r_time);

        mLU_step =  fragment.findViewById(R.id.lu_step);
        mLU_time = fragment.findViewById(R.id.lu_time);
        mLD_step =  fragment.findViewById(R.id.ld_step);
        mLD_time = fragment.findViewById(R.id.ld_time);
        mRU_step =  fragment.findViewById(R.id.ru_step);
        mRU_time = fragment.findViewById(R.id.ru_time);
        mRD_step =  fragment.findViewById(R.id.rd_step);
        mRD_time = fragment.findViewById(R.id.rd_time);
    }
    /**
     * Moves the selection from mode to changemode: the old row gets the ic_kongxin icon and its
     * bars disabled, the new row gets the ic_shixin icon, its introduction text and its bars
     * enabled, and mode is updated last. A value outside 0..7 falls through both default branches,
     * so nothing is drawn for it, but mode still takes that value.
     */
    private void changemode(int changemode,boolean isuserclick)
    {
        // Selecting the current mode again does nothing, so the icon, text and enabled state stay
        // as they are; this also holds when loading decodes the direction that is already
        // selected.
        if(mode ==  changemode){
            return;
        }
        // This first switch undoes the old selection, so it must read mode before mode is
        // reassigned at the end.
        switch (mode) {
            case 0:
                mIv_u.setImageResource(R.mipmap.ic_kongxin);
                mU_step.setEnable(false);
                mU_time.setEnable(false);
                break;
            case 1:
                mIv_d.setImageResource(R.mipmap.ic_kongxin);
                mD_step.setEnable(false);
                mD_time.setEnable(false);
                break;
            case 2:
                mIv_l.setImageResource(R.mipmap.ic_kongxin);
                mL_step.setEnable(false);
                mL_time.setEnable(false);
                break;
            case 3:
                mIv_r.setImageResource(R.mipmap.ic_kongxin);
                mR_step.setEnable(false);
                mR_time.setEnable(false);
                break;

            case 4:
                mIv_lu.setImageResource(R.mipmap.ic_kongxin);
                mLU_step.setEnable(false);
                mLU_time.setEnable(false);
                break;
            case 5:
                mIv_ru.setImageResource(R.mipmap.ic_kongxin);
                mRU_step.setEnable(false);
                mRU_time.setEnable(false);
                break;
            case 6:
                mIv_ld.setImageResource(R.mipmap.ic_kongxin);
                mLD_step.setEnable(false);
                mLD_time.setEnable(false);
                break;
            case 7:
                mIv_rd.setImageResource(R.mipmap.ic_kongxin);
                mRD_step.setEnable(false);
                mRD_time.setEnable(false);
                break;
            default:
                break;
        }
        switch (changemode) {
            case 0:
                mTv_function_introduction.setText(R.string.up_sliding_screen_function_introduce);
                mIv_u.setImageResource(R.mipmap.ic_shixin);
                // On a user click, a step still at its floor of 1 becomes 25 and a time still at 0
                // becomes 5, and any other value is kept. During loading, isuserclick is false, so
                // decoded values are never overwritten. The same rule repeats in every case below.
                if(mU_step.getProgress() == 1&&isuserclick)
                {
                    mU_step.setProgress(25);
                }
                if(mU_time.getProgress() == 0&&isuserclick)
                {
                    mU_time.setProgress(5);
                }
                mU_step.setEnable(true);
                mU_time.setEnable(true);
                break;
            case 1:
                mTv_function_introduction.setText(R.string.down_sliding_screen_function_introduce);
                mIv_d.setImageResource(R.mipmap.ic_shixin);
                if(mD_step.getProgress() == 1&&isuserclick)
                {
                    mD_step.setProgress(25);
                }
                if(mD_time.getProgress() == 0&&isuserclick)
                {
                    mD_time.setProgress(5);
                }
                mD_step.setEnable(true);
                mD_time.setEnable(true);
                break;
            case 2:
                mTv_function_introduction.setText(R.string.left_sliding_screen_function_introduce);
                mIv_l.setImageResource(R.mipmap.ic_shixin);
                if(mL_step.getProgress() == 1&&isuserclick)
                {
                    mL_step.setProgress(25);
                }
                if(mL_time.getProgress() == 0&&isuserclick)
                {
                    mL_time.setProgress(5);
                }
                mL_step.setEnable(true);
                mL_time.setEnable(true);
                break;
            case 3:
                mTv_function_introduction.setText(R.string.right_sliding_screen_function_introduce);
                mIv_r.setImageResource(R.mipmap.ic_shixin);
                if(mR_step.getProgress() == 1&&isuserclick)
                {
                    mR_step.setProgress(25);
                }
                if(mR_time.getProgress() == 0&&isuserclick)
                {
                    mR_time.setProgress(5);
                }
                mR_step.setEnable(true);
                mR_time.setEnable(true);
                break;
            case 4:
                mTv_function_introduction.setText(R.string.left_up_sliding_screen_function_introduce);
                mIv_lu.setImageResource(R.mipmap.ic_shixin);
                if(mLU_step.getProgress() == 1&&isuserclick)
                {
                    mLU_step.setProgress(25);
                }
                if(mLU_time.getProgress() == 0&&isuserclick)
                {
                    mLU_time.setProgress(5);
                }
                mLU_step.setEnable(true);
                mLU_time.setEnable(true);
                break;
            case 5:
                mTv_function_introduction.setText(R.string.right_up_sliding_screen_function_introduce);
                mIv_ru.setImageResource(R.mipmap.ic_shixin);
                if(mRU_step.getProgress() == 1&&isuserclick)
                {
                    mRU_step.setProgress(25);
                }
                if(mRU_time.getProgress() == 0&&isuserclick)
                {
                    mRU_time.setProgress(5);
                }
                mRU_step.setEnable(true);
                mRU_time.setEnable(true);
                break;
            case 6:
                mTv_function_introduction.setText(R.string.left_down_sliding_screen_function_introduce);
                mIv_ld.setImageResource(R.mipmap.ic_shixin);
                if(mLD_step.getProgress() == 1&&isuserclick)
                {
                    mLD_step.setProgress(25);
                }
                if(mLD_time.getProgress() == 0&&isuserclick)
                {
                    mLD_time.setProgress(5);
                }
                mLD_step.setEnable(true);
                mLD_time.setEnable(true);
                break;
            case 7:
                mTv_function_introduction.setText(R.string.right_down_sliding_screen_function_introduce);
                mIv_rd.setImageResource(R.mipmap.ic_shixin);
                if(mRD_step.getProgress() == 1&&isuserclick)
                {
                    mRD_step.setProgress(25);
                }
                if(mRD_time.getProgress() == 0&&isuserclick)
                {
                    mRD_time.setProgress(5);
                }
                mRD_step.setEnable(true);
                mRD_time.setEnable(true);
                break;

            default:
                break;
        }
        mode = changemode;
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position =position;
        mKeyboardBtnBean = kbtn;
        if(mKeyboardBtnBean.M==ConfigJNIParser.MSLIDE())
        {
            loadSlidingScreenData();
        }
        else
        {
            mU_step.setProgress(25);
            mU_time.setProgress(5);
        }
    }

    /**
     * Decodes R by the signs of its two bytes into one of the eight directions, puts the size into
     * that row's step bar and D into its time bar, then selects the row with isuserclick false.
     * Example: R 0xE719 gives A -25 and B 25, so the left-up branch sets step 25 and index 4. For
     * diagonals only the size of A is shown, so a vertical byte of a different size does not
     * appear.
     */
    private void loadSlidingScreenData() {
        // High byte of R holds the signed horizontal step, low byte the signed vertical step
        int A = (byte)(mKeyboardBtnBean.R >> 8);
        // The byte casts sign-extend, so a low byte of 0xE7 becomes -25 rather than 231.
        int B = (byte)mKeyboardBtnBean.R;
        int index =0;
        // A zero horizontal byte means a vertical move; B equal to 0 also lands here, so an R of 0
        // loads as up with step 0.
        if(A == 0)
        {
            if(B >= 0)
            {
                mU_step.setProgress(B);
                mU_time.setProgress(mKeyboardBtnBean.D);
                index = 0;
            }
            else
            {
                mD_step.setProgress(-B);
                mD_time.setProgress(mKeyboardBtnBean.D);
                index = 1;
            }
        }
        else if(A < 0)
        {
            if(B == 0)
            {
                mL_step.setProgress(-A);
                mL_time.setProgress(mKeyboardBtnBean.D);
                index = 2;
            }
            else if(B< 0)
            {
                mLD_step.setProgress(-A);
                mLD_time.setProgress(mKeyboardBtnBean.D);
                index = 6;
            }
            else
            {
                mLU_step.setProgress(-A);
                mLU_time.setProgress(mKeyboardBtnBean.D);
                index = 4;
            }
        }
        else
        {
            if(B == 0)
            {
                mR_step.setProgress(A);
                mR_time.setProgress(mKeyboardBtnBean.D);
                index = 3;
            }
            else if(B< 0)
            {
                mRD_step.setProgress(A);
                mRD_time.setProgress(mKeyboardBtnBean.D);
                index = 7;
            }
            else
            {
                mRU_step.setProgress(A);
                mRU_time.setProgress(mKeyboardBtnBean.D);
                index = 5;
            }
        }
        changemode(index,false);
    }


    @Override
    public void save() {
        mKeyboardBtnBean.pageIndex = position;
        mKeyboardBtnBean.clear();
        mKeyboardBtnBean.M =ConfigJNIParser.MSLIDE();
        switch (mode) {
            case 0:
                // Up needs no mask: the step is at most 127, so it fits the low byte as a positive
                // value.
                mKeyboardBtnBean.R = mU_step.getProgress();
                mKeyboardBtnBean.D = mU_time.getProgress();
                break;
            case 1:
                // Example: down with step 25 gives -25 & 0xFF = 0xE7, which loadSlidingScreenData
                // reads back as A 0 and B -25.
                mKeyboardBtnBean.R = (-mD_step.getProgress()) & 0x000000FF;
                mKeyboardBtnBean.D = mD_time.getProgress();
                break;
            case 2:
                // Left with step 25 gives 0xE700: the negative step in the high byte and 0 in the
                // low byte.
                mKeyboardBtnBean.R = ((-mL_step.getProgress()) << 8)&0x0000FF00;
                mKeyboardBtnBean.D = mL_time.getProgress();
                break;
            case 3:
                mKeyboardBtnBean.R = (mR_step.getProgress() << 8) & 0x0000FF00;
                mKeyboardBtnBean.D = mR_time.getProgress();
                break;

            case 4:
                mKeyboardBtnBean.R = mLU_step.getProgress();
                // Left-up keeps +step in the low byte and -step in the high byte, so step 25 gives
                // 0xE719; both halves use the same value because each diagonal has a single step
                // bar.
                mKeyboardBtnBean.R |= (-mLU_step.getProgress() << 8) & 0x0000FF00;
                mKeyboardBtnBean.D = mLU_time.getProgress();
                break;
            case 5:
                mKeyboardBtnBean.R = mRU_step.getProgress();
                // Right-up puts +step in both bytes, so step 127 gives 0x7F7F.
                mKeyboardBtnBean.R |= (mRU_step.getProgress() << 8) & 0x0000FF00;
                mKeyboardBtnBean.D = mRU_time.getProgress();
                break;
            case 6:
                mKeyboardBtnBean.R = (-mLD_step.getProgress()) & 0x000000FF;
                mKeyboardBtnBean.R |= (-mLD_step.getProgress() << 8)&0x0000FF00;
                mKeyboardBtnBean.D = mLD_time.getProgress();
                break;
            case 7:
                // Right-down puts -step in the low byte and +step in the high byte, so step 25
                // gives 0x19E7.
                mKeyboardBtnBean.R = (-mRD_step.getProgress() )& 0x000000FF;
                mKeyboardBtnBean.R |= (mRD_step.getProgress() << 8)&0x0000FF00;
                mKeyboardBtnBean.D = mRD_time.getProgress();
                break;
            // The listeners only pass 0..7, and for any other mode only M is written after
            // clear().
            default:
                break;
        }
    }

    @Override
    public void init() {
        initData();
    }

    @Override
    public void onBack() {
        GeekGamer invertedCtlApp = (GeekGamer)(mContext.getApplication());
        KeyBoardManager keyBoardManager = invertedCtlApp.getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true,true);
        changemode(0,false);
    }
}
