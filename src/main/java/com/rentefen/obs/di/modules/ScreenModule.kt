package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.main.MainViewModel
import com.rentefen.obs.ui.screens.athletedetails.AthleteDetailsViewModel
import com.rentefen.obs.ui.screens.countrydetails.CountryDetailsViewModel
import com.rentefen.obs.ui.screens.countrylist.allcountries.AllCountriesViewModel
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import com.rentefen.obs.ui.screens.countrylist.favoritecountries.FavoriteCountriesViewModel
import com.rentefen.obs.ui.screens.countrylist.overview.CountryListOverviewFragment
import com.rentefen.obs.ui.screens.countrylist.overview.CountryListOverviewViewModel
import com.rentefen.obs.ui.screens.home.HomeViewModel
import com.rentefen.obs.ui.screens.login.LoginViewModel
import com.rentefen.obs.ui.screens.login.redirect.OpenIDRedirectViewModel
import com.rentefen.obs.ui.screens.medalstable.countriesforsport.CountriesForSportViewModel
import com.rentefen.obs.ui.screens.medalstable.countryandsport.MedalsForCountryAndSportViewModel
import com.rentefen.obs.ui.screens.medalstable.main.MedalsMainViewModel
import com.rentefen.obs.ui.screens.medalstable.main.countries.CountriesViewModel
import com.rentefen.obs.ui.screens.medalstable.main.overview.MedalsTableOverviewFragment
import com.rentefen.obs.ui.screens.medalstable.main.overview.MedalsOverviewViewModel
import com.rentefen.obs.ui.screens.medalstable.main.sports.MedalsSportsViewModel
import com.rentefen.obs.ui.screens.medalstable.sportsforcountry.MedalsForCountryBySportViewModel
import com.rentefen.obs.ui.screens.games.GamesOverviewViewModel
import com.rentefen.obs.ui.screens.onboarding.OnboardingViewModel
import com.rentefen.obs.ui.screens.photodetails.PhotoDetailsViewModel
import com.rentefen.obs.ui.screens.photogallery.PhotoGalleryViewModel
import com.rentefen.obs.ui.screens.profile.ProfileViewModel
import com.rentefen.obs.ui.screens.results.ResultsViewModel
import com.rentefen.obs.ui.screens.schedule.details.ScheduleDetailsViewModel
import com.rentefen.obs.ui.screens.schedule.keydates.ScheduleKeyDatesViewModel
import com.rentefen.obs.ui.screens.schedule.overview.ScheduleOverviewViewModel
import com.rentefen.obs.ui.screens.search.SearchFragment
import com.rentefen.obs.ui.screens.search.SearchViewModel
import com.rentefen.obs.ui.screens.search.SearchViewModelHelper
import com.rentefen.obs.ui.screens.search.results.athletes.AthleteResultsViewModel
import com.rentefen.obs.ui.screens.search.results.countries.CountryResultsViewModel
import com.rentefen.obs.ui.screens.search.results.sports.SportResultsViewModel
import com.rentefen.obs.ui.screens.search.results.videos.VideoSearchViewModel
import com.rentefen.obs.ui.screens.sportdetails.SportDetailsViewModel
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.ui.screens.sportlist.allsports.AllSportsViewModel
import com.rentefen.obs.ui.screens.sportlist.favoritesports.FavoriteSportsViewModel
import com.rentefen.obs.ui.screens.sportlist.overview.SportListOverviewViewModel
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewFragment
import com.rentefen.obs.ui.screens.splash.SplashViewModel
import com.rentefen.obs.ui.screens.videoarchive.VideoArchiveViewModel
import com.rentefen.obs.ui.screens.videoplayer.session.SessionPlayerViewModel
import com.rentefen.obs.ui.screens.videoplayer.sportdata.SportDataWebviewViewModel
import com.rentefen.obs.ui.screens.videoplayer.vod.VodPlayerViewModel
import com.rentefen.obs.ui.screens.filter.FilterViewModel
import com.rentefen.obs.ui.screens.athletelist.AthleteListViewModel
import com.rentefen.obs.ui.screens.watch.WatchViewModelHelper
import com.rentefen.obs.ui.screens.watch.overview.WatchOverviewFragment
import com.rentefen.obs.ui.screens.watch.overview.WatchOverviewViewModel
import com.rentefen.obs.ui.screens.watch.watch_live.WatchLiveViewModel
import com.rentefen.obs.ui.screens.watch.watch_ondemand.OnDemandViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

