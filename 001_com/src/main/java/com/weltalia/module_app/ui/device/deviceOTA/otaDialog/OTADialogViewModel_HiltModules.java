/*
 * Registers OTADialogViewModel with Hilt in two ways: BindsModule puts the view model into a
 * string-keyed map of ViewModel bindings, and KeyModule adds the same fully qualified class name
 * to a set of strings. Both keys must stay identical, so renaming the class means updating both.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otaDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OTADialogViewModel_HiltModules {
  private OTADialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogViewModel")
    public abstract ViewModel binds(OTADialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltalia.module_app.ui.device.deviceOTA.otaDialog.OTADialogViewModel";
    }
  }
}
