/*
 * Records the screen positions of active touch pointers and draws a filled white circle of radius
 * 20 under each one. Every touch event goes from onTouchEvent to drawPointer, which updates the
 * shared 20-slot events array and then requests a redraw. onDraw reads that array and paints only
 * the slots whose stored action is a down or move. A cancel event or reset() empties every slot.
 * When a pointer lifts, its slot is cleared and the filled slots after it shift down one place.
 */
package com.pelriren.geekgamer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

public class MultiPointView extends View {
    public MultiPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private Paint paint;
    // 用来存储触点的数据
    private MyEvent[] events = new MyEvent[20];

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置颜色
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty slots are skipped, so only pointers recorded by drawPointer get a circle.
        for (int i = 0; i < events.length; i++) {
            if (events[i] != null) {
                int action = events[i].action;
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_MOVE
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    try {
                        // The radius is fixed at 20 pixels whatever the pointer pressure or size.
                        canvas.drawCircle(events[i].x, events[i].y, 20, paint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 记录触点数据
    private void drawPointer(MotionEvent event) {
        // This resolves the pointer that caused the action back to its index in this event, so
        // index is the action index and also the array slot that an up clears.
        int index = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
        int count = event.getPointerCount();
        int actionMaskCode = event.getActionMasked();
        // A cancel ends the whole gesture, so every slot is cleared and no circles remain after
        // the redraw.
        if (actionMaskCode == MotionEvent.ACTION_CANCEL) {
            Arrays.fill(events, null);
        } else {
            // The acting pointer's slot first gets the raw masked action; the loop below then
            // overwrites it with ACTION_DOWN for downs and moves, or clears it for ups.
            if (events[index] != null) {
                events[index].action = actionMaskCode;//记录index对应触点的操作符
            }
            // 记录所有触点的操作符和坐标点
            for (int i = 0; i < count; i++) {
                // An up concerns only the lifted pointer's slot.
                if ((actionMaskCode == MotionEvent.ACTION_UP || actionMaskCode == MotionEvent.ACTION_POINTER_UP) && i != index) {
                    continue;
                }
                if (events[i] == null) {
                    events[i] = new MyEvent();
                }
                MyEvent event1 = events[i];
                switch (actionMaskCode) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Moves and secondary downs are all stored as ACTION_DOWN, so onDraw
                        // treats every pointer still on the screen the same way.
                        event1.action = MotionEvent.ACTION_DOWN;
                        event1.x = event.getX(i);
                        event1.y = event.getY(i);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        events[i] = null;
                        //将触点数组中最靠前的null对象移到最后面
                        for (int j = i; j < count; j++) {
                            // This bound keeps events[j + 1] inside the 20-slot array.
                            if (j < events.length - 1) {
                                if (events[j + 1] != null) {
                                    events[j] = events[j + 1];
                                    events[j + 1] = null;
                                }
                            }
                        }
                        break;
                }
            }
        }
        // Every event, cancel included, schedules onDraw so the circles match the array.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drawPointer(event);
        // Returning true keeps this view receiving the later moves and ups of the same gesture.
        return true;
    }

    /**
     * Gives the same result as a cancel event, but callers can trigger it from outside the touch
     * stream.
     */
    public void reset() {
        Arrays.fill(events, null);
        invalidate();
    }

    /**
     * One slot's data: the coordinates of the last down or move and the action that onDraw checks;
     * toString only gives a readable dump.
     */
    static class MyEvent {
        float x;
        float y;
        int action;

        @Override
        public String toString() {
            return "action:" + action + " x:" + x + " y:" + y;
        }
    }
}
