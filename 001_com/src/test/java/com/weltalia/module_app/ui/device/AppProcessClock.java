package com.weltalia.module_app.ui.device;

import android.os.Looper;
import android.os.SystemClock;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock for whole-app tests. Off the main thread SystemClock.sleep takes real time, as on a
 * device (Robolectric's returns at once, and the app's polling threads would spin). And the app's
 * threads end with its test, as with its process: once ended, a thread stops at its next sleep,
 * so it sends nothing into the tests that follow in this JVM.
 */
@Implements(SystemClock.class)
public class AppProcessClock extends ShadowPausedSystemClock {
  private static final Set<Thread> ended = ConcurrentHashMap.newKeySet();
  private static final Set<Thread> stopped = ConcurrentHashMap.newKeySet();

  @Implementation
  protected static void sleep(long millis) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      ShadowPausedSystemClock.sleep(millis);
      return;
    }
    Thread t = Thread.currentThread();
    if (ended.contains(t)) {
      stopped.add(t);
      while (true) LockSupport.park();
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      t.interrupt();
    }
  }

  /** Ends the threads started since the snapshot; waits (at most ms) until each has stopped, idles or is gone. */
  static void end(Set<Thread> before, long ms) {
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (!before.contains(t) && t != Thread.currentThread()) ended.add(t);
    }
    long until = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < until) {
      boolean busy = false;
      for (Thread t : ended) {
        if (t.isAlive() && !stopped.contains(t) && t.getState() != Thread.State.WAITING) busy = true;
      }
      if (!busy) return;
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
  }
}
