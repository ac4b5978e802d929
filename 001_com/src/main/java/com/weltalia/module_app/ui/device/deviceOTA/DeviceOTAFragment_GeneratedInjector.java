/*
 * Declares the single method that injects dependencies into a DeviceOTAFragment instance.
 */
package com.weltalia.module_app.ui.device.deviceOTA;

public interface DeviceOTAFragment_GeneratedInjector {
  void injectDeviceOTAFragment(DeviceOTAFragment deviceOTAFragment);
}
