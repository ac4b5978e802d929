package com.pelriren.geekgamer;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Ends, at each test's end, the threads the app started during it that still run its code (the services' device
 * polls, the AI link, their handler threads): they loop for the app's life and would go on beside later tests of
 * the same JVM, posting to a sandbox that is gone. Registered with surefire in 001_com/pom.xml.
 */
public class AppThreadsListener extends RunListener {
  private static final String[] APP = {"com.pelriren.", "com.galbemex.", "com.weltalia.", "com.prirario.",
      "cn.com.heaton.", "android.os.HandlerThread", "android.os.Looper"};
  private Set<Thread> before = new HashSet<>();

  @Override
  public void testStarted(Description test) {
    before = new HashSet<>(Thread.getAllStackTraces().keySet());
  }

  @Override
  @SuppressWarnings("removal")
  public void testFinished(Description test) {
    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      if (before.contains(e.getKey()) || e.getKey() == Thread.currentThread()) continue;
      for (StackTraceElement f : e.getValue()) {
        if (startsWithAny(f.getClassName())) {
          e.getKey().stop();
          break;
        }
      }
    }
  }

  private static boolean startsWithAny(String name) {
    for (String p : APP) if (name.startsWith(p)) return true;
    return false;
  }
}
