package com.pelriren.geekgamer.utils;

import android.view.View;

/**
 * Full-screen helpers for dialogs shown over a game.
 */
public class UITools {

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Hides the system bars again whenever they come back. */
    public static void hideWhenSystemUiVisible(final View decorView) {
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
            }
        });
    }

    public static void hideBottomUIMenu(View decorView) {
        decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
    }
}
