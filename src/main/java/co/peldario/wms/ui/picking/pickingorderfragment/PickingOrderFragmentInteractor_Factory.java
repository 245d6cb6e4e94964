/*
 * Creates PickingOrderFragmentInteractor objects on demand for Dagger, taking the same four
 * dependency types as the picking base interactor factory but producing the fragment interactor.
 * Dependencies travel from the stored providers through get() into newInstance and then into the
 * interactor constructor. No state is shared between calls except the providers themselves.
 */
package co.peldario.wms.ui.picking.pickingorderfragment;

import co.peldario.wms.data.network.repository.FulfillmentOrderRepository;
import co.peldario.wms.data.network.repository.PickingOrderRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickingOrderFragmentInteractor_Factory implements Factory<PickingOrderFragmentInteractor> {
  /**
   * Each field holds a provider rather than a value, so its dependency is looked up once per
   * interactor built, not once per factory.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<PickingOrderRepository> pickingOrderRepositoryProvider;

  private final Provider<FulfillmentOrderRepository> fulfillmentOrderRepositoryProvider;

  public PickingOrderFragmentInteractor_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<PickingOrderRepository> pickingOrderRepositoryProvider,
      Provider<FulfillmentOrderRepository> fulfillmentOrderRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.pickingOrderRepositoryProvider = pickingOrderRepositoryProvider;
    this.fulfillmentOrderRepositoryProvider = fulfillmentOrderRepositoryProvider;
  }

  @Override
  public PickingOrderFragmentInteractor get() {
    // For example, two calls to get() run the four provider lookups twice and return two distinct
    // interactors, even if the providers hand back the same repository objects.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), pickingOrderRepositoryProvider.get(), fulfillmentOrderRepositoryProvider.get());
  }

  /**
   * Static entry point that gives the same result as calling the public constructor with the same
   * four providers.
   */
  public static PickingOrderFragmentInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<PickingOrderRepository> pickingOrderRepositoryProvider,
      Provider<FulfillmentOrderRepository> fulfillmentOrderRepositoryProvider) {
    return new PickingOrderFragmentInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, pickingOrderRepositoryProvider, fulfillmentOrderRepositoryProvider);
  }

  public static PickingOrderFragmentInteractor newInstance(PreferencesHelper preferencesHelper,
      SessionHelper sessionHelper, PickingOrderRepository pickingOrderRepository,
      FulfillmentOrderRepository fulfillmentOrderRepository) {
    return new PickingOrderFragmentInteractor(preferencesHelper, sessionHelper, pickingOrderRepository, fulfillmentOrderRepository);
  }
}
