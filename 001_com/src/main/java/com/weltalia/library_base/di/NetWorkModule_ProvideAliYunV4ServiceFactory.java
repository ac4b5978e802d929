package com.weltalia.library_base.di;

import com.weltalia.library_base.api.aliyun.AliYunV4Service;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetWorkModule_ProvideAliYunV4ServiceFactory implements Factory<AliYunV4Service> {
  private final Provider<Retrofit> retrofitProvider;

  public NetWorkModule_ProvideAliYunV4ServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AliYunV4Service get() {
    return provideAliYunV4Service(retrofitProvider.get());
  }

  public static NetWorkModule_ProvideAliYunV4ServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetWorkModule_ProvideAliYunV4ServiceFactory(retrofitProvider);
  }

  public static AliYunV4Service provideAliYunV4Service(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideAliYunV4Service(retrofit));
  }
}
