/*
 * Shows the user's game list while a background loader fills it in. onCreate inflates the views,
 * starts AddGameLoadDataRunnable on a new thread, blocks touches on the list and starts a spinning
 * image. The adapter callbacks and LoadDataFinish only post messages to mHandler, so every view
 * change runs on the main thread, in the order the messages were posted. onDestroy releases the
 * loader and nulls the handler, and from then on those callbacks post nothing.
 */
package com.pelriren.geekgamer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.runnable.AddGameLoadDataRunnable;
import com.pelriren.geekgamer.utils.TitleBarUtils;

public class AddGameActivity extends BaseActivity {

    private final int SET_ADAPTER_MSG = 1;
    private final int NOTIFY_DATA_CHANGE_MSG = 2;
    private final int LOAD_DATA_FINISH_MSG = 3;
    private ListView mLv;
    private ImageView mIv_rotate;
    private TextView mTvGameAdAction;
    private AddGameLoadDataRunnable addGameLoadDataRunnable;
    /**
     * Bound to the main looper, so each case below may touch views no matter which thread sent the
     * message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_ADAPTER_MSG:
                    // mLv is nulled in onDestroy, so a message that is still queued after that
                    // finds nothing to set.
                    if (mLv != null) mLv.setAdapter((ListAdapter) msg.obj);
                    break;
                case NOTIFY_DATA_CHANGE_MSG:
                    // addGameLoadDataRunnable is nulled in onDestroy, so a refresh that arrives
                    // after the screen is gone is dropped.
                    synchronized (this){
                        if (addGameLoadDataRunnable != null) {
                            BaseAdapter baseAdapter = (BaseAdapter) msg.obj;
                            baseAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case LOAD_DATA_FINISH_MSG:
                    // Loading is done, so the spinner stops and is hidden. Removing the touch
                    // listener set in initEvent lets the list take touches again.
                    if (mIv_rotate != null) {
                        mIv_rotate.clearAnimation();
                        mIv_rotate.setVisibility(View.GONE);
                        mLv.setOnTouchListener(null);
                    }
                    break;
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(this, R.layout.activity_add_game, null));
        mLv = findViewById(R.id.lv_show_my_game);
        mIv_rotate = findViewById(R.id.iv_rotate);
        TitleBarUtils.init(this, getString(R.string.addgame), true);
        // Views are looked up before this, so the loader and the spinner have their targets in
        // place when they start.
        initData();
        initEvent();
        initAnimator();
    }


    private void initEvent() {

        // Swallow touches on the list until loading has finished
        mLv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        findViewById(R.id.iv_game_act_ad_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    private void initAnimator() {
        // Pivots at 0.5 of the image's own width and height, so it spins about its centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 300 ms per full turn, which is about 3.3 turns a second, repeated until clearAnimation
        // is called.
        rotateAnimation.setDuration(300);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        mIv_rotate.startAnimation(rotateAnimation);
    }

    private void initData() {
        addGameLoadDataRunnable = new AddGameLoadDataRunnable(this);
        new Thread(addGameLoadDataRunnable).start();
    }

    @Override
    public void setListViewAdapter(BaseAdapter baseAdapter) {
        // Reads the field once into a local, because onDestroy may set it to null between the
        // check and the send.
        Handler handler = mHandler;
        if (handler != null) handler.obtainMessage(SET_ADAPTER_MSG, baseAdapter).sendToTarget();
    }

    @Override
    public void notifyDataSetChanged(BaseAdapter baseAdapter) {
        Handler handler = mHandler;
        if (handler != null)
            handler.obtainMessage(NOTIFY_DATA_CHANGE_MSG, baseAdapter).sendToTarget();
    }

    @Override
    public void LoadDataFinish() {
        Handler handler = mHandler;
        if (handler != null) handler.obtainMessage(LOAD_DATA_FINISH_MSG).sendToTarget();
    }

    public void onBack(android.view.View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is released before its reference is dropped, while the object can still be
        // reached.
        addGameLoadDataRunnable.release();
        addGameLoadDataRunnable = null;
        // With the handler gone, later calls to setListViewAdapter, notifyDataSetChanged or
        // LoadDataFinish do nothing.
        mHandler = null;
        mLv.setAdapter(null);
        mLv = null;
        mIv_rotate = null;
        System.gc();
    }

    @Override
    public void exception(final int resid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.makeText(AddGameActivity.this, resid, Toast.LENGTH_LONG).show();
            }
        });
    }

}
