/*
 * Provides the AliYunV4ViewModel key string as a Dagger Factory. get and provide return
 * KeyModule.provide after a null check, and create always returns the one lazily created instance.
 */
package com.weltalia.module_app.ui.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AliYunV4ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AliYunV4ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AliYunV4ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AliYunV4ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AliYunV4ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
