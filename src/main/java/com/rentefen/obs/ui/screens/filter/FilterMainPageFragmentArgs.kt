/*
 * Rebuilds the main filter screen's navigation arguments from a Bundle, holding one required,
 * non-null filter set id; it throws IllegalArgumentException when the key is missing or its value
 * is null.
 */
package com.rentefen.obs.ui.screens.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.filter.FilterSetId
import java.io.Serializable

data class FilterMainPageFragmentArgs(
  val filterSetId: FilterSetId
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterMainPageFragmentArgs {
      bundle.setClassLoader(FilterMainPageFragmentArgs::class.java.classLoader)
      val __filterSetId : FilterSetId?
      if (bundle.containsKey("filterSetId")) {
        if (Parcelable::class.java.isAssignableFrom(FilterSetId::class.java) ||
            Serializable::class.java.isAssignableFrom(FilterSetId::class.java)) {
          // The cast trusts whatever is stored under the key, so a value of another type throws
          // ClassCastException here instead of the IllegalArgumentException below.
          __filterSetId = bundle.get("filterSetId") as FilterSetId?
        } else {
          throw UnsupportedOperationException(FilterSetId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__filterSetId == null) {
          throw IllegalArgumentException("Argument \"filterSetId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filterSetId\" is missing and does not have an android:defaultValue")
      }
      return FilterMainPageFragmentArgs(__filterSetId)
    }
  }
}
