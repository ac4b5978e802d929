/*
 * Provides an on-screen settings panel for one key's MOBA behaviour, built as a RelativeLayout
 * that inflates fragment_moba_key. The panel offers four exclusive primary modes (cancel skill,
 * left rocker, right rocker, watch map) and two toggle flags for the rocker modes. The chosen mode
 * and flags live in mPreMode and mChildMode, and changeprimarymode and changeChildMode keep the
 * icons, seekbars and description text in step with them. setKeyboardBtn copies a KeyboardBtnBean
 * into that state and save writes the state back into the same bean, so setKeyboardBtn must run
 * before save.
 */
package com.pelriren.geekgamer.fragment;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MySeekbar;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;

public class MOBAFragment extends RelativeLayout implements KBtnPropertyInterface {
    /**
     * Both -1 values are MATCH_PARENT, so the inflated layout fills this view in both directions.
     */
    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(-1, -1);
    /**
     * Section containers that initData shows or hides according to VariableData.DEVICE_TYPE.
     */
    private View rl_map;
    private View rl_left;
    private View rl_right;
    /**
     * Held as a Service because the constructor casts the context to one; it is used for string
     * lookups and for reaching the application in onBack.
     */
    private final Service mContext;
    private View fragment;
    private TextView mTv_function_introduction;
    private ImageView mIv_cancellation_of_skills_model;
    private ImageView mIv_left_rocker;
    private MySeekbar mLeft_rocker_seekbar;
    private ImageView mIv_right_rocker;
    private MySeekbar mRight_rocker_seekbar;
    private ImageView mIv_watch_map;
    private MySeekbar map_seekbar;
    private ImageView mIv_1;
    private ImageView mIv_2;
    private ImageView mIv_3;
    private ImageView mIv_4;
    /**
     * 当前选中的模式：0 取消技能模式，1 左摇杆，2 右摇杆，3 看地图。初始为取消技能模式
     */
    private int mPreMode = 0;
    /**
     * 摇杆子模式位标记：1 反向模式，2 独占模式
     */
    private int mChildMode = 0;
    /**
     * Bean being edited; it is null until setKeyboardBtn runs, and save and loadMOBAData both
     * dereference it.
     */
    private KeyboardBtnBean mKeyboardBtnBean;
    /**
     * Page index received in setKeyboardBtn and written to the bean's pageIndex on save.
     */
    private int position;

    public MOBAFragment(final Context context) {
        this(context, null);
    }


    public MOBAFragment(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException unless the panel is created from a Service context.
        mContext = (Service) context;
        // initView must run first, because initData and initEvent read the view fields it fills.
        initView(context);
        initData();
        initEvent();
    }

