/*
 * Builds GameModel objects for dependency injection from two providers, one for the id and one for
 * the name. On every call, get() reads fresh values from both and passes them to the constructor
 * through newInstance().
 */
package com.weltalia.library_base.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameModel_Factory implements Factory<GameModel> {
  private final Provider<Integer> idProvider;

  private final Provider<String> nameProvider;

  public GameModel_Factory(Provider<Integer> idProvider, Provider<String> nameProvider) {
    this.idProvider = idProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public GameModel get() {
    // The Integer from idProvider is unboxed to int here, so a null id throws
    // NullPointerException.
    return newInstance(idProvider.get(), nameProvider.get());
  }

  public static GameModel_Factory create(Provider<Integer> idProvider,
      Provider<String> nameProvider) {
    return new GameModel_Factory(idProvider, nameProvider);
  }

  public static GameModel newInstance(int id, String name) {
    return new GameModel(id, name);
  }
}
