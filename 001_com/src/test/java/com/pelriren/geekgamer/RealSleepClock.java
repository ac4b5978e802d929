package com.pelriren.geekgamer;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's clock, except that SystemClock.sleep on a background thread sleeps in real time,
 * as on a device. With the plain shadow such a sleep moves the main looper's clock at once, so the
 * app's polling threads (the AI link waiting for a model name) run the clock ahead in a tight loop
 * and the BLE discovery timeout fires before the accessory answers. Use it with
 * {@code @Config(shadows = RealSleepClock.class)}.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepClock extends ShadowPausedSystemClock {
  @Implementation
  protected static void sleep(long millis) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      ShadowPausedSystemClock.sleep(millis);
      return;
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  @Implementation
  protected static boolean setCurrentTimeMillis(long millis) {
    return ShadowPausedSystemClock.setCurrentTimeMillis(millis);
  }

  @Implementation
  protected static long uptimeMillis() {
    return ShadowPausedSystemClock.uptimeMillis();
  }

  @Implementation(minSdk = 31)
  protected static long uptimeNanos() {
    return ShadowPausedSystemClock.uptimeNanos();
  }

  @Implementation
  protected static long elapsedRealtime() {
    return ShadowPausedSystemClock.elapsedRealtime();
  }

  @Implementation
  protected static long elapsedRealtimeNanos() {
    return ShadowPausedSystemClock.elapsedRealtimeNanos();
  }

  @Implementation
  protected static long currentThreadTimeMillis() {
    return ShadowPausedSystemClock.currentThreadTimeMillis();
  }

  @Implementation
  protected static long currentThreadTimeMicro() {
    return ShadowPausedSystemClock.currentThreadTimeMicro();
  }

  @Implementation
  protected static long currentTimeMicro() {
    return ShadowPausedSystemClock.currentTimeMicro();
  }

  @Implementation(minSdk = 28)
  protected static long currentNetworkTimeMillis() {
    return ShadowPausedSystemClock.currentNetworkTimeMillis();
  }
}
