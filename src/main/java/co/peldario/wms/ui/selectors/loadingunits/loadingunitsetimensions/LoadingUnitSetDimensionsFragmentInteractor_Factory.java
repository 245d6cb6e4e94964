/*
 * Produces LoadingUnitSetDimensionsFragmentInteractor objects for Dagger from five providers of
 * PreferencesHelper, SessionHelper, LoadingUnitsRepository, MerchantRepository and
 * WarehouseRepository. The stored providers are resolved only inside get(), which hands the five
 * values to newInstance. newInstance is the only code here that invokes the interactor
 * constructor, so each get() call builds a fresh interactor.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions;

import co.peldario.wms.data.network.repository.LoadingUnitsRepository;
import co.peldario.wms.data.network.repository.MerchantRepository;
import co.peldario.wms.data.network.repository.WarehouseRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingUnitSetDimensionsFragmentInteractor_Factory implements Factory<LoadingUnitSetDimensionsFragmentInteractor> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<LoadingUnitsRepository> loadingUnitsRepositoryProvider;

  private final Provider<MerchantRepository> merchantRepositoryProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  /**
   * Stores the providers without calling them, so constructing the factory never obtains a
   * repository or helper.
   */
  public LoadingUnitSetDimensionsFragmentInteractor_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<LoadingUnitsRepository> loadingUnitsRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.loadingUnitsRepositoryProvider = loadingUnitsRepositoryProvider;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
  }

  @Override
  public LoadingUnitSetDimensionsFragmentInteractor get() {
    // Values are fetched in a fixed order that matches the interactor constructor's parameters one
    // for one: preferences helper, session helper, then the loading-units, merchant and warehouse
    // repositories.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), loadingUnitsRepositoryProvider.get(), merchantRepositoryProvider.get(), warehouseRepositoryProvider.get());
  }

  /**
   * Gives the same result as the public constructor, so callers can use either the static method
   * or direct instantiation.
   */
  public static LoadingUnitSetDimensionsFragmentInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<LoadingUnitsRepository> loadingUnitsRepositoryProvider,
      Provider<MerchantRepository> merchantRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider) {
    return new LoadingUnitSetDimensionsFragmentInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, loadingUnitsRepositoryProvider, merchantRepositoryProvider, warehouseRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, for instance repository objects a caller builds
   * itself without wrapping them in providers.
   */
  public static LoadingUnitSetDimensionsFragmentInteractor newInstance(
      PreferencesHelper preferencesHelper, SessionHelper sessionHelper,
      LoadingUnitsRepository loadingUnitsRepository, MerchantRepository merchantRepository,
      WarehouseRepository warehouseRepository) {
    return new LoadingUnitSetDimensionsFragmentInteractor(preferencesHelper, sessionHelper, loadingUnitsRepository, merchantRepository, warehouseRepository);
  }
}
