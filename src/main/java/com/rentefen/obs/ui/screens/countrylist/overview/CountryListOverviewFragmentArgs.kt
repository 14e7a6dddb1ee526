/*
 * Holds the two navigation arguments of the countries overview and rebuilds them from a Bundle,
 * applying the same defaults as the constructor when a key is missing.
 */
package com.rentefen.obs.ui.screens.countrylist.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CountryListOverviewFragmentArgs(
  val uiMode: CountriesOverviewUIMode = CountriesOverviewUIMode.CHOOSE_FAVORITES,
  val showFavsTab: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CountryListOverviewFragmentArgs {
      // Sets the class loader so the stored enum value can be read back with the app's classes.
      bundle.setClassLoader(CountryListOverviewFragmentArgs::class.java.classLoader)
      val __uiMode : CountriesOverviewUIMode?
      if (bundle.containsKey("uiMode")) {
        // Kotlin enums extend java.lang.Enum, which implements Serializable, so
        // CountriesOverviewUIMode takes the cast branch.
        if (Parcelable::class.java.isAssignableFrom(CountriesOverviewUIMode::class.java) ||
            Serializable::class.java.isAssignableFrom(CountriesOverviewUIMode::class.java)) {
          __uiMode = bundle.get("uiMode") as CountriesOverviewUIMode?
        } else {
          throw UnsupportedOperationException(CountriesOverviewUIMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null is rejected instead of falling back to the default.
        if (__uiMode == null) {
          throw IllegalArgumentException("Argument \"uiMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __uiMode = CountriesOverviewUIMode.CHOOSE_FAVORITES
      }
      val __showFavsTab : Boolean
      // A missing key yields false, the same as the constructor default.
      if (bundle.containsKey("showFavsTab")) {
        __showFavsTab = bundle.getBoolean("showFavsTab")
      } else {
        __showFavsTab = false
      }
      return CountryListOverviewFragmentArgs(__uiMode, __showFavsTab)
    }
  }
}
