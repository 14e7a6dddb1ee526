/*
 * Exercises GamesGatewayImpl end to end over ContentServer. Each test fills replies with a
 * JSON:API body per request path, calls a gateway method, then checks both the recorded query and
 * the mapped core models. The gateway takes two interfaces created from the server, the shared
 * Moshi, a filter serializer and an InMemoryDataCache. Sports and countries saved in that cache
 * beforehand supply the related objects a document refers to but does not include. Koin runs
 * around every test because the gateway's queries read the logging switch from it.
 */
package com.rentefen.obs.data.gateway

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.CropRectangle
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.ParticipantType
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.schedule.ScheduleItemFilter
import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.schedule.ScheduleItemStatus
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VODType
import com.rentefen.obs.core.model.video.VideoFieldOfPlay
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.data.cache.InMemoryDataCache
import com.rentefen.obs.data.gateway.games.GamesGatewayImpl
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateJsonSerializer
import com.rentefen.obs.data.gateway.model.response.backendStringToDate
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * What the screens list (schedule, countries, sports, athletes, sessions, videos, photos, medal
 * counts) comes from GamesGatewayImpl: the query it sends and the JSON:API documents it maps.
 */
@RunWith(RobolectricTestRunner::class)
class GamesGatewayTest {

    /**
     * Maps request path to reply body. getValue throws for a path no test registered, so an
     * unexpected request fails the test instead of getting an empty answer.
     */
    private val replies = mutableMapOf<String, String>()
    private val server = ContentServer { request -> Reply(replies.getValue(request.url.encodedPath)) }
    /**
     * The same cache instance is shared by the gateway and the test, so a save in the test is
     * visible to later mappings.
     */
    private val cache = InMemoryDataCache()
    private val gateway = GamesGatewayImpl(
        server.api(), server.api(), server.moshi, FilterPredicateJsonSerializer(server.moshi), cache
    )

    @Before
    fun koin() = ContentServer.startKoinForQueries()

    @After
    fun stopKoin() = ContentServer.stopKoinForQueries()

    /**
     * Flattens the URL query into name to value; a parameter repeated in the URL keeps only its
     * first value.
     */
    private val Request.query get() = url.queryParameterNames.associateWith { url.queryParameter(it) }

    @Test
    fun scheduleItemsPageCarriesItsAthletesAndTheNextOffset() = runBlocking {
        // Cached sport with code SWM, which the item's originalSport is expected to match; the
        // item itself reaches it only through the SWM prefix of its externalId.
        cache.saveSports(listOf(Sport(SportId("d1"), name = "Swimming", code = "SWM")))
        // Two items, only the first with a participant. That participant's organisation o1 is
        // resolved from included. A pagination count of 3 against a limit of 2 leaves one item for
        // a next page.
        replies["/api/schedule-items"] = """
            {"data": [
              {"type": "ScheduleItem", "id": "si1", "attributes": {"title": "Final", "status": "FINISHED",
                 "start": "2024-07-27T10:00:00Z", "externalId": "SWM-100FREE"},
               "relationships": {"participants": {"data": [{"type": "Participant", "id": "p1"}]}}},
              {"type": "ScheduleItem", "id": "si2", "attributes": {"title": "Heat 1", "start": "2024-07-27T09:30:00.250000+00:00"}}],
             "included": [
              {"type": "Participant", "id": "p1", "attributes": {"name": "Ann Lee", "tvFamilyName": "LEE",
                 "participantType": "INDIVIDUAL"},
               "relationships": {"organisation": {"data": {"type": "Organisation", "id": "o1"}}}},
              {"type": "Organisation", "id": "o1", "attributes": {"name": "France", "externalId": "FRA"}}],
             "meta": {"pagination": {"count": 3}}}
        """

        // Offset 0 and limit 2 are sent as page[offset] and page[limit], and the item-id filter is
        // serialized into one filter parameter.
        val page = gateway.getScheduleItems(ScheduleItemFilter(itemId = ScheduleItemId("si1")), 0, 2)

        val query = server.requests.single().query
        assertEquals("0", query["page[offset]"])
        assertEquals("2", query["page[limit]"])
        // The sort order is set by the gateway; the caller's filter says nothing about it.
        assertEquals("start,end,title", query["sort"])
        // Only checks that the id appears in the filter text, leaving its exact JSON shape to
        // FilterPredicateJsonSerializer.
        assertTrue(query["filter"]!!.contains("si1"))

        val final = page.items.first()
        assertEquals("Final", final.title)
        assertEquals(ScheduleItemStatus.FINISHED, final.status)
        // The expected date is parsed with the same backend helper, so this checks that the
        // mapping applies it to the start attribute.
        assertEquals("2024-07-27T10:00:00Z".backendStringToDate(), final.start)
        // A start in microseconds keeps its quarter second
        assertEquals(Date(final.start!!.time - 30 * 60_000 + 250), page.items[1].start)
        // The code comes from the cached sport saved at the top of the test, not from the
        // document.
        assertEquals("SWM", final.originalSport?.code)
        // single() also fails unless the p1 reference resolved to exactly one athlete.
        val athlete = final.athletes!!.single()
        assertEquals(listOf("Ann Lee", "LEE"), listOf(athlete.fullName, athlete.familyName))
        assertEquals(ParticipantType.INDIVIDUAL, athlete.participantType)
        // FRA comes from Organisation o1 in included, reached through the participant's
        // organisation relationship.
        assertEquals("FRA", athlete.country?.code)
        // Two of three: the next page starts at 2 and there is one.
        assertEquals(listOf(2, 2, true), listOf(page.items.size, page.nextOffset, page.hasNext))
    }

