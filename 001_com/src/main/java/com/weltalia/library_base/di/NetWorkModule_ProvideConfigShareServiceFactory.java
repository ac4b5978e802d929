package com.weltalia.library_base.di;

import com.weltalia.library_base.api.configshare.ConfigShareService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetWorkModule_ProvideConfigShareServiceFactory implements Factory<ConfigShareService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetWorkModule_ProvideConfigShareServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigShareService get() {
    return provideConfigShareService(retrofitProvider.get());
  }

  public static NetWorkModule_ProvideConfigShareServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetWorkModule_ProvideConfigShareServiceFactory(retrofitProvider);
  }

  public static ConfigShareService provideConfigShareService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideConfigShareService(retrofit));
  }
}
