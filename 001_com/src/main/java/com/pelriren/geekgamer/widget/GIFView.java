package com.pelriren.geekgamer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF from a resource in a loop; an image that is no GIF is shown still.
 */
public class GIFView extends View {

    private Movie mMovie;
    private Bitmap mStill;
    private long mStart;
    private boolean mPaused;

    public GIFView(Context context) {
        super(context);
    }

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            Movie movie = Movie.decodeStream(in);
            if (movie != null && movie.duration() > 0) {
                mStill = null;
                setMovie(movie);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMovie = null;
        mStill = BitmapFactory.decodeResource(getResources(), resId);
        requestLayout();
        invalidate();
    }

    public void setMovie(Movie movie) {
        mMovie = movie;
        mStart = 0;
        mPaused = false;
        requestLayout();
        invalidate();
    }

    public void pause() {
        mPaused = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = mMovie != null ? mMovie.width() : mStill != null ? mStill.getWidth() : 0;
        int h = mMovie != null ? mMovie.height() : mStill != null ? mStill.getHeight() : 0;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie != null) {
            long now = SystemClock.uptimeMillis();
            if (mStart == 0) mStart = now;
            mMovie.setTime((int) ((now - mStart) % mMovie.duration()));
            mMovie.draw(canvas, 0, 0);
            if (!mPaused) postInvalidateOnAnimation();
        } else if (mStill != null) {
            canvas.drawBitmap(mStill, 0, 0, null);
        }
    }
}
