package com.weltalia.library_base.di;

import com.weltalia.library_base.db.AppDatabase;
import com.weltalia.library_base.db.MacroComboDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideMacroComboDaoFactory implements Factory<MacroComboDao> {
  private final Provider<AppDatabase> databaseProvider;

  public RoomModule_ProvideMacroComboDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MacroComboDao get() {
    return provideMacroComboDao(databaseProvider.get());
  }

  public static RoomModule_ProvideMacroComboDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new RoomModule_ProvideMacroComboDaoFactory(databaseProvider);
  }

  public static MacroComboDao provideMacroComboDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideMacroComboDao(database));
  }
}
