/*
 * Supplies the OTADialogViewModel key string as a Dagger Factory. get and provide both delegate to
 * KeyModule.provide and reject a null result through Preconditions. create always returns the
 * single shared instance.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otaDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OTADialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OTADialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OTADialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared factory only when create first touches it, using Java's
   * lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final OTADialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OTADialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
