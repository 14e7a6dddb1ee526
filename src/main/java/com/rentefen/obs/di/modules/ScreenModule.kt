/*
 * Registers view model definitions with Koin, as app-wide entries and as groups bound to five
 * fragment types. The top-level viewModel calls live in the module itself, so they can be resolved
 * from the root or from any scope linked to it. Each scope block ties its definitions to the scope
 * Koin opens for one fragment type. Within a block, the single scoped definition gives one
 * instance per fragment scope, and the view models beside it can resolve that instance.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.countrylist.overview.CountryListOverviewFragment
import com.rentefen.obs.ui.screens.medalstable.main.overview.MedalsTableOverviewFragment
import com.rentefen.obs.ui.screens.search.SearchFragment
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewFragment
import com.rentefen.obs.ui.screens.watch.overview.WatchOverviewFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

/**
 * Because this is an object, there is one shared lambda that can be passed wherever a Koin module
 * body is expected.
 */
object ScreenModule {
    /**
     * This value is only a lambda with a Module receiver, so nothing is registered until it runs
     * as a module body and that module is loaded. Koin builds definitions lazily on lookup, so
     * their order here does not set creation order.
     */
    val screenModule: ModuleDeclaration = {
        viewModel(definition = MainViewModelFactory)

        viewModel(definition = SportsForCountryViewModelDefinition)

        viewModel(definition = CountriesForSportViewModelDefinition)

        viewModel(definition = CountryAndSportViewModelDefinition)

        viewModel(definition = SportDetailsViewModelDefinition)

        viewModel(definition = CountryDetailsViewModelDefinition)

        viewModel(definition = GamesViewModelFactory)

        viewModel(definition = HomeViewModelFactory)

        viewModel(definition = ProfileViewModelFactory)

        viewModel(definition = AthleteDetailsViewModelFactory)

        viewModel(definition = VideoPlayerSessionViewModelFactory)

        viewModel(definition = VodPlayerViewModelFactory)

        viewModel(definition = SportDataViewModelFactory)

        viewModel(definition = FilterViewModelDefinition)

        viewModel(definition = ScheduleDetailsViewModelDefinition)

        viewModel(definition = KeyDatesViewModelDefinition)

        viewModel(definition = ScheduleOverviewViewModelDefinition)

        viewModel(definition = VideoArchiveViewModelDefinition)

        viewModel(definition = SplashViewModelFactory)

        viewModel(definition = AthleteListViewModelFactory)

        viewModel(definition = PhotoGalleryViewModelFactory)

        viewModel(definition = PhotoDetailsViewModelFactory)

        viewModel(definition = OnboardingViewModelFactory)

        viewModel(definition = ResultsViewModelDefinition)

        viewModel(definition = LoginViewModelDefinition)

        viewModel(definition = LoginRedirectViewModelDefinition)


        // FRAGMENT COUNTRY LIST
        scope<CountryListOverviewFragment> {
            // Each CountryListOverviewFragment scope holds one object from this definition,
            // dropped when that scope closes. A second fragment instance gets its own object.
            scoped(definition = CountryListScopedDefinition)
            // These view models are resolved through the fragment's scope, so they can obtain the
            // scoped object above.
            viewModel(definition = CountryListOverviewViewModelDefinition)
            viewModel(definition = FavoriteCountriesViewModelFactory)
            viewModel(definition = AllCountriesViewModelFactory)
        }

        // FRAGMENT SPORT LIST
        scope<SportsOverviewFragment> {
            // As with the country list, there is one instance per SportsOverviewFragment scope.
            scoped(definition = SportListViewModelFactory)
            viewModel(definition = SportListOverviewViewModelFactory)
            viewModel(definition = FavoriteSportsViewModelFactory)
            viewModel(definition = AllSportsViewModelFactory)
        }

        // FRAGMENT WATCH
        scope<WatchOverviewFragment> {
            // There is one instance per WatchOverviewFragment scope.
            scoped(definition = WatchScopeFactory)
            viewModel(definition = WatchOverviewViewModelFactory)
            viewModel(definition = WatchLiveViewModelFactory)
            viewModel(definition = WatchOnDemandViewModelFactory)
        }

        // FRAGMENT MEDALS TABLE
        scope<MedalsTableOverviewFragment> {
            // There is one instance per MedalsTableOverviewFragment scope.
            scoped(definition = MedalsMainViewModelDefinition)
            viewModel(definition = MedalsOverviewViewModelDefinition)
            viewModel(definition = MedalsCountriesViewModelDefinition)
            viewModel(definition = MedalsTableSportsViewModelFactory)
        }

        // SEARCH FRAGMENT
        scope<SearchFragment> {
            // There is one instance per SearchFragment scope, reachable by the five view models
            // below.
            scoped(definition = SearchScopeFactory)
            viewModel(definition = SearchViewModelFactory)
            viewModel(definition = SearchAthletesResultsViewModelFactory)
            viewModel(definition = SearchCountriesResultsViewModelFactory)
            viewModel(definition = SearchSportsResultsViewModelFactory)
            viewModel(definition = SearchResultsVideosViewModelDefinition)
        }
    }
}
