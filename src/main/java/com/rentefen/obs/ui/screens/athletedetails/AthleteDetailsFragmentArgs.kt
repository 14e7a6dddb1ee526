/*
 * Rebuilds the athlete details screen arguments from a navigation Bundle. individualId is optional
 * and may be null. name is required and must not be null, and a missing or null name throws
 * IllegalArgumentException.
 */
package com.rentefen.obs.ui.screens.athletedetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.general.IndividualId
import java.io.Serializable

data class AthleteDetailsFragmentArgs(
  val individualId: IndividualId?,
  val name: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AthleteDetailsFragmentArgs {
      // Sets the bundle's class loader to this class's loader so that a parcelled IndividualId can
      // be unmarshalled.
      bundle.classLoader = AthleteDetailsFragmentArgs::class.java.classLoader
      var individualIdVar: IndividualId? = null
      if (bundle.containsKey("individualId")) {
        // IndividualId must be Parcelable or Serializable to be read back from the bundle.
        // Otherwise UnsupportedOperationException is thrown, but only when the key is present.
        if (Parcelable::class.java.isAssignableFrom(IndividualId::class.java) ||
            Serializable::class.java.isAssignableFrom(IndividualId::class.java)) {
          val individualIdGeneric : IndividualId? = bundle.get("individualId") as IndividualId?
          individualIdVar = individualIdGeneric
        } else {
          throw UnsupportedOperationException(IndividualId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      // The key being present is not enough: a stored null is rejected as well.
      val nameVar : String?
      if (bundle.containsKey("name")) {
        nameVar = bundle.getString("name")
        if (nameVar == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        // name has no default, so its absence is an error and not an empty value.
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      return AthleteDetailsFragmentArgs(individualIdVar, nameVar)
    }
  }
}
