package com.pelriren.geekgamer.Interface;

import android.widget.BaseAdapter;

/**
 * The list a data-loading runnable fills.
 */
public interface IAdapter {
    void setListViewAdapter(BaseAdapter adapter);

    void notifyDataSetChanged(BaseAdapter adapter);

    void LoadDataFinish();
}
