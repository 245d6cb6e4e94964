/*
 * Wraps a context so its resources follow the language saved in preferences.
 */
package co.peldario.wms.data.localization

import android.content.Context
import android.content.res.Configuration
import co.peldario.wms.data.prefs.PreferencesHelper
import java.util.Locale

/** Applies the language chosen in the server dialog to a context. */
object LocaleHelper {

    fun onAttach(context: Context): Context {
        // With no saved language the context is returned unchanged.
        val language = PreferencesHelper(context).language ?: return context
        val locale = Locale(language)
        // This also changes the process-wide default, so code outside this context uses the
        // language too.
        Locale.setDefault(locale)
        // Works on a copy so the passed context's configuration stays untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
