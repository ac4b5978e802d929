/*
 * Builds SetNickViewModel instances for Dagger. Each get pulls a UserRepository from the single
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.weltalia.module_login.setting.userInfo.nick;

import com.weltalia.library_base.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetNickViewModel_Factory implements Factory<SetNickViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SetNickViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SetNickViewModel get() {
    // The provider is queried on every call, so each get returns a new view model.
    return newInstance(userRepositoryProvider.get());
  }

  public static SetNickViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SetNickViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Allows direct construction without a provider.
   */
  public static SetNickViewModel newInstance(UserRepository userRepository) {
    return new SetNickViewModel(userRepository);
  }
}
