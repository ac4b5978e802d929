package com.galbemex.inject;

import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

/** Injects input through the input manager (Jelly Bean and later; the server runs as shell, which may inject). */
public class ImInjectHelper {
    private final InputManager mInputManager;

    public ImInjectHelper() {
        mInputManager = InputManager.getInstance();
    }

    public boolean injectInputEvent(InputEvent event, int source, boolean sync) {
        if (source != 0 && event instanceof MotionEvent) {
            ((MotionEvent) event).setSource(source);
        }
        int mode = sync ? InputManager.INJECT_INPUT_EVENT_MODE_WAIT_FOR_FINISH
                : InputManager.INJECT_INPUT_EVENT_MODE_ASYNC;
        return mInputManager.injectInputEvent(event, mode);
    }

    public static KeyEvent getKeyEvent(int action, int code) {
        long now = SystemClock.uptimeMillis();
        return new KeyEvent(now, now, action, code, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0,
                InputDevice.SOURCE_KEYBOARD);
    }
}
