/*
 * createImageView makes a view of type T for a path, and displayImage loads a path into such a
 * view.
 */
package com.pelriren.geekgamer.widget.banner;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context, Object path);

}
