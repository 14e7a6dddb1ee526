/*
 * Holds the required sport id argument and rebuilds it from a navigation Bundle. It fails fast
 * when the argument is absent, of an unsupported type, or null.
 */
package com.rentefen.obs.ui.screens.medalstable.countriesforsport

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.general.SportId
import java.io.Serializable

data class MedalsForSportByCountryFragmentArgs(val sportId: SportId) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MedalsForSportByCountryFragmentArgs {
            // Sets this class's loader on the bundle so the custom SportId type can be
            // unmarshalled.
            bundle.setClassLoader(MedalsForSportByCountryFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("sportId")) {
                throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
            }
            // SportId must be Parcelable or Serializable to travel in a Bundle; any other type is
            // rejected here.
            if (!Parcelable::class.java.isAssignableFrom(SportId::class.java) &&
                !Serializable::class.java.isAssignableFrom(SportId::class.java)
            ) {
                throw UnsupportedOperationException(SportId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null stored value is rejected. A value of another type fails the cast with a
            // ClassCastException.
            val sportId = bundle.get("sportId") as SportId?
                ?: throw IllegalArgumentException("Argument \"sportId\" is marked as non-null but was passed a null value.")
            return MedalsForSportByCountryFragmentArgs(sportId)
        }
    }
}
