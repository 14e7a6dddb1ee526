/*
 * Exercises OVPDatabase's Room DAOs on an in-memory database, writing domain objects through the
 * entity mappers and reading them back. The tests cover replace-by-id on insert, table-wide
 * deletes, queries filtered by locale and aggregate type, ordering by name, embedded configuration
 * fields kept in one row, and widget configs stored through a mapper. Each test gets its own
 * database from the field initializer and closes it afterwards.
 */
package com.rentefen.obs.data.database

import androidx.room.Room
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.CropRectangle
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.ContactId
import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoType
import com.rentefen.obs.core.model.widgets.SportsPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.data.database.entities.appconfigurations.AggregateEntity
import com.rentefen.obs.data.database.entities.appconfigurations.AppConfigurationsEntity
import com.rentefen.obs.data.database.entities.appconfigurations.LanguageContentItemEntity
import com.rentefen.obs.data.database.entities.countries.fromCountries
import com.rentefen.obs.data.database.entities.countries.toCountries
import com.rentefen.obs.data.database.entities.fromContacts
import com.rentefen.obs.data.database.entities.sports.fromSports
import com.rentefen.obs.data.database.entities.sports.toSports
import com.rentefen.obs.data.database.entities.widgetconfigs.WidgetConfigEntityListMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

