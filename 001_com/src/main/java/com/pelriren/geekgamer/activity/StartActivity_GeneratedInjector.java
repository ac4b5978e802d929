package com.pelriren.geekgamer.activity;

public interface StartActivity_GeneratedInjector {
  /**
   * Performs injection on the given StartActivity instance.
   */
  void injectStartActivity(StartActivity startActivity);
}
