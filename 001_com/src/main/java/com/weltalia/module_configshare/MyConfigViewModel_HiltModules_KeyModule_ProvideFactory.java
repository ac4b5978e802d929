/*
 * Supplies the MyConfigViewModel key string as a Dagger Factory. get and provide delegate to
 * KeyModule.provide with a null check, and create returns one shared, lazily created instance.
 */
package com.weltalia.module_configshare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyConfigViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
