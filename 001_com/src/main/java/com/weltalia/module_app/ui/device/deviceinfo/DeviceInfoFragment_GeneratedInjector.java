/*
 * Declares the hook a component implements to fill in DeviceInfoFragment's dependencies.
 */
package com.weltalia.module_app.ui.device.deviceinfo;

public interface DeviceInfoFragment_GeneratedInjector {
  void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment);
}
