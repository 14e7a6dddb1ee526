/*
 * Rebuilds this screen's arguments from a Bundle and requires a non-null CountryId stored under
 * the key "countryId". A missing key or a null value raises IllegalArgumentException. A CountryId
 * that is neither Parcelable nor Serializable raises UnsupportedOperationException.
 */
package com.rentefen.obs.ui.screens.medalstable.sportsforcountry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.countries.CountryId
import java.io.Serializable

data class MedalsForCountryBySportFragmentArgs(
  val countryId: CountryId
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MedalsForCountryBySportFragmentArgs {
      // The Bundle needs this class loader to rebuild a Parcelable or Serializable CountryId from
      // the app's own classes.
      bundle.classLoader = MedalsForCountryBySportFragmentArgs::class.java.classLoader
      val __countryId : CountryId?
      if (bundle.containsKey("countryId")) {
        if (Parcelable::class.java.isAssignableFrom(CountryId::class.java) ||
            Serializable::class.java.isAssignableFrom(CountryId::class.java)) {
          __countryId = bundle.get("countryId") as CountryId?
        } else {
          throw UnsupportedOperationException(CountryId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from a key that is
        // missing.
        if (__countryId == null) {
          throw IllegalArgumentException("Argument \"countryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue")
      }
      return MedalsForCountryBySportFragmentArgs(__countryId)
    }
  }
}
