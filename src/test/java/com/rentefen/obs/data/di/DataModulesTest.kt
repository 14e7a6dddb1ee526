/*
 * Starts Koin with the data modules and a hand-written environment. The tests check that every
 * gateway, helper and event source resolves, which server each named Retrofit targets, which named
 * OkHttp clients attach the stored app token, and how the content cache judges staleness.
 * appBindings supplies what the data modules take from outside, with logging, pinning and Chucker
 * switched off and unconfined scopes. start and stop wrap each test in a fresh global Koin.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.AppScopeType
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.appsettings.auth.storage.AppTokenStorage
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.EventSourceType
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.gateway.identity.IdentityGateway
import com.rentefen.obs.data.gateway.internal.ContentCache
import com.rentefen.obs.data.gateway.internal.ContentType
import com.rentefen.obs.data.gateway.internal.InternalAppGateway
import com.rentefen.obs.data.gateway.notifications.NotificationListener
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.data.info.NoOpInfoRegistry
import com.rentefen.obs.data.multilanguage.gateway.MultiLanguageContentGateway
import com.rentefen.obs.data.schedule.ScheduleSSEHelper
import com.rentefen.obs.data.service.BackendEnvironment
import com.rentefen.obs.data.service.UserAuthParams
import com.rentefen.obs.data.user.auth.UserAuthenticationHelper
import com.rentefen.obs.data.util.ErrorMapper
import com.rentefen.obs.data.video.VideoRepositoryBinder
import com.rentefen.obs.data.videoplayer.VideoErrorParser
import com.rentefen.obs.data.videoplayer.VideoPlayerSSEHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import moe.banana.jsonapi2.JsonApiConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The data modules OVPApplication loads resolve the network, gateways and offline store (jobs 1, 3). */
@RunWith(RobolectricTestRunner::class)
class DataModulesTest {

    /**
     * Each server gets its own host, so the base-URL check shows which address every category
     * uses. No SSL keys are given, and pinning is off below.
     */
    private val environment = BackendEnvironment(
        contentServerUrl = "https://content.test/",
        notificationServiceUrl = "https://notifications.test/",
        meteringServerUrl = "https://metering.test/",
        identityServerUrl = "https://identity.test/",
        webviewServerUrl = "https://web.test/",
        assetsServerUrl = "https://assets.test/",
        sslKeys = emptyList(),
        domainNameServer = "content.test",
        environmentId = "test",
        appVersionFileUrl = "https://assets.test/version.json",
    )

    /** What the app's own config, scope and logging modules (outside data/) register. */
    private val appBindings = module {
        single { environment }
        // Flags the modules look up by Config name. HTTP logging, SSL pinning, Chucker and curl
        // logging are all off.
        single(named(Config.ENVIRONMENT.value)) { "test" }
        single(named(Config.ENABLE_LOG_HTTP.value)) { false }
        single(named(Config.ENABLE_SSL_PINNING.value)) { false }
        single(named(Config.ENABLE_CHUCKER.value)) { false }
        single(named(Config.ENABLE_CURL_LOGGING.value)) { false }
        // Entries stay fresh for 3600 seconds, long enough that a save made during the test is
        // never stale by age.
        single(named(Config.DATABASE_EXPIRATION_SECS.value)) { 3600 }
        single { UserAuthParams.DEFAULT }
        single { AppAuthenticationParams("key", "secret") }
        single<InfoRegistry> { NoOpInfoRegistry() }
        single<DiagnosticsLogger> {
            object : DiagnosticsLogger {
                override fun logEvent(name: String, params: Map<String, String>) = Unit
                override fun logException(e: Throwable) = Unit
            }
        }
        // Unconfined scopes run launched work on the calling thread until its first suspension.
        single<CoroutineScope>(named(AppScopeType.MAIN)) { CoroutineScope(Dispatchers.Unconfined) }
        single<CoroutineScope>(named(AppScopeType.BACKGROUND)) { CoroutineScope(Dispatchers.Unconfined) }
    }

    private lateinit var koin: Koin

