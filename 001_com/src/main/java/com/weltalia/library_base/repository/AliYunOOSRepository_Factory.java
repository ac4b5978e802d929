/*
 * Creates AliYunOOSRepository instances for dependency injection, each wrapping an
 * AliYunOOSService. create() builds the factory around a provider, and get() asks that provider
 * for the service every time it makes a repository.
 */
package com.weltalia.library_base.repository;

import com.weltalia.library_base.api.aliyun.AliYunOOSService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AliYunOOSRepository_Factory implements Factory<AliYunOOSRepository> {
  private final Provider<AliYunOOSService> apiProvider;

  public AliYunOOSRepository_Factory(Provider<AliYunOOSService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AliYunOOSRepository get() {
    // Each call yields a new repository; whether repositories share one service depends on how the
    // provider is bound.
    return newInstance(apiProvider.get());
  }

  public static AliYunOOSRepository_Factory create(Provider<AliYunOOSService> apiProvider) {
    return new AliYunOOSRepository_Factory(apiProvider);
  }

  public static AliYunOOSRepository newInstance(AliYunOOSService api) {
    return new AliYunOOSRepository(api);
  }
}
