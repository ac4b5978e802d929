/*
 * Creates MyViewModel instances for Dagger from two providers, one for a UserDao and one for a
 * UserRepository. Each get call fetches one value from each provider and hands them to
 * newInstance, which calls the constructor directly.
 */
package com.weltalia.module_app.ui.my;

import com.weltalia.library_base.db.UserDao;
import com.weltalia.library_base.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyViewModel_Factory implements Factory<MyViewModel> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The providers are stored unresolved, so neither dependency is fetched until get runs.
   */
  public MyViewModel_Factory(Provider<UserDao> userDaoProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userDaoProvider = userDaoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MyViewModel get() {
    // Arguments go in constructor order: the DAO first, then the repository.
    return newInstance(userDaoProvider.get(), userRepositoryProvider.get());
  }

  public static MyViewModel_Factory create(Provider<UserDao> userDaoProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyViewModel_Factory(userDaoProvider, userRepositoryProvider);
  }

  public static MyViewModel newInstance(UserDao userDao, UserRepository userRepository) {
    return new MyViewModel(userDao, userRepository);
  }
}
