/*
 * Ties AppInfoViewModel into Dagger's multibindings under the key string of its full class name.
 */
package com.weltalia.module_app.ui.appinfo;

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
public final class AppInfoViewModel_HiltModules {
  private AppInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Places the injected AppInfoViewModel, typed as ViewModel, in the string-keyed map.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_app.ui.appinfo.AppInfoViewModel")
    public abstract ViewModel binds(AppInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class-name string to a set; it must match the map key above exactly.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltalia.module_app.ui.appinfo.AppInfoViewModel";
    }
  }
}
