/*
 * Turns the stream of favorite country ids into sorted display rows and sends favorite toggles on
 * to a shared helper. Each emitted id list is resolved to countries, and each country becomes a
 * row marked as a favorite, with a featured flag, sorted by name through the language-aware
 * comparator. Toggles run through launch, and their effect reaches the screen only through the
 * favorites stream.
 */
package com.rentefen.obs.ui.screens.countrylist.favoritecountries

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commoncode.util.extensions.mapLiveData
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.user.favorites.countries.ObserveFavoriteCountryIds
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import com.rentefen.obs.widget_countries.data.CountryViewData

class FavoriteCountriesViewModel(
    getFavoriteCountriesIdsStream: ObserveFavoriteCountryIds,
    getBasicCountry: GetCountryByCode,
    getFeaturedCountryCode: GetCountryCode,
    imageHelper: ImageUrlTransformer,
    private val viewModelHelper: CountryListViewModelHelper,
    private val multiLanguageSortHelper: MultiLanguageSortHelper
) : ViewModel() {
    /**
     * This is invoked only once, when the view model is built, and every later emission is
     * compared against that value.
     */
    private val featuredCountryCode = getFeaturedCountryCode(Unit)

    val favoriteCountries: LiveData<List<CountryViewData>> =
        getFavoriteCountriesIdsStream(Unit).mapLiveData {
            // Ids for which getBasicCountry returns null are dropped, so three favorite ids with
            // one unknown country give two rows.
            it.mapNotNull { countryId ->
                getBasicCountry.invoke(countryId.value)?.let { country ->
                    CountryViewData(
                        country.id,
                        true,
                        imageHelper.transformUrl(country.thumbnail, ImageSize.THUMB),
                        country.name,
                        isFeatured = featuredCountryCode != null && country.code == featuredCountryCode
                    )
                }
            }.sortedWith(multiLanguageSortHelper.comparatorFor { it.name })
        }

    fun onFavoriteCountry(countryId: String, newState: Boolean) {
        // The helper call runs through the launch extension, so this function does not return the
        // stored state; the screen sees the change only through favoriteCountries.
        launch {
            viewModelHelper.onFavoriteCountry(CountryId(countryId), newState)
        }
    }
}
