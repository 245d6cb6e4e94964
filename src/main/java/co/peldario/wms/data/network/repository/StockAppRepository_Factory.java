/*
 * Supplies StockAppRepository instances to Dagger. get() asks the stored provider for a
 * SessionHelper and passes it to newInstance, so each get() call constructs a new repository.
 */
package co.peldario.wms.data.network.repository;

import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StockAppRepository_Factory implements Factory<StockAppRepository> {
  private final Provider<SessionHelper> mSessionHelperProvider;

  public StockAppRepository_Factory(Provider<SessionHelper> mSessionHelperProvider) {
    this.mSessionHelperProvider = mSessionHelperProvider;
  }

  @Override
  public StockAppRepository get() {
    // The provider is queried at call time rather than in the constructor, so the session helper
    // is resolved once per repository built.
    return newInstance(mSessionHelperProvider.get());
  }

  public static StockAppRepository_Factory create(Provider<SessionHelper> mSessionHelperProvider) {
    return new StockAppRepository_Factory(mSessionHelperProvider);
  }

  // Static builder that skips providers entirely, for callers that already hold a SessionHelper.
  public static StockAppRepository newInstance(SessionHelper mSessionHelper) {
    return new StockAppRepository(mSessionHelper);
  }
}
