package com.pelriren.geekgamer;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock for runs of the whole app: SystemClock.sleep off the main thread takes real time, as
 * on a device. Robolectric's own sleep returns at once and moves the main looper's clock, so the
 * app's polling threads (USB, helper-server link: sleep in a loop) would spin and push the screens'
 * and the BLE link's timeouts hours ahead. The main thread's sleep stays Robolectric's.
 */
@Implements(SystemClock.class)
public class RealSleepSystemClock extends ShadowPausedSystemClock {
  @Implementation
  protected static void sleep(long millis) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      ShadowPausedSystemClock.sleep(millis);
      return;
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  @Resetter
  public static void reset() {
    ShadowPausedSystemClock.reset();
  }
}
