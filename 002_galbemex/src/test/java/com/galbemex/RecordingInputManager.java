package com.galbemex;

import android.hardware.input.InputManager;
import android.view.InputEvent;
import android.view.MotionEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Input injection is the device's: here each injected touch is kept (copied) for the run to see. */
@Implements(InputManager.class)
public class RecordingInputManager extends ShadowInputManager {
    public static final BlockingQueue<MotionEvent> INJECTED = new LinkedBlockingQueue<>();

    @Implementation
    @Override
    protected boolean injectInputEvent(InputEvent event, int mode) {
        if (event instanceof MotionEvent) {
            INJECTED.add(MotionEvent.obtain((MotionEvent) event));
        }
        return true;
    }
}
