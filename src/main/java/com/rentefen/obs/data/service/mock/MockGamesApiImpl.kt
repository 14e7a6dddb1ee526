/*
 * Serves the content API from JSON files bundled in the app's assets, so screens can be driven
 * without a server. Nearly every method follows the same path: read one asset through AssetReader,
 * parse it with the injected Moshi as a JSON:API Document, then return either the whole
 * ArrayDocument or the single primary resource of an object document. A parse result of null
 * becomes an IOException that names the asset. The instance holds only the Context and Moshi and
 * keeps no mutable state, so calls may come in any order. getAppVersionConfig and getContentCopy
 * use their own Moshi builders, two methods suspend for a second first, and getPhotos may rewrite
 * the JSON before parsing it.
 */
package com.rentefen.obs.data.service.mock

import android.content.Context
import com.rentefen.obs.data.appsettings.version.AppVersionConfigInfoResponse
import com.rentefen.obs.data.appsettings.version.AppVersionInfoResponse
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
import com.rentefen.obs.data.service.ContentApi
import com.rentefen.obs.data.util.AssetReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.delay
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.Document
import org.json.JSONArray
import org.json.JSONObject

/**
 * ContentApi backed by JSON files bundled as assets, so the app can run without a network. No
 * method here reads its id, and only getPhotos reads its parameters, so each other call always
 * returns the same fixed content.
 */
