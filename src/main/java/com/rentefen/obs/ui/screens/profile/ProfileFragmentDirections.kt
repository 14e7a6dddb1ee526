/*
 * Builds NavDirections for the two favorite-picking actions that the profile screen can start. The
 * class cannot be instantiated, so callers use the companion factories, which wrap their arguments
 * in private data classes. Each data class reports its action id and packs uiMode and showFavsTab
 * into a Bundle under fixed keys. The destination must read the arguments back under those same
 * key names.
 */
package com.rentefen.obs.ui.screens.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rentefen.obs.ui.screens.countrylist.overview.CountriesOverviewUIMode
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewUIMode
import java.io.Serializable
import tv.obs.ovp.bei.R

class ProfileFragmentDirections private constructor() {
    /**
     * A data class, so two directions with equal arguments compare equal; its defaults match those
     * of favoriteCountriesAction.
     */
    private data class ActionChooseFavoriteCountries(
        val uiMode: CountriesOverviewUIMode = CountriesOverviewUIMode.CHOOSE_FAVORITES,
        val showFavsTab: Boolean = false,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_choose_favorite_countries

        // we can cast to Serializable
        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle = Bundle().apply {
                // The check is made on the class, not the value, so every uiMode takes the same
                // branch; if the type is neither Parcelable nor Serializable, "uiMode" is left out
                // and only "showFavsTab" is put in the Bundle.
                if (Parcelable::class.java.isAssignableFrom(CountriesOverviewUIMode::class.java)) {
                    putParcelable("uiMode", uiMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CountriesOverviewUIMode::class.java)) {
                    putSerializable("uiMode", uiMode)
                }
                putBoolean("showFavsTab", showFavsTab)
            }
    }

    private data class ActionChooseFavoriteSports(
        val uiMode: SportsOverviewUIMode = SportsOverviewUIMode.CHOOSE_FAVORITES,
        val showFavsTab: Boolean = false,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_choose_favorite_sports

        // we can cast to Serializable
        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle = Bundle().apply {
                // The same class-level choice as in the countries action; the keys "uiMode" and
                // "showFavsTab" must match the names the sports destination reads.
                if (Parcelable::class.java.isAssignableFrom(SportsOverviewUIMode::class.java)) {
                    putParcelable("uiMode", uiMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SportsOverviewUIMode::class.java)) {
                    putSerializable("uiMode", uiMode)
                }
                putBoolean("showFavsTab", showFavsTab)
            }
    }

    companion object {
        /**
         * Both parameters have defaults, so ProfileFragment can pass only showFavsTab = true and
         * still get uiMode CHOOSE_FAVORITES.
         */
        fun favoriteCountriesAction(
            uiMode: CountriesOverviewUIMode = CountriesOverviewUIMode.CHOOSE_FAVORITES,
            showFavsTab: Boolean = false
        ): NavDirections = ActionChooseFavoriteCountries(uiMode, showFavsTab)

        fun favoriteSportsAction(
            uiMode: SportsOverviewUIMode = SportsOverviewUIMode.CHOOSE_FAVORITES,
            showFavsTab: Boolean = false
        ): NavDirections = ActionChooseFavoriteSports(uiMode, showFavsTab)

    }
}
