package com.weltalia.library_base.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetWorkModule_ProvideAliUsbRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public NetWorkModule_ProvideAliUsbRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideAliUsbRetrofit(clientProvider.get());
  }

  public static NetWorkModule_ProvideAliUsbRetrofitFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetWorkModule_ProvideAliUsbRetrofitFactory(clientProvider);
  }

  public static Retrofit provideAliUsbRetrofit(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideAliUsbRetrofit(client));
  }
}
