/*
 * Supplies PickingBaseInteractor instances through Dagger's Factory contract. The constructor or
 * create stores four providers, and get() pulls one value from each and passes them to
 * newInstance, which calls the interactor constructor directly. Nothing is cached here, so every
 * get() yields a separate interactor.
 */
package co.peldario.wms.ui.picking.common;

import co.peldario.wms.data.network.repository.FulfillmentOrderRepository;
import co.peldario.wms.data.network.repository.PickingOrderRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickingBaseInteractor_Factory implements Factory<PickingBaseInteractor> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<PickingOrderRepository> pickingOrderRepositoryProvider;

  private final Provider<FulfillmentOrderRepository> fulfillmentOrderRepositoryProvider;

  /**
   * No argument is checked for null, so a null provider only shows up as a NullPointerException
   * when get() dereferences it.
   */
  public PickingBaseInteractor_Factory(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<PickingOrderRepository> pickingOrderRepositoryProvider,
      Provider<FulfillmentOrderRepository> fulfillmentOrderRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.pickingOrderRepositoryProvider = pickingOrderRepositoryProvider;
    this.fulfillmentOrderRepositoryProvider = fulfillmentOrderRepositoryProvider;
  }

  @Override
  public PickingBaseInteractor get() {
    // Argument order must match newInstance: PreferencesHelper, SessionHelper,
    // PickingOrderRepository, then FulfillmentOrderRepository. Swapping the two repository
    // providers would not compile, because their types differ.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), pickingOrderRepositoryProvider.get(), fulfillmentOrderRepositoryProvider.get());
  }

  public static PickingBaseInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<PickingOrderRepository> pickingOrderRepositoryProvider,
      Provider<FulfillmentOrderRepository> fulfillmentOrderRepositoryProvider) {
    return new PickingBaseInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, pickingOrderRepositoryProvider, fulfillmentOrderRepositoryProvider);
  }

  /**
   * Static, so code that already holds the four dependencies can build the interactor without
   * wrapping them in providers.
   */
  public static PickingBaseInteractor newInstance(PreferencesHelper preferencesHelper,
      SessionHelper sessionHelper, PickingOrderRepository pickingOrderRepository,
      FulfillmentOrderRepository fulfillmentOrderRepository) {
    return new PickingBaseInteractor(preferencesHelper, sessionHelper, pickingOrderRepository, fulfillmentOrderRepository);
  }
}
