/*
 * Builds OrderDetailFragmentInteractor instances for dependency injection from eight providers:
 * preferences, session, incoming goods, products, images, batches, warehouses and orders. The
 * constructor and create() store the providers untouched. get() resolves all of them and passes
 * the results to newInstance, which calls the interactor constructor. Nothing is cached here, so
 * the providers supplied by the caller decide how often each dependency is created.
 */
package co.peldario.wms.ui.incoming.orderdetail;

import co.peldario.wms.data.network.repository.BatchRepository;
import co.peldario.wms.data.network.repository.ImagesRepository;
import co.peldario.wms.data.network.repository.IncomingGoodsRepository;
import co.peldario.wms.data.network.repository.OrderRepository;
import co.peldario.wms.data.network.repository.ProductRepository;
import co.peldario.wms.data.network.repository.WarehouseRepository;
import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailFragmentInteractor_Factory implements Factory<OrderDetailFragmentInteractor> {
  /**
   * The eight provider fields are final and set once. get() calls each one without a check, so a
   * null provider makes get() throw a NullPointerException.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<IncomingGoodsRepository> incomingGoodsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ImagesRepository> imagesRepositoryProvider;

  private final Provider<BatchRepository> batchRepositoryProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public OrderDetailFragmentInteractor_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<IncomingGoodsRepository> incomingGoodsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<BatchRepository> batchRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.incomingGoodsRepositoryProvider = incomingGoodsRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
    this.batchRepositoryProvider = batchRepositoryProvider;
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderDetailFragmentInteractor get() {
    // Providers are resolved left to right, from preferencesHelperProvider to
    // orderRepositoryProvider. If one throws, the later providers are never asked and no
    // interactor is built.
    return newInstance(preferencesHelperProvider.get(), sessionHelperProvider.get(), incomingGoodsRepositoryProvider.get(), productRepositoryProvider.get(), imagesRepositoryProvider.get(), batchRepositoryProvider.get(), warehouseRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  /**
   * create() does the same as the public constructor: it takes the same eight providers in the
   * same order and stores them without resolving any.
   */
  public static OrderDetailFragmentInteractor_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<IncomingGoodsRepository> incomingGoodsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<BatchRepository> batchRepositoryProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new OrderDetailFragmentInteractor_Factory(preferencesHelperProvider, sessionHelperProvider, incomingGoodsRepositoryProvider, productRepositoryProvider, imagesRepositoryProvider, batchRepositoryProvider, warehouseRepositoryProvider, orderRepositoryProvider);
  }

  /**
   * Lets the interactor be built without providers when all eight dependencies already exist. It
   * makes no null checks and passes each argument straight to the constructor in the listed order.
   */
  public static OrderDetailFragmentInteractor newInstance(PreferencesHelper preferencesHelper,
      SessionHelper sessionHelper, IncomingGoodsRepository incomingGoodsRepository,
      ProductRepository productRepository, ImagesRepository imagesRepository,
      BatchRepository batchRepository, WarehouseRepository warehouseRepository,
      OrderRepository orderRepository) {
    return new OrderDetailFragmentInteractor(preferencesHelper, sessionHelper, incomingGoodsRepository, productRepository, imagesRepository, batchRepository, warehouseRepository, orderRepository);
  }
}
