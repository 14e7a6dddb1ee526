/*
 * Keeps app content offline by pairing database tables, reached through DAOs, with timestamps in
 * SharedPreferences. Each save replaces a content table and then writes the current time under the
 * ContentType's name. Each read returns null until that timestamp key exists, so callers can tell
 * "never stored" apart from "stored but empty". isStale compares a timestamp's age with
 * refreshIntervalSeconds, and invalidate zeroes it so the data stays readable but counts as stale.
 * The same preferences also hold the chosen locale and the app version, and clearAll resets
 * everything except the version.
 */
package com.rentefen.obs.data.gateway.internal

import android.content.SharedPreferences
import androidx.core.content.edit
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.photogallery.AggregateType
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.data.database.OVPDatabase
import com.rentefen.obs.data.database.entities.appconfigurations.AggregateEntityMapper
import com.rentefen.obs.data.database.entities.appconfigurations.AppConfigurationsEntity
import com.rentefen.obs.data.database.entities.appconfigurations.AvailableLocalesMapper
import com.rentefen.obs.data.database.entities.appconfigurations.LanguageContentItemMapper
import com.rentefen.obs.data.database.entities.appconfigurations.OlympicDateMapper
import com.rentefen.obs.data.database.entities.countries.fromCountries
import com.rentefen.obs.data.database.entities.countries.toCountries
import com.rentefen.obs.data.database.entities.daos.AppConfigFeatureDao
import com.rentefen.obs.data.database.entities.daos.AppConfigurationDao
import com.rentefen.obs.data.database.entities.daos.CountryEntityDao
import com.rentefen.obs.data.database.entities.daos.EntityDao
import com.rentefen.obs.data.database.entities.daos.SportEntityDao
import com.rentefen.obs.data.database.entities.daos.VenueDao
import com.rentefen.obs.data.database.entities.daos.VenueSearchDao
import com.rentefen.obs.data.database.entities.daos.WidgetConfigDao
import com.rentefen.obs.data.database.entities.fromContacts
import com.rentefen.obs.data.database.entities.sports.fromSports
import com.rentefen.obs.data.database.entities.sports.toSports
import com.rentefen.obs.data.database.entities.toContacts
import com.rentefen.obs.data.database.entities.venues.KeyFactEntityListMapper
import com.rentefen.obs.data.database.entities.venues.VenueEntityListMapper
import com.rentefen.obs.data.database.entities.widgetconfigs.WidgetConfigEntityListMapper
import com.rentefen.obs.data.info.InfoRegistry
import java.util.Date

/**
 * Content timestamps share one SharedPreferences with KEY_LOCALE and KEY_APP_VERSION, keyed by
 * ContentType.name, so renaming an enum constant orphans its stored marker.
 */
