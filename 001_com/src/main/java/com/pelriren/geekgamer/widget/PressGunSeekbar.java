/*
 * Wraps a SeekBar with minus and plus buttons and reports every change to an optional
 * ISeekbarStatus callback. TouchSeek fires when a drag starts or a button is about to step, and
 * FromUserSeek or CodeSeek then reports the new value. The public FromUser flag makes a button's
 * programmatic setProgress count as a user change. Values given to or read from setProgress and
 * getProgress, and those passed to FromUserSeek and CodeSeek, are shifted by Min after
 * setSeekbarSection.
 */
package com.pelriren.geekgamer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.BaseTools;

public class PressGunSeekbar extends RelativeLayout
{
    private ImageView iv_jian;
    private ImageView iv_plus;
    private SeekBar seekBar;
    private View mRootView;

    public static final int seekbar_light = 0;
    public static final int seekbar_dark = 1;
    private static final int SHOW_TEXT_MSG = 1;
    private double mUnit = 1;
    private String unitName="";

    private int Min = 0;
    /**
     * Set by the buttons just before their setProgress and cleared by the next progress change, so
     * it marks exactly one change as user-made.
     */
    public boolean FromUser = false;

    public PressGunSeekbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
        initEvent();
    }

    private void initEvent()
    {
        mRootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return BaseTools.seekBarTouchHelper(seekBar, event);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // A drag gives fromUser true; a button step gives FromUser true. Anything else,
                // such as a caller's setProgress, is reported as CodeSeek.
                if (fromUser || FromUser)
                {
                    if (seekbarStatus != null)
                    {
                        seekbarStatus.FromUserSeek(progress + Min);
                    }
                    // Cleared even without a callback, so a stale flag cannot mark a later
                    // programmatic change as user-made.
                    FromUser = false;
                } else
                {
                    if (seekbarStatus != null)
                    {
                        seekbarStatus.CodeSeek(progress + Min);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                if (seekbarStatus != null)
                {
                    // This passes the raw inner position without Min, unlike the values passed to
                    // FromUserSeek and CodeSeek.
                    seekbarStatus.TouchSeek(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        iv_jian.setOnClickListener(view ->
                {
                    int progress = seekBar.getProgress();
                    // Nothing happens at zero, so no TouchSeek or flag is set when the step would
                    // be refused.
                    if (progress > 0)
                    {
                        // The flag must be set before setProgress, because onProgressChanged runs
                        // during that call.
                        FromUser = true;
                        if (seekbarStatus != null)
                        {
                            seekbarStatus.TouchSeek(seekBar.getProgress());
                        }
                        seekBar.setProgress(progress - 1);
                    }
                }
        );

        iv_plus.setOnClickListener(view ->
                {
                    int progress = seekBar.getProgress();
                    if (progress < seekBar.getMax())
                    {
                        FromUser = true;
                        if (seekbarStatus != null)
                        {
                            seekbarStatus.TouchSeek(seekBar.getProgress());
                        }
                        seekBar.setProgress(progress + 1);
                    }
                }
        );
    }

    private void initView(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.MySeekbarProperties);
        //加载自定义层
        mRootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pressgunseekbar, null);
        addView(mRootView);
        seekBar = (SeekBar) mRootView.findViewById(R.id.seekbar);
        iv_jian = (ImageView) mRootView.findViewById(R.id.iv_jian);
        iv_plus = (ImageView) mRootView.findViewById(R.id.iv_plus);

        // 属性索引 0：默认位置
        int default_position = typedArray.getInt(0, 0);
        typedArray.recycle();
        // The change listener is registered later in initEvent, so this first position triggers no
        // callback.
        seekBar.setProgress(default_position);
    }

    public void setUnitName(String unitname)
    {
        unitName = unitname;
    }

    public void setUnit(double unit)
    {
        mUnit = unit;
    }

    /**
     * With min 10 and max 50 the inner SeekBar runs 0 to 40, and a FromUserSeek at inner 5 reports
     * 15.
     */
    public void setSeekbarSection(int min, int max)
    {
        Min = min;
        seekBar.setMax(max - min);
    }

    public void setProgress(int process)
    {
        seekBar.setProgress(process - Min);
    }

    public int getProgress()
    {
        return seekBar.getProgress() + Min;
    }

    private ISeekbarStatus seekbarStatus;

    public interface ISeekbarStatus
    {
        void CodeSeek(int progress);

        void FromUserSeek(int progress);

        void TouchSeek(int progress);
    }

    public void setSeekbarStatus(ISeekbarStatus it)
    {
        seekbarStatus = it;
    }

    /**
     * Replaces the built-in listener, so the ISeekbarStatus callbacks stop firing after this.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener)
    {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Replaces the built-in step-down handler, along with its TouchSeek call and FromUser flag.
     */
    public void setSubstractOnClickListener(View.OnClickListener listener)
    {
        iv_jian.setOnClickListener(listener);
    }

    public void setAddOnClickListener(View.OnClickListener listener)
    {
        iv_plus.setOnClickListener(listener);
    }
}