    @Test
    fun countriesSportsAndAthletesMapFromTheirResources() = runBlocking {
        // The country's statistics hold both medals and ranks. previousTotalRank 6 with totalRank
        // 4 is expected to give a totalRankDifference of 2.
        replies["/api/organisations"] = """
            {"data": [{"type": "Organisation", "id": "o1", "attributes": {"name": "France", "externalId": "FRA",
                "statistics": {"total": 5, "gold": 2, "silver": 2, "bronze": 1, "goldRank": 3, "totalRank": 4,
                               "previousTotalRank": 6}},
               "relationships": {"flag": {"data": {"type": "Asset", "id": "a1"}}}}],
             "included": [{"type": "Asset", "id": "a1", "attributes": {"source": "https://img/fra.png"}}]}
        """
        // Crop values sit under the asset's extra.crop and map in x, y, width, height order.
        // eventCount is an attribute beside statistics, not inside it.
        replies["/api/disciplines"] = """
            {"data": [{"type": "Discipline", "id": "d1", "attributes": {"name": "Swimming", "externalId": "SWM",
                "statistics": {"total": 37}, "eventCount": 12},
               "relationships": {"pictogram": {"data": {"type": "Asset", "id": "a2"}}}}],
             "included": [{"type": "Asset", "id": "a2", "attributes": {"source": "https://img/swm.png",
                "extra": {"crop": {"x": 1, "y": 2, "width": 3, "height": 4}}}}]}
        """
        // The participant links discipline d1 and organisation o1 but includes neither, so its
        // sport and country must come from the cache.
        replies["/api/participants"] = """
            {"data": [{"type": "Participant", "id": "p1", "attributes": {"name": "Ann Lee", "tvFamilyName": "LEE",
                "tvInitialName": "A. LEE", "statistics": {"total": 1, "gold": 1, "silver": 0, "bronze": 0}},
               "relationships": {"discipline": {"data": {"type": "Discipline", "id": "d1"}},
                                 "organisation": {"data": {"type": "Organisation", "id": "o1"}}}}],
             "meta": {"pagination": {"count": 1}}}
        """

        // single() fails unless the organisations list maps to exactly one country.
        val france = gateway.getAllCountries().single()
        assertEquals(listOf("FRA", "France"), listOf(france.code, france.name))
        // The flag asset has no extra.crop, so the image's crop is null.
        assertEquals(ImageAsset("https://img/fra.png", null), france.thumbnail)
        assertEquals(listOf(5, 2, 1), listOf(france.medalCount?.total, france.medalCount?.gold, france.medalCount?.bronze))
        // Worked example: previousTotalRank 6 minus totalRank 4 gives 2.
        assertEquals(listOf(3, 4, 2), france.ranking!!.run { listOf(goldRank, totalRank, totalRankDifference) })

        val swimming = gateway.getAllSports().single()
        assertEquals(listOf("SWM", "Swimming"), listOf(swimming.code, swimming.name))
        // 37 comes from statistics.total and 12 from the separate eventCount attribute.
        assertEquals(listOf(37, 12), listOf(swimming.totalMedalCount, swimming.totalEventCount))
        assertEquals(ImageAsset("https://img/swm.png", CropRectangle(1, 2, 3, 4)), swimming.sportIcon)

        // Sport and country not in the document are taken from the cache by their ids.
        cache.saveSports(listOf(swimming))
        // Caching the models mapped above lets the athlete's sport and country carry the codes
        // already checked.
        cache.saveCountries(listOf(france))
        // The country filter is sent as its own filter[organisation.id] parameter holding the bare
        // id.
        val athletes = gateway.getAthletes(AthletesFilter(countryId = CountryId("o1")))
        assertEquals("o1", server.requests.last().query["filter[organisation.id]"])
        val ann = athletes.items.single()
        assertEquals(listOf("Ann Lee", "LEE", "A. LEE"), listOf(ann.fullName, ann.familyName, ann.familyNameWithInitials))
        // The mixed list is typed Any? so strings and the Int can share it. Gold 1 comes from the
        // participant's own statistics.
        assertEquals(listOf<Any?>("SWM", "FRA", 1), listOf(ann.sport?.code, ann.country?.code, ann.medalCount?.gold))
    }