internal class OfflineStorageGatewayImpl(
    private val database: OVPDatabase,
    private val contactsDao: EntityDao,
    private val venuesDao: VenueDao,
    private val countriesDao: CountryEntityDao,
    private val sportsDao: SportEntityDao,
    private val configurationsDao: AppConfigurationDao,
    private val multiLanguageContentDao: AppConfigFeatureDao,
    private val keyFactsDao: VenueSearchDao,
    private val widgetConfigDao: WidgetConfigDao,
    private val sharedPreferences: SharedPreferences,
    private val refreshIntervalSeconds: Int,
    private val infoSink: InfoRegistry
) : ContentCache {

    /**
     * Old rows are deleted before the insert so the table holds only the new list. The marker is
     * written last, after both DAO calls return.
     */
    override suspend fun saveCountries(countries: List<Country>) {
        countriesDao.deleteCountries()
        countriesDao.insertCountries(countries.fromCountries())
        saveToCache(ContentType.COUNTRIES)
    }

    /**
     * Saving an empty list still writes the marker, so this then returns an empty list rather than
     * null.
     */
    override suspend fun getCountries(): List<Country>? {
        if (!isCached(ContentType.COUNTRIES)) {
            return null
        }

        return countriesDao.getCountryEntities().toCountries()
    }

    override suspend fun saveSports(sports: List<Sport>) {
        sportsDao.deleteSports()
        sportsDao.insertSports(sports.fromSports())
        saveToCache(ContentType.SPORTS)
    }

    override suspend fun getSports(): List<Sport>? {
        if (!isCached(ContentType.SPORTS)) {
            return null
        }

        return sportsDao.getSportEntities().toSports()
    }

    override suspend fun saveVenues(venues: List<Venue>) {
        venuesDao.deleteVenues()
        venuesDao.insertVenues(VenueEntityListMapper.toVenueEntities(venues))
        saveToCache(ContentType.VENUES)
    }

    /**
     * Key facts are queried once per venue, so n venues cost n + 1 DAO reads.
     */
    override suspend fun getVenues(): List<Venue>? {
        if (!isCached(ContentType.VENUES)) {
            return null
        }

        // Each venue is combined with the key facts stored for it
        return venuesDao.getVenueEntities().map { venueEntity ->
            venueEntity.toVenue(
                KeyFactEntityListMapper.toKeyFacts(keyFactsDao.getKeyFactsForVenue(venueEntity.venueId))
            )
        }
    }

    /**
     * Skips the cache check; it is only reached through getAppConfigurations, which checks the
     * CONFIGURATIONS marker first.
     */
    private suspend fun getOlympicDates(): List<OlympicDate> {
        return OlympicDateMapper
            .toOlympicDates(configurationsDao.getOlympicDateEntities())
    }

    /**
     * Writes no marker of its own. Stored dates only become visible once the CONFIGURATIONS marker
     * exists.
     */
    override suspend fun saveOlympicDates(dates: List<OlympicDate>) {
        configurationsDao.deleteOlympicDates()
        val olympicDateEntities = OlympicDateMapper.toEntities(dates)
        configurationsDao.insertOlympicDates(olympicDateEntities)
    }

    override suspend fun saveContacts(contacts: List<Contact>) {
        contactsDao.deleteContacts()
        contactsDao.insertContacts(contacts.fromContacts())
        saveToCache(ContentType.CONTACTS)
    }

    override suspend fun getContacts(): List<Contact>? {
        if (!isCached(ContentType.CONTACTS)) {
            return null
        }

        return contactsDao.getContactEntities().toContacts()
    }

    /**
     * Null until setLanguage has been called, and again after clearAll.
     */
    override fun getLanguage(): String? {
        return sharedPreferences.getString(KEY_LOCALE, null)
    }

    override fun setLanguage(locale: String) {
        sharedPreferences.edit().putString(KEY_LOCALE, locale).apply()
    }

    override suspend fun saveMultiLanguageContent(
        multiLanguageContent: List<MultiLanguageContentItem>,
        locale: String
    ) {
        val contentEntities =
            LanguageContentItemMapper
                .toLanguageContentItems(multiLanguageContent, locale)
        multiLanguageContentDao.insertMultiLanguageContent(contentEntities)
        // One marker covers all locales and nothing is deleted first. Once any locale is stored,
        // getMultiLanguageContent returns the DAO result for every locale rather than null.
        saveToCache(ContentType.MULTILANGUAGE_CONTENT)
    }

    override suspend fun getMultiLanguageContent(locale: String): List<MultiLanguageContentItem>? {
        if (!isCached(ContentType.MULTILANGUAGE_CONTENT)) {
            return null
        }

        return LanguageContentItemMapper
            .toMultiLanguageContentItems(
                multiLanguageContentDao.getMultiLanguageContentEntities(locale)
            )

    }


    /**
     * Replaces the single configuration row and the locale table together. A null availableLocales
     * is passed to the DAO as null.
     */
    override suspend fun saveAppConfigurations(appConfigurations: AppConfigurations) {
        configurationsDao.deleteAppConfigurations()
        configurationsDao.insertAppConfigurations(
            AppConfigurationsEntity.fromAppConfigurations(appConfigurations)
        )
        configurationsDao.deleteAvailableLocales()
        configurationsDao.insertAvailableLocales(
            appConfigurations.availableLocales?.let {
                AvailableLocalesMapper.toEntities(it)
            }
        )
        saveToCache(ContentType.CONFIGURATIONS)
    }

    /**
     * Returns only the first configuration row, joined with dates and locales read from their own
     * tables. It still returns null when the marker exists but the table is empty.
     */
    override suspend fun getAppConfigurations(): AppConfigurations? {
        if (!isCached(ContentType.CONFIGURATIONS)) {
            return null
        }
        return configurationsDao
            .getAppConfigurationEntities()
            .firstOrNull()
            ?.toAppConfigurations(
                olympicDates = getOlympicDates(),
                availableLocales = getAvailableLocales(),
            )
    }

    private suspend fun getAvailableLocales() =
        AvailableLocalesMapper.toLocales(configurationsDao.getAvailableLocaleEntities())

    /**
     * Stores aggregates of every type, yet getAggregates returns only the OLYMPIC_DAY ones.
     */
    override suspend fun saveAggregates(aggregates: List<Aggregate>) {
        configurationsDao.deleteOlympicDateAggregates()
        configurationsDao.insertOlympicDateAggregates(
            AggregateEntityMapper.toEntities(aggregates)
        )
        saveToCache(ContentType.OLYPMIC_DATE_AGGREGATES)
    }

    /**
     * Rows whose type differs from AggregateType.OLYMPIC_DAY.value stay in the table but are never
     * returned here.
     */
    override suspend fun getAggregates(): List<Aggregate>? {
        if (!isCached(ContentType.OLYPMIC_DATE_AGGREGATES)) {
            return null
        }
        return configurationsDao
            .getAggregatesByType(AggregateType.OLYMPIC_DAY.value)
            .let {
                AggregateEntityMapper.toAggregates(it)
            }
    }

    /**
     * Defaults to 0 when no version was stored.
     */
    override fun getVersion(): Int = sharedPreferences.getInt(KEY_APP_VERSION, 0)

    override fun setVersion(version: Int) {
        sharedPreferences.edit().putInt(KEY_APP_VERSION, version).apply()
    }

    /**
     * With replaceExisting false the rows are appended and the marker is left untouched. If the
     * first save uses false, getWidgetConfigs keeps returning null even though rows exist.
     */
    override suspend fun saveWidgetConfigs(widgetConfigs: List<WidgetConfig>, replaceExisting: Boolean) {
        if (replaceExisting) {
            widgetConfigDao.deleteWidgetConfigs()
        }
        val widgetConfigEntities = WidgetConfigEntityListMapper.toWidgetConfigEntities(widgetConfigs)
        widgetConfigDao.insertWidgetConfigs(widgetConfigEntities)
        if (replaceExisting) {
            saveToCache(ContentType.WIDGET_CONFIGS)
        }
    }

    override suspend fun getWidgetConfigs(): List<WidgetConfig>? {
        if (!isCached(ContentType.WIDGET_CONFIGS)) {
            return null
        }

        return widgetConfigDao.getWidgetConfigEntities()
            .let {
                WidgetConfigEntityListMapper.toWidgetConfigs(
                    widgetConfigEntities = it,
                )
            }
    }


    /**
     * Keeps the key but sets it to 0, so isCached stays true and getters still return data.
     * isStale then sees now − 0, which exceeds any normal interval. The info sink reports the
     * epoch date.
     */
    override fun invalidate(contentKey: ContentType) {
        if (!isCached(contentKey)) {
            return
        }

        sharedPreferences
            .edit { putLong(contentKey.name, 0) }
            .also { infoSink.register("Refreshed ${contentKey.name}") { Date(0).toString() } }
    }

    // Wipes all stored content but keeps the stored app version
    override suspend fun clearAll() {
        // The version must be read before the preferences are cleared, because clear() would
        // otherwise drop it with the locale and every content marker.
        database.clearAllTables()
        val version = getVersion()
        sharedPreferences.edit { clear() }
        setVersion(version)
    }

    /**
     * Only the key's presence counts, so a marker zeroed by invalidate still reports cached.
     */
    override fun isCached(contentKey: ContentType): Boolean {
        return sharedPreferences.contains(contentKey.name)
    }

    /**
     * Writes a timestamp under DISASTER_RECOVERY_MODE, which isCached reports as true until
     * clearAll removes it.
     */
    override fun markDisasterRecoveryMode() {
        saveToCache(ContentType.DISASTER_RECOVERY_MODE)
    }


    /**
     * Content that was never stored is always treated as stale.
     */
    override fun isStale(contentKey: ContentType): Boolean {

        if (!isCached(contentKey)) {
            return true
        }

        val lastRefresh = sharedPreferences.getLong(contentKey.name, 0)

        // Reports the last refresh time to the info sink on every check.
        infoSink.register("Refreshed ${contentKey.name}") { Date(lastRefresh).toString() }

        // Example: with refreshIntervalSeconds 300 the limit is 300000 ms, so a timestamp 400000
        // ms old is stale. The 1000L keeps the product in Long and out of Int overflow.
        return (System.currentTimeMillis() - lastRefresh) > (refreshIntervalSeconds * 1000L)
    }

    // Stores the refresh time of the content and reports it to the info sink
    private fun saveToCache(contentKey: ContentType) {
        val time = System.currentTimeMillis()
        // The KTX edit block applies asynchronously by default. The info sink is notified once the
        // edit has been queued.
        sharedPreferences.edit { putLong(contentKey.name, time) }.run { infoSink.register("Refreshed ${contentKey.name}") { Date(time).toString() } }
    }

    /**
     * Fixed preference keys for values that are not content timestamps.
     */
    companion object {
        private const val KEY_LOCALE = "keyLocale"
        private const val KEY_APP_VERSION = "keyAppVersion"
    }

}
