package com.pelriren.geekgamer.runnable;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.widget.ListView;

import com.pelriren.geekgamer.Interface.IGameItemBtClick;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.activity.HomeActivity;
import com.pelriren.geekgamer.adapter.GameItem;
import com.pelriren.geekgamer.adapter.HomeListAdapter;
import com.prirario.utils.ControlUseGameData;
import com.prirario.utils.MyVector;
import com.prirario.utils.QuiryAppInfoUtils;
import com.prirario.utils.VariableData;

import java.util.Vector;

/**
 * Fills the 3.0 home list with the added games (kept by ControlUseGameData, in the order added),
 * adds, pins and removes rows, and starts a game from its row button.
 */
public class HomeLoadDataRunnable implements Runnable, IGameItemBtClick {

    private final HomeActivity mActivity;
    private final Vector<ResolveInfo> mAppInfoList;
    private final Vector<GameItem> mGameItems = new Vector<>();
    private final HomeListAdapter mAdapter = new HomeListAdapter();

    public HomeLoadDataRunnable(HomeActivity activity, Vector<ResolveInfo> appInfoList) {
        mActivity = activity;
        mAppInfoList = appInfoList;
    }

    @Override
    public void run() {
        MyVector<String> used = useGameInfo();
        Vector<GameItem> items = new Vector<>();
        for (String pkg : used) {
            ResolveInfo info = findApp(pkg);
            // A game that is no longer installed is not shown.
            if (info != null) items.add(toGameItem(info));
        }
        mActivity.runOnUiThread(() -> {
            mGameItems.clear();
            mGameItems.addAll(items);
            mAdapter.setApplicationInfos(mGameItems, mActivity);
            mAdapter.setIGameItemBtClick(this);
            ListView listView = mActivity.findViewById(R.id.lv_show_my_game);
            if (listView != null) listView.setAdapter(mAdapter);
            mActivity.setListViewAdapter(mAdapter);
            mActivity.LoadDataFinish();
        });
    }

    /** Adds the game picked in AddGameActivity at the end of the list; a game already listed stays once. */
    public void addData(ResolveInfo resolveInfo) {
        String pkg = resolveInfo.activityInfo.packageName;
        MyVector<String> used = useGameInfo();
        if (!used.contains(pkg)) {
            used.add(pkg);
            save(used);
            mGameItems.add(toGameItem(resolveInfo));
        }
        refresh();
    }

    /** Moves the row at index to the top. */
    public void toTop(int index) {
        if (index <= 0 || index >= mGameItems.size()) return;
        GameItem item = mGameItems.remove(index);
        mGameItems.add(0, item);
        MyVector<String> used = useGameInfo();
        used.remove(item.pkn);
        used.add(0, item.pkn);
        save(used);
        refresh();
    }

    /** Removes the row at index from the home list. */
    public void deleteItem(int index) {
        if (index < 0 || index >= mGameItems.size()) return;
        GameItem item = mGameItems.remove(index);
        MyVector<String> used = useGameInfo();
        used.remove(item.pkn);
        save(used);
        refresh();
    }

    /** Starts the game of the row; the list adapter has checked the permissions. */
    @Override
    public void onGameItemBtClick(int position) {
        if (position < 0 || position >= mGameItems.size()) return;
        GameItem item = mGameItems.get(position);
        synchronized (VariableData.class) {
            VariableData.curGamePkgName = item.pkn;
            VariableData.AppName = item.gamename;
        }
        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(item.pkn);
        if (intent == null) {
            VariableData.curGamePkgName = "";
            VariableData.AppName = "";
            mActivity.exception(R.string.app_deleted);
            return;
        }
        mActivity.startActivity(intent);
    }

    private ResolveInfo findApp(String pkg) {
        if (mAppInfoList == null) return null;
        for (ResolveInfo info : mAppInfoList) {
            if (TextUtils.equals(info.activityInfo.packageName, pkg)) return info;
        }
        return null;
    }

    private GameItem toGameItem(ResolveInfo info) {
        GameItem item = new GameItem();
        item.pkn = info.activityInfo.packageName;
        item.gamename = QuiryAppInfoUtils.getAppName(info, mActivity);
        item.icon = QuiryAppInfoUtils.getIconDrawable(info, mActivity);
        item.isSlected = true;
        return item;
    }

    private MyVector<String> useGameInfo() {
        if (VariableData.useGameInfo == null) {
            VariableData.useGameInfo = ControlUseGameData.getUseGameInfo(mActivity.getApplicationContext());
        }
        return VariableData.useGameInfo;
    }

    private void save(MyVector<String> used) {
        ControlUseGameData.writeUseGameInfo(mActivity.getApplicationContext(), used);
    }

    private void refresh() {
        mActivity.runOnUiThread(() -> {
            mAdapter.notifyDataSetChanged();
            mActivity.notifyDataSetChanged(mAdapter);
        });
    }
}
