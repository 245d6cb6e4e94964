/*
 * Supplies a SessionHelper for dependency injection by calling the module's
 * provideSessionHelper$app_release method with a Context and a PreferencesHelper. get() resolves
 * both providers and passes them, with the stored module, to the static method, which rejects a
 * null result.
 */
package co.peldario.wms.di;

import android.content.Context;

import co.peldario.wms.data.prefs.PreferencesHelper;
import co.peldario.wms.data.session.SessionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSessionHelper$app_releaseFactory implements Factory<SessionHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideSessionHelper$app_releaseFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public SessionHelper get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // PreferencesHelper provider. Nothing is cached here, so each call goes back to the module.
    return provideSessionHelper$app_release(module, contextProvider.get(), preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideSessionHelper$app_releaseFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideSessionHelper$app_releaseFactory(module, contextProvider, preferencesHelperProvider);
  }

  public static SessionHelper provideSessionHelper$app_release(ApplicationModule instance,
      Context context, PreferencesHelper preferencesHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null SessionHelper.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionHelper$app_release(context, preferencesHelper));
  }
}
