/*
 * Shows a given content view in a popup with the pop_add animation and a background drawable. The
 * caller passes the ids of views inside that content, and addIPopWindowItemClickListener sends
 * clicks on all of them to one callback.
 */
package com.pelriren.geekgamer.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.pelriren.geekgamer.R;

public class MyPopWindow extends PopupWindow {
    private int[] vItemId;

    public MyPopWindow(View contentView, int[] vId, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setAnimationStyle(R.style.pop_add);
        setBackgroundDrawable(new BitmapDrawable());
        vItemId = vId;
    }

    public void addIPopWindowItemClickListener(final IPopWindowItemClick lsn) {
        // Without an id array there is nothing to wire, so the call does nothing.
        if (vItemId == null) {
            return;
        }
        View parent = getContentView();
        for (int i = 0; i < vItemId.length; i++) {
            // Each id must name a view inside the content view, because findViewById's result is
            // used directly.
            parent.findViewById(vItemId[i]).setOnClickListener(v -> lsn.onPopWindowItemClick(v));
        }
    }

    public interface IPopWindowItemClick {
        void onPopWindowItemClick(View v);
    }
}
