/*
 * Declares one entry point that injects dependencies into a given FloatViewManagerService.
 */
package com.pelriren.geekgamer.service;

public interface FloatViewManagerService_GeneratedInjector {
  void injectFloatViewManagerService(FloatViewManagerService floatViewManagerService);
}
