package com.weltalia.library_base.di;

import com.weltalia.library_base.api.aliyun.AliYunOOSService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetWorkModule_ProvideAliYunOOSServiceFactory implements Factory<AliYunOOSService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetWorkModule_ProvideAliYunOOSServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AliYunOOSService get() {
    return provideAliYunOOSService(retrofitProvider.get());
  }

  public static NetWorkModule_ProvideAliYunOOSServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetWorkModule_ProvideAliYunOOSServiceFactory(retrofitProvider);
  }

  public static AliYunOOSService provideAliYunOOSService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideAliYunOOSService(retrofit));
  }
}
