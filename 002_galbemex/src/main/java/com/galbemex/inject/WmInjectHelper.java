package com.galbemex.inject;

import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Method;

/** Injects input through the window manager service, the way before Jelly Bean (its methods left the framework later). */
public class WmInjectHelper {
    private Object mWindowManager;

    public WmInjectHelper() {
        try {
            Class<?> sm = Class.forName("android.os.ServiceManager");
            IBinder binder = (IBinder) sm.getMethod("getService", String.class).invoke(null, "window");
            Class<?> stub = Class.forName("android.view.IWindowManager$Stub");
            mWindowManager = stub.getMethod("asInterface", IBinder.class).invoke(null, binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean inject(String method, Class<?> type, Object event, boolean sync) {
        try {
            Method m = mWindowManager.getClass().getMethod(method, type, boolean.class);
            return (Boolean) m.invoke(mWindowManager, event, sync);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean injectPointerEvent(MotionEvent event, boolean sync) {
        return inject("injectPointerEvent", MotionEvent.class, event, sync);
    }

    public boolean injectKeyEvent(KeyEvent event, boolean sync) {
        return inject("injectKeyEvent", KeyEvent.class, event, sync);
    }
}
