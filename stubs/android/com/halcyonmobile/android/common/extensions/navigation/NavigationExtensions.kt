// Stand-in for Halcyon Mobile's common navigation extensions (not served by any registry here):
// the one call the fragments make. The controller is looked up from the fragment's nav host, or
// from the activity's when the fragment is shown as a dialog outside it.
package com.halcyonmobile.android.common.extensions.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findSafeNavController(): NavController = NavHostFragment.findNavController(this)
