/*
 * Builds RegisterViewModel instances for Dagger. Each get pulls a UserRepository and an
 * Application from the providers and passes them to newInstance, which calls the constructor.
 */
package com.weltalia.module_login.register;

import android.app.Application;

import com.weltalia.library_base.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public RegisterViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Providers are queried on every call, so each get builds a new view model; sharing depends on
    // provider scoping.
    return newInstance(userRepositoryProvider.get(), appContextProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<Application> appContextProvider) {
    return new RegisterViewModel_Factory(userRepositoryProvider, appContextProvider);
  }

  /**
   * Allows direct construction when both dependencies are already at hand, bypassing the
   * providers.
   */
  public static RegisterViewModel newInstance(UserRepository userRepository,
      Application appContext) {
    return new RegisterViewModel(userRepository, appContext);
  }
}