/** The offline store behind the start-up preload: the DAOs on the generated OVPDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
class OVPDatabaseTest {

    /**
     * In memory, so nothing outlives the test. JUnit creates a new instance for each test, so
     * every test starts with empty tables.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OVPDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun countriesAndSportsRoundTripReplaceByIdAndDelete() = runBlocking {
        // One thumbnail with a crop rectangle is shared, so each round trip also checks the nested
        // image fields.
        val thumbnail = ImageAsset("https://img/fra.png", CropRectangle(1, 2, 30, 40))
        val france = Country(CountryId("FRA"), "FRA", "France", nameVariations = listOf("Francia", "Frankreich"), thumbnail = thumbnail, isFeatured = true)
        // Two countries go in, then France again under a new name. The second insert must replace
        // the row with the same id and not add a third.
        db.getCountryDao().insertCountries(listOf(france, Country(CountryId("ITA"), "ITA", "Italy")).fromCountries())
        db.getCountryDao().insertCountries(listOf(france.copy(name = "République française")).fromCountries())

        // Sorted by code, so the comparison does not depend on the order the rows come back in.
        val countries = db.getCountryDao().getCountryEntities().toCountries().sortedBy { it.code }
        // Name variations, thumbnail and featured flag survive the mapping, and Italy keeps its
        // default values.
        assertEquals(listOf(france.copy(name = "République française"), Country(CountryId("ITA"), "ITA", "Italy")), countries)

        val sport = Sport(id = SportId("ATH"), name = "Athletics", code = "ATH", isNew = true, thumbnail = thumbnail)
        db.getTimestampDao().insertSports(listOf(sport).fromSports())
        // isNew and the thumbnail must round-trip as well.
        assertEquals(listOf(sport), db.getTimestampDao().getSportEntities().toSports())

        // The delete calls take no ids and clear every row of their tables.
        db.getCountryDao().deleteCountries()
        db.getTimestampDao().deleteSports()
        assertTrue(db.getCountryDao().getCountryEntities().isEmpty())
        assertTrue(db.getTimestampDao().getSportEntities().isEmpty())
    }

    @Test
    fun queriesFilterByLocaleAndAggregateTypeAndSortContactsByName() = runBlocking {
        // One key per locale. Reading fr-FR must return only the French entry.
        db.getVideoSessionDao().insertMultiLanguageContent(
            listOf(
                LanguageContentItemEntity("home.title", "Home", "en-GB"),
                LanguageContentItemEntity("home.subtitle", "Accueil", "fr-FR"),
            )
        )
        assertEquals(
            listOf(LanguageContentItemEntity("home.subtitle", "Accueil", "fr-FR")),
            db.getVideoSessionDao().getMultiLanguageContentEntities("fr-FR")
        )
        // Another language's copy of the same key is stored beside it, not over it
        db.getVideoSessionDao().insertMultiLanguageContent(listOf(LanguageContentItemEntity("home.title", "Accueil", "fr-FR")))
        assertEquals(listOf("Home"), db.getVideoSessionDao().getMultiLanguageContentEntities("en-GB").map { it.value })

        // One aggregate of each type. The query by type must return only the OLYMPIC_DAY key.
        db.getContactDao().insertOlympicDateAggregates(
            listOf(
                AggregateEntity("2024-07-27", null, null, null, 12, 3, null, "OLYMPIC_DAY"),
                AggregateEntity("ATH", null, null, null, 48, null, null, "DISCIPLINE"),
            )
        )
        assertEquals(listOf("2024-07-27"), db.getContactDao().getAggregatesByType("OLYMPIC_DAY").map { it.key })

        db.getSportDao().insertContacts(
            listOf(
                Contact(ContactId("c1"), null, "Zoe", null, null, null, null, null),
                Contact(ContactId("c2"), null, "Adam", null, null, emptyList(), null, null),
            ).fromContacts()
        )
        // Zoe is stored first but Adam is read first, so the query orders by name. Adam is also
        // the contact stored with an empty venue list, which the next check reads.
        assertEquals(listOf("Adam", "Zoe"), db.getSportDao().getContactEntities().map { it.name })
        // A contact of no venues reads back with none
        assertEquals(emptyList<Any>(), db.getSportDao().getContactEntities().first().toContact().venues)
    }

    @Test
    fun appConfigurationKeepsItsEmbeddedFieldsAndOneRow() = runBlocking {
        // Sets a day-start offset, a locale, a zone, one VOD ad config and sport codes, so
        // embedded and converted fields are all written.
        val locale = AppSettingsLocale("en-GB", "English")
        val timeZone = OlympicTimeZone(TimeZone.getTimeZone("Europe/Paris"), "Paris")
        val config = AppConfigurations(
            dayStartOffsetMs = 3_600_000,
            defaultLocale = locale,
            timeZone = timeZone,
            videoAdConfigs = mapOf(VideoType.VOD to VideoAdConfig(preroll = "https://ads/pre")),
            phaseBasedSportsCodes = listOf("ATH", "SWM"),
        )
        db.getContactDao().insertAppConfigurations(AppConfigurationsEntity.fromAppConfigurations(config))

        // olympicDates and availableLocales are not read from the row. They are passed in when
        // mapping back, which is why the expected value copies them in.
        val stored = db.getContactDao().getAppConfigurationEntities().single()
            .toAppConfigurations(olympicDates = emptyList(), availableLocales = listOf(locale))
        assertEquals(config.copy(olympicDates = emptyList(), availableLocales = listOf(locale)), stored)

        // A configuration without ad settings replaces the first one.
        db.getContactDao().insertAppConfigurations(AppConfigurationsEntity.fromAppConfigurations(AppConfigurations()))
        // single() also checks that the second insert left one row and not two.
        assertNull(db.getContactDao().getAppConfigurationEntities().single().videoAdConfigs)
    }

    @Test
    fun widgetConfigsRoundTripThroughTheirProxy() = runBlocking {
        // Only the sport codes are set beyond the slug and the title.
        val config = SportsPreviewWidgetConfig(WidgetSlug.HOME_SUGGESTED_SPORTS, "Suggested", sportCodes = listOf("ATH", "SWM"))
        db.getSettingsDao().insertWidgetConfigs(WidgetConfigEntityListMapper.toWidgetConfigEntities(listOf(config)))

        // The mapper turns configs into entities and back again, and equality shows no field is
        // lost on the way.
        assertEquals(listOf(config), WidgetConfigEntityListMapper.toWidgetConfigs(db.getSettingsDao().getWidgetConfigEntities()))
    }
}
