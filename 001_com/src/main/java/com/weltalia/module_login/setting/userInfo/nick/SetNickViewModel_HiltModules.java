/*
 * Registers SetNickViewModel with Hilt. BindsModule adds it to a ViewModel map keyed by its fully
 * qualified class name, and KeyModule contributes the same name to a string set.
 */
package com.weltalia.module_login.setting.userInfo.nick;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SetNickViewModel_HiltModules {
  private SetNickViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel")
    public abstract ViewModel binds(SetNickViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds so that the key set and the map name the same entry.
      return "com.weltalia.module_login.setting.userInfo.nick.SetNickViewModel";
    }
  }
}
