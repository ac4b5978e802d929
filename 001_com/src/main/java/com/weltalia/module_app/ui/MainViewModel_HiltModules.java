/*
 * Registers MainViewModel with Dagger under its full class name.
 */
package com.weltalia.module_app.ui;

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
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected MainViewModel to the map of ViewModel bindings, keyed by the class name
     * string.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_app.ui.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same string to a set of keys; it must match the map key exactly for lookups to pair
     * up.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltalia.module_app.ui.MainViewModel";
    }
  }
}
