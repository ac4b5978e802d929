/*
 * Wraps KeyModule.provide as a Dagger Factory. The stateless factory is held once in
 * InstanceHolder, and create always returns that instance.
 */
package com.weltalia.module_login.setting.userInfo.nick;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetNickViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SetNickViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(SetNickViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SetNickViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetNickViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
