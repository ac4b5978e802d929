/*
 * Binds a vector of GameItem entries to rows that each show an icon, a name and an add button. The
 * caller hands over the data and context through setApplicationInfos, and the click callback
 * through setIGameItemBtClick, before the list asks for views. getView reuses recycled rows
 * through a GameItemHolder kept in each view's tag. Items marked isSlected get an "added" label
 * and a disabled button; the others report their position to the callback when clicked. release
 * empties the vector and drops every held reference.
 */
package com.pelriren.geekgamer.adapter;

import android.content.Context;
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

import java.util.Vector;

public class AddGameListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so release empties the same vector the caller passed in.
     */
    private Vector<GameItem> mApplicationInfos;
    private Context mContext = null;
    /**
     * Holds the holder of the row bound most recently; each getView call overwrites it.
     */
    private GameItemHolder gameItemHolder;
    private IGameItemBtClick iBtClick;

    public void setIGameItemBtClick(IGameItemBtClick btClick) {
        this.iBtClick = btClick;
    }

    public void setApplicationInfos(Vector<GameItem> pApplicationInfos, Context pContext) {
        mApplicationInfos = pApplicationInfos;
        mContext = pContext;
    }

    @Override
    public int getCount() {
        // A null vector gives zero rows, so the adapter can be attached to a list before
        // setApplicationInfos is called.
        return mApplicationInfos == null ? 0 : mApplicationInfos.size();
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
        View view = null;
        // A new row inflates game_item and caches its icon and name views in a tag, so recycled
        // rows skip those lookups.
        if (convertView == null) {
            gameItemHolder = new GameItemHolder();
            view = View.inflate(mContext, R.layout.game_item, null);
            gameItemHolder.iv = view.findViewById(R.id.game_icon);
            gameItemHolder.tv_name = view.findViewById(R.id.tv_gamename);
            view.setTag(gameItemHolder);
        } else {
            view = convertView;
            gameItemHolder = (GameItemHolder) view.getTag();
        }
        // The holder does not cache the button, so it is looked up on every bind.
        Button bt = view.findViewById(R.id.bt_game_item);
        var applicationInfo = mApplicationInfos.get(position);

        Glide.with(mContext)
                .load(applicationInfo.icon)
                .into(gameItemHolder.iv);
        gameItemHolder.tv_name.setText(applicationInfo.gamename);

        if(applicationInfo.isSlected){
            bt.setText(mContext.getText(R.string.added));
            bt.setBackgroundResource(R.drawable.unnormal_loading_game_item_bg);
        }else{
            bt.setBackgroundResource(R.drawable.normal_loading_game_item_bg);
            bt.setText(mContext.getText(R.string.add));
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from this getView call, and the listener is replaced on
                    // each bind, so it reports the row now shown.
                    iBtClick.onGameItemBtClick(position);
                }
            });
        }
        // Disabling the button stops both click and touch listeners from firing. This also covers
        // a recycled button that still carries a click listener from an earlier unselected row.
        bt.setEnabled(!applicationInfo.isSlected);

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

    /**
     * The null check makes a second call, or a call before setApplicationInfos, do nothing to the
     * data.
     */
    public void release() {
        if (mApplicationInfos != null) {
            mApplicationInfos.clear();
            mApplicationInfos = null;
        }

        gameItemHolder = null;
        mContext = null;
        iBtClick = null;
    }

}
