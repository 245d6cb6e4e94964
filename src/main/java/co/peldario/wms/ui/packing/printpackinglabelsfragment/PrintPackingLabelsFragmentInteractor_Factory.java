/*
 * Builds PrintPackingLabelsFragmentInteractor objects for Dagger by holding one provider per
 * constructor argument and resolving all four only when get() is called. The static create method
 * wraps the constructor. newInstance is the single place that calls the interactor's constructor,
 * so get() and any caller that already holds the dependencies use the same argument order.
 */
package co.peldario.wms.ui.packing.printpackinglabelsfragment;

import co.peldario.wms.data.network.repository.PackingRepository;
import co.peldario.wms.data.network.repository.WebsocketRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintPackingLabelsFragmentInteractor_Factory implements Factory<PrintPackingLabelsFragmentInteractor> {
  /**
   * The four provider fields are final and set only in the constructor. They stay unresolved, so
   * no dependency is obtained until get() runs.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<PackingRepository> packingRepositoryProvider;

  private final Provider<WebsocketRepository> websocketRepositoryProvider;

  public PrintPackingLabelsFragmentInteractor_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<PackingRepository> packingRepositoryProvider,
      Provider<WebsocketRepository> websocketRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.packingRepositoryProvider = packingRepositoryProvider;
    this.websocketRepositoryProvider = websocketRepositoryProvider;
  }

  @Override
  public PrintPackingLabelsFragmentInteractor get() {
    // Each call resolves all four providers anew, left to right, and builds a new interactor.
    // Whether the dependencies are shared between calls depends only on what those providers
    // return.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), packingRepositoryProvider.get(), websocketRepositoryProvider.get());
  }

  public static PrintPackingLabelsFragmentInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<PackingRepository> packingRepositoryProvider,
      Provider<WebsocketRepository> websocketRepositoryProvider) {
    return new PrintPackingLabelsFragmentInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, packingRepositoryProvider, websocketRepositoryProvider);
  }

  public static PrintPackingLabelsFragmentInteractor newInstance(
      PreferencesHelper preferencesHelper, SessionHelper sessionHelper,
      PackingRepository packingRepository, WebsocketRepository websocketRepository) {
    return new PrintPackingLabelsFragmentInteractor(preferencesHelper, sessionHelper, packingRepository, websocketRepository);
  }
}
