/*
 * Hilt module in the app-wide component that builds the SessionHelper from the application context
 * and the injected PreferencesHelper.
 */
package co.peldario.wms.di

import android.content.Context
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** App-wide objects: the one session of the running app. */
@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    /**
     * Singleton scope here means every interactor injected with a SessionHelper shares this one
     * instance.
     */
    @Provides
    @Singleton
    internal fun provideSessionHelper(@ApplicationContext context: Context, preferencesHelper: PreferencesHelper): SessionHelper =
        SessionHelper(context, preferencesHelper)
}
