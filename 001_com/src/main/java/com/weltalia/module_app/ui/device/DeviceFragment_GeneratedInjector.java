/*
 * Declares the single method that injects dependencies into a DeviceFragment instance.
 */
package com.weltalia.module_app.ui.device;

public interface DeviceFragment_GeneratedInjector {
  void injectDeviceFragment(DeviceFragment deviceFragment);
}
