/*
 * Rebuilds the fragment's navigation arguments from a Bundle. A missing sportId key yields null,
 * while a present key is cast to SportId provided that type is Parcelable or Serializable.
 */
package com.rentefen.obs.ui.screens.schedule.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.general.SportId
import java.io.Serializable

data class ScheduleDetailsFragmentArgs(
    val sportId: SportId?,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScheduleDetailsFragmentArgs {
      // The class loader is set before any read so that a parcelled SportId can be unmarshalled
      // from the bundle.
      bundle.setClassLoader(ScheduleDetailsFragmentArgs::class.java.classLoader)
      val __sportId : SportId?
      if (bundle.containsKey("sportId")) {
        if (Parcelable::class.java.isAssignableFrom(SportId::class.java) ||
            Serializable::class.java.isAssignableFrom(SportId::class.java)) {
          __sportId = bundle.get("sportId") as SportId?
        } else {
          throw UnsupportedOperationException(SportId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __sportId = null
      }
      return ScheduleDetailsFragmentArgs(__sportId)
    }
  }
}
