package com.rentefen.obs.data.gateway.internal

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.widgets.WidgetConfig

/**
 * Cache for gateway content, tracked per ContentType so each kind can be checked, marked stale or
 * invalidated on its own.
 */
interface ContentCache {

    fun getVersion(): Int

    fun setVersion(version:Int)

    /**
     * Indicates if this content can be cached at all
     */
    fun isCached(type: ContentType): Boolean

    /**
     * Content has been loaded before, and it can still be used if needed
     */
    fun isStale(type: ContentType): Boolean

    /**
     * Content has changed, and the last value is no longer valid
     */
    fun invalidate(type: ContentType)

    /**
     * These getters return null for content that was never stored.
     */
    suspend fun getCountries(): List<Country>?
    suspend fun getSports(): List<Sport>?
    suspend fun getVenues(): List<Venue>?
    suspend fun getContacts(): List<Contact>?
    suspend fun getAppConfigurations(): AppConfigurations?
    suspend fun getWidgetConfigs(): List<WidgetConfig>?
    suspend fun getMultiLanguageContent(language: String): List<MultiLanguageContentItem>?
    suspend fun getAggregates(): List<Aggregate>?
    fun getLanguage(): String?
    fun setLanguage(language: String)

    suspend fun saveCountries(countries: List<Country>)
    suspend fun saveSports(sports: List<Sport>)
    suspend fun saveVenues(venues: List<Venue>)
    suspend fun saveOlympicDates(olympicDates: List<OlympicDate>)
    suspend fun saveContacts(contacts: List<Contact>)
    suspend fun saveAppConfigurations(appConfigurations: AppConfigurations)
    suspend fun saveWidgetConfigs(widgetConfigs: List<WidgetConfig>, isFallback: Boolean)
    /**
     * The language argument tags the saved content and pairs with the argument of
     * getMultiLanguageContent.
     */
    suspend fun saveMultiLanguageContent(content: List<MultiLanguageContentItem>, language: String)
    suspend fun saveAggregates(aggregate: List<Aggregate>)

    suspend fun clearAll()
    fun markDisasterRecoveryMode()
}
