/*
 * Creates AliYunUsbRepository instances for dependency injection from two providers, one for the
 * AliYunUsbService and one for the AppInfoDao. get() resolves both and hands them to the
 * constructor through newInstance(), which callers can also use directly when they already hold
 * both dependencies.
 */
package com.weltalia.library_base.repository;

import com.weltalia.library_base.api.aliyun.AliYunUsbService;
import com.weltalia.library_base.db.AppInfoDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AliYunUsbRepository_Factory implements Factory<AliYunUsbRepository> {
  private final Provider<AliYunUsbService> apiProvider;

  private final Provider<AppInfoDao> appInfoDaoProvider;

  public AliYunUsbRepository_Factory(Provider<AliYunUsbService> apiProvider,
      Provider<AppInfoDao> appInfoDaoProvider) {
    this.apiProvider = apiProvider;
    this.appInfoDaoProvider = appInfoDaoProvider;
  }

  @Override
  public AliYunUsbRepository get() {
    // The service is resolved before the DAO, and each get() builds a new repository rather than
    // reusing an earlier one.
    return newInstance(apiProvider.get(), appInfoDaoProvider.get());
  }

  public static AliYunUsbRepository_Factory create(Provider<AliYunUsbService> apiProvider,
      Provider<AppInfoDao> appInfoDaoProvider) {
    return new AliYunUsbRepository_Factory(apiProvider, appInfoDaoProvider);
  }

  public static AliYunUsbRepository newInstance(AliYunUsbService api, AppInfoDao appInfoDao) {
    return new AliYunUsbRepository(api, appInfoDao);
  }
}
