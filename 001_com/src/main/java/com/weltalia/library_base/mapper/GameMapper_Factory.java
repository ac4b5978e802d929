/*
 * Supplies GameMapper objects for dependency injection; every get() builds a new mapper, because
 * the mapper takes no dependencies.
 */
package com.weltalia.library_base.mapper;

import dagger.internal.Factory;

public final class GameMapper_Factory implements Factory<GameMapper> {
  @Override
  public GameMapper get() {
    return newInstance();
  }

  public static GameMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GameMapper newInstance() {
    return new GameMapper();
  }

  /**
   * Class initialization creates the single factory lazily, on the first create() call, and
   * create() returns it every time after that.
   */
  private static final class InstanceHolder {
    private static final GameMapper_Factory INSTANCE = new GameMapper_Factory();
  }
}
