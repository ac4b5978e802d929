/*
 * Base class for banner image loaders: it supplies a plain ImageView for each item and leaves
 * displayImage to subclasses.
 */
package com.pelriren.geekgamer.widget.banner;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    public ImageLoader() {
    }

    @Override
    public ImageView createImageView(Context context, Object path) {
        return new ImageView(context);
    }

}
