package com.weltalia.library_base.di;

import com.weltalia.library_base.api.aliyun.AliYunUsbService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetWorkModule_ProvideAliYunUsbServiceFactory implements Factory<AliYunUsbService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetWorkModule_ProvideAliYunUsbServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AliYunUsbService get() {
    return provideAliYunUsbService(retrofitProvider.get());
  }

  public static NetWorkModule_ProvideAliYunUsbServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetWorkModule_ProvideAliYunUsbServiceFactory(retrofitProvider);
  }

  public static AliYunUsbService provideAliYunUsbService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideAliYunUsbService(retrofit));
  }
}
