/*
 * Builds DeviceViewModel instances for Dagger from an Application provider. get() asks the
 * provider for a value each time and passes it to newInstance, so every call creates a new view
 * model.
 */
package com.weltalia.module_app.ui.device;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceViewModel_Factory implements Factory<DeviceViewModel> {
  private final Provider<Application> appContextProvider;

  public DeviceViewModel_Factory(Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DeviceViewModel get() {
    return newInstance(appContextProvider.get());
  }

  // Wraps the provider without calling it; the provider is only used later, in get().
  public static DeviceViewModel_Factory create(Provider<Application> appContextProvider) {
    return new DeviceViewModel_Factory(appContextProvider);
  }

  // Builds the view model directly from an Application the caller already has.
  public static DeviceViewModel newInstance(Application appContext) {
    return new DeviceViewModel(appContext);
  }
}