    @Before
    fun start() {
        // startKoin is global, so stop must call stopKoin before the next test's start runs.
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                appBindings,
                NetworkModule.networkModule,
                AuthModule.authModule,
                DatabaseModules.databaseModule,
                AppModule.appModule,
                DataModules.appModule,
                CacheModules.cacheModule,
                MultilanguageModules.multilanguageModule,
                ServiceModules.remoteModule,
            )
        }.koin
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun gatewaysAndHelpersResolveAndEachCategoryTalksToItsServer() {
        // Resolving each type by class is enough to fail the test on any missing binding.
        listOf(
            GamesService::class, InternalAppGateway::class, IdentityGateway::class, NotificationListener::class,
            UserAuthenticationHelper::class, MultiLanguageContentGateway::class, VideoErrorParser::class,
            ErrorMapper::class, ScheduleSSEHelper::class, VideoRepositoryBinder::class, VideoPlayerSSEHelper::class,
        ).forEach { koin.get<Any>(it) }
        // Every EventSourceType must have a source registered under its name.
        EventSourceType.values().forEach { koin.get<EventSource>(named(it.name)) }

        // Maps each category to its Retrofit's base URL and to whether that Retrofit has a
        // JSON:API converter.
        val servers = ModuleCategory.values().associateWith { category ->
            val retrofit = koin.get<Retrofit>(named(category.name))
            retrofit.baseUrl().toString() to retrofit.converterFactories().any { it is JsonApiConverterFactory }
        }
        // IDENTITY shares the content server, and APP points at the identity server. Only
        // NOTIFICATIONS and APP lack the JSON:API converter.
        assertEquals(
            mapOf(
                ModuleCategory.CONTENT to ("https://content.test/" to true),
                ModuleCategory.METERING to ("https://metering.test/" to true),
                ModuleCategory.IDENTITY to ("https://content.test/" to true),
                ModuleCategory.NOTIFICATIONS to ("https://notifications.test/" to false),
                ModuleCategory.APP to ("https://identity.test/" to false),
            ),
            servers
        )
    }

    @Test
    fun onlyAuthenticatedClientsSendTheStoredAppToken() {
        // Saved straight into storage, so no token fetch is needed.
        koin.get<AppTokenStorage>().saveToken("app-token-1")

        fun sentHeader(requirement: AuthRequirement): String? {
            var sent: Request? = null
            // Copies the named client and appends an interceptor that records the outgoing request
            // and answers 204 itself. It runs after the client's own interceptors, so the headers
            // they set are visible, and no network is used.
            val client = koin.get<OkHttpClient>(named(requirement.name)).newBuilder()
                .addInterceptor(Interceptor { chain ->
                    sent = chain.request()
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                        .body("".toResponseBody(null)).build()
                })
                .build()
            client.newCall(Request.Builder().url("https://content.test/ping").build()).execute().close()
            // Null when the client sent no app-token header.
            return sent!!.header("x-obs-app-token")
        }

        assertEquals("app-token-1", sentHeader(AuthRequirement.APP_AUTHENTICATED))
        assertEquals("app-token-1", sentHeader(AuthRequirement.APP_AUTHENTICATED_WITH_USER))
        // The non-authenticated client must send no token.
        assertNull(sentHeader(AuthRequirement.NON_AUTHENTICATED))
    }

    @Test
    fun offlineStoreIsFreshWithinTheConfiguredExpiryAndStaleOnceInvalidated() = runBlocking {
        val cache = koin.get<ContentCache>()
        // Before any save, the countries count as stale and read as null.
        assertTrue(cache.isStale(ContentType.COUNTRIES))
        assertNull(cache.getCountries())

        val countries = listOf(Country(CountryId("FRA"), "FRA", "France"))
        // Saving marks the entry fresh within the 3600-second window.
        cache.saveCountries(countries)
        assertFalse(cache.isStale(ContentType.COUNTRIES))
        assertEquals(countries, cache.getCountries())

        // invalidate only marks the entry stale, and the saved countries can still be read.
        cache.invalidate(ContentType.COUNTRIES)
        assertTrue(cache.isStale(ContentType.COUNTRIES))
        assertEquals(countries, cache.getCountries())
    }
}
