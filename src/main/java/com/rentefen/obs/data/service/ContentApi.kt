/*
 * Declares a Retrofit interface in which every call is a GET resolved against one base URL.
 * Collection calls forward a caller-built map through @QueryMap, so the caller alone decides which
 * parameters are sent, and each decodes a JSON:API ArrayDocument of one response type. Single-item
 * calls fill an {id} path segment and decode the resource itself, while the version and copy calls
 * decode other shapes. Suspend calls that return a body throw on a non-2xx reply instead of
 * returning null.
 */
package com.rentefen.obs.data.service

import com.rentefen.obs.data.appsettings.version.AppVersionConfigInfoResponse
import com.rentefen.obs.data.gateway.model.response.AggregateResponse
import com.rentefen.obs.data.gateway.model.response.ConfigurationResponse
import com.rentefen.obs.data.gateway.model.response.DisciplineResponse
import com.rentefen.obs.data.gateway.model.response.EventUnitResponse
import com.rentefen.obs.data.gateway.model.response.IndividualResponse
import com.rentefen.obs.data.gateway.model.response.MedalCountResponse
import com.rentefen.obs.data.gateway.model.response.MedalResponse
import com.rentefen.obs.data.gateway.model.response.OrganisationResponse
import com.rentefen.obs.data.gateway.model.response.ParticipantResponse
import com.rentefen.obs.data.gateway.model.response.PhotoResponse
import com.rentefen.obs.data.gateway.model.response.ScheduleItemResponse
import com.rentefen.obs.data.gateway.model.response.VODResponse
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponse
import com.rentefen.obs.data.gateway.model.response.VideoTimelineMarkerResponse
import com.rentefen.obs.data.gateway.model.response.WidgetResponse
import com.rentefen.obs.data.gateway.model.response.internalapp.ContactResponse
import com.rentefen.obs.data.gateway.model.response.internalapp.KeyDateResponse
import com.rentefen.obs.data.gateway.model.response.internalapp.VenueResponse
import com.rentefen.obs.data.multilanguage.model.MultiLanguageContentGroup
import moe.banana.jsonapi2.ArrayDocument
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Describes the retrofit service
 *
 */
interface ContentApi {

    //--------------------------------------------------------------------------------//
    // region query endpoints

    @GET("aggregates")
    suspend fun getAggregates(@QueryMap queryParams: Map<String, String>): ArrayDocument<AggregateResponse>

    /**
     * Relative paths such as this one are appended to the base URL's path, which Retrofit requires
     * to end in a slash; a leading slash would resolve from the host root instead.
     */
    @GET("configurations")
    suspend fun getConfigurations(@QueryMap queryParams: Map<String, String>): ArrayDocument<ConfigurationResponse>

    /**
     * Collection endpoints return ArrayDocument<...>, while the single-item endpoints further down return the
     * resource type directly.
     */
    @GET("schedule-items")
    suspend fun getScheduleItems(@QueryMap queryParams: Map<String, String>): ArrayDocument<ScheduleItemResponse>

    /**
     * An empty map sends no query string; each entry becomes one parameter that Retrofit
     * URL-encodes, so values should be passed unencoded.
     */
    @GET("participants")
    suspend fun getParticipants(@QueryMap queryParams: Map<String, String>): ArrayDocument<ParticipantResponse>

    @GET("individuals")
    suspend fun getIndividuals(@QueryMap queryParams: Map<String, String>): ArrayDocument<IndividualResponse>

    @GET("organisations")
    suspend fun getOrganisations(@QueryMap queryParams: Map<String, String>): ArrayDocument<OrganisationResponse>

    @GET("disciplines")
    suspend fun getDisciplines(@QueryMap queryParams: Map<String, String>): ArrayDocument<DisciplineResponse>

    /**
     * medals and medal-counts are separate endpoints with separate response types, so counts are
     * not derived from the medal list here.
     */
    @GET("medals")
    suspend fun getMedals(@QueryMap queryParams: Map<String, String>): ArrayDocument<MedalResponse>

    @GET("medal-counts")
    suspend fun getMedalCounts(@QueryMap queryParams: Map<String, String>): ArrayDocument<MedalCountResponse>

    /**
     * Key dates, contacts and venues decode types from the internalapp response package, unlike
     * the other collections.
     */
    @GET("key-dates")
    suspend fun getKeyDates(@QueryMap queryParams: Map<String, String>): ArrayDocument<KeyDateResponse>

    @GET("contacts")
    suspend fun getContacts(@QueryMap queryParams: Map<String, String>): ArrayDocument<ContactResponse>

    @GET("venues")
    suspend fun getVenues(@QueryMap queryParams: Map<String, String>): ArrayDocument<VenueResponse>

    @GET("vods")
    suspend fun getVods(@QueryMap queryParams: Map<String, String>): ArrayDocument<VODResponse>

