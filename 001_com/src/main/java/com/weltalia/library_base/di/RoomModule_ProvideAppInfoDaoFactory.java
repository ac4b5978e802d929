package com.weltalia.library_base.di;

import com.weltalia.library_base.db.AppDatabase;
import com.weltalia.library_base.db.AppInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideAppInfoDaoFactory implements Factory<AppInfoDao> {
  private final Provider<AppDatabase> databaseProvider;

  public RoomModule_ProvideAppInfoDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppInfoDao get() {
    return provideAppInfoDao(databaseProvider.get());
  }

  public static RoomModule_ProvideAppInfoDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new RoomModule_ProvideAppInfoDaoFactory(databaseProvider);
  }

  public static AppInfoDao provideAppInfoDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideAppInfoDao(database));
  }
}
