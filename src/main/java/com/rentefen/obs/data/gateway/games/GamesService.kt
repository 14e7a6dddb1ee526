/*
 * Declares the suspending calls the data layer uses to fetch games content: countries, sports,
 * athletes, medals, photos, videos, schedule sessions and items, and widget and app configuration.
 * Most list calls take a filter plus offset and limit and return a PageResponse, while a few
 * return plain lists or single objects. Paging is by offset, so asking for the second page of 50
 * means passing offset 50 and limit 50. Calls marked with @Throws declare IOException in their JVM
 * signature, so Java callers must handle it.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.model.medalstable.filters.SportsFilter
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.photogallery.AggregatesFilter
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemFilter
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.model.settings.AppVersionInfo
import com.rentefen.obs.core.model.settings.ConfigurationKey
import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.model.video.VideoTimelineMarker
import com.rentefen.obs.core.model.video.filters.TimelineMarkerFilter
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import java.io.IOException

interface GamesService {
    @Throws(IOException::class)
    suspend fun getAggregates(
        filter: AggregatesFilter,
        offset: Int = 0,
        limit: Int = 50
    ): PageResponse<List<Aggregate>>

    /**
     * Returns a plain List rather than a PageResponse, and its default of 300 items is higher than
     * any other default here.
     */
    @Throws(IOException::class)
    suspend fun getAllCountries(offset: Int = 0, limit: Int = 300): List<Country>

    @Throws(IOException::class)
    suspend fun getMedalCounts(
        filter: MedalCountFilter,
        offset: Int = 0,
        limit: Int = 50
    ): PageResponse<List<MedalCount>>

    @Throws(IOException::class)
    suspend fun getPhotos(
        filter: PhotosFilter,
        offset: Int = 0,
        limit: Int = 100
    ): PageResponse<List<Photo>>

    /**
     * Country, VOD and sport searches take a nullable filter that defaults to null, while athlete
     * search requires one. Only the country and sport searches accept an OrderBy.
     */
    @Throws(IOException::class)
    suspend fun getSearchCountries(
        filter: SearchFilter? = null,
        offset: Int = 0,
        limit: Int = 50,
        orderBy: OrderBy? = null
    ): PageResponse<List<Country>>

    @Throws(IOException::class)
    suspend fun getSearchVODs(
        filter: SearchFilter? = null,
        offset: Int = 0,
        limit: Int = 50
    ): PageResponse<List<VOD>>

    @Throws(IOException::class)
    suspend fun getSearchSports(
        filter: SearchFilter? = null,
        offset: Int = 0,
        limit: Int = 50,
        orderBy: OrderBy? = null
    ): PageResponse<List<Sport>>

    /**
     * Offset and limit have no defaults, so every caller must choose the page, and the result is a
     * plain list without paging data.
     */
    @Throws(IOException::class)
    suspend fun getSports(filter: SportsFilter, offset: Int, limit: Int): List<Sport>

    @Throws(IOException::class)
    suspend fun getIndividuals(
        filter: AthletesFilter,
        offset: Int = 0,
        limit: Int = 50
    ): PageResponse<List<Athlete>>

    @Throws(IOException::class)
    suspend fun getSearchAthletes(
        filter: SearchFilter,
        offset: Int = 0,
        limit: Int = 50
    ): PageResponse<List<Athlete>>

    /**
     * Takes a schedule session filter but returns video sessions, with a default page of 200.
     */
    @Throws(IOException::class)
    suspend fun getFieldsOfPlay(
        filter: ScheduleSessionFilter,
        offset: Int = 0,
        limit: Int = 200
    ): PageResponse<List<VideoSession>>

    @Throws(IOException::class)
    suspend fun getMedals(
        filter: MedalsFilter,
        offset: Int = 0,
        limit: Int = 50
    ): PageResponse<List<Medal>>

    @Throws(IOException::class)
    suspend fun getAthletes(
        filter: AthletesFilter,
        offset: Int = 0,
        limit: Int = 50
    ): PageResponse<List<Athlete>>

    @Throws(IOException::class)
    suspend fun getVods(
        filter: VODFilter,
        offset: Int = 0,
        limit: Int = 50
    ): PageResponse<List<VOD>>

    suspend fun getPlayerSession(id: VideoSessionId, playerId: String? = null): VideoSession

    @Throws(IOException::class)
    suspend fun getAllSports(offset: Int = 0, limit: Int = 100): List<Sport>

    @Throws(IOException::class)
    suspend fun getCountries(
        filter: CountryFilter,
        offset: Int,
        limit: Int
    ): List<Country>

    @Throws(IOException::class)
    suspend fun getCountryStatistics(
        ids: List<CountryId>?,
        offset: Int,
        limit: Int
    ): PageResponse<List<Country>>

    /**
     * Video and schedule session queries share a default limit of 200, a nullable filter and an
     * optional sort string.
     */
    @Throws(IOException::class)
    suspend fun getVideoSessions(
        filter: VideoSessionFilter? = null,
        offset: Int = 0,
        limit: Int = 200,
        sort: String? = null
    ): PageResponse<List<VideoSession>>

    @Throws(IOException::class)
    suspend fun getScheduleSessions(
        filter: ScheduleSessionFilter? = null,
        offset: Int = 0,
        limit: Int = 200,
        sort: String? = null
    ): PageResponse<List<VideoSession>>

    /**
     * Schedule items default to a page of 99, unlike the 200 used for sessions.
     */
    @Throws(IOException::class)
    suspend fun getScheduleItems(
        filter: ScheduleItemFilter? = null,
        offset: Int = 0,
        limit: Int = 99,
        sort: String? = null
    ): PageResponse<List<ScheduleItem>>

    @Throws(IOException::class)
    suspend fun getSport(id: SportId): Sport

    @Throws(IOException::class)
    suspend fun getCountry(id: String): Country

    @Throws(IOException::class)
    suspend fun getVod(id: String): VOD

    suspend fun getStreamUrl(stream: VideoStream): String?

    @Throws(IOException::class)
    suspend fun getSportsStatistics(offset: Int = 0, limit: Int = 100): PageResponse<List<Sport>>

    /**
     * Unlike the other paged calls, only a limit is passed: markers are read from offset 0.
     */
    suspend fun getTimelineMarkers(
        filter: TimelineMarkerFilter,
        limit: Int = 100,
        cacheKey: String? = null
    ): List<VideoTimelineMarker>

    @Throws(IOException::class)
    suspend fun getDisasterRecoveryMode(
        RCKey: ConfigurationKey
    ): DisasterRecoveryMode

    /**
     * Offset and limit are nullable and default to null, unlike the integer defaults elsewhere, so
     * a call with only slugs passes no paging values.
     */
    @Throws(IOException::class)
    suspend fun getWidgetConfigs(
        slugs: List<WidgetSlug>,
        offset: Int? = null,
        limit: Int? = null
    ): List<WidgetConfig>

    /**
     * A configuration the server does not send leaves its fields null.
     */
    @Throws(IOException::class)
    suspend fun getAppConfigurations(): AppConfigurations

    /**
     * getAthlete and getAthleteById both take a String id and return one Athlete, and the
     * interface draws no further distinction between them.
     */
    @Throws(IOException::class)
    suspend fun getAthlete(id: String): Athlete

    @Throws(IOException::class)
    suspend fun getAthleteById(id: String): Athlete

    /**
     * Like getPlayerSession, getStreamUrl and getTimelineMarkers, this call declares no
     * IOException.
     */
    suspend fun getEventUnit(id: String): EventUnit

    @Throws(IOException::class)
    suspend fun getAppVersionInfo(id: String): AppVersionInfo
}