    private void initData() {

        mTv_function_introduction.setText(R.string.cancellation_of_skills_model_function_introduce);

        // On first construction mPreMode is already 0, so this call returns at once and changes no
        // icons; on a later init() from another mode it switches the panel back to cancel-skill
        // mode.
        changeprimarymode(0, false);
        // A state of 0 sets no icon and leaves mChildMode unchanged, so this call has no effect.
        changeChildMode(0);

        // Rocker seekbars span 0 to 127, and the map seekbar below spans 0 to 30; all three start
        // at 0.
        mLeft_rocker_seekbar.setSeekbarSection(0, 127);
        mLeft_rocker_seekbar.setProgress(0);

        mRight_rocker_seekbar.setSeekbarSection(0, 127);
        mRight_rocker_seekbar.setProgress(0);

        map_seekbar.setSeekbarSection(0, 30);
        map_seekbar.setProgress(0);

        // Type 1 keeps only the left-rocker section, type 2 shows all three sections, and type 3
        // hides all three; any other value keeps the inflated layout's visibility.
        switch (VariableData.DEVICE_TYPE) {
            case 1:
                rl_right.setVisibility(View.GONE);
                rl_map.setVisibility(View.GONE);
                break;
            case 2:
                rl_right.setVisibility(View.VISIBLE);
                rl_left.setVisibility(View.VISIBLE);
                rl_map.setVisibility(View.VISIBLE);
                break;
            case 3:
                rl_map.setVisibility(View.GONE);
                rl_right.setVisibility(View.GONE);
                rl_left.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initEvent() {
        /**
         * 取消技能模式
         */
        fragment.findViewById(R.id.rl_cancellation_of_skills_model).
                setOnClickListener(v -> changeprimarymode(0, true));
        /**
         * 左摇杆
         */
        fragment.findViewById(R.id.rl_left_rocker).
                setOnClickListener(v -> changeprimarymode(1, true));

        /**
         * 右摇杆
         */
        fragment.findViewById(R.id.rl_right_rocker).
                setOnClickListener(v -> changeprimarymode(2, true));

        /**
         * 看地图
         */
        fragment.findViewById(R.id.rl_watch_map).
                setOnClickListener(v -> changeprimarymode(3, true));

        // The first pair of flag rows (rl_1, rl_2) responds only in left-rocker mode and the
        // second pair (rl_3, rl_4) only in right-rocker mode, so a click while the other mode is
        // active is ignored.
        fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_1).
                setOnClickListener(v -> {
                    if (mPreMode != 1) return;
                    changeChildMode(1);
                });
        fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_2).
                setOnClickListener(v -> {
                    if (mPreMode != 1) return;
                    changeChildMode(2);
                });
        fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_3).
                setOnClickListener(v -> {
                    if (mPreMode != 2) return;
                    changeChildMode(1);
                });
        fragment.findViewById(com.geekwon.moyuplayer.R.id.rl_4).
                setOnClickListener(v -> {
                    if (mPreMode != 2) return;
                    changeChildMode(2);
                });

    }

    /**
     * Applies flag bits (1 reverse, 2 exclusive) for the active rocker mode, using mIv_1/mIv_2 for
     * the left rocker and mIv_3/mIv_4 for the right. The icons for the bits in state are first
     * marked selected. If every bit in state is already set, a single bit is cleared again and its
     * icon reset; otherwise state is added to mChildMode. Example: with mChildMode 0, calling with
     * 2 makes it 2, and calling with 2 again returns it to 0. In any other primary mode nothing
     * happens.
     */
    private void changeChildMode(int state) {
        if (mPreMode == 1) {
            switch (state) {
                case 1:
                    mIv_1.setImageResource(R.mipmap.ic_selected);
                    break;
                case 2:
                    mIv_2.setImageResource(R.mipmap.ic_selected);
                    break;
                case 1 | 2:
                    mIv_1.setImageResource(R.mipmap.ic_selected);
                    mIv_2.setImageResource(R.mipmap.ic_selected);
                    break;
                default:
                    break;
            }
            // A combined state of 3 that is already fully set falls to default below, so both
            // flags stay on and mChildMode is unchanged.
            if ((mChildMode & state) == state) {
                switch (mChildMode & state) {
                    case 1:
                        mIv_1.setImageResource(R.mipmap.ic_noselect);
                        mChildMode -= state;
                        break;
                    case 2:
                        mIv_2.setImageResource(R.mipmap.ic_noselect);
                        mChildMode -= state;
                        break;
                    default:
                        break;
                }
            } else {
                mChildMode += state;
            }
        }else if (mPreMode == 2) {
            switch (state) {
                case 1:
                    mIv_3.setImageResource(R.mipmap.ic_selected);
                    break;
                case 2:
                    mIv_4.setImageResource(R.mipmap.ic_selected);
                    break;
                case 1 | 2:
                    mIv_3.setImageResource(R.mipmap.ic_selected);
                    mIv_4.setImageResource(R.mipmap.ic_selected);
                    break;
                default:
                    break;
            }
            if ((mChildMode & state) == state) {
                switch (mChildMode & state) {
                    case 1:
                        mIv_3.setImageResource(R.mipmap.ic_noselect);
                        mChildMode -= state;
                        break;
                    case 2:
                        mIv_4.setImageResource(R.mipmap.ic_noselect);
                        mChildMode -= state;
                        break;
                    default:
                        break;
                }
            } else {
                mChildMode += state;
            }
        }
    }

    private void initView(Context context) {
        // Inflated with a null root and then added as a child, so the layout params are set
        // explicitly first.
        fragment = View.inflate(context, R.layout.fragment_moba_key, null);
        fragment.setLayoutParams(rl);
        addView(fragment);
        rl_left = fragment.findViewById(R.id.rl_left);
        rl_right = fragment.findViewById(R.id.rl_right);
        rl_map = fragment.findViewById(R.id.rl_map);
        mTv_function_introduction = fragment.findViewById(R.id.tv_function_introduction);
        mIv_cancellation_of_skills_model = fragment.findViewById(R.id.iv_cancellation_of_skills_model);
        mIv_left_rocker = fragment.findViewById(R.id.iv_left_rocker);
        mLeft_rocker_seekbar = fragment.findViewById(R.id.left_rocker_seekbar);
        mIv_right_rocker = fragment.findViewById(R.id.iv_right_rocker);
        mRight_rocker_seekbar = fragment.findViewById(R.id.right_rocker_seekbar);
        mIv_watch_map = fragment.findViewById(R.id.iv_watch_map);
        map_seekbar = fragment.findViewById(R.id.map_seekbar);
        mIv_1 = fragment.findViewById(R.id.iv_1);
        mIv_2 = fragment.findViewById(R.id.iv_2);
        mIv_3 = fragment.findViewById(R.id.iv_3);
        mIv_4 = fragment.findViewById(R.id.iv_4);

    }

    /**
     * 点击切换布局
     *
     * @param model  切换的模型
     * @param isuser 是否用户点击的切换
     */
    private void changeprimarymode(final int model, boolean isuser) {

        // Reselecting the current mode is a no-op, which also preserves its seekbar value and
        // flags.
        if (mPreMode == model) {
            return;
        }

        /**
         * 取消上一个状态
         */
        switch (mPreMode) {
            case 0:
                mIv_cancellation_of_skills_model.setImageResource(R.mipmap.ic_kongxin);
                break;
            case 1:
                mChildMode = 0;
                mIv_1.setImageResource(R.mipmap.ic_noselect);
                mIv_2.setImageResource(R.mipmap.ic_noselect);

                mLeft_rocker_seekbar.setProgress(0);
                mIv_left_rocker.setImageResource(R.mipmap.ic_kongxin);
                mLeft_rocker_seekbar.setEnable(false);
                break;
            case 2:
                mChildMode = 0;
                mIv_3.setImageResource(R.mipmap.ic_noselect);
                mIv_4.setImageResource(R.mipmap.ic_noselect);

                mRight_rocker_seekbar.setProgress(0);
                mIv_right_rocker.setImageResource(R.mipmap.ic_kongxin);
                mRight_rocker_seekbar.setEnable(false);
                break;
            case 3:
                mIv_watch_map.setImageResource(R.mipmap.ic_kongxin);
                map_seekbar.setEnable(false);
                break;
            default:
                break;
        }
        switch (model) {
            case 0:
                //点击取消技能模式
                mTv_function_introduction.setText(R.string.cancellation_of_skills_model_function_introduce);
                mIv_cancellation_of_skills_model.setImageResource(R.mipmap.ic_shixin);
                break;
            case 1:
                //点击左摇杆
                if (mLeft_rocker_seekbar.getProgress() == 0 && isuser) {
                    mLeft_rocker_seekbar.setProgress(10);
                }
                mTv_function_introduction.setText(R.string.moba_link_left_rocker_function_introduce);
                // The rocker descriptions also explain the reverse and exclusive flags, separated
                // by blank lines.
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.reverse_mode_function_introduce));
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.exclusive_mode_function_introduce));

                mIv_left_rocker.setImageResource(R.mipmap.ic_shixin);
                mLeft_rocker_seekbar.setEnable(true);
                break;
            case 2:
                //点击右摇杆
                if (mRight_rocker_seekbar.getProgress() == 0 && isuser) {
                    mRight_rocker_seekbar.setProgress(10);
                }
                mTv_function_introduction.setText(R.string.moba_link_right_rocker_function_introduce);
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.reverse_mode_function_introduce));
                mTv_function_introduction.append("\n\n" + mContext.getString(R.string.exclusive_mode_function_introduce));
                mIv_right_rocker.setImageResource(R.mipmap.ic_shixin);
                mRight_rocker_seekbar.setEnable(true);
                break;
            case 3:
                //点击看地图
                mIv_watch_map.setImageResource(R.mipmap.ic_shixin);
                map_seekbar.setEnable(true);
                break;
            default:
                break;
        }
        // Updated only after both switches, which depend on the old value to know what to undo.
        mPreMode = model;
    }

    @Override
    public void setKeyboardBtn(KeyboardBtnBean kbtn, int position) {
        this.position = position;
        mKeyboardBtnBean = kbtn;
        // Only the four MOBA key kinds are loaded; for any other M the panel keeps its current
        // state but still saves into this bean.
        if (kbtn.M == ConfigJNIParser.MLKCANCEL() ||
                mKeyboardBtnBean.M == ConfigJNIParser.MLKL() ||
                mKeyboardBtnBean.M == ConfigJNIParser.MLKR() ||
                mKeyboardBtnBean.M == ConfigJNIParser.MRIGHTMAP()) {
            loadMOBAData();
        }
    }

    /**
     * Maps the bean's M to a primary mode: the left and right rockers read their strength from R,
     * the map mode reads D, and cancel or an unmatched M falls back to mode 0.
     */
    private void loadMOBAData() {
        int mode = 0;
        if (mKeyboardBtnBean.M == ConfigJNIParser.MLKL()) {
            mode = 1;
            mLeft_rocker_seekbar.setProgress(mKeyboardBtnBean.R);
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MLKR()) {
            mode = 2;
            mRight_rocker_seekbar.setProgress(mKeyboardBtnBean.R);
        } else if (mKeyboardBtnBean.M == ConfigJNIParser.MRIGHTMAP()) {
            mode = 3;
            map_seekbar.setProgress(mKeyboardBtnBean.D);
        }

        // Passes isuser false so a loaded progress of 0 is not raised to 10.
        changeprimarymode(mode, false);

        int state = 0;
        if ((mPreMode != 1) && (mPreMode != 2)) {
            return;
        }
        // P is compared by equality, so a value carrying any other bit matches none of these
        // cases, leaves state at 0, and changeChildMode then does nothing.
        if (mKeyboardBtnBean.P == ConfigJNIParser.ATTNEATIVE()) {
            state = 1;
        } else if (mKeyboardBtnBean.P == ConfigJNIParser.ATTEXCLUSIVE()) {
            state = 2;
        } else if (mKeyboardBtnBean.P == (ConfigJNIParser.ATTNEATIVE() | ConfigJNIParser.ATTEXCLUSIVE())) {
            state = 1 | 2;
        }
        changeChildMode(state);
    }

    /**
     * Rebuilds the bean from the panel state: the page index is set, clear() is called, and then M
     * and its value are written for the current mode. Example: in left-rocker mode with progress
     * 40 and mChildMode 3, M becomes MLKL, R becomes 40, and both the reverse and exclusive
     * attributes are ORed into P.
     */
    @Override
    public void save() {
        mKeyboardBtnBean.pageIndex = position;
        mKeyboardBtnBean.clear();
        switch (mPreMode) {
            case 0:
                mKeyboardBtnBean.M = ConfigJNIParser.MLKCANCEL();
                break;
            case 1:
                mKeyboardBtnBean.M = ConfigJNIParser.MLKL();
                mKeyboardBtnBean.R = mLeft_rocker_seekbar.getProgress();
                break;
            case 2:
                mKeyboardBtnBean.M = ConfigJNIParser.MLKR();
                mKeyboardBtnBean.R = mRight_rocker_seekbar.getProgress();
                break;
            case 3:
                mKeyboardBtnBean.M = ConfigJNIParser.MRIGHTMAP();
                // The map mode assigns P outright and then returns at the check below, so no
                // rocker flags are added to it.
                mKeyboardBtnBean.P = ConfigJNIParser.ATTDOWN();
                mKeyboardBtnBean.D = map_seekbar.getProgress();
                break;
            default:
                break;
        }
        // The flags apply only to the two rocker modes.
        if ((mPreMode != 1) && (mPreMode != 2)) {
            return;
        }
        switch (mChildMode) {
            case 1:
                mKeyboardBtnBean.P |= ConfigJNIParser.ATTNEATIVE();
                break;
            case 2:
                mKeyboardBtnBean.P |= ConfigJNIParser.ATTEXCLUSIVE();
                break;
            case 2 | 1:
                mKeyboardBtnBean.P |= ConfigJNIParser.ATTNEATIVE();
                mKeyboardBtnBean.P |= ConfigJNIParser.ATTEXCLUSIVE();
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        // Re-runs initData, which resets the seekbars, description text and section visibility,
        // and switches the panel back to cancel-skill mode.
        initData();
    }

    @Override
    public void onBack() {
        // The KeyBoardManager is reached through the Service's application, so the application
        // must be a GeekGamer; the keyboard is hidden and then shown again with both flags true.
        KeyBoardManager keyBoardManager = ((GeekGamer) mContext.getApplication()).getFvmservice().getKeyBoardManager();
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true, true);
    }
}
