/*
 * Builds OTADialogViewModel instances for Dagger. Each get call asks the stored provider for an
 * AliYunOTAService and passes it to newInstance, so every call returns a new view model.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otaDialog;

import com.weltalia.library_base.api.aliyun.AliYunOTAService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OTADialogViewModel_Factory implements Factory<OTADialogViewModel> {
  private final Provider<AliYunOTAService> apiProvider;

  public OTADialogViewModel_Factory(Provider<AliYunOTAService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OTADialogViewModel get() {
    // The provider is queried on every call; whether the same service comes back each time depends
    // on how that service is bound.
    return newInstance(apiProvider.get());
  }

  public static OTADialogViewModel_Factory create(Provider<AliYunOTAService> apiProvider) {
    return new OTADialogViewModel_Factory(apiProvider);
  }

  public static OTADialogViewModel newInstance(AliYunOTAService api) {
    return new OTADialogViewModel(api);
  }
}
