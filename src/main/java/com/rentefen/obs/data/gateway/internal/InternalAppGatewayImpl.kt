/*
 * Builds content API queries with QueryParams.Builder and maps the responses to core models. Each
 * method picks the properties and related fields to load and sets paging. Key-date and venue reads
 * also add server-side filters, which are serialized through the FilterPredicateSerializer.
 * Contacts and key dates are wrapped into PageResponse using Moshi, while venues are mapped
 * straight to a list. Key-date filtering turns a chosen day, in the filter's time zone, into a
 * start and end range.
 */
package com.rentefen.obs.data.gateway.internal

import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.internalapp.filters.KeyDateFilter
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.backendStringToDate
import com.rentefen.obs.data.gateway.model.response.internalapp.ContactResponseDef
import com.rentefen.obs.data.gateway.model.response.internalapp.KeyDateLocationResponseDef
import com.rentefen.obs.data.gateway.model.response.internalapp.KeyDateResponseDef
import com.rentefen.obs.data.gateway.model.response.internalapp.VenueResponse
import com.rentefen.obs.data.gateway.model.response.internalapp.VenueResponseDef
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import com.rentefen.obs.data.gateway.util.toPageResponse
import com.rentefen.obs.data.service.ContentApi
import com.squareup.moshi.Moshi
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class InternalAppGatewayImpl(
    private val gamesApi: ContentApi,
    private val coreModelCache: DataCache,
    private val propFilterMapper: FilterPredicateSerializer,
    private val moshi: Moshi,
) : InternalAppGateway {

    @Throws(IOException::class)
    override suspend fun getContacts(page: Int, pageSize: Int): PageResponse<List<Contact>> {
        // Contacts are requested without filters, loading only the listed properties and the image
        // asset's source and extra fields.
        val queryParams = QueryParams.Builder(ContactResponseDef, propFilterMapper).apply {
            includeProperties(listOf("email", "jobTitle", "name", "phoneNumber", "organisation", "venues"))
            includeRelationWithFields("image", AssetResponseDef, listOf("source", "extra"))
            setPaging(page, pageSize)
        }.build()

        return gamesApi.getContacts(queryParams)
            .toPageResponse(page, moshi) { it.toCoreModel() }
    }

    /**
     * This is a getter, so each access creates a new SimpleDateFormat. That class is not
     * thread-safe, so concurrent calls never share one instance.
     */
    private val dateFormat get() = SimpleDateFormat("yyy-MM-dd HH:mm", Locale.US)

    @Throws(IOException::class)
    override suspend fun getKeyDates(
        filter: KeyDateFilter,
        page: Int,
        pageSize: Int
    ): PageResponse<List<KeyDate>> {
        val queryParams = QueryParams.Builder(KeyDateResponseDef, propFilterMapper).apply {
            includeProperties(listOf("title", "category", "start", "end", "venue"))
            val olympicDay = filter.olympicDay
            if (olympicDay != null) {
                // The day string is parsed first, then the time zone is set, so the hour and
                // minute changes below mean local midnight and 23:59 in the filter's zone, or in
                // the default zone when none is given.
                val calendar = Calendar.getInstance()
                calendar.time = olympicDay.backendStringToDate()
                calendar.timeZone = filter.timeZone ?: TimeZone.getDefault()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                // The start is read from calendar.time before the fields move to 23:59, so the
                // order of these steps matters. Both bounds pass through convertTimeZone with UTC
                // before formatting.
                val dayStartUTC = calendar.time.convertTimeZone(TimeZone.getTimeZone("UTC"))
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                val dayEndUTC = calendar.time.convertTimeZone(TimeZone.getTimeZone("UTC"))

                // The pattern drops seconds, so the range runs from 00:00 to 23:59 of the chosen
                // day.
                val dateFrom = dateFormat.format(dayStartUTC)
                val dateTo = dateFormat.format(dayEndUTC)

                // Key dates that start or end within the day, or span the whole day
                addFilter(
                    FilterPredicate.or(
                        FilterPredicate.between(FilterableProp.KEYDATE_START, dateFrom, dateTo),
                        FilterPredicate.between(FilterableProp.KEYDATE_END, dateFrom, dateTo),
                        FilterPredicate.and(
                            FilterPredicate.below(FilterableProp.KEYDATE_START, dateFrom),
                            FilterPredicate.over(FilterableProp.KEYDATE_END, dateTo)
                        )

                    )
                )
            }
            // Location and venue names are requested whether or not a day filter was added.
            includeRelationWithField("location", KeyDateLocationResponseDef, "name")
            includeRelationWithField("venue", VenueResponseDef, "name")
            setPaging(page, pageSize)
        }.build()

        return gamesApi.getKeyDates(queryParams)
            .toPageResponse(page, moshi) { it.toCoreModel() }
    }


    @Throws(IOException::class)
    override suspend fun getAllVenues(page: Int, pageSize: Int): List<Venue> {
        val queryParams = QueryParams.Builder(VenueResponseDef, propFilterMapper).apply {
            includeProperties(
                listOf(
                    "coordinates",
                    "description",
                    "localName",
                    "venueType",
                    "name",
                    "location",
                    "keyFacts",
                    "externalId",
                    "disciplines",
                )
            )
            includeRelationWithFields("headerImage", AssetResponseDef, listOf("source", "extra"))
            includeRelationWithField("map", AssetResponseDef, "source")
            // Only venues flagged as sport venues are returned.
            addFilter(
                FilterPredicate.equals(FilterableProp.VENUE_IS_SPORT_VENUE, true)
            )
            setPaging(page, pageSize)
        }.build()

        // The result is mapped straight to a list, so no paging information from the response
        // reaches the caller.
        return gamesApi.getVenues(queryParams)
            .map(VenueResponse::toCoreModel)
    }
}
