package com.pelriren.geekgamer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * A view filled with one colour; drawColor() sets the colour and repaints it.
 */
public class DrawView extends View {

    private int mColor;

    public DrawView(Context context) {
        super(context);
    }

    public void drawColor(int color) {
        mColor = color;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mColor);
    }
}