    /**
     * Decodes VideoSessionResponse from the schedule-sessions path; getScheduleSession further
     * down uses the same type for one item.
     */
    @GET("schedule-sessions")
    suspend fun getScheduleSessions(@QueryMap queryParams: Map<String, String>): ArrayDocument<VideoSessionResponse>

    /**
     * Sends the very request getScheduleSessions sends, to the same path with the same response
     * type; only the method name differs.
     */
    @GET("schedule-sessions")
    suspend fun getVideoSessions(@QueryMap queryParams: Map<String, String>): ArrayDocument<VideoSessionResponse>

    @GET("timeline-markers")
    suspend fun getTimelineMarkers(@QueryMap queryParams: Map<String, String>): ArrayDocument<VideoTimelineMarkerResponse>

    @GET("widgets")
    suspend fun getWidgets(@QueryMap queryParams: Map<String, String>): ArrayDocument<WidgetResponse>

    @GET("photos")
    suspend fun getPhotos(@QueryMap queryParams: Map<String, String>): ArrayDocument<PhotoResponse>

    /**
     * The query/ and search/ paths for individuals decode the same IndividualResponse as
     * getIndividuals, so the path and the map contents are all that differ between the three.
     */
    @GET("query/individuals")
    suspend fun queryIndividuals(@QueryMap queryParams: Map<String, String>): ArrayDocument<IndividualResponse>

    @GET("search/individuals")
    suspend fun searchIndividuals(@QueryMap queryParams: Map<String, String>): ArrayDocument<IndividualResponse>

    /**
     * Organisations, disciplines, participants and vods follow the same pairing below, each query/
     * and search/ call reusing its resource's collection response type.
     */
    @GET("query/organisations")
    suspend fun queryOrganisations(@QueryMap queryParams: Map<String, String>): ArrayDocument<OrganisationResponse>

    @GET("search/organisations")
    suspend fun searchOrganisations(@QueryMap queryParams: Map<String, String>): ArrayDocument<OrganisationResponse>

    @GET("query/disciplines")
    suspend fun queryDisciplines(@QueryMap queryParams: Map<String, String>): ArrayDocument<DisciplineResponse>

    @GET("search/disciplines")
    suspend fun searchDisciplines(@QueryMap queryParams: Map<String, String>): ArrayDocument<DisciplineResponse>

    @GET("query/participants")
    suspend fun queryParticipants(@QueryMap queryParams: Map<String, String>): ArrayDocument<ParticipantResponse>

    @GET("search/participants")
    suspend fun searchParticipants(@QueryMap queryParams: Map<String, String>): ArrayDocument<ParticipantResponse>

    @GET("query/vods")
    suspend fun queryVods(@QueryMap queryParams: Map<String, String>): ArrayDocument<VODResponse>

    @GET("search/vods")
    suspend fun searchVods(@QueryMap queryParams: Map<String, String>): ArrayDocument<VODResponse>

    // endregion

    @GET("organisations/{id}")
    suspend fun getOrganisation(@Path("id") id: String,  @QueryMap queryParams: Map<String, String>? = emptyMap()): OrganisationResponse

    /**
     * Like every single-item call here, the id fills the {id} segment and the map defaults to
     * empty, so callers may pass only the id.
     */
    @GET("disciplines/{id}")
    suspend fun getDiscipline(@Path("id") id: String,  @QueryMap queryParams: Map<String, String>? = emptyMap()): DisciplineResponse

    @GET("schedule-sessions/{id}")
    suspend fun getScheduleSession(@Path("id") id: String,  @QueryMap queryParams: Map<String, String>? = emptyMap()): VideoSessionResponse

    /**
     * Event units are fetched only by id in this interface.
     */
    @GET("event-units/{id}")
    suspend fun getEventUnit(@Path("id") id: String, @QueryMap queryParams: Map<String, String>? = emptyMap()): EventUnitResponse

    @GET("participants/{id}")
    suspend fun getParticipant(@Path("id") id: String,  @QueryMap queryParams: Map<String, String>? = emptyMap()): ParticipantResponse

    /**
     * Decodes a bare VODResponse, whereas getVods and the vods query and search calls wrap the
     * same type in an ArrayDocument.
     */
    @GET("vods/{id}")
    suspend fun getVod(@Path("id") id: String, @QueryMap queryParams: Map<String, String>? = emptyMap()): VODResponse

    @GET
    suspend fun getAppVersionConfig(@Url url: String): AppVersionConfigInfoResponse

    /**
     * The response is a plain list, not wrapped in ArrayDocument<...> like the other collection calls.
     */
    @GET("copy")
    suspend fun getContentCopy(@QueryMap queryParams: Map<String, String>): List<MultiLanguageContentGroup>

}
