/*
 * Tests the favourite-country and favourite-sport use cases against fake repositories. The cap
 * checks read the stored id lists. The add and remove use cases are checked through the calls the
 * fake repository records. The country lookup is checked for ordering, unknown ids and a missing
 * country list. The favorites helper builds one fake that answers the two id queries from its
 * arguments and succeeds for everything else.
 */
package com.rentefen.obs.core.usecase.user.favorites

import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.usecase.user.favorites.countries.AddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.CanAddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.user.favorites.countries.RemoveFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.sports.AddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.CanAddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.RemoveFavoriteSport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Favourite sports and countries (jobs 6, 14, 16): the cap and the calls that store them. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    /**
     * Dispatches on the called method's name. getCountryIds and getSportIds map the given codes to
     * ids, and any other method, such as add or remove, returns Result.Success(Unit). Both lists
     * default to empty.
     */
    private fun favorites(countries: List<String> = emptyList(), sports: List<String> = emptyList()) =
        fake<FavoriteRepository> { name, _ ->
            when (name) {
                "getCountryIds" -> countries.map { CountryId(it) }
                "getSportIds" -> sports.map { SportId(it) }
                else -> Result.Success(Unit)
            }
        }.instance

    @Test
    fun atMostThreeFavoritesOfEachKind() {
        // The cap is tested at its boundary for both kinds: two stored favourites still allow one
        // more, and three do not.
        assertTrue(CanAddFavoriteCountry(favorites(countries = listOf("NED", "BEL")))(Unit))
        assertFalse(CanAddFavoriteCountry(favorites(countries = listOf("NED", "BEL", "FRA")))(Unit))
        assertTrue(CanAddFavoriteSport(favorites(sports = listOf("ATH", "SWM")))(Unit))
        assertFalse(CanAddFavoriteSport(favorites(sports = listOf("ATH", "SWM", "ROW")))(Unit))
    }

    @Test
    fun addAndRemoveStoreTheRightKindAndSyncOnlyWhenLoggedIn() {
        val repository = fake<FavoriteRepository> { _, _ -> Result.Success(Unit) }
        // Every call on these fakes returns the fixed boolean. The recorded calls below show that
        // this boolean reaches the repository as its first argument.
        val loggedIn = fake<MediaRepository> { _, _ -> true }.instance
        val loggedOut = fake<MediaRepository> { _, _ -> false }.instance
        runBlocking {
            // Logged-in and logged-out fakes alternate across the four calls, so each recorded
            // flag can be matched to the use case that made it.
            AddFavoriteCountry(loggedIn, repository.instance)("NED")
            RemoveFavoriteCountry(loggedOut, repository.instance)("BEL")
            AddFavoriteSport(loggedOut, repository.instance)("ATH")
            RemoveFavoriteSport(loggedIn, repository.instance)("SWM")
        }
        // One shared fake records all four calls in order. Each entry is the method name, then the
        // flag from the media fake, then the id string.
        assertEquals(
            listOf(
                "addFavoriteCountryById(true, NED)",
                "removeFavoriteCountryById(false, BEL)",
                "addFavoriteSportById(false, ATH)",
                "removeFavoriteSportById(true, SWM)"
            ),
            repository.calls
        )
    }

    @Test
    fun favoriteCountriesKeepTheCountryListOrder() {
        // The country list in BEL, FRA, NED order.
        val countries = listOf("BEL", "FRA", "NED").map { Country(id = CountryId(it), code = it) }
        val loaded = fake<CountryRepository> { _, _ -> countries }.instance
        val notLoaded = fake<CountryRepository> { _, _ -> null }.instance
        // The favourites are stored in another order and include XXX, which matches no country in
        // the list.
        val favorites = favorites(countries = listOf("NED", "BEL", "XXX"))

        // The result keeps the country list's order (BEL before NED). It drops FRA because it is
        // not a favourite and drops XXX because it is unknown.
        assertEquals(listOf("BEL", "NED"), GetFavoriteCountries(loaded, favorites)(Unit)?.map { it.code })
        // When the country repository returns null, the use case returns null and not an empty
        // list.
        assertNull(GetFavoriteCountries(notLoaded, favorites)(Unit))
    }
}
