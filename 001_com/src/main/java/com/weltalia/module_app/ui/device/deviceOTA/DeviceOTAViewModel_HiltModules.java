/*
 * Registers DeviceOTAViewModel with Dagger under its full class name, including the deviceOTA
 * package segment.
 */
package com.weltalia.module_app.ui.device.deviceOTA;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceOTAViewModel_HiltModules {
  private DeviceOTAViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected DeviceOTAViewModel as a ViewModel in the string-keyed map.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel")
    public abstract ViewModel binds(DeviceOTAViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name string to a key set; it must match the map key exactly.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAViewModel";
    }
  }
}
