/*
 * Shows the country list as a two-tab pager (all countries, favorites) plus a separate filtered
 * list for search, shaped by a CountriesOverviewUIMode read from the navigation arguments. The
 * mode sets the toolbar action, window style and titles, and its negated onlyFavoritesInteraction
 * flag goes to both tab fragments and to the search adapter. The view model, resolved from this
 * fragment's Koin scope, exposes LiveData that the fragment observes: country lists flow into the
 * search adapter, while favorite states trigger errors, refresh completion and limit messages.
 * Favorite toggles in the search list go back to the view model, and country taps navigate to
 * country details.
 */
package com.rentefen.obs.ui.screens.countrylist.overview

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.showMessage
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ToggleListener
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.navigation.ToolbarStyle
import com.rentefen.obs.commonui.overview_fragment.BaseOverviewFragment
import com.rentefen.obs.commonui.overview_fragment.OverviewPagerAdapter
import com.rentefen.obs.commonui.overview_fragment.list_fragment.BaseOverviewListFragment
import com.rentefen.obs.commonui.tabview.CustomTabLayout
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.ui.screens.countrylist.allcountries.AllCountriesFragment
import com.rentefen.obs.ui.screens.countrylist.favoritecountries.FavoriteCountriesFragment
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_countries.ui.adapter.CountryListAdapter
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.scope.Scope

class CountryListOverviewFragment : BaseOverviewFragment(), AndroidScopeComponent {

    override val scope: Scope by fragmentScope()
    /**
     * Resolved through the Koin fragment scope above, with this fragment supplied as the ViewModel
     * owner.
     */
    private val viewModel: CountryListOverviewViewModel by scope.viewModel(owner = { ViewModelOwner.from(this, this) })
    private val args: CountryListOverviewFragmentArgs by navArgs()

    /**
     * Built lazily from uiMode, so the navigation arguments are read on first access rather than
     * at construction.
     */
    private val toolbarOptions: List<ToolbarOption> by lazy { listOf(uiMode.toolbarOption) }

    private val uiMode: CountriesOverviewUIMode by lazy {
        args.uiMode
    }

    private val showFavsTab: Boolean by lazy {
        args.showFavsTab
    }

    override val screenId = ScreenNames.countryList

    /**
     * Reads the navigation arguments directly instead of going through uiMode; both yield the same
     * mode.
     */
    override val windowStyle: ToolbarStyle by lazy { args.uiMode.navigationBarColor }

    /**
     * Order matters: index 0 is all countries and index 1 favorites, matching the tab order in
     * setupTabs and the page chosen when showFavsTab is set.
     */
    private val fragments: List<BaseOverviewListFragment> by lazy {
        listOf(
            AllCountriesFragment.newInstance(!uiMode.onlyFavoritesInteraction),
            FavoriteCountriesFragment.newInstance(!uiMode.onlyFavoritesInteraction),
        )
    }
    override val menuActions: List<ToolbarOption>
        get() = toolbarOptions

    private val multilanguage: MultiLanguageSortHelper by inject()

    /**
     * Assigned only in setupFilteredList; the countries observer and performSearch throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var adapter: CountryListAdapter

    override fun onRefresh() {
        viewModel.refreshAllCountries()
    }

    override fun setupFragments() {
        // Each change in the number of favorites is passed to showResultCount.
        viewModel.favoriteCount.observe(viewLifecycleOwner) { numberOfItems ->
            showResultCount(numberOfItems, 3)
        }
        viewModel.favoriteState.observe(viewLifecycleOwner) {
            when (it) {
                is OverviewEvent.Failed -> {
                    showError(it.error)
                }
                is OverviewEvent.Refreshed -> {
                    // pullToRefreshLayout may be null, so the spinner is stopped only when it
                    // exists; Idle events fall through to the empty branch.
                    pullToRefreshLayout?.finishRefreshing()
                    recordUpdate()
                }
                else -> {
                }
            }
        }
        // Every new country list replaces the data in the search adapter.
        viewModel.countries.observe(viewLifecycleOwner) { countries ->
            adapter.updateAllCountries(countries)
        }
        // Only failed refreshes are reported; a successful result changes nothing here.
        viewModel.refreshResult.observe(viewLifecycleOwner) { refreshResult ->
            if (refreshResult is Result.Error) {
                showError(refreshResult.error)
            }
        }

        searchAdapter = OverviewPagerAdapter(childFragmentManager)
        // The non-null assertion holds because searchAdapter was assigned on the previous line.
        searchAdapter!!.fragments = fragments
        overviewViewPager.adapter = searchAdapter

        setupTabs(
            CustomTabLayout.TabData(ScreenNames.countryListAll, "countrylist/overview.tabAllCountries"),
            CustomTabLayout.TabData(ScreenNames.countryListFavorites, "countrylist/overview.tabFavorites"),
        )

        applyTitles()

        setSearchEditTextFocusable(false)
        setSearchHint("countrylist/search.hint")
        setTitleRes("featurelist/countries.title")

        // With showFavsTab true the pager moves to page 1, the favorites fragment, with a smooth
        // scroll.
        if (showFavsTab) {
            overviewViewPager.setCurrentItem(1, true)
        }
    }

    override fun performSearch(query: String) {

        adapter.filterByQuery(query)
        when {
            // An empty result shows the no-result text with the query filling the countryName
            // placeholder; any match hides that text.
            adapter.visibleItems.isEmpty() -> {
                showNoResultFound("countrylist/search.noresult", "countryName", query)
            }
            else -> {
                noResultFoundTextView.hide()
            }
        }
    }

    override fun setupFilteredList() {
        adapter = CountryListAdapter(multilanguage, !uiMode.onlyFavoritesInteraction).apply {
            setOnToggleListener(object : ToggleListener {
                override fun onToggled(id: String, selected: Boolean) {
                    viewModel.onFavoriteCountry(id, selected)
                }
            })

            setOnCountryClickListener(object : ItemSelectionListener {
                // Records the move to country details by screen name, then wraps the raw id in
                // CountryId for the navigation action.
                override fun onItemSelected(countryId: String) {
                    navigateTo(ScreenNames.countryDetails.value)
                    findNavController().navigate(
                        NavGraphDirections.actionCountryDetails(CountryId(countryId))
                    )
                }
            })
        }

        // A LimitReached state rebinds every row. loadTabContent observes the same LiveData and shows
        // the max-countries message for that state.
        viewModel.favoriteStates.observe(viewLifecycleOwner) { currentState ->
            when (currentState) {
                is FavoriteScreenState.LimitReached -> {
                    adapter.notifyDataSetChanged()
                }
                else -> {
                }
            }
        }

        filteredOverviewList.adapter = adapter
        filteredOverviewList.layoutManager = LinearLayoutManager(context)
    }

    override fun loadTabContent() {
        viewModel.favoriteStates.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FavoriteScreenState.LimitReached -> {
                    // Every LimitReached state shows the view model's maximum-countries message.
                    showMessage(this, viewModel.maxCountriesMessage, 0)
                }
                is FavoriteScreenState.ChangeFavoriteStateError -> {
                    // The error is optional, so a ChangeFavoriteStateError without one shows
                    // nothing.
                    state.error?.let {
                        showError(it)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun applyTitles() {
        // Title and subtitle come from the mode's content ids, so DEFAULT and CHOOSE_FAVORITES use
        // different texts.
        setOverviewTitles(uiMode.titleContentId, uiMode.subtitleContentId)
    }
}
