/*
 * Application class that starts Hilt's dependency injection for the app.
 */
package co.peldario.wms

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class PeldarioWmsApp : Application()
