/*
 * Assembles SelectedOrderReturnFragmentInteractor instances for Dagger from six providers:
 * PreferencesHelper, SessionHelper, and the order, batch, images and incoming-goods repositories.
 * create or the constructor captures the providers once. Each get() then resolves all six and
 * forwards them through newInstance to the interactor constructor. The factory holds no other
 * state and does not cache results.
 */
package co.peldario.wms.ui.returns.selectedorderreturn;

import co.peldario.wms.data.network.repository.BatchRepository;
import co.peldario.wms.data.network.repository.ImagesRepository;
import co.peldario.wms.data.network.repository.IncomingGoodsRepository;
import co.peldario.wms.data.network.repository.OrderRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedOrderReturnFragmentInteractor_Factory implements Factory<SelectedOrderReturnFragmentInteractor> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<BatchRepository> batchRepositoryProvider;

  private final Provider<ImagesRepository> imagesRepositoryProvider;

  private final Provider<IncomingGoodsRepository> incomingGoodsRepositoryProvider;

  /**
   * Parameter order here, in create, in get() and in newInstance must stay aligned. All six are
   * distinct types, so a mismatch fails to compile rather than silently swapping dependencies.
   */
  public SelectedOrderReturnFragmentInteractor_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<BatchRepository> batchRepositoryProvider,
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<IncomingGoodsRepository> incomingGoodsRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.batchRepositoryProvider = batchRepositoryProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
    this.incomingGoodsRepositoryProvider = incomingGoodsRepositoryProvider;
  }

  @Override
  public SelectedOrderReturnFragmentInteractor get() {
    // The six get() calls run in argument order, so the PreferencesHelper is obtained first and
    // the IncomingGoodsRepository last. A provider that throws ends the call before the interactor
    // is built.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), orderRepositoryProvider.get(), batchRepositoryProvider.get(), imagesRepositoryProvider.get(), incomingGoodsRepositoryProvider.get());
  }

  public static SelectedOrderReturnFragmentInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<BatchRepository> batchRepositoryProvider,
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<IncomingGoodsRepository> incomingGoodsRepositoryProvider) {
    return new SelectedOrderReturnFragmentInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, orderRepositoryProvider, batchRepositoryProvider, imagesRepositoryProvider, incomingGoodsRepositoryProvider);
  }

  /**
   * Adding a dependency to the interactor means adding a parameter here, a field and constructor
   * parameter above, and a matching provider lookup in get().
   */
  public static SelectedOrderReturnFragmentInteractor newInstance(
      PreferencesHelper preferencesHelper, SessionHelper sessionHelper,
      OrderRepository orderRepository, BatchRepository batchRepository,
      ImagesRepository imagesRepository, IncomingGoodsRepository incomingGoodsRepository) {
    return new SelectedOrderReturnFragmentInteractor(preferencesHelper, sessionHelper, orderRepository, batchRepository, imagesRepository, incomingGoodsRepository);
  }
}
