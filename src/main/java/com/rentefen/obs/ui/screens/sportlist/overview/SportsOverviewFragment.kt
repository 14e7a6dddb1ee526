/*
 * Builds the sports overview screen: two tabs (all sports and favorite sports) plus a searchable
 * list of sports, shaped by navigation arguments. The args give a UI mode, which sets the toolbar
 * option, titles, navigation bar style and whether rows offer favorite toggles, and a flag that
 * opens the favorites tab. View-model LiveData drives the screen: refresh events stop the
 * pull-to-refresh spinner, errors are shown, and the sports list fills the adapter. Favorite
 * toggles go back to the view model, and sport clicks open sport details. The lateinit adapter is
 * assigned in setupFilteredList, so the sportsList observer and performSearch fail if they run
 * before it.
 */
package com.rentefen.obs.ui.screens.sportlist.overview

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.extensions.showToast
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.listeners.ToggleStateListener
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.navigation.ToolbarStyle
import com.rentefen.obs.commonui.overview_fragment.BaseOverviewFragment
import com.rentefen.obs.commonui.overview_fragment.OverviewPagerAdapter
import com.rentefen.obs.commonui.tabview.CustomTabLayout
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.ui.screens.sportlist.allsports.AllSportsFragment
import com.rentefen.obs.ui.screens.sportlist.favoritesports.FavoriteSportsFragment
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_sports.ui.adapter.SportListAdapter
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.scope.Scope

class SportsOverviewFragment : BaseOverviewFragment(), AndroidScopeComponent {
	override val scope: Scope by fragmentScope()

	override val screenId = ScreenNames.sportList

	private val viewModel: SportListOverviewViewModel by scope.viewModel(owner = { ViewModelOwner.from(this, this) })

	override val windowStyle: ToolbarStyle
		get() = navigationColor

	override val menuActions: List<ToolbarOption>
		get() = toolbarOptions

	/**
	 * Lazy, like the other arg-derived values below, so the navigation arguments are read on first
	 * use rather than when the fragment is constructed.
	 */
	private val toolbarOptions: List<ToolbarOption> by lazy {
		listOf(uiMode.toolbarOption)
	}

	private val args: SportsOverviewFragmentArgs by navArgs()

	private val uiMode by lazy {
		args.uiMode
	}
	private val favoritesFlag by lazy {
		args.showFavsTab
	}

	private val navigationColor by lazy {
		args.uiMode.navigationBarColor
	}

