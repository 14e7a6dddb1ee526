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
import org.koin.dsl.module

object ScreenModule {
    val screenModule = module {
        viewModel { MainViewModel(get(), get(), get(), get()) }

        // Each parameters.get() takes a value supplied by the caller at the injection site rather
        // than from the graph. The caller must pass the values in types and order that match these
        // constructor positions. A missing parameter fails at creation time.
        viewModel { parameters ->
            MedalsForCountryBySportViewModel(get(), get(), get(), parameters.get(), parameters.get())
        }

        viewModel { parameters ->
            CountriesForSportViewModel(get(), get(), get(), parameters.get())
        }

        viewModel { parameters ->
            MedalsForCountryAndSportViewModel(get(), get(), get(), parameters.get(), parameters.get())
        }

        viewModel { parameters ->
            SportDetailsViewModel(get(), get(), get(), get(), parameters.get())
        }

        viewModel { parameters ->
            CountryDetailsViewModel(get(), get(), parameters.get(), get())
        }

        // getOrNull lets this view model be created even when one of these dependencies is not
        // registered. It receives null instead of Koin failing the resolution.
        viewModel { GamesOverviewViewModel(getOrNull(), getOrNull()) }

        viewModel { HomeViewModel(get(), get(), get(), get(), get()) }

        viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get(), get()) }

        viewModel { parameters -> AthleteDetailsViewModel(get(), get(), parameters.get()) }

        // The last two arguments come from the caller and the first four from the graph. Changing
        // the constructor order means changing the injection site too.
        viewModel { parameters ->
            SessionPlayerViewModel(
                get(),
                get(),
                get(),
                get(),
                parameters.get(),
                parameters.get()
            )
        }

        viewModel { parameters -> VodPlayerViewModel(get(), parameters.get()) }

        viewModel { parameters -> SportDataWebviewViewModel(get(), parameters.get()) }

        viewModel { parameters ->
            FilterViewModel(get(), get(), get(), get(), parameters.get())
        }

        viewModel { parameters ->
            ScheduleDetailsViewModel(get(), get(), parameters.get(), parameters.get())
        }

        viewModel { parameters ->
            ScheduleKeyDatesViewModel(get(), get(), parameters.get())
        }

        viewModel {
            ScheduleOverviewViewModel(get(), get(), get(), get(), get(), get())
        }

        viewModel {
            VideoArchiveViewModel(get(), get(), get(), get(), get())
        }

        viewModel { SplashViewModel(get(), get(), get()) }

        viewModel { parameters -> AthleteListViewModel(get(), parameters.get()) }

        viewModel { parameters -> PhotoGalleryViewModel(get(), parameters.get()) }

        viewModel { PhotoDetailsViewModel(get()) }

        viewModel { OnboardingViewModel(get()) }

        // Three caller-supplied values are needed, so the injection site must pass all three in
        // the order that matches these slots.
        viewModel { parameters ->
            ResultsViewModel(get(), get(), parameters.get(), parameters.get(), parameters.get())
        }

        // The caller-supplied parameter fills the second constructor slot here, between graph
        // dependencies. Only its own value is passed by the caller; the rest come from get().
        viewModel { parameters ->
            LoginViewModel(get(), parameters.get(), get(), get())
        }

        // Here the caller-supplied value sits in the third slot. The injecting code passes exactly
        // one parameter.
        viewModel { parameters ->
            OpenIDRedirectViewModel(get(), get(), parameters.get(), get())
        }


        // FRAGMENT COUNTRY LIST
        scope<CountryListOverviewFragment> {
            // One CountryListViewModelHelper exists per CountryListOverviewFragment scope. Any
            // get() of it from the view models below returns that shared instance. It can only be
            // resolved from that fragment's scope.
            scoped { CountryListViewModelHelper(get(), get(),) }
            // These view models are declared inside the scope so that their get() calls can reach
            // the scoped helper. Requesting them from outside the fragment scope cannot resolve
            // it.
            viewModel {
                CountryListOverviewViewModel(get(), get(), get(), get(), get())
            }
            viewModel {
                FavoriteCountriesViewModel(get(), get(), get(), get())
            }
            viewModel {
                AllCountriesViewModel(get(), get())
            }
        }

        // FRAGMENT SPORT LIST
        scope<SportsOverviewFragment> {
            // Same pattern as the country list: one SportListViewModelHelper per
            // SportsOverviewFragment scope, shared with the view models declared here.
            scoped { SportListViewModelHelper(get(), get()) }
            viewModel {
                SportListOverviewViewModel(get(), get(), get(), get())
            }
            viewModel {
                FavoriteSportsViewModel(get(), get(), get(), get())
            }
            viewModel {
                AllSportsViewModel(get(), get())
            }
        }

        // FRAGMENT WATCH
        scope<WatchOverviewFragment> {
            // The first argument uses getOrNull, so the helper is still built when that dependency
            // is absent. WatchViewModelHelper must therefore handle a null there.
            scoped {
                WatchViewModelHelper(
                    getOrNull(),
                    get(),
                    get(),
                    get()
                )
            }
            viewModel {
                WatchOverviewViewModel(get(), get())
            }
            viewModel {
                WatchLiveViewModel(get(), get(), get(), get())
            }
            viewModel {
                OnDemandViewModel(get(), get())
            }
        }

        // FRAGMENT MEDALS TABLE
        scope<MedalsTableOverviewFragment> {
            // MedalsMainViewModel is declared with scoped, not viewModel, so one instance lives
            // for the MedalsTableOverviewFragment scope. Every get() of it inside this block
            // returns that same instance, and it is not stored or cleared the way a viewModel
            // entry is.
            scoped {
                MedalsMainViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            viewModel {
                MedalsOverviewViewModel(get(), get(), get())
            }
            viewModel {
                CountriesViewModel(get())
            }
            viewModel {
                MedalsSportsViewModel(get(), get(), get(),)
            }
        }

        // SEARCH FRAGMENT
        scope<SearchFragment> {
            // One SearchViewModelHelper per SearchFragment scope, visible to the search view
            // models in this block.
            scoped {
                SearchViewModelHelper(get(), get(), get(), get())
            }
            viewModel { SearchViewModel(get(), get(), get()) }
            // AthleteResultsViewModel is the only search view model that needs a caller-supplied
            // parameter. The injection site for it must pass one value, while the others in this
            // scope take none.
            viewModel { parameters ->
                AthleteResultsViewModel(get(), get(), get(), get(), parameters.get())
            }
            viewModel {
                CountryResultsViewModel(get(), get(), get(), get())
            }
            viewModel {
                SportResultsViewModel(get(), get(), get(), get())
            }
            viewModel {
                VideoSearchViewModel(get())
            }
        }
    }
}
