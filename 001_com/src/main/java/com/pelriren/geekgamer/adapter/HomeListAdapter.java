/*
 * Lists GameItem entries and adds one extra row at the end, inflated from add_game_item.
 * setApplicationInfos supplies the data and the activity. getView binds game rows, reusing
 * GameItemHolder tags, and wires each row's button to a permission check. If the overlay, usage or
 * battery-optimization permissions are missing, the button calls
 * BaseTools.floatviewPermissionRequest. Otherwise it forwards the position to IGameItemBtClick.
 * release empties the vector and drops the references.
 */
package com.pelriren.geekgamer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelriren.geekgamer.Interface.IGameItemBtClick;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.activity.BaseActivity;
import com.pelriren.geekgamer.utils.BaseTools;

import java.util.Vector;

public class HomeListAdapter extends BaseAdapter {

    private Vector<GameItem> mApplicationInfos;
    private Context mContext = null;
    private GameItemHolder gameItemHolder;
    private Activity mActivity;
    private IGameItemBtClick iBtClick;

    public void setIGameItemBtClick(IGameItemBtClick btClick) {
        this.iBtClick = btClick;
    }

    public void setApplicationInfos(Vector<GameItem> pApplicationInfos, BaseActivity baseActivity) {
        mApplicationInfos = pApplicationInfos;
        mActivity = baseActivity;
        // The application context is used for inflation, Glide and text; the activity is kept only
        // for permission requests.
        mContext = baseActivity.getApplicationContext();
    }

    @Override
    public int getCount() {
        // Reserves one slot for the trailing add row, which shows even when there is no data. With
        // 3 games the count is 4, and position 3 is the add row.
        return mApplicationInfos == null ? 1 : mApplicationInfos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mApplicationInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The add row is inflated fresh on every call and never given a tag, so it never goes
        // through the holder path.
        if (position == getCount() - 1) {
            return View.inflate(mContext, R.layout.add_game_item, null);
        }

        if (convertView == null) {
            view = initHolder();
        } else {
            view = convertView;
            gameItemHolder = (GameItemHolder) view.getTag();
            // A recycled view with no tag is an old add row, so a fresh game row is inflated in
            // its place.
            if (gameItemHolder == null) {
                view = initHolder();
            }
        }

        var applicationInfo = mApplicationInfos.get(position);
        Glide.with(mContext)
                .load(applicationInfo.icon)
                .into(gameItemHolder.iv);
        gameItemHolder.tv_name.setText(applicationInfo.gamename);

        Button bt = view.findViewById(R.id.bt_game_item);
        bt.setText(mContext.getText(R.string.loading_game));
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 onward, overlay, usage and battery-optimization permissions are all
                // required, and the request is made with argument 3. Below 23, only usage
                // permission is checked, with argument 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(mContext)
                            || !BaseTools.hasUsagePermission(mContext)
                            || !BaseTools.isIgnoreBatteryOptimization(mContext)) {
                        // 若未授权则请求权限
                        BaseTools.floatviewPermissionRequest(mActivity, mContext, 3);
                        return;
                    }
                } else {
                    if (!BaseTools.hasUsagePermission(mContext)) {
                        BaseTools.floatviewPermissionRequest(mActivity, mContext, 2);
                        return;
                    }
                }
                // Reached only when every permission required for this API level is already
                // granted.
                iBtClick.onGameItemBtClick(position);
            }
        });
        // Re-enabled on every bind, whatever the item's isSlected value.
        bt.setEnabled(true);
        //点击后改变背景
        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        bt.setBackgroundResource(R.drawable.unnormal_loading_game_item_bg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        bt.setBackgroundResource(R.drawable.normal_loading_game_item_bg);
                        break;
                }
                return false;
            }
        });

        return view;
    }

    private View initHolder() {
        gameItemHolder = new GameItemHolder();
        View view = View.inflate(mContext, R.layout.game_item, null);
        gameItemHolder.iv = view.findViewById(R.id.game_icon);
        gameItemHolder.tv_name = view.findViewById(R.id.tv_gamename);
        view.setTag(gameItemHolder);
        return view;
    }

    /**
     * Needs a non-null vector, so it must follow setApplicationInfos; this also empties the
     * caller's vector.
     */
    public void release() {
        mApplicationInfos.clear();
        mApplicationInfos = null;
        gameItemHolder = null;
        mContext = null;
        iBtClick = null;
    }

}
