/*
 * Composite slider that wraps a SeekBar with two step buttons and a text label showing the current
 * value times a unit, followed by a unit name. The SeekBar always works from zero while Min holds
 * the offset, so callers pass and read real values through setprocess() and getProgress(). Every
 * progress change stores the value in the shared progressRunnable and runs it on a single-thread
 * executor; the runnable formats the text and sends it to a main-looper Handler that writes
 * tv_seek.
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

public class CustomSeekbar extends RelativeLayout {


    public static final int seekbar_light = 0;
    public static final int seekbar_dark = 1;
    TextView tv_seek;
    boolean canSeek;
    private View mRootView;
    private SeekBar seekBar;
    private ImageView iv_jian, iv_plus;
    private static final int SHOW_TEXT_MSG = 1;
    /**
     * Bound to the main looper, so tv_seek is only changed on the UI thread, whichever thread sent
     * the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_TEXT_MSG:
                    tv_seek.setText((String) msg.obj);
                    break;
            }
        }
    };
    private double mUnit = 1d;
    private String unitName = "";
    private progressRunnable runnable = new progressRunnable();
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Offset added to the raw SeekBar progress; raw 0 stands for Min.
     */
    private int Min = 0;

    public CustomSeekbar(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context, attrs);
        initEvent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the executor if an earlier detach shut it down, so label updates go back to
        // the background thread.
        if (singleThreadExecutor.isShutdown()) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        singleThreadExecutor.shutdown();
        super.onDetachedFromWindow();
    }


    private void initEvent() {
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches anywhere on the inflated root go to BaseTools.seekBarTouchHelper
                // together with the SeekBar, and its return value decides whether the event is
                // consumed.
                return BaseTools.seekBarTouchHelper(seekBar, event);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts raw progress back to the real value before formatting, e.g. Min 10 and
                // raw 5 give 15.
                runnable.setprogress(progress + Min);
                // execute() on a shut-down executor would be rejected, so while detached the
                // runnable runs here on the calling thread and still posts through the Handler.
                if (singleThreadExecutor.isShutdown()) {
                    runnable.run();
                } else {
                    singleThreadExecutor.execute(runnable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        iv_jian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps are ignored while seeking is disabled by the dark style. The step stays
                // within 0..getMax(), and setProgress() fires onProgressChanged, which refreshes
                // the label.
                if (canSeek) {
                    int progress = seekBar.getProgress();
                    if (progress > 0) {
                        progress--;
                        seekBar.setProgress(progress);
                    }
                }
            }
        });
        iv_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSeek) {
                    int progress = seekBar.getProgress();
                    if (progress < seekBar.getMax()) {
                        progress++;
                        seekBar.setProgress(progress);
                    }
                }
            }
        });
    }


    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.MySeekbarProperties);
        mRootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.custom_seekbar, null);
        addView(mRootView);
        seekBar = (SeekBar) mRootView.findViewById(R.id.seekbar);
        iv_jian = (ImageView) mRootView.findViewById(R.id.iv_jian);
        tv_seek = (TextView) mRootView.findViewById(R.id.tv_seek);
        iv_plus = (ImageView) mRootView.findViewById(R.id.iv_plus);
        // Attribute index 1 is the style, defaulting to seekbar_dark, and index 0 the initial
        // progress, defaulting to 0. Min is still 0 here, so that progress is used as the raw
        // value.
        int progressStyle = typedArray.getInt(1, 1);
        setSeekbarStyle(progressStyle);
        int progress = typedArray.getInt(0, 0);
        typedArray.recycle();
        seekBar.setProgress(progress);
    }

    public void setSeekbarStyle(int style) {
        Resources resources = getResources();
        // A style other than seekbar_light or seekbar_dark leaves the drawables and canSeek
        // unchanged.
        if (style == seekbar_light) {
            Drawable thumb = resources.getDrawable(R.mipmap.ic_thumb_white);
            seekBar.setThumb(thumb);
            Drawable progressDrawable = resources.getDrawable(R.drawable.seekbar_light);
            // The old progress drawable's bounds are copied onto the new one, so it keeps the
            // laid-out size instead of starting with empty bounds.
            Rect rect = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(progressDrawable);
            seekBar.getProgressDrawable().setBounds(rect);
            iv_jian.setImageResource(R.mipmap.ic_seek_jian);
            iv_plus.setImageResource(R.mipmap.ic_seek_plus);
            setCanSeek(true);
        } else if (style == seekbar_dark) {
            Drawable thumb = resources.getDrawable(R.mipmap.ic_thumb_dark);
            seekBar.setThumb(thumb);
            Drawable progressDrawable = resources.getDrawable(R.drawable.seekbar_dark);
            Rect rect = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(progressDrawable);
            seekBar.getProgressDrawable().setBounds(rect);
            iv_jian.setImageResource(R.mipmap.ic_seek_jian_dark);
            iv_plus.setImageResource(R.mipmap.ic_seek_plus_dark);
            setCanSeek(false);
        }
    }

    public void setUnitName(String unitname) {
        this.unitName = unitname;
    }

    public void setUnit(double unit) {
        this.mUnit = unit;
    }

    /**
     * Maps the range onto a zero-based SeekBar: min 10 and max 50 set the SeekBar max to 40, so
     * raw 0..40 stands for 10..50. Call this before setprocess(), which subtracts Min.
     */
    public void setSeekbarSection(int min, int max) {
        Min = min;
        seekBar.setMax(max - min);
    }

    private void setCanSeek(boolean canseek) {
        canSeek = canseek;
        seekBar.setEnabled(canseek);
    }

    public void setprocess(int process) {
        // Takes a real value; with Min 10, setprocess(25) sets raw progress 15, and SeekBar clamps
        // values outside its range.
        seekBar.setProgress(process - Min);
    }

    public int getProgress() {
        return seekBar.getProgress() + Min;
    }

    /**
     * One instance serves every update: setprogress() stores the value, and run() reads the field
     * when it executes.
     */
    class progressRunnable implements Runnable {
        int progress = 0;

        public void setprogress(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            //保留3位小数
            String str = String.format(Locale.US, "%.3f", progress * mUnit);
            // Trailing zeros are cut, and the point as well when nothing is left after it: 2.5
            // formats as "2.500" and becomes "2.5", 3 becomes "3", and 0 becomes "0".
            char[] s = str.toCharArray();
            //从后往前  获取非0的位置
            for (int i = s.length - 1; i >= 0; i--) {
                if (s[i] == '0') {
                    continue;
                } else if (s[i] == '.') {
                    str = new String(s).substring(0, i);
                    break;
                } else {
                    str = new String(s).substring(0, i + 1);
                    break;
                }
            }
            Message msg = mHandler.obtainMessage();
            msg.what = SHOW_TEXT_MSG;
            msg.obj = str + unitName;
            msg.sendToTarget();
        }
    }


}
