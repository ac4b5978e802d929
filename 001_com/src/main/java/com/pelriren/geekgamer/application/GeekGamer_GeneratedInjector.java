package com.pelriren.geekgamer.application;

public interface GeekGamer_GeneratedInjector {
  /**
   * Performs injection on the given GeekGamer instance.
   */
  void injectGeekGamer(GeekGamer geekGamer);
}
