/*
 * Builds NewIncomingFragmentInteractor instances for dependency injection from five providers:
 * preferences, session, incoming goods, warehouse and images. The constructor and create() only
 * store the providers without calling them. get() resolves them in a fixed order and hands the
 * results to newInstance, which calls the interactor constructor directly. newInstance can also be
 * called on its own when the dependencies are already at hand.
 */
package co.peldario.wms.ui.incoming.newincoming;

import co.peldario.wms.data.network.repository.ImagesRepository;
import co.peldario.wms.data.network.repository.IncomingGoodsRepository;
import co.peldario.wms.data.network.repository.WarehouseRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewIncomingFragmentInteractor_Factory implements Factory<NewIncomingFragmentInteractor> {
  /**
   * The providers are kept unresolved, so each get() fetches its dependencies when it is called.
   * The factory holds no dependency instances of its own.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<IncomingGoodsRepository> mIncomingGoodsRepositoryProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<ImagesRepository> imagesRepositoryProvider;

  public NewIncomingFragmentInteractor_Factory(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<IncomingGoodsRepository> mIncomingGoodsRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<ImagesRepository> imagesRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.mIncomingGoodsRepositoryProvider = mIncomingGoodsRepositoryProvider;
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
  }

  @Override
  public NewIncomingFragmentInteractor get() {
    // Each call resolves all five providers and builds a new interactor, and the factory keeps no
    // instance between calls. Whether dependencies are shared between interactors depends only on
    // how the supplied providers are scoped.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), mIncomingGoodsRepositoryProvider.get(), warehouseRepositoryProvider.get(), imagesRepositoryProvider.get());
  }

  public static NewIncomingFragmentInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<IncomingGoodsRepository> mIncomingGoodsRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<ImagesRepository> imagesRepositoryProvider) {
    return new NewIncomingFragmentInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, mIncomingGoodsRepositoryProvider, warehouseRepositoryProvider, imagesRepositoryProvider);
  }

  public static NewIncomingFragmentInteractor newInstance(PreferencesHelper preferencesHelper,
      SessionHelper sessionHelper, IncomingGoodsRepository mIncomingGoodsRepository,
      WarehouseRepository warehouseRepository, ImagesRepository imagesRepository) {
    // Arguments are passed by position, so their order here must match the parameter order of the
    // interactor constructor.
    return new NewIncomingFragmentInteractor(preferencesHelper, sessionHelper, mIncomingGoodsRepository, warehouseRepository, imagesRepository);
  }
}
