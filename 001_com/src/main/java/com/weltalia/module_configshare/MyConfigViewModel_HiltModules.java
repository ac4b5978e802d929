/*
 * Registers MyConfigViewModel with Hilt. BindsModule places the view model in a string-keyed
 * ViewModel map, and KeyModule contributes the same fully qualified name to a string set. Renaming
 * the class requires changing both strings together.
 */
package com.weltalia.module_configshare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyConfigViewModel_HiltModules {
  private MyConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_configshare.MyConfigViewModel")
    public abstract ViewModel binds(MyConfigViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltalia.module_configshare.MyConfigViewModel";
    }
  }
}