	override fun setupFragments() {
		viewModel.favoriteSportsCount.observe(viewLifecycleOwner) {
			showResultCount(it, 3)
		}

		viewModel.uiState.observe(viewLifecycleOwner) {
			@Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
			when (it) {
				is SportsOverviewEvent.Failed -> {
					// Both Failed and Refreshed end the pull-to-refresh spinner.
					pullToRefreshLayout?.stopRefreshing()
					showError(it.error)
				}
				// Only a successful refresh records an update; Empty falls through to the else
				// branch and leaves the spinner as it is.
				SportsOverviewEvent.Refreshed -> {
					recordUpdate()
					pullToRefreshLayout?.stopRefreshing()
				}
				else -> {
					// do nothing
				}
			}
		}

		viewModel.result.observe(viewLifecycleOwner) {
			// Only the Error case is acted on; any other result leaves the screen unchanged.
			if (it is Result.Error) {
				showError(it.error)
			}
		}
		viewModel.sportsList.observe(viewLifecycleOwner) {
			adapter.submitAllSports(it)
			// A query kept from before (back from a sport's details) ran on the empty list: run it again.
			binding.expandableSearchView.getText().takeIf { query -> query.isNotEmpty() }?.let(::performSearch)
		}

		// The fragment order must match the tab order given to setupTabs: index 0 is all sports
		// and index 1 is favorites, which is what setCurrentItem(1) relies on. Both tabs get the
		// negated onlyFavoritesInteraction flag.
		searchAdapter = OverviewPagerAdapter(childFragmentManager).apply {
			fragments = listOf(
				AllSportsFragment.newInstance(
					!uiMode.onlyFavoritesInteraction
				),
				FavoriteSportsFragment.newInstance(
					!uiMode.onlyFavoritesInteraction
				)
			)
		}

		overviewViewPager.adapter = searchAdapter
		setupTabs(
			CustomTabLayout.TabData(
				screenId = ScreenNames.sportListAll,
				titleContentId = "sportslist/overview.tabAllSports"
			),
			CustomTabLayout.TabData(
				screenId = ScreenNames.sportListFavorites,
				titleContentId = "sportslist/overview.tabFavorites"
			)
		)
		applyTitles()

		setSearchEditTextFocusable(false)
		setSearchHint("sportslist/search.hint")
		uiMode.toolbarTitleContentId?.let { setTitleRes(it) }
		if (favoritesFlag) overviewViewPager.setCurrentItem(1, true)
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun setupFilteredList() {
		// showFavorites is true in DEFAULT mode and false in CHOOSE_FAVORITES mode.
		adapter = SportListAdapter(
			showFavorites = !uiMode.onlyFavoritesInteraction,
		).apply {
			setFavoriteListener(
				object : ToggleStateListener {
					override fun onStateToggled(
						id: String,
						isToggled: Boolean
					) {
						// Tracks the toggle before updating the view model; for example, switching
						// a sport on sends state "on" with its id.
						trackEvent(
							"favorite",
							"widget_sport_list",
							"sport_id" to id,
							"state" to if (isToggled) {
								"on"
							} else {
								"off"
							}
						)

						viewModel.onFavoriteSport(
							sportId = id,
							isFavorite = isToggled
						)
					}
				}
			)

			setSportClickListener(
				object : ItemDismissListener {
					// This listener serves as the sport click handler: it tracks the selection,
					// reports the details screen name, then navigates with the raw id wrapped in
					// SportId.
					override fun onItemDismissed(sportId: String) {
						trackEvent("select", "widget_sport_list", "sport_id" to sportId)
						navigateTo(ScreenNames.sportDetails.value)
						findNavController().navigate(
							NavGraphDirections.actionSportDetails(
								SportId(sportId)
							)
						)
					}
				}
			)
		}

		// LimitReached is observed twice: here it redraws every row, and in loadTabContent it
		// shows the limit toast.
		viewModel.favoritesUiState.observe(viewLifecycleOwner) {
			@Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
			when (it) {
				is FavoriteScreenState.LimitReached -> {
					adapter.notifyDataSetChanged()
				}
				else -> {
					// do nothing
				}
			}
		}

		filteredOverviewList.adapter = adapter
		filteredOverviewList.layoutManager = LinearLayoutManager(context)
	}

	private fun applyTitles() {
		setOverviewTitles(uiMode.titleContentId, uiMode.subtitleContentId)
	}

	override fun loadTabContent() {
		viewModel.favoritesUiState.observe(
			viewLifecycleOwner
		) {
			@Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
			when (it) {
				is FavoriteScreenState.LimitReached -> {
					showToast(viewModel.maximumReachedMessage, Toast.LENGTH_SHORT)
				}
				is FavoriteScreenState.ChangeFavoriteStateError -> {
					// The error is nullable; a null error shows nothing.
					it.error?.let { error ->
						showError(error)
					}
				}
				else -> {
				}
			}
		}
	}

	/**
	 * The spinner started by pull-to-refresh is stopped later by the uiState observer, on
	 * Refreshed or Failed.
	 */
	override fun onRefresh() {
		viewModel.refreshAllSports()
	}

	/**
	 * Also called from the sportsList observer when the search box already holds text. For
	 * example, a query "xyz" that matches nothing shows the no-result text with sportName set to
	 * "xyz"; any match hides that text.
	 */
	override fun performSearch(query: String) {
		adapter.filter(query)
    /* If there are no found results */
		if (adapter.visibleItems.isEmpty()) {
			showNoResultFound("sportslist/search.noresult", param = "sportName", query = query)
		} else {
			noResultFoundTextView.visibility = View.GONE
		}
	}

	/**
	 * Assigned in setupFilteredList and read by the sportsList observer, performSearch and the
	 * LimitReached observer.
	 */
	lateinit var adapter: SportListAdapter
}
