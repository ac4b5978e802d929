package com.weltalia.library_base.di;

import com.weltalia.library_base.api.aliyun.AliYunOTAService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetWorkModule_ProvideAliYunOTAServiceFactory implements Factory<AliYunOTAService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetWorkModule_ProvideAliYunOTAServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AliYunOTAService get() {
    return provideAliYunOTAService(retrofitProvider.get());
  }

  public static NetWorkModule_ProvideAliYunOTAServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetWorkModule_ProvideAliYunOTAServiceFactory(retrofitProvider);
  }

  public static AliYunOTAService provideAliYunOTAService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideAliYunOTAService(retrofit));
  }
}
