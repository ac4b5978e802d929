/*
 * Creates AliYunV4Repository instances for dependency injection around an AliYunV4Service. get()
 * takes the service from the stored provider and passes it to newInstance(), which builds the
 * repository.
 */
package com.weltalia.library_base.repository;

import com.weltalia.library_base.api.aliyun.AliYunV4Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AliYunV4Repository_Factory implements Factory<AliYunV4Repository> {
  private final Provider<AliYunV4Service> apiProvider;

  public AliYunV4Repository_Factory(Provider<AliYunV4Service> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AliYunV4Repository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Each call returns a new factory rather than a shared one, because the factory holds the
   * caller's provider.
   */
  public static AliYunV4Repository_Factory create(Provider<AliYunV4Service> apiProvider) {
    return new AliYunV4Repository_Factory(apiProvider);
  }

  public static AliYunV4Repository newInstance(AliYunV4Service api) {
    return new AliYunV4Repository(api);
  }
}
