/*
 * Builds a wrap-content key view from an image with a small white number label centred
 * horizontally along the image's bottom edge. Callers set the image, a colour filter and the
 * number, and can read the size of the image's bitmap to place the view.
 */
package com.pelriren.geekgamer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyKeyBoardView extends RelativeLayout {
    private ImageView mImgView;
    private TextView mTextView;

    public MyKeyBoardView(Context context) {
        this(context, null);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams imglp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mImgView = new ImageView(context);
        // The image needs an id because the label's ALIGN_BOTTOM rule below refers to it.
        mImgView.setId(0x12345678);
        mImgView.setLayoutParams(imglp);

        addView(mImgView);

        mTextView = new TextView(mImgView.getContext());
        LayoutParams textlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Together with CENTER_HORIZONTAL this puts the label's bottom edge level with the image's
        // bottom edge.
        textlp.addRule(RelativeLayout.ALIGN_BOTTOM, mImgView.getId());
        mTextView.setLayoutParams(textlp);
        addView(mTextView);

        mTextView.setTextColor(Color.WHITE);
        // TextView.setTextSize(float) takes scaled pixels, so this label scales with the user's
        // font setting.
        mTextView.setTextSize(6);
    }

    public void setImageResource(int resDefaultId) {
        mImgView.setImageResource(resDefaultId);
    }

    /**
     * Reads the width from the drawable's bitmap, so setImageResource must already have set a
     * bitmap image; any other drawable type makes the cast throw ClassCastException.
     */
    public int getKBVWidth(){
        Bitmap bmp = ((BitmapDrawable)(mImgView.getDrawable())).getBitmap();
        return bmp.getWidth();
    }

    public int getKBVHeight(){
        Bitmap bmp = ((BitmapDrawable)(mImgView.getDrawable())).getBitmap();
        return bmp.getHeight();
    }

    public void setColorFilter(int color){
        mImgView.setColorFilter(color);
    }

    public void setNum(int nNum) {
        // Converting to a String here matters: setText with an int would be read as a string
        // resource id.
        mTextView.setText("" + nNum);
    }
}
