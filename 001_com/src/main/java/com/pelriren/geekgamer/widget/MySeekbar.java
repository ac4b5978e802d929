/*
 * Wraps a SeekBar with minus and plus buttons and a text label that shows the scaled value. The
 * inner SeekBar runs from 0 to max minus min; setProgress and getProgress shift by Min so callers
 * work in the outer range. Each progress change hands the shared progressRunnable to a single
 * background thread. That thread turns progress times mUnit into trimmed text with the unit name
 * and posts it to the main-thread handler, which sets the label. The light style turns seeking on
 * and the dark style turns it off.
 */
package com.pelriren.geekgamer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.BaseTools;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MySeekbar extends RelativeLayout {
    private ImageView iv_jian;
    private ImageView iv_plus;
    TextView tv_seek;
    private SeekBar seekBar;
    private View mRootView;

    /**
     * Bound to the main looper so the label is always updated on the UI thread, even though the
     * text is built on the executor thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_TEXT_MSG:
                    tv_seek.setText((String) msg.obj); break;
            }
        }
    };

    private static final int SHOW_TEXT_MSG = 1;

    public static final int seekbar_light = 0;
    public static final int seekbar_dark = 1;

    /**
     * Multiplier applied to the offset progress before display; with mUnit 0.1, a progress of 15
     * shows as 1.5.
     */
    private double mUnit = 1;
    private String unitName = "";
    /**
     * One runnable is reused for every change, so a queued run formats whatever progress value it
     * holds when it actually runs.
     */
    private progressRunnable runnable = new progressRunnable();
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * 开始位置
     */
    private int Min = 0;
    /**
     * 可控状态
     */
    boolean canSeek;

    public MySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        initEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A new executor starts no thread until it is given work, so a reattached view still works.
        singleThreadExecutor.shutdown();
        // shutdown lets tasks already queued finish but refuses new ones, so the field is replaced
        // to keep execute in the listener from being rejected.
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    private void initEvent() {
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // All touches on the inflated root go to the shared helper, and its result decides
                // whether the touch is consumed.
                return BaseTools.seekBarTouchHelper(seekBar, event);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Min is added here so the label shows the outer-range value, not the inner
                // SeekBar's zero-based one.
                runnable.setprogress(progress + Min);
                singleThreadExecutor.execute(runnable);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        iv_jian.setOnClickListener(view -> {
                    if (canSeek) {
                        int progress = seekBar.getProgress();
                        if (progress > 0) {
                            // The minus button only steps down while above zero; setProgress still
                            // fires onProgressChanged, so the label follows the change.
                            seekBar.setProgress(progress - 1);
                        }
                    }
                }
        );

        iv_plus.setOnClickListener(view -> {
                    if (canSeek) {
                        int progress = seekBar.getProgress();
                        // The plus button stops at the SeekBar's maximum, which is max minus min
                        // after setSeekbarSection.
                        if (progress < seekBar.getMax()) {
                            seekBar.setProgress(progress + 1);
                        }
                    }
                }
        );
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.MySeekbarProperties);
        //加载自定义层
        mRootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.myseekbar, null);
        addView(mRootView);
        seekBar = (SeekBar) mRootView.findViewById(R.id.seekbar);
        iv_jian = (ImageView) mRootView.findViewById(R.id.iv_jian);
        tv_seek = (TextView) mRootView.findViewById(R.id.tv_seek);
        iv_plus = (ImageView) mRootView.findViewById(R.id.iv_plus);

        // 属性索引 1：样式
        setSeekbarStyle(typedArray.getInt(1, seekbar_dark));

        // 属性索引 0：默认位置
        int default_position = typedArray.getInt(0, 0);
        typedArray.recycle();
        // This runs before initEvent registers the change listener, so the first position does not
        // update the label. Min is still 0 here, so the attribute is a raw inner position.
        seekBar.setProgress(default_position);
    }

    public void setSeekbarStyle(int style) {
        Resources resources = getResources();
        // Any value other than the two style constants changes nothing.
        if (style == seekbar_light) {
            Drawable thumb_white = resources.getDrawable(R.mipmap.ic_thumb_white);

            seekBar.setThumb(thumb_white);
            Drawable progressDrawable = resources.getDrawable(R.drawable.seekbar_light);
            // The new progress drawable gets the old one's bounds so it draws at the right size
            // before the next layout pass.
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(progressDrawable);
            seekBar.getProgressDrawable().setBounds(bounds);

            iv_jian.setImageResource(R.mipmap.ic_seek_jian);
            iv_plus.setImageResource(R.mipmap.ic_seek_plus);

            setCanSeek(true);
        } else if (style == seekbar_dark) {
            Drawable thumb_white = resources.getDrawable(R.mipmap.ic_thumb_dark);

            seekBar.setThumb(thumb_white);
            Drawable progressDrawable = resources.getDrawable(R.drawable.seekbar_dark);
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(progressDrawable);
            seekBar.getProgressDrawable().setBounds(bounds);

            iv_jian.setImageResource(R.mipmap.ic_seek_jian_dark);
            iv_plus.setImageResource(R.mipmap.ic_seek_plus_dark);

            setCanSeek(false);
        }
    }

    /**
     * Applies the same light look and enabled state as seekbar_light for true, and the dark look
     * and disabled state as seekbar_dark for false. The Boolean is unboxed, so it must not be
     * null.
     */
    public void setEnable(Boolean b) {
        Resources resources = getResources();
        if (b == true) {
            Drawable thumb_white = resources.getDrawable(R.mipmap.ic_thumb_white);

            seekBar.setThumb(thumb_white);
            Drawable progressDrawable = resources.getDrawable(R.drawable.seekbar_light);
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(progressDrawable);
            seekBar.getProgressDrawable().setBounds(bounds);

            iv_jian.setImageResource(R.mipmap.ic_seek_jian);
            iv_plus.setImageResource(R.mipmap.ic_seek_plus);

            setCanSeek(true);
        } else {
            Drawable thumb_white = resources.getDrawable(R.mipmap.ic_thumb_dark);

            seekBar.setThumb(thumb_white);
            Drawable progressDrawable = resources.getDrawable(R.drawable.seekbar_dark);
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(progressDrawable);
            seekBar.getProgressDrawable().setBounds(bounds);

            iv_jian.setImageResource(R.mipmap.ic_seek_jian_dark);
            iv_plus.setImageResource(R.mipmap.ic_seek_plus_dark);

            setCanSeek(false);
        }
    }

    public void setUnitName(String unitname) {
        unitName = unitname;
    }

    public void setUnit(double unit) {
        mUnit = unit;
    }

    /**
     * With min 10 and max 50 the inner SeekBar runs 0 to 40; call this before setProgress, which
     * subtracts the Min stored here.
     */
    public void setSeekbarSection(int min, int max) {
        Min = min;
        seekBar.setMax(max - min);
    }

    private void setCanSeek(boolean b) {
        canSeek = b;
        seekBar.setEnabled(b);
    }

    public void setProgress(int process) {
        // setProgress(25) with Min 10 sets the inner position to 15. ProgressBar clamps values
        // outside 0 to max.
        seekBar.setProgress(process - Min);
    }

    public int getProgress() {
        return seekBar.getProgress() + Min;
    }

    class progressRunnable implements Runnable {
        int progress = 0;

        public void setprogress(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            // Locale.US makes the decimal separator a dot, which the trimming loop relies on.
            String temp = String.format(Locale.US, "%.3f", progress * mUnit);
            char[] chars = temp.toCharArray();
            // Scans back from the end: "1.500" skips two zeros, stops at '5' and keeps "1.5";
            // "20.000" skips three zeros, stops at the dot and keeps "20". The %.3f format always
            // gives a dot, so the scan never gets past the integer part.
            int i = chars.length - 1;
            // 去掉末尾多余的0和小数点
            while (i >= 0) {
                char ch = chars[i];
                if (ch == '0') {
                    i--;
                    continue;
                } else if (ch == '.') {
                    temp = new String(chars, 0, i);
                    break;
                } else {
                    temp = new String(chars, 0, i + 1);
                    break;
                }
            }
            // The text goes to the main-thread handler, because this runs on the executor thread
            // and may not touch the view.
            mHandler.obtainMessage(SHOW_TEXT_MSG, temp + unitName).sendToTarget();
        }
    }
}
