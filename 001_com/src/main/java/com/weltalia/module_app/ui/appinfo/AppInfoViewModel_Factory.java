/*
 * Builds AppInfoViewModel instances for Dagger from two providers: one for the AliYunUsbRepository
 * and one for the Application. get() asks both providers for a value on every call and passes them
 * to newInstance, so each call returns a new view model. create() wraps the providers, and
 * newInstance builds a view model directly from ready values.
 */
package com.weltalia.module_app.ui.appinfo;

import android.app.Application;

import com.weltalia.library_base.repository.AliYunUsbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppInfoViewModel_Factory implements Factory<AppInfoViewModel> {
  private final Provider<AliYunUsbRepository> appInfoRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public AppInfoViewModel_Factory(Provider<AliYunUsbRepository> appInfoRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  // Fetches the repository first, then the application, and passes them to the constructor in that
  // order.
  @Override
  public AppInfoViewModel get() {
    return newInstance(appInfoRepositoryProvider.get(), appContextProvider.get());
  }

  public static AppInfoViewModel_Factory create(
      Provider<AliYunUsbRepository> appInfoRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new AppInfoViewModel_Factory(appInfoRepositoryProvider, appContextProvider);
  }

  // Calls the constructor directly with no providers, for callers that already hold both
  // dependencies.
  public static AppInfoViewModel newInstance(AliYunUsbRepository appInfoRepository,
      Application appContext) {
    return new AppInfoViewModel(appInfoRepository, appContext);
  }
}
