package com.weltalia.library_base.di;

import com.weltalia.library_base.db.AppDatabase;
import com.weltalia.library_base.db.MacroDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideMacroDaoFactory implements Factory<MacroDao> {
  private final Provider<AppDatabase> databaseProvider;

  public RoomModule_ProvideMacroDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MacroDao get() {
    return provideMacroDao(databaseProvider.get());
  }

  public static RoomModule_ProvideMacroDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new RoomModule_ProvideMacroDaoFactory(databaseProvider);
  }

  public static MacroDao provideMacroDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideMacroDao(database));
  }
}
