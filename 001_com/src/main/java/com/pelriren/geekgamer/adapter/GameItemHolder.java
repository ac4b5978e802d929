/*
 * Caches a row's icon and name views, stored as its view tag.
 */
package com.pelriren.geekgamer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GameItemHolder {
    ImageView iv;
    TextView tv_name;
}
