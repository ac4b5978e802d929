package com.pelriren.geekgamer.FloatView;

import android.app.Service;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.fragment.DefineFragment;
import com.pelriren.geekgamer.fragment.FPSFragment;
import com.pelriren.geekgamer.fragment.HongdingyiFragment;
import com.pelriren.geekgamer.fragment.ImportMarcoFragment;
import com.pelriren.geekgamer.fragment.KBtnPropertyInterface;
import com.pelriren.geekgamer.fragment.MOBAFragment;
import com.pelriren.geekgamer.fragment.MouseWeightFragment;
import com.pelriren.geekgamer.fragment.NormalKeyFragment;
import com.pelriren.geekgamer.fragment.PerspectiveFragment;
import com.pelriren.geekgamer.fragment.PositionofcharactersFragment;
import com.pelriren.geekgamer.fragment.RightRockerFragment;
import com.pelriren.geekgamer.fragment.RollerFragment;
import com.pelriren.geekgamer.fragment.SlidingScreenFragment;
import com.pelriren.geekgamer.fragment.WASDFragment;
import com.pelriren.geekgamer.fragment.YaqiangFragment;
import com.prirario.utils.KeyboardBtnBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Property window of one key in the key editor: a tab per property panel that fits the key (the
 * tab index is the bean's pageIndex), the chosen panel beside it, Back and Save. Save lets the
 * panel write its mode into the bean and returns to the editor.
 */
public class KeyPropertyManager {
    private final Service mContext;
    private final WindowManager mWm;
    private final WindowManager.LayoutParams mParams;
    private final LinearLayout mRoot;
    private final LinearLayout mTabs;
    private final FrameLayout mPanelHolder;
    private final List<KBtnPropertyInterface> mPanels = new ArrayList<>();
    private KBtnPropertyInterface mCurPanel;
    private KeyboardBtnBean mKeyboardBtnBean;

    public KeyPropertyManager(Service context) {
        mContext = context;
        mWm = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(0xEE263238);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        ScrollView tabScroll = new ScrollView(context);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.VERTICAL);
        tabScroll.addView(mTabs);
        body.addView(tabScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPanelHolder = new FrameLayout(context);
        body.addView(mPanelHolder, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mRoot.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(R.string.key_property_back, v -> back()));
        buttons.addView(button(R.string.key_property_save, v -> save()));
        mRoot.addView(buttons);

        mParams = new WindowManager.LayoutParams();
        GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mParams);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mParams.gravity = Gravity.CENTER;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    private TextView button(int textId, View.OnClickListener listener) {
        TextView tv = new TextView(mContext);
        tv.setText(textId);
        tv.setTextColor(0xFFFFFFFF);
        tv.setBackgroundResource(R.drawable.float_item_bg);
        tv.setPadding(32, 16, 32, 16);
        tv.setOnClickListener(listener);
        return tv;
    }

    /**
     * Shows the panels that fit the key, with the tab of its pageIndex selected.
     */
    public void showProperty(KeyboardBtnBean kbtn) {
        mKeyboardBtnBean = kbtn;
        mPanels.clear();
        List<Integer> names = new ArrayList<>();
        String icon = kbtn.keyNameIcon;
        if (TextUtils.equals(icon, "ic_mouse")) {
            add(new MouseWeightFragment(mContext), R.string.key_property_mouse, names);
            add(new PositionofcharactersFragment(mContext), R.string.key_property_position, names);
        } else if (TextUtils.equals(icon, "ic_fangxiangjian")) {
            add(new WASDFragment(mContext), R.string.WASD_properties, names);
        } else if (TextUtils.equals(icon, "ic_rocker_l") || TextUtils.equals(icon, "ic_rocker_r")) {
            add(new RightRockerFragment(mContext), R.string.key_property_rocker, names);
            add(new PerspectiveFragment(mContext), R.string.key_property_perspective, names);
        } else if (TextUtils.equals(icon, "ic_roller")) {
            add(new RollerFragment(mContext), R.string.key_property_roller, names);
        } else {
            add(new NormalKeyFragment(mContext), R.string.key_property_normal, names);
            add(new YaqiangFragment(mContext), R.string.yaqiang, names);
            add(new HongdingyiFragment(mContext), R.string.key_property_macro, names);
            add(new DefineFragment(mContext), R.string.key_property_define, names);
            add(new SlidingScreenFragment(mContext), R.string.key_property_sliding, names);
            add(new FPSFragment(mContext), R.string.key_property_fps, names);
            add(new MOBAFragment(mContext), R.string.key_property_moba, names);
        }
        mTabs.removeAllViews();
        for (int i = 0; i < mPanels.size(); i++) {
            final int position = i;
            mTabs.addView(button(names.get(i), v -> select(position)));
        }
        select(kbtn.pageIndex >= 0 && kbtn.pageIndex < mPanels.size() ? kbtn.pageIndex : 0);
        attach();
    }

    /**
     * Shows the macro-import panel for a macro key.
     */
    public void showImportMacro(KeyboardBtnBean kbtn) {
        mKeyboardBtnBean = kbtn;
        mPanels.clear();
        mTabs.removeAllViews();
        List<Integer> names = new ArrayList<>();
        add(new ImportMarcoFragment(mContext), R.string.key_property_import_macro, names);
        mTabs.addView(button(names.get(0), v -> { }));
        select(0);
        attach();
    }

    private void add(KBtnPropertyInterface panel, int nameId, List<Integer> names) {
        mPanels.add(panel);
        names.add(nameId);
    }

    private void select(int position) {
        mCurPanel = mPanels.get(position);
        mPanelHolder.removeAllViews();
        mPanelHolder.addView((View) mCurPanel);
        mCurPanel.setKeyboardBtn(mKeyboardBtnBean, position);
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == position);
            mTabs.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }

    private void attach() {
        if (mRoot.getParent() == null) {
            mWm.addView(mRoot, mParams);
        }
    }

    private void save() {
        mCurPanel.save();
        diss();
        KeyBoardManager keyBoardManager = GeekGamer.getInstance().getFvmservice().getKeyBoardManager();
        keyBoardManager.setChange(true);
        keyBoardManager.hideKeyboard();
        keyBoardManager.showKeyboard(true, true);
    }

    private void back() {
        diss();
        mCurPanel.onBack();
    }

    public void diss() {
        if (mRoot.getParent() != null) {
            mWm.removeView(mRoot);
        }
    }
}
