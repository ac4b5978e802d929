package com.pelriren.geekgamer.runnable;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.pelriren.geekgamer.Interface.IGameItemBtClick;
import com.pelriren.geekgamer.activity.BaseActivity;
import com.pelriren.geekgamer.adapter.AddGameListAdapter;
import com.pelriren.geekgamer.adapter.GameItem;
import com.prirario.utils.ControlUseGameData;
import com.prirario.utils.MyVector;
import com.prirario.utils.QuiryAppInfoUtils;
import com.prirario.utils.VariableData;

import java.util.Vector;

/**
 * Lists the installed apps for AddGameActivity, games already on the home list marked added. A
 * pick returns to the home screen with result 0x1a0a and the app's ResolveInfo.
 */
public class AddGameLoadDataRunnable implements Runnable, IGameItemBtClick {

    public static final int RESULT_ADD_GAME = 0x1a0a;

    private BaseActivity mActivity;
    private final Vector<ResolveInfo> mApps = new Vector<>();
    private final Vector<GameItem> mGameItems = new Vector<>();
    private final AddGameListAdapter mAdapter = new AddGameListAdapter();

    public AddGameLoadDataRunnable(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        BaseActivity activity = mActivity;
        if (activity == null) return;
        Vector<ResolveInfo> apps = QuiryAppInfoUtils.queryUserAppInfo(activity.getApplicationContext(), true);
        MyVector<String> used = VariableData.useGameInfo != null
                ? VariableData.useGameInfo
                : ControlUseGameData.getUseGameInfo(activity.getApplicationContext());
        for (ResolveInfo info : apps) {
            GameItem item = new GameItem();
            item.pkn = info.activityInfo.packageName;
            item.gamename = QuiryAppInfoUtils.getAppName(info, activity);
            item.icon = QuiryAppInfoUtils.getIconDrawable(info, activity);
            item.isSlected = used.contains(item.pkn);
            mApps.add(info);
            mGameItems.add(item);
        }
        mAdapter.setApplicationInfos(mGameItems, activity.getApplicationContext());
        mAdapter.setIGameItemBtClick(this);
        activity.setListViewAdapter(mAdapter);
        activity.LoadDataFinish();
    }

    @Override
    public void onGameItemBtClick(int position) {
        Activity activity = mActivity;
        if (activity == null || position < 0 || position >= mApps.size()) return;
        Intent data = new Intent();
        data.putExtra("ResolveInfo", mApps.get(position));
        activity.setResult(RESULT_ADD_GAME, data);
        activity.finish();
    }

    public void release() {
        mAdapter.release();
        mApps.clear();
        mActivity = null;
    }
}
