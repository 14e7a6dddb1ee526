/*
 * Defines the two configurations of the sports overview screen, each bundling a toolbar option,
 * title and subtitle content ids, a navigation bar style, whether list rows offer favorite
 * toggles, and an optional toolbar title. The fragment reads the chosen constant from its
 * navigation args.
 */
package com.rentefen.obs.ui.screens.sportlist.overview

import androidx.annotation.Keep
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.navigation.ToolbarStyle

/**
 * @param onlyFavoritesInteraction - for a sport choosing screen to select your favorite sport
 */
@Keep
enum class SportsOverviewUIMode(
    val toolbarOption: ToolbarOption,
    val titleContentId: String,
    val subtitleContentId: String,
    val onlyFavoritesInteraction: Boolean,
    val navigationBarColor: ToolbarStyle,
    val toolbarTitleContentId: String?,
) {
	/**
	 * The null toolbar title means the fragment skips setTitleRes.
	 */
	DEFAULT(
		toolbarOption = ToolbarOption.MAIN,
		titleContentId = "sportslist/overview.title",
		subtitleContentId = "sportslist/overview.description",
		navigationBarColor = ToolbarStyle.BASE,
		onlyFavoritesInteraction = false,
		toolbarTitleContentId = null
  ),
	/**
	 * Back navigation; onlyFavoritesInteraction true hides row toggles in the search list and
	 * passes false to both tabs.
	 */
	CHOOSE_FAVORITES(
		toolbarOption = ToolbarOption.BACK,
		titleContentId = "sportslist/favorites.title",
		subtitleContentId = "sportslist/favorites.description",
		navigationBarColor = ToolbarStyle.WHITE,
		onlyFavoritesInteraction = true,
		toolbarTitleContentId = "navigation/sports"
  )
}
