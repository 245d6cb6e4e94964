/*
 * Builds HomePackingFragmentInteractor instances for dependency injection from five providers:
 * preferences, session, packing, cart boxes and warehouses. The constructor and create() only
 * store the providers. get() resolves them in order and passes the results to newInstance, which
 * calls the interactor constructor.
 */
package co.peldario.wms.ui.packing.homepackingfragment;

import co.peldario.wms.data.network.repository.CartBoxesRepository;
import co.peldario.wms.data.network.repository.PackingRepository;
import co.peldario.wms.data.network.repository.WarehouseRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePackingFragmentInteractor_Factory implements Factory<HomePackingFragmentInteractor> {
  /**
   * The providers are kept unresolved, so dependencies are fetched each time get() runs rather
   * than when the factory is built.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<PackingRepository> packingRepositoryProvider;

  private final Provider<CartBoxesRepository> cartBoxesRepositoryProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  public HomePackingFragmentInteractor_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<PackingRepository> packingRepositoryProvider,
      Provider<CartBoxesRepository> cartBoxesRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.packingRepositoryProvider = packingRepositoryProvider;
    this.cartBoxesRepositoryProvider = cartBoxesRepositoryProvider;
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
  }

  @Override
  public HomePackingFragmentInteractor get() {
    // Every call produces a new interactor, and whether the five dependencies are shared between
    // interactors depends entirely on how the supplied providers are scoped. The providers are
    // asked left to right, from preferencesHelperProvider to warehouseRepositoryProvider.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), packingRepositoryProvider.get(), cartBoxesRepositoryProvider.get(), warehouseRepositoryProvider.get());
  }

  public static HomePackingFragmentInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<PackingRepository> packingRepositoryProvider,
      Provider<CartBoxesRepository> cartBoxesRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider) {
    return new HomePackingFragmentInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, packingRepositoryProvider, cartBoxesRepositoryProvider, warehouseRepositoryProvider);
  }

  /**
   * Because it is static, the interactor can be built directly from ready dependencies without
   * providers. Arguments are passed by position, so their order must match the interactor
   * constructor.
   */
  public static HomePackingFragmentInteractor newInstance(PreferencesHelper preferencesHelper,
      SessionHelper sessionHelper, PackingRepository packingRepository,
      CartBoxesRepository cartBoxesRepository, WarehouseRepository warehouseRepository) {
    return new HomePackingFragmentInteractor(preferencesHelper, sessionHelper, packingRepository, cartBoxesRepository, warehouseRepository);
  }
}
