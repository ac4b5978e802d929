package com.pelriren.geekgamer.FloatView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A Toast that also works from a Service context; the 5-argument form places the text at a
 * y offset from the top in a given text colour.
 */
public class MyToast {

    private final Toast mToast;

    private MyToast(Toast toast) {
        mToast = toast;
    }

    public static MyToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    public static MyToast makeText(Context context, String text, int duration) {
        return new MyToast(Toast.makeText(context.getApplicationContext(), text, duration));
    }

    public static MyToast makeText(Context context, int resId, int duration, int yOffset, int textColor) {
        Context app = context.getApplicationContext();
        TextView tv = new TextView(app);
        tv.setText(resId);
        tv.setTextColor(textColor);
        tv.setBackgroundColor(0xCC333333);
        int pad = (int) (8 * app.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        Toast toast = new Toast(app);
        toast.setView(tv);
        toast.setDuration(duration);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        return new MyToast(toast);
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }
}