object ScreenModule {
    val screenModule: ModuleDeclaration = {
        viewModel(definition = MainViewModelFactory)

        // Each parameters.get() takes a value supplied by the caller at the injection site rather
        // than from the graph. The caller must pass the values in types and order that match these
        // constructor positions. A missing parameter fails at creation time.
        viewModel(definition = SportsForCountryViewModelDefinition)

        viewModel(definition = CountriesForSportViewModelDefinition)

        viewModel(definition = CountryAndSportViewModelDefinition)

        viewModel(definition = SportDetailsViewModelDefinition)

        viewModel(definition = CountryDetailsViewModelDefinition)

        // getOrNull lets this view model be created even when one of these dependencies is not
        // registered. It receives null instead of Koin failing the resolution.
        viewModel(definition = GamesViewModelFactory)

        viewModel(definition = HomeViewModelFactory)

        viewModel(definition = ProfileViewModelFactory)

        viewModel(definition = AthleteDetailsViewModelFactory)

        // The last two arguments come from the caller and the first four from the graph. Changing
        // the constructor order means changing the injection site too.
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

        // Three caller-supplied values are needed, so the injection site must pass all three in
        // the order that matches these slots.
        viewModel(definition = ResultsViewModelDefinition)

        // The caller-supplied parameter fills the second constructor slot here, between graph
        // dependencies. Only its own value is passed by the caller; the rest come from get().
        viewModel(definition = LoginViewModelDefinition)

        // Here the caller-supplied value sits in the third slot. The injecting code passes exactly
        // one parameter.
        viewModel(definition = LoginRedirectViewModelDefinition)


        // FRAGMENT COUNTRY LIST
        scope<CountryListOverviewFragment> {
            // One CountryListViewModelHelper exists per CountryListOverviewFragment scope. Any
            // get() of it from the view models below returns that shared instance. It can only be
            // resolved from that fragment's scope.
            scoped(definition = CountryListScopedDefinition)
            // These view models are declared inside the scope so that their get() calls can reach
            // the scoped helper. Requesting them from outside the fragment scope cannot resolve
            // it.
            viewModel(definition = CountryListOverviewViewModelDefinition)
            viewModel(definition = FavoriteCountriesViewModelFactory)
            viewModel(definition = AllCountriesViewModelFactory)
        }

        // FRAGMENT SPORT LIST
        scope<SportsOverviewFragment> {
            // Same pattern as the country list: one SportListViewModelHelper per
            // SportsOverviewFragment scope, shared with the view models declared here.
            scoped(definition = SportListViewModelFactory)
            viewModel(definition = SportListOverviewViewModelFactory)
            viewModel(definition = FavoriteSportsViewModelFactory)
            viewModel(definition = AllSportsViewModelFactory)
        }

        // FRAGMENT WATCH
        scope<WatchOverviewFragment> {
            // The first argument uses getOrNull, so the helper is still built when that dependency
            // is absent. WatchViewModelHelper must therefore handle a null there.
            scoped(definition = WatchScopeFactory)
            viewModel(definition = WatchOverviewViewModelFactory)
            viewModel(definition = WatchLiveViewModelFactory)
            viewModel(definition = WatchOnDemandViewModelFactory)
        }

        // FRAGMENT MEDALS TABLE
        scope<MedalsTableOverviewFragment> {
            // MedalsMainViewModel is declared with scoped, not viewModel, so one instance lives
            // for the MedalsTableOverviewFragment scope. Every get() of it inside this block
            // returns that same instance, and it is not stored or cleared the way a viewModel
            // entry is.
            scoped(definition = MedalsMainViewModelDefinition)
            viewModel(definition = MedalsOverviewViewModelDefinition)
            viewModel(definition = MedalsCountriesViewModelDefinition)
            viewModel(definition = MedalsTableSportsViewModelFactory)
        }

        // SEARCH FRAGMENT
        scope<SearchFragment> {
            // One SearchViewModelHelper per SearchFragment scope, visible to the search view
            // models in this block.
            scoped(definition = SearchScopeFactory)
            viewModel(definition = SearchViewModelFactory)
            // AthleteResultsViewModel is the only search view model that needs a caller-supplied
            // parameter. The injection site for it must pass one value, while the others in this
            // scope take none.
            viewModel(definition = SearchAthletesResultsViewModelFactory)
            viewModel(definition = SearchCountriesResultsViewModelFactory)
            viewModel(definition = SearchSportsResultsViewModelFactory)
            viewModel(definition = SearchResultsVideosViewModelDefinition)
        }
    }
}
