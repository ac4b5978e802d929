/*
 * Registers DeviceViewModel with Dagger under its full class name.
 */
package com.weltalia.module_app.ui.device;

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
public final class DeviceViewModel_HiltModules {
  private DeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected DeviceViewModel into the map of ViewModel bindings, under the class-name
     * key.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_app.ui.device.DeviceViewModel")
    public abstract ViewModel binds(DeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the identical string to a key set; the two strings must stay in sync for the key to
     * find the map entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltalia.module_app.ui.device.DeviceViewModel";
    }
  }
}
