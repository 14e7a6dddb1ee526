/*
 * Builds the NavDirections that take onboarding to the country or sport list. Each data class
 * pairs a navigation action id with a Bundle holding a uiMode and a showFavsTab flag. Callers use
 * the companion factories, which return only the NavDirections type. The destination has to read
 * the same "uiMode" and "showFavsTab" keys written here.
 */
package com.rentefen.obs.ui.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rentefen.obs.ui.screens.countrylist.overview.CountriesOverviewUIMode
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewUIMode
import java.io.Serializable
import tv.obs.ovp.bei.R

class OnboardingNavDirections {
    public data class ActionOnboardingCountries(
        public val uiMode: CountriesOverviewUIMode = CountriesOverviewUIMode.CHOOSE_FAVORITES,
        public val showFavsTab: Boolean = false,
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.action_onboarding_countries

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override fun getArguments(): Bundle {
                val result = Bundle()
                // The storage method is chosen at runtime from the uiMode class: Parcelable if the
                // class implements it, otherwise Serializable. If it implemented neither, no
                // "uiMode" entry would be written.
                if (Parcelable::class.java.isAssignableFrom(CountriesOverviewUIMode::class.java)) {
                    result.putParcelable("uiMode", this.uiMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CountriesOverviewUIMode::class.java)) {
                    result.putSerializable("uiMode", this.uiMode as Serializable)
                }
                // Written on every path, whichever uiMode branch ran.
                result.putBoolean("showFavsTab", this.showFavsTab)
                return result
            }
    }

    /**
     * Same shape as the countries action, but with the sports action id and the
     * SportsOverviewUIMode type.
     */
    public data class ActionOnboardingSports(
        public val uiMode: SportsOverviewUIMode = SportsOverviewUIMode.CHOOSE_FAVORITES,
        public val showFavsTab: Boolean = false,
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.action_onboarding_sports

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SportsOverviewUIMode::class.java)) {
                    result.putParcelable("uiMode", this.uiMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SportsOverviewUIMode::class.java)) {
                    result.putSerializable("uiMode", this.uiMode as Serializable)
                }
                result.putBoolean("showFavsTab", this.showFavsTab)
                return result
            }
    }

    public companion object {
        /**
         * The defaults match the data class defaults, so actionCountries() with no arguments gives
         * CHOOSE_FAVORITES with showFavsTab false.
         */
        public fun actionCountries(uiMode: CountriesOverviewUIMode = CountriesOverviewUIMode.CHOOSE_FAVORITES, showFavsTab: Boolean = false): NavDirections = ActionOnboardingCountries(uiMode, showFavsTab)

        public fun actionSports(uiMode: SportsOverviewUIMode = SportsOverviewUIMode.CHOOSE_FAVORITES, showFavsTab: Boolean = false): NavDirections = ActionOnboardingSports(uiMode, showFavsTab)
    }
}
