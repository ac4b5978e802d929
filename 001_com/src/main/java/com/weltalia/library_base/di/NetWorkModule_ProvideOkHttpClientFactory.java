package com.weltalia.library_base.di;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetWorkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public NetWorkModule_ProvideOkHttpClientFactory(Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(interceptorProvider.get());
  }

  public static NetWorkModule_ProvideOkHttpClientFactory create(Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new NetWorkModule_ProvideOkHttpClientFactory(interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideOkHttpClient(interceptor));
  }
}
