package com.rentefen.obs.data.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.appsettings.auth.gateway.AppTokenGateway
import com.rentefen.obs.data.appsettings.auth.storage.AppTokenStorage
import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.EventSourceType
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.gateway.identity.IdentityGateway
import com.rentefen.obs.data.gateway.internal.InternalAppGateway
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.notifications.NotificationListener
import com.rentefen.obs.data.gateway.util.ErrorParser
import com.rentefen.obs.data.util.ErrorMapper
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.rentefen.obs.data.util.preload.PreloadTask
import com.rentefen.obs.data.videoplayer.VideoErrorParser
import com.squareup.moshi.Moshi
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Being a (Module) -> Unit, this object can be passed wherever Koin expects a Module.() -> Unit
 * declaration block; invoke just forwards to defineModules.
 */
object ModuleDefinitions : (Module) -> Unit {

    override fun invoke(module: Module) = defineModules(module)

    private fun defineModules(module: Module) {
        /**
         * Okhttp interceptor definitions
         */
        module.single<Interceptor>(named(HttpInterceptorType.APP_TOKEN.name)) { AuthInterceptor(get<AppTokenGateway>()) }
        module.single<Interceptor>(named(HttpInterceptorType.USER_TOKEN.name)) { UserTokenInterceptor(get<AppTokenGateway>()) }
        // The STETHO key is bound to a no-op, so the network-interceptor slot in every client does
        // nothing.
        module.single<Interceptor>(named(HttpInterceptorType.STETHO.name)) { NoOpInterceptor() }
        module.single<Interceptor>(named(HttpInterceptorType.LOGGING.name)) {
            HttpLoggingInterceptor().apply {
                // HEADERS logs request and response lines with their headers, never bodies.
                level = HttpLoggingInterceptor.Level.HEADERS
            }
        }
        module.single<Interceptor>(named(HttpInterceptorType.LOCALE.name)) { PreloadInterceptor() }
        module.single<Interceptor>(named(HttpInterceptorType.CHUCKER.name)) { ChuckerInterceptor.Builder(androidContext()).build() }
        // The REQUEST_ID_HEADER key is bound to ErrorLoggingInterceptor; clients look it up by
        // this key, not by class.
        module.single<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name)) { ErrorLoggingInterceptor() }
        module.single<Interceptor>(named(HttpInterceptorType.USER_AGENT.name)) { UserAgentInterceptor() }

        /**
         * OkHttp client definitions
         */
        module.single<OkHttpClient>(named(AuthRequirement.USER_AUTHENTICATED.name)) {
            // Application interceptors run in the order added. LOCALE and the token go on first,
            // so LOGGING, CHUCKER and the interceptors after them see the request with both
            // already applied. The authenticator is asked for new credentials only when a response
            // comes back 401.
            OkHttpClient.Builder()
                .addNetworkInterceptor(get<Interceptor>(named(HttpInterceptorType.STETHO.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.LOCALE.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.USER_TOKEN.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.LOGGING.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.CHUCKER.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.USER_AGENT.name)))
                .authenticator(get<Authenticator>(named(AuthType.USER_AUTH.name)))
                .build()
        }

        module.single<OkHttpClient>(named(AuthRequirement.APP_AUTHENTICATED_WITH_USER.name)) {
            // Both tokens are attached, app token first; removing either changes what the METERING
            // endpoints receive.
            OkHttpClient.Builder()
                .addNetworkInterceptor(get<Interceptor>(named(HttpInterceptorType.STETHO.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.LOCALE.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.APP_TOKEN.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.USER_TOKEN.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.LOGGING.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.CHUCKER.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.USER_AGENT.name)))
                .authenticator(get<Authenticator>(named(AuthType.APP_AUTH_WITH_USER.name)))
                .build()
        }

        module.single<OkHttpClient>(named(AuthRequirement.APP_AUTHENTICATED.name)) {
            OkHttpClient.Builder()
                .addNetworkInterceptor(get<Interceptor>(named(HttpInterceptorType.STETHO.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.LOCALE.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.APP_TOKEN.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.LOGGING.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.CHUCKER.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.USER_AGENT.name)))
                .authenticator(get<Authenticator>(named(AuthType.APP_AUTH.name)))
                .build()
        }

        // This client has no token interceptor and no authenticator. The APP Retrofit uses it for
        // OAuthApi, so building AppTokenGateway never needs AppTokenGateway itself; pointing APP
        // at a token client would make resolution recurse.
        module.single<OkHttpClient>(named(AuthRequirement.NON_AUTHENTICATED.name)) {
            OkHttpClient.Builder()
                .addNetworkInterceptor(get<Interceptor>(named(HttpInterceptorType.STETHO.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.LOCALE.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.LOGGING.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.CHUCKER.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name)))
                .addInterceptor(get<Interceptor>(named(HttpInterceptorType.USER_AGENT.name)))
                .build()
        }

        module.single<Moshi> { Moshi.Builder().build() }

        /**
         * Authenticator definitions
         */
        module.single<Authenticator>(named(AuthType.APP_AUTH.name)) { AppAuthenticator(get<AppTokenGateway>()) }

        module.single<Authenticator>(named(AuthType.USER_AUTH.name)) { UserAuthenticator(get<IdentityGateway>()) }

        module.single<Authenticator>(named(AuthType.APP_AUTH_WITH_USER.name)) {
            AppWithUserAuthenticator(get<AppTokenGateway>(), get<IdentityGateway>())
        }

        /**
         * Converter definitions
         */
        module.single<Converter.Factory>(named(SerializerType.JSON_API.name)) { JSONAPIConverterFactory(Endpoints.RESOURCES) }

        // Reuses the single Moshi instance defined above, so any adapters added there apply to
        // every Moshi-backed Retrofit.
        module.single<Converter.Factory>(named(SerializerType.MOSHI.name)) { MoshiConverterFactory.create(get<Moshi>()) }

        /**
         * Retrofit definitions
         */
        module.single<Retrofit>(named(ModuleCategory.CONTENT.name)) {
            createRetrofit(
                baseUrl = Endpoints.NMP_API_URL,
                client = get(named(AuthRequirement.APP_AUTHENTICATED.name)),
                converterFactory = get(named(SerializerType.JSON_API.name)),
            )
        }

        // Same host as CONTENT but with the app-plus-user client and plain Moshi.
        module.single<Retrofit>(named(ModuleCategory.METERING.name)) {
            createRetrofit(
                baseUrl = Endpoints.NMP_API_URL,
                client = get(named(AuthRequirement.APP_AUTHENTICATED_WITH_USER.name)),
                converterFactory = get(named(SerializerType.MOSHI.name)),
            )
        }

        module.single<Retrofit>(named(ModuleCategory.IDENTITY.name)) {
            createRetrofit(
                baseUrl = "https://api.example/localizations/",
                client = get(named(AuthRequirement.USER_AUTHENTICATED.name)),
                converterFactory = get(named(SerializerType.MOSHI.name)),
            )
        }

        module.single<Retrofit>(named(ModuleCategory.NOTIFICATIONS.name)) {
            createRetrofit(
                baseUrl = "https://notifications.example/",
                client = get(named(AuthRequirement.APP_AUTHENTICATED.name)),
                converterFactory = get(named(SerializerType.MOSHI.name)),
            )
        }

        module.single<Retrofit>(named(ModuleCategory.APP.name)) {
            createRetrofit(
                baseUrl = "https://api.example/",
                client = get(named(AuthRequirement.NON_AUTHENTICATED.name)),
                converterFactory = get(named(SerializerType.MOSHI.name)),
            )
        }

        /**
         * Gateway definitions
         */
        module.single<GamesService> {
            GamesService(
                gamesApi = get<Retrofit>(named(ModuleCategory.CONTENT.name)).create(GamesApi::class.java),
                filterPredicateSerializer = get(),
                errorParser = get(),
            )
        }

        module.single<InternalAppGateway> {
            InternalAppGateway(
                internalApi = get<Retrofit>(named(ModuleCategory.CONTENT.name)).create(InternalApi::class.java),
            )
        }

        // Takes two APIs built on different Retrofits, so calls from one gateway go through
        // different clients and base URLs.
        module.single<IdentityGateway> {
            IdentityGateway(
                identityApi = get<Retrofit>(named(ModuleCategory.IDENTITY.name)).create(IdentityApi::class.java),
                notificationApi = get<Retrofit>(named(ModuleCategory.NOTIFICATIONS.name)).create(NotificationsApi::class.java),
                authTokenManager = get(),
                parser = get(),
            )
        }

        module.single<NotificationListener> {
            NotificationListener(
                notificationsApi = get<Retrofit>(named(ModuleCategory.NOTIFICATIONS.name)).create(NotificationsApi::class.java),
                authTokenManager = get(),
            )
        }

        module.single<AppTokenGateway> {
            AppTokenGateway(
                oAuthApi = get<Retrofit>(named(ModuleCategory.APP.name)).create(OAuthApi::class.java),
                authTokenStorage = get(),
                parser = get(),
            )
        }

        // PreloadTask gets a list; more gateways can be preloaded by adding them here.
        module.single<PreloadTask> { PreloadTask(listOf(get<InternalAppGateway>())) }

        module.single<DataCache> { DataCache() }

        // With forceErrorState = false the manager starts in its normal state.
        module.single<AuthTokenManager> { AuthTokenManager(get(), forceErrorState = false) }

        module.single<PreloadLocaleStore> {
            PreloadLocaleStore(
                androidContext = get(),
                appSettings = get(),
            )
        }

        module.single<FilterPredicateSerializer> { FilterPredicateSerializer() }

        module.single<AppTokenStorage> { AppTokenStorage(get()) }

        /**
         * Events
         */
        module.single<EventSource>(named(EventSourceType.LIVE_STREAMS_SCHEDULE.name)) {
            SseClient(
                baseUrl = Endpoints.SSE_URL,
                client = get(named(AuthRequirement.APP_AUTHENTICATED.name)),
                startOnCreate = true,
            )
        }

        // Same URL and client as the schedule stream, but the caller must start it explicitly.
        module.single<EventSource>(named(EventSourceType.VIDEO_PLAYER.name)) {
            SseClient(
                baseUrl = Endpoints.SSE_URL,
                client = get(named(AuthRequirement.APP_AUTHENTICATED.name)),
                startOnCreate = false,
            )
        }

        // factory, not single: each injection gets a new ErrorMapper.
        module.factory<ErrorMapper> {
            ErrorMapper(
                parser = get(),
                appSettings = get(),
            )
        }

        // Also a factory, so every consumer gets its own MoshiErrorParser.
        module.factory<ErrorParser> { MoshiErrorParser() }

        module.single<VideoErrorParser> { VideoErrorParser() }
    }

    /**
     * Retrofit.Builder rejects a base URL whose path does not end in "/"; every base URL here
     * keeps the trailing slash.
     */
    private fun createRetrofit(baseUrl: String, client: OkHttpClient, converterFactory: Converter.Factory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
    }
}
