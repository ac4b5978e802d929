/*
 * Fills the shared title bar of an activity. It sets the title text, and either hides the back
 * arrow or makes it close the activity.
 */
package com.pelriren.geekgamer.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriren.geekgamer.R;

public class TitleBarUtils {

    /**
     * The activity's layout must contain both title bar views, because their results are used
     * without a null check.
     */
    public static void init(Activity activity, String title, boolean enableBack) {
        TextView titleTextView = (TextView) activity.findViewById(R.id.tv_common_titlebar_title);
        titleTextView.setText(title);

        ImageView backNavigationImageView = (ImageView) activity.findViewById(R.id.iv_common_titlebar_back);

        // When back is disabled, the arrow is removed from the layout with GONE and gets no click
        // handler.
        if (!enableBack) {
            backNavigationImageView.setVisibility(View.GONE);
        }else {
            backNavigationImageView.setOnClickListener(v-> activity.finish());
        }



    }
}
