/*
 * Holds the overview screen's navigation arguments and rebuilds them from a Bundle. Each absent
 * key falls back to the same default as the constructor, CHOOSE_FAVORITES and false.
 */
package com.rentefen.obs.ui.screens.sportlist.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class SportsOverviewFragmentArgs(
    val uiMode: SportsOverviewUIMode = SportsOverviewUIMode.CHOOSE_FAVORITES,
    val showFavsTab: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SportsOverviewFragmentArgs {
            // Set before any read so the bundle unpacks its stored values with this class's
            // loader.
            bundle.classLoader = SportsOverviewFragmentArgs::class.java.classLoader
            val __uiMode: SportsOverviewUIMode?
            if (bundle.containsKey("uiMode")) {
                // uiMode is read with a plain get only when its type is Parcelable or
                // Serializable; a key that is present but holds null throws
                // IllegalArgumentException instead of taking the default.
                if (Parcelable::class.java.isAssignableFrom(SportsOverviewUIMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(SportsOverviewUIMode::class.java)) {
                    __uiMode = bundle.get("uiMode") as SportsOverviewUIMode?
                    if (__uiMode == null) {
                        throw IllegalArgumentException(
                            "Argument \"uiMode\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(SportsOverviewUIMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __uiMode = SportsOverviewUIMode.CHOOSE_FAVORITES
            }
            // Unlike uiMode, a missing showFavsTab key never throws; it simply yields false.
            val __showFavsTab : Boolean = if (bundle.containsKey("showFavsTab")) {
                bundle.getBoolean("showFavsTab")
            } else {
                false
            }
            return SportsOverviewFragmentArgs(__uiMode, __showFavsTab)
        }
    }
}
