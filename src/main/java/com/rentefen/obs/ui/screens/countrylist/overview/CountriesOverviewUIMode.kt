/*
 * Lists the two presentation modes of the countries overview; each fixes the toolbar action, title
 * and subtitle content ids, a favorites-only flag and the window style.
 */
package com.rentefen.obs.ui.screens.countrylist.overview

import androidx.annotation.Keep
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.navigation.ToolbarStyle

@Keep
enum class CountriesOverviewUIMode(
    val toolbarOption: ToolbarOption,
    val titleContentId: String,
    val subtitleContentId: String,
    val onlyFavoritesInteraction : Boolean,
    val navigationBarColor : ToolbarStyle,
) {
    DEFAULT(
        ToolbarOption.BACK,
        "countrylist/overview.title",
        "countrylist/overview.description",
        false,
        ToolbarStyle.BASE,
    ),
    /**
     * Fallback mode when the navigation arguments carry no uiMode.
     */
    CHOOSE_FAVORITES(
        ToolbarOption.BACK,
        "countrylist/favorites.title",
        "countrylist/favorites.description",
        true,
        ToolbarStyle.WHITE,
    ),
}
