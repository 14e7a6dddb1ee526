/*
 * Tests the JSON:API converter factory on its own, without HTTP. read() asks the factory for a
 * response converter of a given type and feeds it a body made from a string. The local Moshi
 * registers only three resource classes, so the Venue in included has no class to map to. The
 * tests cover relationship resolution, writing a resource back as a request body, array documents
 * with their meta, and the error parser.
 */
package com.rentefen.obs.data.gateway

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.general.CropRectangle
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.video.VideoFieldOfPlay
import com.rentefen.obs.data.gateway.model.response.AssetResponse
import com.rentefen.obs.data.gateway.model.response.FieldOfPlayResponse
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponse
import com.rentefen.obs.data.gateway.model.response.jsonapi.JsonApiMetaResponse
import com.rentefen.obs.data.gateway.util.MoshiErrorParser
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.JsonApiConverterFactory
import moe.banana.jsonapi2.ResourceAdapterFactory
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The content service answers in JSON:API documents, read through the JSON:API converter that
 * comes first in the content Retrofit (jobs 1, 9-30): resources by their type, relationships
 * resolved against "included", lists with their paging "meta", error bodies.
 */
@RunWith(RobolectricTestRunner::class)
class JsonApiDocumentTest {

    /**
     * Registers only resource classes; the property-filter and null factories that ContentServer
     * adds are absent here.
     */
    private val moshi = Moshi.Builder()
        .add(
            ResourceAdapterFactory.builder()
                .add(VideoSessionResponse::class.java, AssetResponse::class.java, FieldOfPlayResponse::class.java)
                .build()
        )
        .build()
    /**
     * Used directly rather than through Retrofit, so each test can ask for converters of any type.
     */
    private val converters = JsonApiConverterFactory.create(moshi)
    /**
     * Needed only as the argument the converter methods take; it has no converter factories added.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()

    /**
     * If the factory declines the type it returns null, and the cast to a non-null Converter then
     * throws, as does !! on a null result.
     */
    private fun <T> read(type: Type, json: String): T {
        @Suppress("UNCHECKED_CAST")
        val converter = converters.responseBodyConverter(type, emptyArray(), retrofit) as Converter<okhttp3.ResponseBody, T>
        return converter.convert(json.toResponseBody())!!
    }

    /**
     * The session links a1, f1 and f2, but included holds only a1, f1 and a Venue, so f2 has
     * nothing to resolve to.
     */
    private val sessionJson = """
        {"data": {"type": "ScheduleSession", "id": "s1", "attributes": {"title": "Final"},
          "relationships": {
            "thumbnail": {"data": {"type": "Asset", "id": "a1"}},
            "fieldsOfPlay": {"data": [{"type": "FieldOfPlay", "id": "f1"}, {"type": "FieldOfPlay", "id": "f2"}]}}},
         "included": [
           {"type": "Asset", "id": "a1", "attributes": {"source": "https://img/a1.jpg",
             "extra": {"crop": {"x": 1, "y": 2, "width": 30, "height": 40}}}},
           {"type": "FieldOfPlay", "id": "f1", "attributes": {"code": "C1", "name": "Court 1"}},
           {"type": "Venue", "id": "v1", "attributes": {"name": "not registered"}}]}
    """

    @Test
    fun resourceRelationshipsResolveAgainstIncludedResources() {
        // The class is passed explicitly because T is erased at runtime; the type parameter only
        // types the returned value.
        val session = read<VideoSessionResponse>(VideoSessionResponse::class.java, sessionJson)

        assertEquals("s1", session.id)
        assertEquals("Final", session.title)
        // get(document) looks the reference up among the document's included resources; a1 carries
        // a crop, so a CropRectangle is expected.
        assertEquals(
            ImageAsset("https://img/a1.jpg", CropRectangle(1, 2, 30, 40)),
            session.thumbnail?.get(session.document)?.toCoreModel()
        )
        // A related resource the document does not include stays null at its index; its id is kept.
        assertEquals(
            listOf(VideoFieldOfPlay("C1", "Court 1"), null),
            session.fieldsOfPlay?.get(session.document)?.map { it?.toCoreModel() }
        )
        // get(1) without a document returns the reference itself, which keeps its id even though
        // it did not resolve.
        assertEquals("f2", session.fieldsOfPlay?.get(1)?.id)
    }

    @Test
    fun resourceWrittenAsDocumentReadsBackTheSame() {
        val session = read<VideoSessionResponse>(VideoSessionResponse::class.java, sessionJson)

        @Suppress("UNCHECKED_CAST")
        val writer = converters.requestBodyConverter(VideoSessionResponse::class.java, emptyArray(), emptyArray(), retrofit)
            as Converter<VideoSessionResponse, okhttp3.RequestBody>
        // Writes the whole resource as a JSON:API document body.
        val body = writer.convert(session)!!
        // Drains the request body into an okio Buffer to get the JSON text.
        val json = Buffer().also { body.writeTo(it) }.readUtf8()

        assertEquals("application/vnd.api+json", body.contentType().toString())
        // Reading the written JSON back checks that the title and the relationship references
        // survive; only ids are compared, through get() without a document.
        val again = read<VideoSessionResponse>(VideoSessionResponse::class.java, json)
        assertEquals(session.title, again.title)
        assertEquals("a1", again.thumbnail?.get()?.id)
        assertEquals(listOf("f1", "f2"), again.fieldsOfPlay?.get()?.map { it.id })
    }

    @Test
    fun arrayDocumentIsTheListOfItsResourcesWithPagingMeta() {
        // ArrayDocument needs a parameterized type so the factory knows the element resource
        // class.
        val type = Types.newParameterizedType(ArrayDocument::class.java, AssetResponse::class.java)
        val assets = read<ArrayDocument<AssetResponse>>(type, """
            {"data": [{"type": "Asset", "id": "a1", "attributes": {"source": "https://img/a1.jpg"}},
                      {"type": "Asset", "id": "a2", "attributes": {"source": "https://img/a2.jpg"}}],
             "meta": {"pagination": {"page": 1, "pages": 21, "count": 42}}}
        """)

        // The document is itself the list of its resources, so map works on it directly.
        assertEquals(listOf("a1", "a2"), assets.map { it.id })
        assertEquals(listOf("https://img/a1.jpg", "https://img/a2.jpg"), assets.map { it.toCoreModel().url })
        // meta stays raw until it is read with an adapter; only the pagination count 42 is
        // checked, not page or pages.
        assertEquals(42, assets.meta.get(moshi.adapter(JsonApiMetaResponse::class.java)).pagination?.count)
        // Any other type is left to the next converter (Moshi) of the same Retrofit.
        assertNull(converters.responseBodyConverter(JsonApiMetaResponse::class.java, emptyArray(), retrofit))
    }

    @Test
    fun errorDocumentGivesTheDomainErrorOfItsFirstError() {
        // Two errors are given, and only the first one's code decides the result.
        val error = MoshiErrorParser(moshi).parse(
            """{"errors": [{"status": "403", "code": "geoRestricted", "title": "Not here"}, {"code": "unauthorized"}]}"""
        )

        // Geoblocked follows from code geoRestricted, even though the same error's status is 403.
        assertTrue(error is DomainError.Geoblocked)
    }
}
