/*
 * Registers MyViewModel with Hilt twice. BindsModule maps the class name to the view model in a
 * ViewModel map, and KeyModule contributes the same name to a string set. The two key strings must
 * match exactly.
 */
package com.weltalia.module_app.ui.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyViewModel_HiltModules {
  private MyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_app.ui.my.MyViewModel")
    public abstract ViewModel binds(MyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltalia.module_app.ui.my.MyViewModel";
    }
  }
}
