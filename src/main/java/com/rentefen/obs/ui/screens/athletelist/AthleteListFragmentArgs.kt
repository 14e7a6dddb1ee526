/*
 * Holds the optional sport and country ids that a caller passes to the athlete list screen, and
 * rebuilds them from a navigation Bundle. fromBundle reads each key on its own and gives null for
 * an absent key, so either id, both or neither may be set.
 */
package com.rentefen.obs.ui.screens.athletelist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import java.io.Serializable

data class AthleteListFragmentArgs(
  val sportId: SportId?,
  val countryId: CountryId?,
) : NavArgs {
  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): AthleteListFragmentArgs {
      // The class loader is set before any read so that id objects stored in the bundle can be
      // unmarshalled.
      bundle.classLoader = AthleteListFragmentArgs::class.java.getClassLoader()
      val __sportId : SportId?
      if (bundle.containsKey("sportId")) {
        // An id class that is neither Parcelable nor Serializable fails with
        // UnsupportedOperationException. If the key is present but holds null, the nullable cast
        // still yields null.
        if (Parcelable::class.java.isAssignableFrom(SportId::class.java) ||
            Serializable::class.java.isAssignableFrom(SportId::class.java)) {
          __sportId = bundle.get("sportId") as SportId?
        } else {
          throw UnsupportedOperationException(SportId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __sportId = null
      }
      val __countryId : CountryId?
      if (bundle.containsKey("countryId")) {
        if (Parcelable::class.java.isAssignableFrom(CountryId::class.java) ||
            Serializable::class.java.isAssignableFrom(CountryId::class.java)) {
          __countryId = bundle.get("countryId") as CountryId?
        } else {
          throw UnsupportedOperationException(CountryId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __countryId = null
      }
      return AthleteListFragmentArgs(__sportId, __countryId)
    }
  }
}
