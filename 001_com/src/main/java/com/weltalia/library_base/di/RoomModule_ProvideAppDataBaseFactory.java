package com.weltalia.library_base.di;

import android.app.Application;
import com.weltalia.library_base.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideAppDataBaseFactory implements Factory<AppDatabase> {
  private final Provider<Application> applicationProvider;

  public RoomModule_ProvideAppDataBaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDataBase(applicationProvider.get());
  }

  public static RoomModule_ProvideAppDataBaseFactory create(Provider<Application> applicationProvider) {
    return new RoomModule_ProvideAppDataBaseFactory(applicationProvider);
  }

  public static AppDatabase provideAppDataBase(Application application) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideAppDataBase(application));
  }
}
