package com.pelriren.geekgamer.FloatView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.pelriren.geekgamer.widget.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The keep-alive window is a one-pixel overlay at the top left, and dismiss removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnePixelFloatViewTest {

    private static DrawView drawView() {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v instanceof DrawView) return (DrawView) v;
        }
        return null;
    }

    @Test
    public void showAddsOnePixelOverlayDismissRemovesIt() {
        OnePixelFloatView onePixel = new OnePixelFloatView(RuntimeEnvironment.getApplication());
        onePixel.show();
        ShadowLooper.idleMainLooper();

        DrawView view = drawView();
        assertTrue(view != null && view.isAttachedToWindow());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        assertEquals(1, lp.width);
        assertEquals(1, lp.height);

        onePixel.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(view.isAttachedToWindow());
    }
}
