/*
 * Turns an arrow image into a toggle that rotates 90 degrees about its centre on one click and
 * back on the next. The class registers itself as the real click listener and keeps the caller's
 * listener, so each click first flips the arrow and the isshow state and then forwards the click.
 */
package com.pelriren.geekgamer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.pelriren.geekgamer.R;

public class MyShowView extends ImageView implements View.OnClickListener {
    private boolean isshow = false;
    private RotateAnimation showAnimation;
    private RotateAnimation dismissAnimation;
    private OnClickListener listener;

    public MyShowView(Context context) {
        this(context, null);
    }

    public MyShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.ic_jiantou);
        init();
    }

    private void init() {
        // setFillAfter keeps the arrow at the end angle after the 300 ms rotation, instead of
        // snapping back.
        showAnimation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(300);
        showAnimation.setFillAfter(true);

        dismissAnimation = new RotateAnimation(90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissAnimation.setDuration(300);
        dismissAnimation.setFillAfter(true);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        listener = l;
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (isshow) {
            dismiss();
        } else {
            show();
        }
        isshow = !isshow;
        // Called without a null check, so the listener passed to setOnClickListener must not be
        // null.
        listener.onClick(v);
    }

    private void show() {
        startAnimation(showAnimation);
    }

    private void dismiss() {
        startAnimation(dismissAnimation);
    }

    /**
     * Reports the state after the last click: true while the arrow is turned to 90 degrees.
     */
    public boolean isshow() {
        return isshow;
    }
}
