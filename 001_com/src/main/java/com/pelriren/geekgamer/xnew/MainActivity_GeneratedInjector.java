/*
 * Declares one method that takes the MainActivity to inject into.
 */
package com.pelriren.geekgamer.xnew;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
