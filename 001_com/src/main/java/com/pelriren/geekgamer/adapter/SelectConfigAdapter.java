/*
 * Shows game config entries as radio-button rows and marks one as in use. In user-config mode it
 * adds a trailing add_config_item row. setData supplies the vector, context and mode. While
 * useselectindex is -1, the first bound row whose is_using is true claims it. That row shows a
 * checked radio button and an active label, and clicking the label broadcasts an ActiveConfig
 * intent. useselectindex is public, and setData does not reset it.
 */
package com.pelriren.geekgamer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.VariableData;

import java.util.Vector;

public class SelectConfigAdapter extends BaseAdapter {

    private Vector<GameConfigProperties> vData;
    private boolean isUserConfig = false;
    private Holder mHolder = null;
    private Context mContext = null;
    /**
     * -1 means no row has been marked as in use yet.
     */
    public int useselectindex = -1;

    static class Holder {
        public RadioButton rb_config_name;
        public TextView tv_activeconfig; // 当前使用的配置
    }

    public void setData(Vector<GameConfigProperties> vData, Context pContext, boolean isuserconfig) {
        this.vData = vData;
        mContext = pContext;
        isUserConfig = isuserconfig;
    }

    @Override
    public int getCount() {
        if (isUserConfig) {
            // User mode adds the trailing add row, so a null vector still gives 1 row. With 2
            // configs there are 3 rows, and position 2 is the add row.
            return vData != null ? vData.size() + 1 : 1;
        } else {
            return vData == null ? 0 : vData.size() ;
        }
    }

    @Override
    public GameConfigProperties getItem(int position) {
        // Returns null for the add-row position or any index outside the vector.
        return vData != null && position < vData.size() && position >= 0 ? vData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The add row is inflated fresh and carries no tag.
        if (isUserConfig && position == getCount() - 1) {
            return View.inflate(mContext, R.layout.add_config_item, null);
        }

        //如果公版配置文件为空
        if( !isUserConfig && vData.size()==0 ){
            return null;
        }

        View view;
        GameConfigProperties gameConfigProperties = vData.get(position);

        if (convertView == null) {
            view = initHolder();
        } else {
            view = convertView;
            mHolder = (Holder) view.getTag();
            // A recycled view with no tag is an old add row, so a fresh config row is inflated
            // instead.
            if (mHolder == null) {
                view = initHolder();
            }
        }

        if (isUserConfig) {
            mHolder.rb_config_name.setText(gameConfigProperties.cfg_name);
        } else {
            // Entries outside user mode are shown with VariableData.AppName and a space before the
            // config name.
            mHolder.rb_config_name.setText(VariableData.AppName + " " + gameConfigProperties.cfg_name);
        }

        // Only the first row bound while the index is -1 claims it; later rows with is_using set
        // stay unmarked.
        if(gameConfigProperties.is_using && useselectindex == -1) {
            useselectindex = position;
        }

        if(useselectindex==position){
            mHolder.tv_activeconfig.setVisibility(View.VISIBLE);
            mHolder.rb_config_name.setChecked(true);
            // A new listener is built on each bind, so its last-click time starts again at 0 after
            // every rebind.
            mHolder.tv_activeconfig.setOnClickListener(new View.OnClickListener() {
                private long mLastClickTime = 0;
                public static final long TIME_INTERVAL = 100L;
                @Override
                public void onClick(final View v) {
                    long nowTime = System.currentTimeMillis();
                    // Clicks no more than 100 ms after the last accepted one are dropped. If a
                    // click is accepted at 1000, clicks at 1050 and 1100 are ignored and one at
                    // 1101 is sent.
                    if(nowTime - mLastClickTime > TIME_INTERVAL){
                        Intent intent = new Intent("galbemex.geekgamer.action.ActiveConfig");
                        mContext.sendBroadcast(intent);
                        mLastClickTime = nowTime;
                    }
                }
            });
        }else {
            // Both branches set visibility and checked state because rows are recycled.
            mHolder.tv_activeconfig.setVisibility(View.GONE);
            mHolder.rb_config_name.setChecked( false );
        }

        return view;
    }

    private View initHolder(){
        View  view = View.inflate(mContext, R.layout.item_cfg_list, null);
        mHolder = new Holder();
        mHolder.rb_config_name = view.findViewById(R.id.rb_config_name);
        mHolder.tv_activeconfig = view.findViewById(R.id.tv_activeconfig);
        view.setTag(mHolder);
        return view;
    }

}
