/*
 * Runs the app's Retrofit stack with no network. An OkHttp interceptor short-circuits every call,
 * records it and builds a response from the test's answer function. The shared Moshi registers the
 * JSON:API resource classes plus the property-filter and null-serializing factories. It is public
 * so that gateways and filter serializers in tests use the same adapters. Tests create Retrofit
 * interfaces with api(). Tests whose request builders read the logging switch must call
 * startKoinForQueries before and stopKoinForQueries after.
 */
package com.rentefen.obs.data.gateway

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.data.gateway.model.request.propfilter.PropFilterAdapterFactory
import com.rentefen.obs.data.gateway.model.request.propfilter.SerializeNulls
import com.rentefen.obs.data.gateway.model.response.AggregateResponse
import com.rentefen.obs.data.gateway.model.response.AssetResponse
import com.rentefen.obs.data.gateway.model.response.DisciplineResponse
import com.rentefen.obs.data.gateway.model.response.FavouritesResponse
import com.rentefen.obs.data.gateway.model.response.FieldOfPlayResponse
import com.rentefen.obs.data.gateway.model.response.MedalCountResponse
import com.rentefen.obs.data.gateway.model.response.OrganisationResponse
import com.rentefen.obs.data.gateway.model.response.ParticipantResponse
import com.rentefen.obs.data.gateway.model.response.PhotoResponse
import com.rentefen.obs.data.gateway.model.response.PlaybackSessionResponse
import com.rentefen.obs.data.gateway.model.response.ResourceTagResponse
import com.rentefen.obs.data.gateway.model.response.ScheduleItemResponse
import com.rentefen.obs.data.gateway.model.response.VODResponse
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponse
import com.rentefen.obs.data.gateway.model.response.VideoStreamResponse
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.JsonApiConverterFactory
import moe.banana.jsonapi2.ResourceAdapterFactory
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A reply of the fake content server: status, body and its media type (sent as given). */
data class Reply(val body: String, val code: Int = 200, val type: String = "application/vnd.api+json")

/**
 * The content service in-process: each request the app's Retrofit sends is answered by [answer]
 * and kept in [requests], so tests see the query the gateways build.
 */
class ContentServer(private val answer: (Request) -> Reply) {
    /**
     * Every request in arrival order, appended by the interceptor; tests read single() or last()
     * to check path, query and body.
     */
    val requests = mutableListOf<Request>()

    /**
     * A resource class must be added to ResourceAdapterFactory to be readable by its JSON:API
     * type. The other two factories cover filter request bodies and null serialization.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(
            ResourceAdapterFactory.builder().add(
                AggregateResponse::class.java, AssetResponse::class.java, DisciplineResponse::class.java,
                FavouritesResponse::class.java, FieldOfPlayResponse::class.java, MedalCountResponse::class.java,
                OrganisationResponse::class.java, ParticipantResponse::class.java, PhotoResponse::class.java,
                PlaybackSessionResponse::class.java,
                ResourceTagResponse::class.java, ScheduleItemResponse::class.java, VODResponse::class.java,
                VideoSessionResponse::class.java, VideoStreamResponse::class.java,
            ).build()
        )
        .add(PropFilterAdapterFactory())
        .add(SerializeNulls.serializeNullsFactory)
        .build()

    /**
     * The interceptor never calls chain.proceed, so no connection is opened and it alone produces
     * the response.
     */
    private val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
        val request = chain.request()
        requests += request
        val reply = answer(request)
        // OkHttp's Response.Builder refuses to build without a request, protocol and message, so
        // all three are set even though only code and body matter to the tests.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(reply.code).message("reply")
            .body(reply.body.toByteArray().toResponseBody(reply.type.toMediaType()))
            .build()
    }).build()

    /** The JSON:API converter first, then plain Moshi, as the app's content Retrofit has them. */
    val retrofit: Retrofit = Retrofit.Builder().baseUrl("http://localhost/api/").client(client)
        .addConverterFactory(JsonApiConverterFactory.create(moshi))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * The reified type lets callers write server.api() and have Kotlin infer the interface from
     * the expected parameter type. Each call creates a new proxy over the same client and recorded
     * requests.
     */
    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    companion object {
        /** The request builders read the request-logging switch from Koin. */
        fun startKoinForQueries() {
            // Binds a single Boolean false under the name taken from the
            // ENABLE_REQUEST_PARAMS_LOGGING config value. startKoin fails if a Koin context is
            // already running, so each start needs the matching stop.
            startKoin { modules(module { single(named(Config.ENABLE_REQUEST_PARAMS_LOGGING.value)) { false } }) }
        }

        fun stopKoinForQueries() = stopKoin()
    }
}
