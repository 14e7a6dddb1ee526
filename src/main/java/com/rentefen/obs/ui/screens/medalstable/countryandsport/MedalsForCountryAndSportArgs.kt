/*
 * Holds the three required navigation arguments for the medals-by-country-and-sport screen and
 * rebuilds them from a Bundle. fromBundle reads sportId, countryId and mode in that order. For
 * each one it checks that the key is present, that the type is Parcelable or Serializable, and
 * that the value is non-null, and it throws on the first check that fails. Equality and hashing
 * use all three values, so two instances with the same ids and mode are interchangeable.
 */
package com.rentefen.obs.ui.screens.medalstable.countryandsport

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import java.io.Serializable

class MedalsForCountryAndSportArgs(
    public val sportId: SportId,
    public val countryId: CountryId,
    public val mode: Mode
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MedalsForCountryAndSportArgs) return false
        if (this.sportId != other.sportId) return false
        if (this.countryId != other.countryId) return false
        if (this.mode != other.mode) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so equal args always hash equally; for field hashes a,
     * b and c the result is (31*a + b)*31 + c.
     */
    public override fun hashCode(): Int {
        var result = sportId.hashCode()
        result = 31 * result + countryId.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }

    public override fun toString(): String =
            "MedalsForCountryAndSportFragmentArgs(sportId=$sportId, countryId=$countryId, mode=$mode)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MedalsForCountryAndSportArgs {
            // The class loader is set before any read so the bundle can unmarshal the app's own id
            // and mode classes stored below.
            bundle.setClassLoader(MedalsForCountryAndSportArgs::class.java.classLoader)
            val __sportId : SportId?
            if (bundle.containsKey("sportId")) {
                // The check looks at the declared class, not the stored value, so it gives the
                // same answer on every call and throws before anything is read if SportId is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(SportId::class.java) ||
                                Serializable::class.java.isAssignableFrom(SportId::class.java)) {
                    __sportId = bundle.get("sportId") as SportId?
                } else {
                    throw UnsupportedOperationException(SportId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is reported separately from a missing key,
                // so the message tells which of the two cases happened.
                if (__sportId == null) {
                    throw IllegalArgumentException("Argument \"sportId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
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

                if (__countryId == null) {
                    throw IllegalArgumentException("Argument \"countryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue")
            }

            val __mode : Mode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(Mode::class.java) ||
                                Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                    __mode = bundle.get("mode") as Mode?
                } else {
                    throw UnsupportedOperationException(Mode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }

            // Reached only after all three values passed their checks, which is why the nullable
            // locals can be passed as non-null here.
            return MedalsForCountryAndSportArgs(__sportId, __countryId, __mode)
        }
    }
}