class MockGamesApiImpl(
    private val context: Context,
    private val moshi: Moshi
) : ContentApi {

    /**
     * Builds a separate Moshi instead of using the injected one so that Date fields are read as
     * RFC 3339 text. nullSafe lets a JSON null date become null instead of failing. The fixed
     * fallback is used only when the asset holds the JSON literal null; malformed JSON makes
     * fromJson throw instead.
     */
    override suspend fun getAppVersionConfig(platform: String): AppVersionConfigInfoResponse {
        return Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
            .adapter(AppVersionConfigInfoResponse::class.java)
            .fromJson(AssetReader.readAsset(context, "obstok.json"))
            ?: AppVersionConfigInfoResponse(
                AppVersionInfoResponse("283", "2021-08-25")
            )
    }

    override suspend fun getContentCopy(parameters: Map<String, String>): List<MultiLanguageContentGroup> {
        // A suspending delay, so the calling thread is not blocked and cancelling the coroutine
        // ends the wait early.
        delay(1000)
        // List<MultiLanguageContentGroup> is erased at runtime, so the element type is passed to
        // Moshi explicitly. A JSON null asset yields an empty list rather than an error.
        val type = Types.newParameterizedType(List::class.java, MultiLanguageContentGroup::class.java)
        return Moshi.Builder().build().adapter<List<MultiLanguageContentGroup>>(type).fromJson(AssetReader.readAsset(context, "languages/en-GB-grouped.json")) ?: listOf()
    }

    override suspend fun getScheduleSessions(parameters: Map<String, String>): ArrayDocument<VideoSessionResponse> {
        // Document is parsed without knowing its shape; asArrayDocument views it as a list
        // document. A null from fromJson reaches the elvis and becomes an IOException naming the
        // asset, so a caller can catch one exception type for an empty file.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getvideosessionswitheventunits.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getvideosessionswitheventunits.json")
    }

    /**
     * Uses the same asset as queryDisciplines, so both return identical lists.
     */
    override suspend fun getDisciplines(parameters: Map<String, String>): ArrayDocument<DisciplineResponse> {
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/alldisciplines.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/alldisciplines.json")
    }

    override suspend fun getEventUnit(id: String, parameters: Map<String, String>?): EventUnitResponse {
        // asObjectDocument narrows the Document to a single-resource one, and get returns its
        // primary resource. A null anywhere in the chain, including a document whose primary data
        // is null, falls through to the IOException.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/geteventunitbyid.json"))?.asObjectDocument<EventUnitResponse>()?.get()
            ?: throw IOException("Could not parse json from api/geteventunitbyid.json")
    }

    /**
     * The query endpoints filter without a search text, so they read the full lists.
     */
    override suspend fun queryDisciplines(parameters: Map<String, String>): ArrayDocument<DisciplineResponse> {
        // Same asset as getDisciplines; searchDisciplines reads a separate file.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/alldisciplines.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/alldisciplines.json")
    }

    override suspend fun getDiscipline(
        id: String,
        parameters: Map<String, String>?
    ): DisciplineResponse {
        // Same single-resource shape as getEventUnit, returning the one discipline stored in the
        // asset.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getdisciplinebyid.json"))?.asObjectDocument<DisciplineResponse>()?.get()
            ?: throw IOException("Could not parse json from api/getdisciplinebyid.json")
    }

    override suspend fun getMedals(parameters: Map<String, String>): ArrayDocument<MedalResponse> {
        // Medal entries come from their own asset; the per-country totals returned by
        // getMedalCounts are kept in a different file.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getmedals.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getmedals.json")
    }

    override suspend fun getVideoSessions(parameters: Map<String, String>): ArrayDocument<VideoSessionResponse> {
        // Reads the schedule-sessions asset, while getScheduleSessions reads the
        // video-sessions-with-event-units asset; both yield VideoSessionResponse lists.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getschedulesessions.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getschedulesessions.json")
    }

    override suspend fun queryIndividuals(parameters: Map<String, String>): ArrayDocument<IndividualResponse> {
        // Shares its asset with getIndividuals, so the query and the plain list return the same
        // records; searchIndividuals has its own file.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getindividuals.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getindividuals.json")
    }

    override suspend fun getOrganisations(parameters: Map<String, String>): ArrayDocument<OrganisationResponse> {
        // getOrganisations and queryOrganisations read the same countries asset, so they return
        // the same list.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getallcountries.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getallcountries.json")
    }

    override suspend fun searchOrganisations(parameters: Map<String, String>): ArrayDocument<OrganisationResponse> {
        // Search results come from a separate, smaller asset rather than from filtering the full
        // countries list.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/searchcountries.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/searchcountries.json")
    }

    override suspend fun queryOrganisations(parameters: Map<String, String>): ArrayDocument<OrganisationResponse> {
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getallcountries.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getallcountries.json")
    }

    override suspend fun getVod(
        id: String,
        parameters: Map<String, String>?
    ): VODResponse {
        // Returns the single VOD from its own asset, independent of the list that getVods returns.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getvod.json"))?.asObjectDocument<VODResponse>()?.get()
            ?: throw IOException("Could not parse json from api/getvod.json")
    }

    override suspend fun getVods(parameters: Map<String, String>): ArrayDocument<VODResponse> {
        // getVods, queryVods and searchVods all parse the same asset, so any change to that file
        // affects all three.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getvods.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getvods.json")
    }

    override suspend fun queryVods(parameters: Map<String, String>): ArrayDocument<VODResponse> {
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getvods.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getvods.json")
    }

    override suspend fun getVenues(parameters: Map<String, String>): ArrayDocument<VenueResponse> {
        // This path has no api/ folder, like those used by searchParticipants, getTimelineMarkers,
        // getKeyDates and getContacts; AssetReader receives each path exactly as written.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "getvenues.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from getvenues.json")
    }

    override suspend fun getIndividuals(parameters: Map<String, String>): ArrayDocument<IndividualResponse> {
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getindividuals.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getindividuals.json")
    }

    override suspend fun getParticipants(parameters: Map<String, String>): ArrayDocument<ParticipantResponse> {
        // getParticipants and queryParticipants share this asset.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getparticipants.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getparticipants.json")
    }

    override suspend fun queryParticipants(parameters: Map<String, String>): ArrayDocument<ParticipantResponse> {
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getparticipants.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getparticipants.json")
    }

    override suspend fun searchVods(parameters: Map<String, String>): ArrayDocument<VODResponse> {
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getvods.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getvods.json")
    }

    override suspend fun searchDisciplines(parameters: Map<String, String>): ArrayDocument<DisciplineResponse> {
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/searchdisciplines.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/searchdisciplines.json")
    }

    override suspend fun searchParticipants(parameters: Map<String, String>): ArrayDocument<ParticipantResponse> {
        // Reads getparticipants.json from the asset root, not the api/ copy used by
        // getParticipants and queryParticipants, so the two files can differ.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "getparticipants.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from getparticipants.json")
    }

    override suspend fun getAggregates(parameters: Map<String, String>): ArrayDocument<AggregateResponse> {
        // Aggregates are parsed like every other list; only the resource type changes through the
        // generic return type.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getaggregates.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getaggregates.json")
    }

    override suspend fun searchIndividuals(parameters: Map<String, String>): ArrayDocument<IndividualResponse> {
        // Search results have their own asset, separate from the individuals list.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/searchindividuals.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/searchindividuals.json")
    }

    override suspend fun getTimelineMarkers(parameters: Map<String, String>): ArrayDocument<VideoTimelineMarkerResponse> {
        // Asset at the root, outside api/.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "gettimelinemarkers.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from gettimelinemarkers.json")
    }

    override suspend fun getWidgets(parameters: Map<String, String>): ArrayDocument<WidgetResponse> {
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getwidgets.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getwidgets.json")
    }

    override suspend fun getKeyDates(parameters: Map<String, String>): ArrayDocument<KeyDateResponse> {
        // Internal-app key dates are also read from the asset root.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "getkeydates.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from getkeydates.json")
    }

    override suspend fun getScheduleItems(parameters: Map<String, String>): ArrayDocument<ScheduleItemResponse> {
        // Schedule items are read as a JSON:API list like the session endpoints.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getscheduleitems.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getscheduleitems.json")
    }

    override suspend fun getContacts(parameters: Map<String, String>): ArrayDocument<ContactResponse> {
        // Contacts come from a root-level asset.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "getcontacts.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from getcontacts.json")
    }

    override suspend fun getScheduleSession(
        id: String,
        parameters: Map<String, String>?
    ): VideoSessionResponse {
        // Simulated latency, as in getContentCopy. Callers can use it to see loading states for a
        // single session.
        delay(1000)
        // Parsed only after the delay, so the asset is read after the wait has finished.
        return moshi
            .adapter(Document::class.java)
            .fromJson(AssetReader.readAsset(context, "api/getvideosession.json"))?.asObjectDocument<VideoSessionResponse>()?.get()
            ?: throw IOException("Could not parse json from api/getvideosession.json")
    }

    /**
     * The one method that reads its parameters: a filter on the tagged individual (an athlete's
     * photos) keeps only the photos tagged with that individual, and the count says so.
     */
    override suspend fun getPhotos(parameters: Map<String, String>): ArrayDocument<PhotoResponse> {
        // The asset is read as text first because the filtered path needs the raw JSON before
        // Moshi sees it.
        val json = AssetReader.readAsset(context, "api/getphotos.json")
        // Looks for the fragment "tags.individual.id","op":"eq","val":"X" in the raw filter text
        // and captures X up to the next quote. For a filter containing
        // "tags.individual.id","op":"eq","val":"42", group 1 is 42. There must be no spaces
        // between the tokens. A missing filter becomes an empty string, which gives no match, and
        // only the first match is used.
        val individual = Regex("\"tags\\.individual\\.id\",\"op\":\"eq\",\"val\":\"([^\"]*)\"").find(parameters["filter"].orEmpty())
        // Without a match the unmodified asset is parsed, so the result is the full photo list.
        // With a match, the rewritten JSON goes through the same Document adapter, so both cases
        // return the same type.
        return moshi
                .adapter(Document::class.java)
                .fromJson(individual?.let { photosTaggedWith(it.groupValues[1], json) } ?: json)?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getphotos.json")
    }

    /**
     * Filters in two steps. First, it collects the ids of included resources whose individual
     * relationship points to individualId. Then it keeps the photos whose tags relationship
     * references any of those ids. For example, with included t1 pointing to 42 and t2 pointing to
     * 7, id 42 gives [t1]. A photo tagged [t1, t3] is kept and one tagged [t2] is dropped. The
     * included array is left whole.
     */
    private fun photosTaggedWith(individualId: String, json: String): String = JSONObject(json).apply {
        // JSONArray is not a Kotlin collection, so this local extension maps indices to objects to
        // allow filter, map and any.
        fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
        // An included item without relationships or an individual relationship is skipped through
        // the optional getters. One that has the individual relationship must still carry a data
        // object with an id, or a JSONException is thrown.
        val tags = getJSONArray("included").objects()
            .filter { it.optJSONObject("relationships")?.optJSONObject("individual")?.getJSONObject("data")?.getString("id") == individualId }
            .map { it.getString("id") }
        // Every photo must have relationships.tags.data; the get getters throw JSONException when
        // any of these keys is missing.
        val photos = getJSONArray("data").objects()
            .filter { photo -> photo.getJSONObject("relationships").getJSONObject("tags").getJSONArray("data").objects().any { it.getString("id") in tags } }
        // Replaces the original data array, so only matching photos remain and they keep their
        // order from the asset.
        put("data", JSONArray(photos))
        // The asset must contain meta.pagination. count becomes the number of kept photos, and
        // pages is set to 1 because all matches are returned together. The put calls chain because
        // each returns the same object.
        getJSONObject("meta").getJSONObject("pagination").put("count", photos.size).put("pages", 1)
    }.toString()

    override suspend fun getMedalCounts(parameters: Map<String, String>): ArrayDocument<MedalCountResponse> {
        // Per-country medal totals, separate from the medal entries returned by getMedals.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getmedalcounts.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/getmedalcounts.json")
    }

    override suspend fun getOrganisation(
        id: String,
        parameters: Map<String, String>?
    ): OrganisationResponse {
        // Returns the one country stored in the asset, in the same single-resource shape as
        // getDiscipline.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getcountrybyid.json"))?.asObjectDocument<OrganisationResponse>()?.get()
            ?: throw IOException("Could not parse json from api/getcountrybyid.json")
    }

    override suspend fun getConfigurations(parameters: Map<String, String>): ArrayDocument<ConfigurationResponse> {
        // Configurations are parsed as a list document like the other list endpoints.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/configurations.json"))?.asArrayDocument()
            ?: throw IOException("Could not parse json from api/configurations.json")
    }

    override suspend fun getParticipant(
        id: String,
        parameters: Map<String, String>?
    ): ParticipantResponse {
        // Returns the single participant from its own asset, not an entry picked from the
        // participants list.
        return moshi
                .adapter(Document::class.java)
                .fromJson(AssetReader.readAsset(context, "api/getparticipantbyid.json"))?.asObjectDocument<ParticipantResponse>()?.get()
            ?: throw IOException("Could not parse json from api/getparticipantbyid.json")
    }
}
