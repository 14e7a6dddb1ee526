/*
 * Calls four loaders once per mode, FULL_LOAD first and then REFRESH_ONLY, against fakes that
 * answer every call with an empty success. Each fake's call log shows which repository method each
 * mode chose.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.repository.internalapp.VenueRepository
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsUseCase
import com.rentefen.obs.core.usecase.internalapp.venues.GetVenuesUseCase
import com.rentefen.obs.core.usecase.sports.LoadSportsByModeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The preloader loads countries, sports, venues and widget configs in full at start and refreshes them later (job 1):
 * a refresh only fetches what has expired.
 */
@RunWith(RobolectricTestRunner::class)
class LoadModesTest {

    @Test
    fun fullLoadAtStartAndRefreshOnlyWhenExpired() {
        // The answer ignores the method name, so the same result serves both the full-load method
        // and the refresh method.
        val countries = fake<CountryRepository> { _, _ -> Result.Success(emptyList<Any>()) }
        val sports = fake<SportRepository> { _, _ -> Result.Success(emptyList<Any>()) }
        val venues = fake<VenueRepository> { _, _ -> Result.Success(emptyList<Any>()) }
        val configs = fake<AppConfigRepository> { _, _ -> Result.Success(emptyList<Any>()) }
        runBlocking {
            for (mode in listOf(DataLoadMode.FULL_LOAD, DataLoadMode.REFRESH_ONLY)) {
                LoadCountriesByMode(countries.instance)(mode)
                LoadSportsByModeUseCase(sports.instance)(mode)
                // This use case is run through execute rather than invoke.
                GetVenuesUseCase(venues.instance).execute(mode)
                GetWidgetConfigsUseCase(configs.instance)(mode)
            }
        }
        // In each list the first entry comes from FULL_LOAD and the second from REFRESH_ONLY.
        assertEquals(listOf("fetchCountries()", "updateCountriesIfExpired()"), countries.calls)
        assertEquals(listOf("loadAllSports()", "fetchSports()"), sports.calls)
        assertEquals(listOf("loadVenues()", "refreshVenues()"), venues.calls)
        assertEquals(listOf("loadAllWidgetConfigs()", "refreshWidgetConfigs()"), configs.calls)
    }
}
