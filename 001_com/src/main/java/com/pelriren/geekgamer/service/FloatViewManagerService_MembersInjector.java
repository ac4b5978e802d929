/*
 * A Dagger MembersInjector that fills the two DAO fields of FloatViewManagerService. The create
 * factory stores both providers; injectMembers then fetches one value from each and passes it to
 * the static setters, which write the package-visible fields directly.
 */
package com.pelriren.geekgamer.service;

import com.weltalia.library_base.db.MacroComboDao;
import com.weltalia.library_base.db.MacroDao;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FloatViewManagerService_MembersInjector implements MembersInjector<FloatViewManagerService> {
  private final Provider<MacroDao> macroDaoProvider;

  private final Provider<MacroComboDao> macroComboDaoProvider;

  public FloatViewManagerService_MembersInjector(Provider<MacroDao> macroDaoProvider,
      Provider<MacroComboDao> macroComboDaoProvider) {
    this.macroDaoProvider = macroDaoProvider;
    this.macroComboDaoProvider = macroComboDaoProvider;
  }

  public static MembersInjector<FloatViewManagerService> create(Provider<MacroDao> macroDaoProvider,
      Provider<MacroComboDao> macroComboDaoProvider) {
    return new FloatViewManagerService_MembersInjector(macroDaoProvider, macroComboDaoProvider);
  }

  @Override
  public void injectMembers(FloatViewManagerService instance) {
    // A value is fetched from each provider on every call, so whether instances are shared depends
    // on the provider's binding scope.
    injectMacroDao(instance, macroDaoProvider.get());
    injectMacroComboDao(instance, macroComboDaoProvider.get());
  }

  public static void injectMacroDao(FloatViewManagerService instance, MacroDao macroDao) {
    instance.macroDao = macroDao;
  }

  public static void injectMacroComboDao(FloatViewManagerService instance,
      MacroComboDao macroComboDao) {
    instance.macroComboDao = macroComboDao;
  }
}
