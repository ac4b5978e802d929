/*
 * Creates MyConfigViewModel instances for Dagger from four providers: an app info DAO, a
 * config-share repository, a macro DAO and the Application. Each get call resolves every provider
 * once and forwards the values to newInstance, so every call returns a new view model.
 */
package com.weltalia.module_configshare;

import android.app.Application;

import com.weltalia.library_base.db.AppInfoDao;
import com.weltalia.library_base.db.MacroDao;
import com.weltalia.library_base.repository.ConfigShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyConfigViewModel_Factory implements Factory<MyConfigViewModel> {
  private final Provider<AppInfoDao> appInfoDaoProvider;

  private final Provider<ConfigShareRepository> configShareRepositoryProvider;

  private final Provider<MacroDao> macroDaoProvider;

  private final Provider<Application> appContextProvider;

  /**
   * Only the providers are stored, so no dependency is resolved until get is called. The parameter
   * order here matches create, newInstance and the view model constructor.
   */
  public MyConfigViewModel_Factory(Provider<AppInfoDao> appInfoDaoProvider,
      Provider<ConfigShareRepository> configShareRepositoryProvider,
      Provider<MacroDao> macroDaoProvider, Provider<Application> appContextProvider) {
    this.appInfoDaoProvider = appInfoDaoProvider;
    this.configShareRepositoryProvider = configShareRepositoryProvider;
    this.macroDaoProvider = macroDaoProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MyConfigViewModel get() {
    // Argument order must match newInstance: app info DAO, repository, macro DAO, then
    // application. The two DAOs are not adjacent, so swapping them by mistake would not compile
    // only if their types differ, which they do here.
    return newInstance(appInfoDaoProvider.get(), configShareRepositoryProvider.get(), macroDaoProvider.get(), appContextProvider.get());
  }

  public static MyConfigViewModel_Factory create(Provider<AppInfoDao> appInfoDaoProvider,
      Provider<ConfigShareRepository> configShareRepositoryProvider,
      Provider<MacroDao> macroDaoProvider, Provider<Application> appContextProvider) {
    return new MyConfigViewModel_Factory(appInfoDaoProvider, configShareRepositoryProvider, macroDaoProvider, appContextProvider);
  }

  public static MyConfigViewModel newInstance(AppInfoDao appInfoDao,
      ConfigShareRepository configShareRepository, MacroDao macroDao, Application appContext) {
    return new MyConfigViewModel(appInfoDao, configShareRepository, macroDao, appContext);
  }
}
