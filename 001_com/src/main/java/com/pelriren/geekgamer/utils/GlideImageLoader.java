package com.pelriren.geekgamer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelriren.geekgamer.widget.banner.ImageLoader;

/**
 * Banner image loader: loads each banner entry (resource id, file or URL) with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
