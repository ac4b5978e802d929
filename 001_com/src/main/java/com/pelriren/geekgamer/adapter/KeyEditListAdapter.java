/*
 * Shows a list of strings with one highlighted current position, in one of two row layouts chosen
 * by an edit type. The constructor takes the list and builds the inflater. setList swaps the list
 * and setType picks the mode, but neither refreshes the view. changeSelect moves the highlight and
 * calls notifyDataSetChanged, so changes made by the other two appear on the next refresh. Type 0
 * shows the name with a selector image; any other type shows only the common name.
 */
package com.pelriren.geekgamer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.galbemex.common.util.LogUtils;

import java.util.ArrayList;

public class KeyEditListAdapter extends BaseAdapter {

    private static final String TAG = "KeyEditManager";

    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until changeSelect is called.
     */
    private int mCurPosition;
    private ArrayList<String> mList;
    /**
     * Defaults to 0, which means property edit mode until setType changes it.
     */
    private int mEditType;

    static class ViewHolder {
        TextView name;
        TextView commonName;
        View propertyItemView;
        ImageView selector;
    }

    public KeyEditListAdapter(Context context, ArrayList<String> list){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
        mCurPosition = 0;
    }

    public void setList(final ArrayList<String> list){
        LogUtils.LOGD(TAG, "setList.");
        mList = list;
    }

    public void setType(int type){
        LogUtils.LOGD(TAG, "changeSelect: type = " + type);
        mEditType = type;
    }

    public void changeSelect(int position){
        LogUtils.LOGD(TAG, "changeSelect: position = " + position);
        mCurPosition = position;
        // Forces every visible row to rebind, which moves the highlight from the old position to
        // the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never reaches the null item from getItem.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String item = (String) getItem(position);

        if (convertView == null) {
            LogUtils.LOGD(TAG, "getView: Create View, position = " + position + ", curPosition = " + mCurPosition);
            convertView = mInflater.inflate(R.layout.key_edit_list_item, null);
            holder = new ViewHolder();
            holder.propertyItemView = convertView.findViewById(R.id.ll_property_item);
            holder.name = convertView.findViewById(R.id.tv_item_name);
            holder.selector = convertView.findViewById(R.id.iv_item_property_select);
            holder.commonName = convertView.findViewById(R.id.tv_common_item_name);
            convertView.setBackground(mContext.getDrawable(R.drawable.key_edit_item_unfocus));
        } else {
            holder = (ViewHolder) convertView.getTag();
            LogUtils.LOGD(TAG, "getView: Exist View, position = " + position + ", curPosition = " + mCurPosition);
        }
        convertView.setTag(holder);

        // type 0: property edit mode
        if (mEditType == 0){
            // Both branches set both views' visibility, so a recycled row from the other mode is
            // reset correctly.
            holder.propertyItemView.setVisibility(View.VISIBLE);
            holder.commonName.setVisibility(View.GONE);
        } else {
            holder.propertyItemView.setVisibility(View.GONE);
            holder.commonName.setVisibility(View.VISIBLE);
        }

        // Each branch resets the background and the selector image because rows are recycled. For
        // example, after changeSelect(2), row 2 gets key_edit_item_focus and ic_shixin, and the
        // rebind of row 0 restores key_edit_item_unfocus and ic_kongxin.
        if (mCurPosition == position) {
            convertView.setBackground(mContext.getDrawable(R.drawable.key_edit_item_focus));
            if (mEditType == 0){
                holder.name.setText(item);
                holder.selector.setImageResource(R.mipmap.ic_shixin);
            } else {
                holder.commonName.setText(item);
            }
        } else {
            convertView.setBackground(mContext.getDrawable(R.drawable.key_edit_item_unfocus));
            if (mEditType == 0){
                holder.name.setText(item);
                holder.selector.setImageResource(R.mipmap.ic_kongxin);
            } else {
                holder.commonName.setText(item);
            }
        }

        return convertView;
    }
}
