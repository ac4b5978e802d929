/*
 * Builds DeviceOTAViewModel instances for Dagger from a provider of AliYunOTAService. get() asks
 * the provider for a service each time and hands it to newInstance, so every call creates a new
 * view model.
 */
package com.weltalia.module_app.ui.device.deviceOTA;

import com.weltalia.library_base.api.aliyun.AliYunOTAService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceOTAViewModel_Factory implements Factory<DeviceOTAViewModel> {
  private final Provider<AliYunOTAService> apiProvider;

  public DeviceOTAViewModel_Factory(Provider<AliYunOTAService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceOTAViewModel get() {
    return newInstance(apiProvider.get());
  }

  // Wraps the provider only; no service is requested until get() runs.
  public static DeviceOTAViewModel_Factory create(Provider<AliYunOTAService> apiProvider) {
    return new DeviceOTAViewModel_Factory(apiProvider);
  }

  // Builds the view model from a service the caller already holds, with no provider in between.
  public static DeviceOTAViewModel newInstance(AliYunOTAService api) {
    return new DeviceOTAViewModel(api);
  }
}
