/*
 * Registers AliYunV4ViewModel with Hilt. BindsModule adds the view model to a map of ViewModel
 * bindings keyed by its class name, and KeyModule adds that same name to a set of strings. Both
 * strings must be kept equal.
 */
package com.weltalia.module_app.ui.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AliYunV4ViewModel_HiltModules {
  private AliYunV4ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel")
    public abstract ViewModel binds(AliYunV4ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltalia.module_app.ui.viewModel.AliYunV4ViewModel";
    }
  }
}
