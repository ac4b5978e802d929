/*
 * Wraps KeyModule.provide() from DeviceOTAViewModel_HiltModules in a Factory of String for Dagger.
 */
package com.weltalia.module_app.ui.device.deviceOTA;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceOTAViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns one shared instance, held by InstanceHolder and created when that holder is first
  // loaded.
  public static DeviceOTAViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Fails if the module method returns null; otherwise returns its string unchanged.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceOTAViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceOTAViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceOTAViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
