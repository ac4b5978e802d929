/*
 * Registers ForgetPwdViewModel with Hilt. BindsModule puts it into a ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds the same name to a string set.
 */
package com.weltalia.module_login.forgetPwd;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgetPwdViewModel_HiltModules {
  private ForgetPwdViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_login.forgetPwd.ForgetPwdViewModel")
    public abstract ViewModel binds(ForgetPwdViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds so that the key set and the map name the same entry.
      return "com.weltalia.module_login.forgetPwd.ForgetPwdViewModel";
    }
  }
}
