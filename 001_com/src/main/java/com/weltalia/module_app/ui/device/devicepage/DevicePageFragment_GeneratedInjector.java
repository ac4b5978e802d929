/*
 * Declares the hook a component implements to fill in DevicePageFragment's dependencies.
 */
package com.weltalia.module_app.ui.device.devicepage;

public interface DevicePageFragment_GeneratedInjector {
  void injectDevicePageFragment(DevicePageFragment devicePageFragment);
}
