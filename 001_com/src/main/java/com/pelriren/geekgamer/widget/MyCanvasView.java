/*
 * Draws a translucent crosshair over this layout: one vertical and one horizontal line through a
 * point set by drawTenLine. drawTenLine stores the point and turns drawing on, up() turns it off,
 * and each call invalidates the view so onDraw runs again with the new state.
 */
package com.pelriren.geekgamer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyCanvasView extends RelativeLayout {
    private boolean mDrawTen;
    /**
     * Stored as shorts, so coordinates are limited to the range -32768 to 32767 pixels.
     */
    private short X_Coordinate, Y_Coordinate;

    public MyCanvasView(Context context) {
        this(context, null);
    }

    public MyCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mDrawTen = false;
        // A view group without a background would skip onDraw.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While no point is set, or after up(), only the layout's normal drawing happens.
        if (!mDrawTen) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        Paint paint = new Paint();
        paint.setStrokeWidth(1); // 设置线宽
        paint.setTextSize(40);  //设置字体大小
        // The alpha byte 0x78 makes the lines semi-transparent white over the children.
        paint.setColor(Color.parseColor("#78ffffff")); // 设置颜色

        //竖线
        canvas.drawLine(X_Coordinate, 0, X_Coordinate, height, paint);
        //横线
        canvas.drawLine(0, Y_Coordinate, width, Y_Coordinate, paint);
    }

    /**
     * Each call moves the crosshair to the new point; the lines stay visible until up() is called.
     */
    public void drawTenLine(short nX, short nY) {
        X_Coordinate = nX;
        Y_Coordinate = nY;

        mDrawTen = true;
        invalidate();
    }

    /**
     * Hides the crosshair; the last coordinates are kept but not drawn.
     */
    public void up() {
        mDrawTen = false;
        invalidate();
    }
}
