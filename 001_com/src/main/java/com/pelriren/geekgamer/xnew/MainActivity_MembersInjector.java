package com.pelriren.geekgamer.xnew;

import com.weltalia.library_base.repository.AliYunOOSRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AliYunOOSRepository> aliYunOOSRepositoryProvider;

  public MainActivity_MembersInjector(Provider<AliYunOOSRepository> aliYunOOSRepositoryProvider) {
    this.aliYunOOSRepositoryProvider = aliYunOOSRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AliYunOOSRepository> aliYunOOSRepositoryProvider) {
    return new MainActivity_MembersInjector(aliYunOOSRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAliYunOOSRepository(instance, aliYunOOSRepositoryProvider.get());
  }

  public static void injectAliYunOOSRepository(MainActivity instance,
      AliYunOOSRepository aliYunOOSRepository) {
    instance.aliYunOOSRepository = aliYunOOSRepository;
  }
}
