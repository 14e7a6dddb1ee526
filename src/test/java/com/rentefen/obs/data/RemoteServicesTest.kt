/*
 * Builds the app's own Koin modules with the remote service module and drives them end to end
 * against a local StubServer: Retrofit services, the token authenticator, the live-stream event
 * source and the sign-in helper. start launches a fresh server and Koin graph before each test,
 * and stop tears both down. The first test pages schedule sessions, searches athletes and runs the
 * version check. The second posts a status change to the notification service and waits for it on
 * the schedule's update flow. The third signs in through real redirects, edits favourites, signs
 * out and back in, and checks a refused token grant.
 */
package com.rentefen.obs.data

import android.content.Context
import android.net.Uri
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.favorite.FavoriteType
import com.rentefen.obs.core.model.general.AppScopeType
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.SyncRepository
import com.rentefen.obs.core.usecase.appsettings.CheckAppVersionUseCase
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.appsettings.ConfigurationRepositoryImpl
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.di.AppModule
import com.rentefen.obs.data.di.AuthModule
import com.rentefen.obs.data.di.CacheModules
import com.rentefen.obs.data.di.DataModules
import com.rentefen.obs.data.di.DatabaseModules
import com.rentefen.obs.data.di.MultilanguageModules
import com.rentefen.obs.data.di.NetworkModule
import com.rentefen.obs.data.di.ServiceModules
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.EventSourceType
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.gateway.identity.IdentityGateway
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.data.info.NoOpInfoRegistry
import com.rentefen.obs.data.schedule.ScheduleRepositoryImpl
import com.rentefen.obs.data.service.BackendEnvironment
import com.rentefen.obs.data.user.auth.UserAuthenticationHelper
import com.rentefen.obs.data.user.auth.gateway.AuthGateway
import com.rentefen.obs.di.modules.AppConfigModule
import com.rentefen.obs.di.modules.TweaksModule
import com.rentefen.obs.stubserver.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import retrofit2.HttpException

