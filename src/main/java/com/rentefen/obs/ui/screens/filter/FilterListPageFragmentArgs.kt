/*
 * Rebuilds the filter list screen's navigation arguments from a Bundle. fromBundle reads the
 * filter set id and the data source type and returns them as one immutable value. Each key is
 * required and must hold a non-null value. A missing key or a null value throws
 * IllegalArgumentException, and a declared type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package com.rentefen.obs.ui.screens.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.FilterSetId
import java.io.Serializable

data class FilterListPageFragmentArgs(
  val filterSetId: FilterSetId,
  val dataSourceType: DataSourceType
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterListPageFragmentArgs {
      // Sets the class loader before any read so the bundle can unmarshal the app's own model
      // classes stored in it.
      bundle.setClassLoader(FilterListPageFragmentArgs::class.java.classLoader)
      val __filterSetId : FilterSetId?
      if (bundle.containsKey("filterSetId")) {
        // The check looks at the declared class, not the stored value, so for a given FilterSetId
        // type it either always passes or always throws.
        if (Parcelable::class.java.isAssignableFrom(FilterSetId::class.java) ||
            Serializable::class.java.isAssignableFrom(FilterSetId::class.java)) {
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
      val __dataSourceType : DataSourceType?
      if (bundle.containsKey("dataSourceType")) {
        if (Parcelable::class.java.isAssignableFrom(DataSourceType::class.java) ||
            Serializable::class.java.isAssignableFrom(DataSourceType::class.java)) {
          __dataSourceType = bundle.get("dataSourceType") as DataSourceType?
        } else {
          throw UnsupportedOperationException(DataSourceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__dataSourceType == null) {
          throw IllegalArgumentException("Argument \"dataSourceType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dataSourceType\" is missing and does not have an android:defaultValue")
      }
      // Both locals are known non-null here because each null path above throws, so they pass
      // straight to the non-null constructor.
      return FilterListPageFragmentArgs(__filterSetId, __dataSourceType)
    }
  }
}
