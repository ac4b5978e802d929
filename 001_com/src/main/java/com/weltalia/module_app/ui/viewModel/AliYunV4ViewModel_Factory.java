/*
 * Creates AliYunV4ViewModel instances for Dagger from three providers: a MacroComboDao, an
 * AliYunV4Service and the Application. Each get call asks every provider once and passes the
 * results to newInstance, which builds a new view model.
 */
package com.weltalia.module_app.ui.viewModel;

import android.app.Application;

import com.weltalia.library_base.api.aliyun.AliYunV4Service;
import com.weltalia.library_base.db.MacroComboDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AliYunV4ViewModel_Factory implements Factory<AliYunV4ViewModel> {
  private final Provider<MacroComboDao> macroComboDaoProvider;

  private final Provider<AliYunV4Service> apiProvider;

  private final Provider<Application> appContextProvider;

  /**
   * Only the providers are kept here; no DAO, service or context is obtained at construction time.
   */
  public AliYunV4ViewModel_Factory(Provider<MacroComboDao> macroComboDaoProvider,
      Provider<AliYunV4Service> apiProvider, Provider<Application> appContextProvider) {
    this.macroComboDaoProvider = macroComboDaoProvider;
    this.apiProvider = apiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AliYunV4ViewModel get() {
    // Order matters: newInstance expects the DAO, then the service, then the application, matching
    // the constructor's parameters.
    return newInstance(macroComboDaoProvider.get(), apiProvider.get(), appContextProvider.get());
  }

  public static AliYunV4ViewModel_Factory create(Provider<MacroComboDao> macroComboDaoProvider,
      Provider<AliYunV4Service> apiProvider, Provider<Application> appContextProvider) {
    return new AliYunV4ViewModel_Factory(macroComboDaoProvider, apiProvider, appContextProvider);
  }

  /**
   * Can be called directly with ready values, bypassing the providers, for example when the
   * dependencies are already at hand.
   */
  public static AliYunV4ViewModel newInstance(MacroComboDao macroComboDao, AliYunV4Service api,
      Application appContext) {
    return new AliYunV4ViewModel(macroComboDao, api, appContext);
  }
}
