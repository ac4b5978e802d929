/*
 * Creates GameRepository instances for dependency injection from a GameDao provider. get()
 * resolves the DAO and builds the repository through newInstance(), and callers can also use
 * newInstance() directly with a DAO they already hold.
 */
package com.weltalia.library_base.repository;

import com.weltalia.library_base.db.GameDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameRepository_Factory implements Factory<GameRepository> {
  private final Provider<GameDao> gameDaoProvider;

  public GameRepository_Factory(Provider<GameDao> gameDaoProvider) {
    this.gameDaoProvider = gameDaoProvider;
  }

  @Override
  public GameRepository get() {
    // The DAO is requested from the provider afresh on every call.
    return newInstance(gameDaoProvider.get());
  }

  public static GameRepository_Factory create(Provider<GameDao> gameDaoProvider) {
    return new GameRepository_Factory(gameDaoProvider);
  }

  public static GameRepository newInstance(GameDao gameDao) {
    return new GameRepository(gameDao);
  }
}
