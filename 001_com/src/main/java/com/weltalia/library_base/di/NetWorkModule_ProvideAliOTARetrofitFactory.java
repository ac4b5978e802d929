package com.weltalia.library_base.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetWorkModule_ProvideAliOTARetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public NetWorkModule_ProvideAliOTARetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideAliOTARetrofit(clientProvider.get());
  }

  public static NetWorkModule_ProvideAliOTARetrofitFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetWorkModule_ProvideAliOTARetrofitFactory(clientProvider);
  }

  public static Retrofit provideAliOTARetrofit(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideAliOTARetrofit(client));
  }
}
