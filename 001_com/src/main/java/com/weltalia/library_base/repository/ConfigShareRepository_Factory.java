/*
 * Creates ConfigShareRepository instances for dependency injection around a ConfigShareService.
 * create() stores the service provider, and each get() call resolves the service and builds the
 * repository through newInstance().
 */
package com.weltalia.library_base.repository;

import com.weltalia.library_base.api.configshare.ConfigShareService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigShareRepository_Factory implements Factory<ConfigShareRepository> {
  private final Provider<ConfigShareService> apiProvider;

  public ConfigShareRepository_Factory(Provider<ConfigShareService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ConfigShareRepository get() {
    // Each call produces a separate repository; whether the service is shared between them is
    // decided by the provider's binding.
    return newInstance(apiProvider.get());
  }

  public static ConfigShareRepository_Factory create(Provider<ConfigShareService> apiProvider) {
    return new ConfigShareRepository_Factory(apiProvider);
  }

  public static ConfigShareRepository newInstance(ConfigShareService api) {
    return new ConfigShareRepository(api);
  }
}
