/*
 * Builds the medals overview screen. It has a favorite-countries ranking carousel, a recent medal
 * wins carousel, and a pager with countries and sports tabs, all fed by LiveData from a
 * Koin-scoped view model. onViewCreated wires the ranking, tabs, refresh and app bar in that
 * order, then calls onFavoritesChanged and observes the view state and medals. Picking a country
 * collapses the app bar, switches the pager to the countries tab and passes the id to the view
 * model. The app bar offset fades the collapsible header and decides whether swipe-to-refresh
 * intercepts touches.
 */
package com.rentefen.obs.ui.screens.medalstable.main.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.adapters.PageChangeListener
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.tabview.CustomTabLayout
import com.rentefen.obs.databinding.FragmentMedalstableOverviewBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.medalstable.main.MedalTab
import com.rentefen.obs.ui.screens.medalstable.main.MedalsTabsAdapter
import com.rentefen.obs.ui.screens.medalstable.main.countries.CountriesFragment
import com.rentefen.obs.ui.screens.medalstable.main.sports.SportsMedalsFragment
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_medals.model.viewstates.CountriesViewState
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import kotlin.math.abs
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.scope.Scope

class MedalsTableOverviewFragment :
    BaseFragment<FragmentMedalstableOverviewBinding>(FragmentMedalstableOverviewBinding::inflate),
    AndroidScopeComponent {

    override val scope: Scope by fragmentScope()

    override val screenId = ScreenNames.medalsOverview
    /**
     * Written by the offset listener and reapplied in setupAppBar, so the value kept on the
     * fragment instance is restored when its view is created again.
     */
    var appBarExpanded: Boolean = true

    /**
     * The fragment itself owns the view model, which is resolved from the fragment's Koin scope.
     */
    private val viewModel: MedalsOverviewViewModel by scope.viewModel(owner = { ViewModelOwner.from(this, this) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCountryRanking()
        setupTabs()
        setupRefresh()
        setupAppBar()

        // Runs after setupCountryRanking has registered its countries observer.
        viewModel.onFavoritesChanged()

        binding.backButton.setClickHandler { findNavController().navigateUp() }

        // The empty widget records the tap and the navigation before it opens the schedule landing
        // destination.
        binding.emptyDataWidget.setListener {
            trackEvent("schedule", "widget_medals_by_country")
            navigateTo(ScreenNames.scheduleOverview.value)
            findNavController().navigate(NavGraphDirections.actionScheduleLanding())
        }
        binding.recentMedalWinsList.setSwipeListener { trackEvent("swipe", "widget_medals_carousel") }

        // Only Idle counts as empty: it hides the pager and shows the empty widget, and every
        // other state does the opposite.
        viewModel.getViewState().observe(viewLifecycleOwner) { state ->
            val isEmpty = state is MedalsViewState.Idle
            binding.medalsTableViewPager.isVisible = !isEmpty
            binding.emptyDataWidget.isVisible = isEmpty
        }
        // Loading only turns on the carousel's loading indicator, Loaded replaces the items, and
        // Error clears the list.
        viewModel.getMedals().observe(viewLifecycleOwner) { state ->
            when (state) {
                UiState.Loading -> binding.recentMedalWinsList.setLoading(true)
                is UiState.Loaded -> binding.recentMedalWinsList.items = state.data
                is UiState.Error -> binding.recentMedalWinsList.items = emptyList()
            }
        }
    }

    private fun setupAppBar() {
        binding.appBar.addOnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            if (isAdded) {
                // Stays true unless the bar is fully collapsed: with totalScrollRange 300, an
                // offset of -300 gives 0 and so false, while -120 gives -180 and so true.
                appBarExpanded = abs(verticalOffset) - appBarLayout.totalScrollRange != 0
                // Fades the header in step with the scroll: an offset of -150 out of 300 gives
                // alpha 0.5, full expansion gives 1 and full collapse gives 0.
                binding.collapsableContentContainer.alpha =
                    1.toFloat() - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                // The refresh gesture is intercepted only while the bar is fully expanded at
                // offset 0.
                binding.swipeRefreshLayout.setShouldInterceptEvent(verticalOffset == 0)
            }
        }
        // Applies the stored state without animation.
        binding.appBar.setExpanded(appBarExpanded, false)
    }

    private fun setupCountryRanking() {
        binding.favoriteCountriesRankingList.setHeaderClickListener {
            trackEvent("country_list", "widget_medals_by_country")
            navigateTo(ScreenNames.countryList.value)
            findNavController().navigate(NavGraphDirections.actionCountries())
        }

        binding.favoriteCountriesRankingList.setCountrySelectListener(object : ItemSelectionListener {
            override fun onItemSelected(countryId: String) {
                // Collapses the bar and moves to the countries tab before the view model is told
                // which country was picked.
                binding.appBar.setExpanded(false)
                binding.medalsTableViewPager.currentItem = MedalTab.COUNTRIES.index

                viewModel.selectCountry(countryId)

                trackEvent(
                    "select",
                    "widget_country_ranking_carousel",
                    "country_id" to countryId
                )
            }
        })
        binding.favoriteCountriesRankingList.setSwipeListener {
            trackEvent("swipe", "widget_country_ranking_carousel")
        }

        viewModel.getCountries().observe(viewLifecycleOwner) { state ->
            binding.favoriteCountriesRankingList.progress.hide()
            if (state is CountriesViewState.Loaded) {
                if (state.countries.isEmpty()) {
                    // With no countries, showNoFavorites decides between showing the empty state
                    // with no items and hiding the whole widget.
                    if (state.showNoFavorites) {
                        binding.favoriteCountriesRankingList.setEmptyStateVisible(true)
                        binding.favoriteCountriesRankingList.items = emptyList()
                    } else {
                        binding.favoriteCountriesRankingList.hide()
                    }
                } else {
                    // With countries present, the list is shown and the empty-state hint follows
                    // showNoFavorites.
                    binding.favoriteCountriesRankingList.setEmptyStateVisible(state.showNoFavorites)
                    binding.favoriteCountriesRankingList.items = state.countries
                }
            }
        }
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshAction {
            viewModel.onRefresh()
            trackPullToRefresh()
        }
        viewModel.getSportsLoading().observe(viewLifecycleOwner) { shouldStopRefreshing ->
            if (shouldStopRefreshing) {
                binding.swipeRefreshLayout.stopRefreshing()
            }
        }
    }

    private fun setupTabs() {
        childFragmentManager.let { fm ->
            val adapter = MedalsTabsAdapter(fm).apply {
                // The adapter's order has to match tabsData, because onPageSelected looks up
                // tabsData by pager position.
                tabs = listOf(
                        CountriesFragment(),
                        SportsMedalsFragment()
                    )
            }
            val tabsData = listOf(
                CustomTabLayout.TabData(
                    ScreenNames.medalsCountries,
                    "featurelist/countries.title"
                ),
                CustomTabLayout.TabData(
                    ScreenNames.medalsSports,
                    "navigation/sports"
                )
            )

            binding.medalsTableViewPager.apply {
                this.adapter = adapter
            }
            binding.medalsTableTabLayout.setupWithViewPager(binding.medalsTableViewPager)

            // Titles come from tabsData content ids in the same order, after the tab layout is
            // bound to the pager.
            binding.medalsTableTabLayout.setCustomMultilanguageTabViews(
                tabsData.map { it.titleContentId }
            )

            binding.medalsTableViewPager.addOnPageChangeListener(object : PageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageSelected(position: Int) {
                    // Maps the position to a MedalTab for the view model and reports the tracking
                    // event with that position's screen id.
                    viewModel.updateTabState(MedalTab.fromIndex(position))

                    trackEvent(
                        "select",
                        "widget_selection_tabs",
                        "tab_id" to tabsData[position].screenId.value
                    )
                }
            })
            binding.medalsTableTabLayout.setListener {
                // The tab layout's own listener reports the pager's current item through
                // selectTab, which is separate from updateTabState.
                viewModel.selectTab(MedalTab.fromIndex(binding.medalsTableViewPager.currentItem))
            }
        }
    }
}
