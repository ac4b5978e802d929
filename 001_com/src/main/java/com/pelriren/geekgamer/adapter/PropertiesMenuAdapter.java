/*
 * Makes one centered grey TextView per string in the vector, building a new view on every call and
 * ignoring convertView.
 */
package com.pelriren.geekgamer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Vector;

public class PropertiesMenuAdapter extends BaseAdapter {
    private Vector<String> itemname = null;
    private Context mContext = null;

    public PropertiesMenuAdapter(Vector<String> itemname, Context context){
        this.itemname = itemname;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Reads the vector directly, so the constructor must receive a non-null vector.
        return itemname.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String s = itemname.get(position);
        TextView t = new TextView(mContext);
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        // setTextSize with one argument uses sp units, so the text is 13sp.
        t.setTextSize(13);
        t.setTextColor(Color.parseColor("#999999"));
        // Width fills the parent; the height of 120 is in pixels, because LayoutParams sizes are
        // pixel values.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 120 );
        t.setLayoutParams(params);
        return t;
    }

}