/**
 * The data jobs on the Remote path (the default data source): the app's Retrofit services,
 * interceptors and gateways, as the app's config and data modules build them, against the stand-in
 * server at the addresses and SSL pins that the string resources give (jobs 1, 3, 5, 11, 13).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteServicesTest {

    /**
     * The Robolectric application supplies the Koin context and the shared preferences used below.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var koin: Koin

    /**
     * Discards every event and exception. It is bound in Koin and also passed to the repositories
     * built by hand.
     */
    private val diagnostics = object : DiagnosticsLogger {
        override fun logEvent(name: String, params: Map<String, String>) = Unit
        override fun logException(e: Throwable) = Unit
    }

    @Before
    fun start() {
        // The instance is kept so stop can shut it down and the live-status test can poll its
        // recorded events.
        server = StubServer().start()
        // Registers the info registry, the logger and the MAIN and BACKGROUND scopes. Both scopes
        // run on Dispatchers.Default, so their work runs off the runBlocking thread.
        val appBindings = module {
            single<InfoRegistry> { NoOpInfoRegistry() }
            single<DiagnosticsLogger> { diagnostics }
            single<CoroutineScope>(named(AppScopeType.MAIN)) { CoroutineScope(Dispatchers.Default) }
            single<CoroutineScope>(named(AppScopeType.BACKGROUND)) { CoroutineScope(Dispatchers.Default) }
        }
        // startKoin sets a global context, so stop must call stopKoin before the next test starts
        // another.
        koin = startKoin {
            androidContext(context)
            // AppConfigModule and TweaksModule come first so the environment is built from
            // resources and not written out by hand. remoteModule selects the remote data source.
            modules(
                AppConfigModule.appModule, module(moduleDeclaration = TweaksModule),
                appBindings, NetworkModule.networkModule, AuthModule.authModule, DatabaseModules.databaseModule,
                AppModule.appModule, DataModules.appModule, CacheModules.cacheModule,
                MultilanguageModules.multilanguageModule, ServiceModules.remoteModule,
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun contentIsQueriedWithTheAppTokenAndTheVersionCheckStaysInForce() = runBlocking {
        // Resolved from the graph, so its requests pass through the same client, interceptors and
        // authenticator the app uses.
        val games = koin.get<GamesService>()

        // The first call has no app token: the server refuses it and the authenticator fetches one
        val day = games.getScheduleSessions(ScheduleSessionFilter(olympicDateString = "2021-07-25"), 0, 3)
        assertNotNull(koin.get<AuthTokenManager>().getToken())
        // Offset 0 with page size 3 out of 4 sessions gives three items and hasNext. The page at
        // offset 3 then holds only the remaining session.
        assertEquals(4 to 3, day.totalCount to day.items.size)
        assertTrue(day.hasNext)
        assertEquals(listOf("s-7"), games.getScheduleSessions(ScheduleSessionFilter(olympicDateString = "2021-07-25"), 3, 3).items.map { it.id.value })

        // Athletes of one country by name, each name read from the included participant
        val dutch = games.getSearchAthletes(SearchFilter(countryId = CountryId("o-ned"), orderBy = OrderBy.COUNTRY))
        assertEquals(listOf("Emma de Vries", "Femke van Dam"), dutch.items.map { it.fullName })

        // The version file of the version server names an end of life that has passed
        val configuration = ConfigurationRepositoryImpl(
            games, koin.get(), "", "", koin.get<BackendEnvironment>().appVersionFileUrl,
            context.getSharedPreferences("appversion", Context.MODE_PRIVATE), diagnostics,
        )
        // Answers isTypeSupported with false and every other call with Unit.
        val sync = fake<SyncRepository> { name, _ -> if (name == "isTypeSupported") false else Unit }
        // Build 283 gets the end-of-life error. For build 282 the low-build-number error is what
        // comes back instead.
        assertEquals(Result.Error(DomainError.EOLReached), CheckAppVersionUseCase(configuration, sync.instance)(283))
        assertEquals(Result.Error(DomainError.LowBuildNumber), CheckAppVersionUseCase(configuration, sync.instance)(282))
    }

    @Test
    fun aLiveStatusPostedToTheNotificationServiceReachesTheSchedule() = runBlocking {
        // Built by hand from three resolved dependencies. Before any event arrives, s-7 reads as
        // SCHEDULED.
        val schedule = ScheduleRepositoryImpl(koin.get(), koin.get(), koin.get(), false, VideoStatus.SCHEDULED, false, diagnostics)
        val day = schedule.getScheduleSessions(ScheduleSessionFilter(olympicDateString = "2021-07-25"), true)
        assertEquals(VideoStatus.SCHEDULED, (day as Result.Success).data.single { it.id.value == "s-7" }.status)

        // The live-stream event source is registered under its enum name.
        val events = koin.get<EventSource>(named(EventSourceType.LIVE_STREAMS_SCHEDULE.name))
        events.connect()
        // Polls every 50 ms, for at most 10 s, until the stub server records an event connection,
        // so the post below is not sent before anyone listens.
        withTimeout(10_000) { while (server.events.size == 0) kotlinx.coroutines.delay(50) }

        // UNDISPATCHED starts collecting at once, before the post, so the update flow cannot miss
        // the change. The wait for the first non-empty batch is capped at 15 s.
        val update = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(15_000) { schedule.observeSessionStatusUpdates().first { it.isNotEmpty() } }
        }
        // Sent with a plain client straight to the notification service, carrying the app token
        // stored during the schedule request above. The !! fails the test if no token was stored.
        val posted = Request.Builder().url(koin.get<BackendEnvironment>().notificationServiceUrl + "notifications/content")
            .header("x-obs-app-token", koin.get<AuthTokenManager>().getToken()!!)
            .post("""{"data":{"type":"ScheduleSession","id":"s-7","attributes":{"state":"LIVE"}}}""".toRequestBody())
            .build()
        OkHttpClient().newCall(posted).execute().close()

        // The first non-empty batch must hold exactly one session, the one named in the post.
        val live = update.await().single()
        assertEquals("s-7" to VideoStatus.LIVE, live.id.value to live.status)
        assertTrue(live.isLive)
        events.disconnect()
    }

    @Test
    fun signingInKeepsTheUsersFavouritesAndSigningOutClosesThem() = runBlocking {
        val auth = koin.get<UserAuthenticationHelper>()
        val favourites = koin.get<IdentityGateway>()
        // Redirects are not followed, so the Location header of the sign-in reply can be read and
        // handed to the helper the way the app would receive it.
        val browser = OkHttpClient.Builder().followRedirects(false).build()

        suspend fun signIn() {
            val redirect = browser.newCall(Request.Builder().url(auth.getLoginUri().toString()).build()).execute()
                .use { it.header("Location")!! }
            // The redirect must use the app's own scheme and carry an authorization code.
            assertTrue(redirect.startsWith("tv.obs.ovp.bei://oauth2redirect?code="))
            // The helper reports the user as authenticated only after it is given this redirect.
            auth.saveLoginUri(Uri.parse(redirect))
            assertTrue(auth.isAuthenticated())
        }

        signIn()
        val sport = favourites.postFavorite("d-swm", FavoriteType.SPORT)
        val country = favourites.postFavorite("o-ned", FavoriteType.COUNTRY)
        // Deleting the sport must leave only the country in the favourites list.
        favourites.deleteFavorite(sport)
        assertEquals(listOf(country), favourites.getFavorites())

        auth.clearSession()
        // Those who watch the sign-in state see the sign-out at once
        assertFalse(auth.observeAuthState().first())
        assertFalse(auth.isAuthenticated())
        // Once signed out, the favourites call must fail with HTTP 401 and return no data.
        val refused = runCatching { favourites.getFavorites() }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())

        // A second sign-in sees the same favourite that was stored before the sign-out.
        signIn()
        assertEquals(listOf(country), favourites.getFavorites())

        // A grant the sign-in server refuses comes back with the server's own reason
        val gateway = koin.get<AuthGateway>()
        // A refresh grant with an unknown token, built against the discovery document fetched from
        // the sign-in server.
        val stale = TokenRequest.Builder(gateway.fetchDiscovery(koin.get()), "app").setGrantType("refresh_token").setRefreshToken("stale").build()
        assertEquals("invalid_grant", (runCatching { gateway.performTokenRequest(stale) }.exceptionOrNull() as AuthorizationException).error)
    }
}
