/*
 * Builds ForgetPwdViewModel instances for Dagger. Each get pulls a UserRepository and an
 * Application from the two providers and passes them to newInstance, which calls the constructor.
 */
package com.weltalia.module_login.forgetPwd;

import android.app.Application;

import com.weltalia.library_base.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPwdViewModel_Factory implements Factory<ForgetPwdViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public ForgetPwdViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ForgetPwdViewModel get() {
    // Both providers are queried on every call, so each get constructs a new view model; sharing
    // depends on how the providers are scoped.
    return newInstance(userRepositoryProvider.get(), appContextProvider.get());
  }

  public static ForgetPwdViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new ForgetPwdViewModel_Factory(userRepositoryProvider, appContextProvider);
  }

  /**
   * Lets code that already holds both dependencies build the view model without going through
   * providers.
   */
  public static ForgetPwdViewModel newInstance(UserRepository userRepository,
      Application appContext) {
    return new ForgetPwdViewModel(userRepository, appContext);
  }
}
