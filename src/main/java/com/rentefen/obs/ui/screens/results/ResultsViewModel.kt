/*
 * Exposes the current locale string and the user's favorite country and sport ids to the results
 * screen, along with the injected authentication params as a public property. It keeps no state of
 * its own, so each getter reads its store or use case again on every access.
 */
package com.rentefen.obs.ui.screens.results

import androidx.lifecycle.ViewModel
import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountryIds
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSportIds
import com.rentefen.obs.data.util.preload.PreloadLocaleStore

class ResultsViewModel(
    private val getFavoriteCountriesIds: GetFavoriteCountryIds,
    private val getFavoriteSportsIds: GetFavoriteSportIds,
    val getAppAuthenticationParams: AppAuthenticationParams,
    private val localeHelper: PreloadLocaleStore,
) : ViewModel() {

    val locale: String
        get() = localeHelper.locale.locale

    /**
     * Each access runs the use case again, so callers get the favorites as they are at that
     * moment, and repeated reads may cost repeated lookups.
     */
    val favoriteCountryIds: List<CountryId>
        get() = getFavoriteCountriesIds(Unit)

    val favoriteSportIds: List<SportId>
        get() = getFavoriteSportsIds(Unit)

}
