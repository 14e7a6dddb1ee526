/*
 * Exercises the sport and country list screens over real favourites storage. Fake repositories
 * supply four sports and four countries, while favourites pass through FavoritesHelperImpl and the
 * favourite use cases into FavoriteRepositoryImpl, which is backed by shared preferences. Each
 * test observes an overview view model's list and favourite-event LiveData, toggles favourites one
 * at a time and idles the main looper after each, so events are recorded in call order. A
 * favourite-tab view model built afterwards over the same repository reads back what was stored.
 * In both tests the fourth favourite is refused, so the events are three FavoriteState(true)
 * followed by LimitReached.
 */
package com.rentefen.obs.ui.lists

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.countries.LoadCountries
import com.rentefen.obs.core.usecase.countries.ObserveCountriesLoading
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.LoadSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportsStatusUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.AddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.CanAddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountriesResult
import com.rentefen.obs.core.usecase.user.favorites.countries.IsFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.ObserveFavoriteCountryIds
import com.rentefen.obs.core.usecase.user.favorites.countries.RemoveFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.sports.AddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.CanAddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSports
import com.rentefen.obs.core.usecase.user.favorites.sports.IsFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.core.usecase.user.favorites.sports.RemoveFavoriteSport
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.favorites.FavoriteRepositoryImpl
import com.rentefen.obs.data.favorites.FavoritesHelperImpl
import com.rentefen.obs.data.favorites.storage.SharedPreferencesFavoriteStorage
import com.rentefen.obs.data.gateway.identity.IdentityGateway
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import com.rentefen.obs.ui.screens.countrylist.favoritecountries.FavoriteCountriesViewModel
import com.rentefen.obs.ui.screens.countrylist.overview.CountryListOverviewViewModel
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.ui.screens.sportlist.favoritesports.FavoriteSportsViewModel
import com.rentefen.obs.ui.screens.sportlist.overview.SportListOverviewViewModel
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sports list and favourite a sport (job 14), countries list and favourite a country (job 16): the
 * list view models and their helpers over the app's favourites (FavoritesHelperImpl, the favourite
 * use cases, FavoriteRepositoryImpl keeping them on the device).
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteListsTest {

    /**
     * Listed out of alphabetical order, so a sorted result shows the helper sorts; each sport's
     * third field is its id's last three letters uppercased, e.g. d-swm gives SWM.
     */
    private val sports = listOf("d-swm" to "Swimming", "d-ath" to "Athletics", "d-jud" to "Judo", "d-row" to "Rowing")
        .map { Sport(SportId(it.first), it.second, it.first.takeLast(3).uppercase()) }
    /**
     * Replies by member name; any other member throws, so an unexpected call fails the test
     * instead of passing unnoticed.
     */
    private val sportRepository = fake<SportRepository> { name, args ->
        when (name) {
            "getSports" -> sports
            "observeLoading" -> flowOf(true)
            "getCachedSportById" -> sports.firstOrNull { it.id.value == args[0] }
            "fetchAllSports" -> Result.Success(sports)
            else -> error("unexpected $name")
        }
    }.instance
    /**
     * Same shape as sports, but Country takes the code before the name, e.g. o-jpn gives JPN and
     * Japan.
     */
    private val countries = listOf("o-ned" to "Netherlands", "o-jpn" to "Japan", "o-bra" to "Brazil", "o-ken" to "Kenya")
        .map { Country(CountryId(it.first), it.first.takeLast(3).uppercase(), it.second) }
    /**
     * getCountryById matches the raw id string it is given against each country's id value.
     */
    private val countryRepository = fake<CountryRepository> { name, args ->
        when (name) {
            "getCountries" -> countries
            "observeLoadingState" -> flowOf(true)
            "getCountryById" -> countries.firstOrNull { it.id.value == args[0] }
            "loadAllCountries" -> Result.Success(countries)
            else -> error("unexpected $name")
        }
    }.instance

    // The device's favourites as the app keeps them, for a user who is not signed in
    private val favourites = FavoriteRepositoryImpl(
        SharedPreferencesFavoriteStorage(RuntimeEnvironment.getApplication().getSharedPreferences("favorites", Context.MODE_PRIVATE)),
        fake<IdentityGateway>().instance,
        object : DiagnosticsLogger {
            // Events and exceptions are dropped, so logging cannot change the outcome.
            override fun logEvent(name: String, params: Map<String, String>) = Unit
            override fun logException(e: Throwable) = Unit
        }
    )
    /**
     * Returns false for every member; the same instance goes to every add and remove use case.
     */
    private val signedOut = fake<MediaRepository> { _, _ -> false }.instance
    /**
     * Both list helpers, and through them both overviews, go through this one helper, which
     * reaches storage only via use cases built over favourites.
     */
    private val favoritesHelper = FavoritesHelperImpl(
        AddFavoriteCountry(signedOut, favourites), RemoveFavoriteCountry(signedOut, favourites), CanAddFavoriteCountry(favourites),
        AddFavoriteSport(signedOut, favourites), RemoveFavoriteSport(signedOut, favourites), CanAddFavoriteSport(favourites),
        IsFavoriteSport(favourites), IsFavoriteCountry(favourites), GetFavoriteSports(favourites), GetFavoriteCountriesResult(favourites)
    )
    /**
     * Returns null for every member, so GetCountryCode works with no configured value.
     */
    private val noLocale = fake<AppConfigRepository> { _, _ -> null }.instance
    private val images = fake<ImageUrlTransformer> { _, _ -> "" }.instance
    private val texts = GetLocalizedText(fake<LocaleRepository> { name, args -> if (name == "translate") args[0] else null }.instance)
    /**
     * UK locale collation; for these plain names it gives ordinary alphabetical order.
     */
    private val byName = MultiLanguageSortHelper(Locale.UK)

    /**
     * Attaches a forever observer and returns the list it fills; LiveData hands a new observer its
     * current value if it has one, so nothing set after the call is missed.
     */
    private fun <T> LiveData<T>.values(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list += it } }
    /**
     * Drains the main looper; updates posted to it arrive only then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun sportsAreListedByNameAndAFourthFavouriteIsRefused() {
        val helper = SportListViewModelHelper(GetCachedSportsUseCase(sportRepository), ObserveSportsStatusUseCase(sportRepository), favoritesHelper, images, byName)
        val overview = SportListOverviewViewModel(
            ObserveFavoriteSportIds(favourites), texts, GetFavoriteSports(favourites), LoadSportsUseCase(sportRepository), helper
        )
        // Both observers are attached before idling, so the first list and every later favourite
        // event are captured.
        val list = overview.sportsList.values()
        val events = overview.favoritesUiState.values()
        idle()
        // Sorted by byName although supplied as Swimming, Athletics, Judo, Rowing.
        assertEquals(listOf("Athletics", "Judo", "Rowing", "Swimming"), list.last().map { it.name })

        // Following three sports works; the fourth asks for the maximum-reached message instead
        listOf("d-swm", "d-jud", "d-row", "d-ath").forEach { overview.onFavoriteSport(it, false); idle() }
        // One event per call: d-swm, d-jud and d-row are stored, while the fourth, d-ath, yields
        // LimitReached and is not stored.
        assertEquals(List(3) { FavoriteScreenState.FavoriteState(true) } + FavoriteScreenState.LimitReached, events)
        // Built after the favourites are stored, so its first list already reflects them.
        val favouriteTab = FavoriteSportsViewModel(ObserveFavoriteSportIds(favourites), GetSportUseCase(sportRepository), helper, images, byName)
        // values() is attached before also runs idle(), so the loaded list is captured; last() is
        // the settled value.
        assertEquals(listOf("Judo", "Rowing", "Swimming"), favouriteTab.sportItems.values().also { idle() }.last().map { it.name })
        // Three, matching the stored ids; the refused fourth added nothing.
        assertEquals(3, overview.favoriteSportsCount.values().also { idle() }.last())

        // Unfollowing is always allowed, also at the maximum
        overview.onFavoriteSport("d-jud", true)
        // The second argument is false for each add and true for this removal.
        idle()
        // A removal yields FavoriteState(false), not LimitReached, even with three already stored.
        assertEquals(FavoriteScreenState.FavoriteState(false), events.last())
        // A new observer on the same tab picks up the list left after the removal.
        assertEquals(listOf("Rowing", "Swimming"), favouriteTab.sportItems.values().also { idle() }.last().map { it.name })
    }

    @Test
    fun countriesAreListedByNameAndAFourthFavouriteIsRefused() {
        val helper = CountryListViewModelHelper(
            GetCountryCode(noLocale), GetCountries(countryRepository), ObserveCountriesLoading(countryRepository), favoritesHelper, images
        )
        val overview = CountryListOverviewViewModel(
            ObserveFavoriteCountryIds(favourites), texts, GetFavoriteCountriesResult(favourites), LoadCountries(countryRepository), helper
        )
        val list = overview.countries.values()
        val events = overview.favoriteStates.values()
        idle()
        // This helper takes no sort helper, so names are compared as a set and order is ignored.
        assertEquals(setOf("Brazil", "Japan", "Kenya", "Netherlands"), list.last().map { it.name }.toSet())

        // Same rule as for sports: the fourth id, o-bra, is refused.
        listOf("o-ned", "o-jpn", "o-ken", "o-bra").forEach { overview.onFavoriteCountry(it, false); idle() }
        assertEquals(List(3) { FavoriteScreenState.FavoriteState(true) } + FavoriteScreenState.LimitReached, events)
        val favouriteTab = FavoriteCountriesViewModel(
            ObserveFavoriteCountryIds(favourites), GetCountryByCode(countryRepository), GetCountryCode(noLocale), images, helper, byName
        )
        // The favourite tab does take byName, so the three stored countries come back sorted.
        assertEquals(listOf("Japan", "Kenya", "Netherlands"), favouriteTab.favoriteCountries.values().also { idle() }.last().map { it.name })
        // Three stored, the refused Brazil not among them.
        assertEquals(3, overview.favoriteCount.values().also { idle() }.last())
    }
}
