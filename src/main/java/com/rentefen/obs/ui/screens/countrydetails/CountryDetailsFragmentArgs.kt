/*
 * Rebuilds the country details screen's navigation arguments from a Bundle, requiring a non-null
 * CountryId stored under the key "countryId".
 */
package com.rentefen.obs.ui.screens.countrydetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.countries.CountryId
import java.io.Serializable

/** Navigation arguments of the country details screen. */
data class CountryDetailsFragmentArgs(public val countryId: CountryId) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CountryDetailsFragmentArgs {
      // The Bundle's class loader is pointed at this class's loader so the stored CountryId can be
      // unpacked.
      bundle.classLoader = CountryDetailsFragmentArgs::class.java.classLoader
      val _countryId : CountryId?
      if (bundle.containsKey("countryId")) {
        // CountryId must be Parcelable or Serializable to be read from the Bundle; otherwise
        // UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(CountryId::class.java) ||
            Serializable::class.java.isAssignableFrom(CountryId::class.java)) {
          _countryId = bundle.get("countryId") as CountryId?
        } else {
          throw UnsupportedOperationException(CountryId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, and a missing key is rejected in
        // the else branch, so the constructor always gets a value.
        if (_countryId == null) {
          throw IllegalArgumentException("Argument \"countryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue")
      }
      return CountryDetailsFragmentArgs(_countryId)
    }
  }
}
