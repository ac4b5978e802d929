package com.pelriren.geekgamer.runnable;

import android.content.Context;

import com.pelriren.geekgamer.Interface.IAdapter;
import com.pelriren.geekgamer.adapter.SelectConfigAdapter;
import com.pelriren.geekgamerbluetoothnative.Interface.IConfigCommunication;
import com.pelriren.geekgamerbluetoothnative.Interface.IWriteConfigEvent;
import com.pelriren.geekgamerbluetoothnative.utils.LocalConfigsManager;
import com.pelriren.geekgamerbluetoothnative.utils.OfficialConfigsManager;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.VariableData;

import java.util.Vector;

/**
 * Loads the current game's configs into the config picker: official ones (flag 1,
 * FinalData.LOAD_OFFICIAL_CONFIG) or the user's own (flag 2, FinalData.LOAD_USER_CONFIG). The
 * picker then selects (changeusing), deletes or writes the chosen config to the device.
 */
public class SelectConfigLoadDataRunnable implements Runnable {

    public int flag = FinalData.LOAD_OFFICIAL_CONFIG;

    private final Context mContext;
    private final IAdapter mIAdapter;
    private final SelectConfigAdapter mAdapter = new SelectConfigAdapter();
    private Vector<GameConfigProperties> mData = new Vector<>();

    public SelectConfigLoadDataRunnable(Context context, IAdapter iAdapter) {
        mContext = context;
        mIAdapter = iAdapter;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void run() {
        if (flag == FinalData.LOAD_USER_CONFIG) {
            mData = new LocalConfigsManager().getLocalConfigsInfo(mContext, true);
        } else {
            mData = OfficialConfigsManager.getOfficialConfigsInfo(mContext, LanguageEnvironment.getCountry(),
                    LanguageEnvironment.getLanguage(), true);
        }
        mAdapter.useselectindex = -1;
        if (VariableData.useGcp != null) {
            for (GameConfigProperties gcp : mData) {
                gcp.is_using = gcp.cfg_id == VariableData.useGcp.cfg_id
                        && gcp.pkg_name.equals(VariableData.useGcp.pkg_name);
            }
        }
        mAdapter.setData(mData, mContext, flag == FinalData.LOAD_USER_CONFIG);
        mIAdapter.setListViewAdapter(mAdapter);
        mIAdapter.LoadDataFinish();
    }

    /** Makes the config at position the one in use. */
    public void changeusing(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).is_using = i == position;
        }
        VariableData.useGcp = mData.get(position);
        mAdapter.useselectindex = position;
        mIAdapter.notifyDataSetChanged(mAdapter);
    }

    /** Deletes the user config at position. */
    public void delete(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        GameConfigProperties gcp = mData.remove(position);
        new LocalConfigsManager().delete(gcp, mContext);
        if (VariableData.useGcp != null && gcp.cfg_id == VariableData.useGcp.cfg_id
                && gcp.pkg_name.equals(VariableData.useGcp.pkg_name)) {
            VariableData.useGcp = null;
        }
        mAdapter.useselectindex = -1;
        mIAdapter.notifyDataSetChanged(mAdapter);
    }

    /** Writes the config in use (VariableData.useGcp) to the device. */
    public void writeConfig(IWriteConfigEvent event) {
        GameConfigProperties gcp = VariableData.useGcp;
        if (gcp == null) {
            event.WriteConfigState(false, "");
            return;
        }
        IConfigCommunication manager = gcp.cfg_id <= 0x3FFFFFFF ? new OfficialConfigsManager() : new LocalConfigsManager();
        manager.writeConfig(gcp, mContext, event, IConfigCommunication.user_write);
    }
}
