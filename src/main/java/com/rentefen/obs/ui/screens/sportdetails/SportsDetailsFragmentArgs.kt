/*
 * Reads the sportId navigation argument out of a Bundle into a SportsDetailsFragmentArgs.
 * fromBundle first points the bundle's class loader at this class's loader so the stored SportId
 * can be unmarshalled. It then requires that the key exists, that SportId is Parcelable or
 * Serializable, and that the value is non-null. A missing or null value throws
 * IllegalArgumentException, and an unsupported type throws UnsupportedOperationException.
 */
package com.rentefen.obs.ui.screens.sportdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.general.SportId
import java.io.Serializable

data class SportsDetailsFragmentArgs(
  val sportId: SportId
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SportsDetailsFragmentArgs {
      bundle.classLoader = SportsDetailsFragmentArgs::class.java.classLoader
      val __sportId : SportId?
      if (bundle.containsKey("sportId")) {
        if (Parcelable::class.java.isAssignableFrom(SportId::class.java) ||
            Serializable::class.java.isAssignableFrom(SportId::class.java)) {
          __sportId = bundle.get("sportId") as SportId?
          if (__sportId == null) {
            throw IllegalArgumentException("Argument \"sportId\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SportId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
      }
      return SportsDetailsFragmentArgs(__sportId)
    }
  }
}
