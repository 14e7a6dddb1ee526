// Stand-in for the app's remote services (data source "Remote"): one HTTPS server on this machine,
// 127.0.0.1:8443, the address that res/values/strings.xml gives every base URL. It is okhttp's
// MockWebServer with a Dispatcher that computes each reply from the request and the data:
//   /api/identity/app/token     app tokens for a known key and secret (IdentityApi)
//   /api/<collection>[/<id>], /api/query/…, /api/search/…   JSON:API content (ContentStore)
//   /api/copy                   translations in the locale of x-obs-locale
//   /api/playback-sessions      the playable address of a stream (PlaybackSessionApi)
//   /api/me/favourites[/<id>]   favourites of the signed-in user (FavouritesApi)
//   /api/notifications/content  server-sent events (EventStream)
//   /identity/…                 OpenID sign-in (OpenIdStandIn)
//   /appversion/<file>          the version file, as the version server has it
//   /<stream>.m3u8, /<stream>/… the HLS playlists of the data's streams (Playlists)
// Every /api/ call but the token itself needs a valid app token (x-obs-app-token, or app-token in
// the query). The data is the app's sample data (src/main/assets). Started in-process with
// StubServer().start() and stopped with shutdown().
package com.rentefen.obs.stubserver

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

class StubServer(
    private val data: File = File("src/main/assets"),
    port: Int = 8443,
    /** App key to its secret. */
    private val appKeys: Map<String, String> = mapOf("local-api-key" to "local-api-secret"),
    /** OpenID client id to its redirect URI. */
    clients: Map<String, String> = mapOf("obs-app" to "tv.obs.ovp.bei://oauth2redirect"),
) {
    private val server = MockWebServer()
    val baseUrl: HttpUrl = "https://127.0.0.1:$port/".toHttpUrl()
    private val tokens = Tokens(baseUrl.resolve("identity/").toString())
    val content = ContentStore(data)
    val events = EventStream(content)
    private val playlists = Playlists(content)
    private val openId = OpenIdStandIn(baseUrl.resolve("identity/")!!, tokens, clients)
    private val favourites = ConcurrentHashMap<String, MutableList<JSONObject>>()

    fun start(): StubServer {
        StubCertificate.trustInThisProcess()
        server.useHttps(StubCertificate.serverContext.socketFactory, false)
        server.protocols = listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName(baseUrl.host), baseUrl.port)
        return this
    }

    fun shutdown() {
        events.close()
        server.shutdown()
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.removePrefix("/")
        val appToken = tokens.check(request.getHeader("x-obs-app-token") ?: url.queryParameter("app-token"))
        return when {
            path.startsWith("identity/") -> openId.dispatch(request, path.removePrefix("identity/"))
            path.startsWith("appversion/") -> VERSION_FILES[path.removePrefix("appversion/")]
                ?.let { MockResponse().setHeader("Content-Type", "application/json").setBody(File(data, it).readText()) }
                ?: error(404, "No such file")
            path == "api/identity/app/token" -> appToken(url)
            path.endsWith(".m3u8") && !path.startsWith("api/") -> playlists.answer(path) ?: error(404, "No such stream")
            !path.startsWith("api/") -> error(404, "Not found")
            appToken?.has("app") != true -> error(401, "App token missing, not valid or expired")
            else -> api(request, path.removePrefix("api/"), url)
        }
    }

    private fun api(request: RecordedRequest, path: String, url: HttpUrl): MockResponse {
        val segments = path.split('/')
        val searched = segments[0] == "query" || segments[0] == "search"
        return when {
            path == "notifications/content" ->
                if (request.method == "POST") events.post(request.body.readUtf8()) else events.subscribe(url)
            path == "copy" -> copy(request.getHeader("x-obs-locale"))
            path == "playback-sessions" -> playbackSession(url)
            path.startsWith("me/favourites") -> favourites(request, segments.getOrNull(2))
            else -> {
                val type = TYPES[segments[if (searched) 1 else 0]] ?: return error(404, "Not found")
                val id = segments.getOrNull(1).takeUnless { searched }
                if (id == null) jsonApi(200, content.collection(type, url))
                else content.single(type, id, url)?.let { jsonApi(200, it) } ?: error(404, "$type $id not found")
            }
        }
    }

    private fun appToken(url: HttpUrl): MockResponse {
        val key = url.queryParameter("api_key")
        if (key == null || appKeys[key] != url.queryParameter("api_secret")) return error(401, "Unknown app key or secret")
        return MockResponse().setHeader("Content-Type", "text/plain").setBody(tokens.issue(mapOf("app" to key), APP_TOKEN_SECS))
    }

    private fun copy(locale: String?): MockResponse {
        val file = File(data, "languages/$locale-grouped.json").takeIf { it.isFile } ?: File(data, "languages/en-GB-grouped.json")
        return MockResponse().setHeader("Content-Type", "application/json").setBody(file.readText())
    }

    /** The stream's address (a path is one on this server), cut to start and end when given. */
    private fun playbackSession(url: HttpUrl): MockResponse {
        val stream = url.queryParameter("stream")?.let { if (it.startsWith("/")) baseUrl.resolve(it) else it.toHttpUrlOrNull() }
            ?: return error(400, "No stream")
        val playable = stream.newBuilder().apply {
            listOf("start", "end").forEach { name -> url.queryParameter(name)?.let { addQueryParameter(name, it) } }
        }.build()
        val session = JSONObject().put("type", "PlaybackSession").put("id", tokens.random())
            .put("attributes", JSONObject().put("url", playable.toString()))
        return jsonApi(200, JSONObject().put("data", session))
    }

    private fun favourites(request: RecordedRequest, id: String?): MockResponse {
        val user = openId.user(request) ?: return error(401, "Not signed in")
        val list = favourites.getOrPut(user) { mutableListOf() }
        synchronized(list) {
            return when (request.method) {
                "GET" -> jsonApi(200, JSONObject().put("data", JSONArray(list)))
                "POST" -> {
                    val wanted = JSONObject(request.body.readUtf8()).getJSONObject("data").getJSONObject("attributes")
                    val attributes = JSONObject().put("favourite", wanted.getString("favourite"))
                        .put("favouriteType", wanted.getString("favouriteType"))
                    val favourite = list.find { it.getJSONObject("attributes").toString() == attributes.toString() }
                        ?: JSONObject().put("type", "UserFavouriteView").put("id", tokens.random()).put("attributes", attributes)
                            .put("relationships", JSONObject().put("user", JSONObject().put("data", JSONObject().put("type", "User").put("id", user))))
                            .also { list += it }
                    jsonApi(201, JSONObject().put("data", favourite))
                }
                "DELETE" -> if (list.removeAll { it.getString("id") == id }) MockResponse().setResponseCode(204)
                else error(404, "Favourite $id not found")
                else -> error(405, "Method not allowed")
            }
        }
    }

    private fun jsonApi(code: Int, document: JSONObject) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/vnd.api+json").setBody(document.toString())

    private fun error(code: Int, title: String) = jsonApi(code, JSONObject().put("errors",
        JSONArray().put(JSONObject().put("status", code.toString()).put("title", title))))

    private companion object {
        const val APP_TOKEN_SECS = 3600L

        /** The version server's files, from the data folder. */
        val VERSION_FILES = mapOf("android.json" to "obstok.json")

        /** Collection paths of the content service and their JSON:API types. */
        val TYPES = mapOf(
            "aggregates" to "Aggregate", "configurations" to "Configuration", "contacts" to "Contact",
            "disciplines" to "Discipline", "event-units" to "EventUnit", "individuals" to "Individual",
            "key-dates" to "KeyDate", "medal-counts" to "MedalCount", "medals" to "Medal",
            "organisations" to "Organisation", "participants" to "Participant", "photos" to "Photo",
            "schedule-items" to "ScheduleItem", "schedule-sessions" to "ScheduleSession",
            "timeline-markers" to "TimelineMarker", "venues" to "Venue", "vods" to "Vod", "widgets" to "Widget",
        )
    }
}