    @Test
    fun sessionVodPhotoAndMedalCountMapFromTheirResources() = runBlocking {
        // Fetched by id as a path segment. fieldsOfPlay resolves from included, while the stream
        // reference st1 has no included resource.
        replies["/api/schedule-sessions/s1"] = """
            {"data": {"type": "ScheduleSession", "id": "s1", "attributes": {"title": "Swimming finals",
                "state": "LIVE", "disciplineCode": "SWM"},
               "relationships": {"fieldsOfPlay": {"data": [{"type": "FieldOfPlay", "id": "f1"}]},
                                 "stream": {"data": {"type": "Stream", "id": "st1"}}}},
             "included": [{"type": "FieldOfPlay", "id": "f1", "attributes": {"code": "P1", "name": "Pool"}}]}
        """
        // The VOD refers to session s1 through ferScheduleSession without including it, so only
        // that id can come back.
        replies["/api/vods/v1"] = """
            {"data": {"type": "Vod", "id": "v1", "attributes": {"title": "Relay", "videoType": "FER", "duration": 90},
               "relationships": {"ferScheduleSession": {"data": {"type": "ScheduleSession", "id": "s1"}}}}}
        """
        // The photo's image comes from included asset a3; width and publishedAt are plain
        // attributes.
        replies["/api/photos"] = """
            {"data": [{"type": "Photo", "id": "ph1", "attributes": {"description": "Start", "width": 800,
                "publishedAt": "2024-07-27T09:00:00Z"},
               "relationships": {"image": {"data": {"type": "Asset", "id": "a3"}}}}],
             "included": [{"type": "Asset", "id": "a3", "attributes": {"source": "https://img/ph1.jpg"}}],
             "meta": {"pagination": {"count": 1}}}
        """
        // Counts and ranks are attributes of the medal-count resource itself, and its organisation
        // o1 is not included, so its country has to come from the cache.
        replies["/api/medal-counts"] = """
            {"data": [{"type": "MedalCount", "id": "m1", "attributes": {"total": 3, "gold": 1, "silver": 1,
                "bronze": 1, "goldRank": 2, "totalRank": 5},
               "relationships": {"organisation": {"data": {"type": "Organisation", "id": "o1"}}}}],
             "meta": {"pagination": {"count": 1}}}
        """
        // Minimal cached models with only ids and codes, which is all the assertions below read.
        cache.saveSports(listOf(Sport(SportId("d1"), code = "SWM")))
        cache.saveCountries(listOf(Country(CountryId("o1"), code = "FRA")))

        // The second argument is sent as the cache-id query parameter.
        val session = gateway.getPlayerSession(VideoSessionId("s1"), "deep-1")
        assertEquals("deep-1", server.requests.last().query["cache-id"])
        // The session's only sport reference is disciplineCode SWM, which matches the cached
        // sport, and the LIVE state becomes VideoStatus.LIVE.
        assertEquals(listOf("Swimming finals", VideoStatus.LIVE, "SWM"), listOf(session.title, session.status, session.sport?.code))
        assertEquals(listOf(VideoFieldOfPlay("P1", "Pool")), session.fieldsOfPlay)
        // A stream the document does not include keeps its id only.
        assertEquals("st1", session.stream?.id)

        val vod = gateway.getVod("v1")
        // The videoType string FER becomes VODType.FER, and ferSession keeps only the referenced
        // session id s1.
        assertEquals(listOf<Any?>("Relay", VODType.FER, 90, VideoSessionId("s1")), listOf(vod.title, vod.vodType, vod.duration, vod.ferSession?.id))

        // A default filter, and single() fails unless the page maps to exactly one photo.
        val photo = gateway.getPhotos(PhotosFilter()).items.single()
        assertEquals(listOf<Any?>("Start", 800, "https://img/ph1.jpg"), listOf(photo.description, photo.width, photo.photo?.url))

        val medals = gateway.getMedalCounts(MedalCountFilter()).items.single()
        // The country code FRA comes from the cached country with id o1.
        assertEquals(listOf<Any?>(3, 1, 2, "FRA"), listOf(medals.total, medals.gold, medals.goldRank, medals.country?.code))
    }
}
