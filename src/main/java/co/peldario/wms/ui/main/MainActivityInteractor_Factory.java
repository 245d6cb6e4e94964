/*
 * Builds MainActivityInteractor instances for dependency injection from six providers:
 * preferences, session, users, warehouses, merchants and settings. The providers are stored at
 * construction or through create() and are resolved only in get(). get() passes the six results in
 * order to newInstance, and so to the interactor constructor. Each get() returns a new interactor,
 * and the factory keeps no state besides the providers.
 */
package co.peldario.wms.ui.main;

import co.peldario.wms.data.network.repository.MerchantRepository;
import co.peldario.wms.data.network.repository.SettingsRepository;
import co.peldario.wms.data.network.repository.UserRepository;
import co.peldario.wms.data.network.repository.WarehouseRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityInteractor_Factory implements Factory<MainActivityInteractor> {
  /**
   * The provider references are final, so the same dependency sources serve every get() call.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<MerchantRepository> merchantRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MainActivityInteractor_Factory(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MainActivityInteractor get() {
    // Arguments are evaluated left to right, so preferencesHelperProvider is asked first and
    // settingsRepositoryProvider last. An exception from any provider ends the call before the
    // interactor is constructed.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), userRepositoryProvider.get(), warehouseRepositoryProvider.get(), merchantRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static MainActivityInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // create() takes the providers in the same order as the constructor and only wraps them; no
    // provider is called here.
    return new MainActivityInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, userRepositoryProvider, warehouseRepositoryProvider, merchantRepositoryProvider, settingsRepositoryProvider);
  }

  public static MainActivityInteractor newInstance(PreferencesHelper preferencesHelper,
      SessionHelper sessionHelper, UserRepository userRepository,
      WarehouseRepository warehouseRepository, MerchantRepository merchantRepository,
      SettingsRepository settingsRepository) {
    // No null checks are made on the six arguments; they reach the interactor constructor exactly
    // as given.
    return new MainActivityInteractor(preferencesHelper, sessionHelper, userRepository, warehouseRepository, merchantRepository, settingsRepository);
  }
}
