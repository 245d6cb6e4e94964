/*
 * Supplies SearchProductOrLocationFragmentNewInteractor instances for Dagger by pulling one
 * preferences helper, one session helper and three repositories from providers and handing them to
 * the interactor's constructor. The static create method wraps the providers without resolving
 * them. Resolution happens on each get call, which then goes through newInstance.
 */
package co.peldario.wms.ui.selectors.searchproductorlocation;

import co.peldario.wms.data.network.repository.CartBoxesRepository;
import co.peldario.wms.data.network.repository.ProductRepository;
import co.peldario.wms.data.network.repository.WarehouseRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProductOrLocationFragmentNewInteractor_Factory implements Factory<SearchProductOrLocationFragmentNewInteractor> {
  /**
   * The providers are kept unresolved, so whether get shares dependencies across calls depends on
   * each provider's own scoping.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<CartBoxesRepository> cartBoxesRepositoryProvider;

  public SearchProductOrLocationFragmentNewInteractor_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<CartBoxesRepository> cartBoxesRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.cartBoxesRepositoryProvider = cartBoxesRepositoryProvider;
  }

  @Override
  public SearchProductOrLocationFragmentNewInteractor get() {
    // Each call asks every provider again and builds a new interactor. The arguments follow the
    // constructor's parameter order: preferences, session, product, warehouse and cart boxes.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), productRepositoryProvider.get(), warehouseRepositoryProvider.get(), cartBoxesRepositoryProvider.get());
  }

  /**
   * No provider is called here, so building the factory does no dependency work until get runs.
   */
  public static SearchProductOrLocationFragmentNewInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<CartBoxesRepository> cartBoxesRepositoryProvider) {
    return new SearchProductOrLocationFragmentNewInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, productRepositoryProvider, warehouseRepositoryProvider, cartBoxesRepositoryProvider);
  }

  /**
   * Skips the providers entirely and takes ready dependencies, so callers holding concrete
   * instances can build the interactor directly.
   */
  public static SearchProductOrLocationFragmentNewInteractor newInstance(
      PreferencesHelper preferencesHelper, SessionHelper sessionHelper,
      ProductRepository productRepository, WarehouseRepository warehouseRepository,
      CartBoxesRepository cartBoxesRepository) {
    return new SearchProductOrLocationFragmentNewInteractor(preferencesHelper, sessionHelper, productRepository, warehouseRepository, cartBoxesRepository);
  }
}
