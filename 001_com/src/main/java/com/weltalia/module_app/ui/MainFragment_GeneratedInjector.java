/*
 * Declares the single method that injects dependencies into a MainFragment instance.
 */
package com.weltalia.module_app.ui;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
