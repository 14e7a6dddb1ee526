package com.rentefen.obs.data.di

import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.appsettings.auth.gateway.AppTokenGateway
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
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Being a (Module) -> Unit, this object can be passed wherever Koin expects a Module.() -> Unit
 * declaration block; invoke just forwards to defineModules.
 */
object ModuleDefinitions : (Module) -> Unit {

    override fun invoke(module: Module) = defineModules(module)

    private fun defineModules(module: Module) {
        /**
         * OkHttp client definitions; the APP_AUTHENTICATED_WITH_USER client and the interceptors
         * and authenticators the clients take are in NetworkModule.networkModule.
         */
        module.single<OkHttpClient>(named(AuthRequirement.USER_AUTHENTICATED.name), definition = OkHttpClientWithInterceptors)

        module.single<OkHttpClient>(named(AuthRequirement.APP_AUTHENTICATED.name), definition = OkHttpClientWithAuthDefinition)

        // This client has no token interceptor and no authenticator. The APP Retrofit uses it for
        // IdentityApi, so building AppTokenGateway never needs AppTokenGateway itself; pointing APP
        // at a token client would make resolution recurse.
        module.single<OkHttpClient>(named(AuthRequirement.NON_AUTHENTICATED.name), definition = OkHttpClientWithoutAuthDefinition)

        /**
         * Converter definitions
         */
        module.single<Converter.Factory>(named(SerializerType.JSON_API.name), definition = JsonApiConverterFactoryDefinition)

        // Reuses the Moshi definition, so any adapters added there apply to every Moshi-backed
        // Retrofit.
        module.single<Converter.Factory>(named(SerializerType.MOSHI.name), definition = MoshiConverterFactoryDefinition)

        /**
         * Retrofit definitions
         */
        module.single<Retrofit>(named(ModuleCategory.CONTENT.name), definition = RetrofitAppAuthenticated)

        // The app-plus-user client on the metering server.
        module.single<Retrofit>(named(ModuleCategory.METERING.name), definition = RetrofitAppAuthenticatedWithUser)

        module.single<Retrofit>(named(ModuleCategory.IDENTITY.name), definition = RetrofitUserAuthenticated)

        module.single<Retrofit>(named(ModuleCategory.NOTIFICATIONS.name), definition = RetrofitAppAuthenticatedMoshi)

        module.single<Retrofit>(named(ModuleCategory.APP.name), definition = RetrofitNonAuthenticated)

        /**
         * Gateway definitions
         */
        module.single<GamesService>(definition = GamesGatewayFactory)

        module.single<InternalAppGateway>(definition = InternalGatewayFactory)

        module.single<IdentityGateway>(definition = IdentityGatewayFactory)

        module.single<NotificationListener>(definition = NotificationsGatewayFactory)

        module.single<AppTokenGateway>(definition = AppAuthGatewayFactory)

        module.single<PreloadTask>(definition = PreloadServiceDefinition)

        module.single<DataCache>(definition = CacheDefinition)

        module.single<AuthTokenManager>(definition = AppSettingsAuthDefinition)

        module.single<PreloadLocaleStore>(definition = PreloaderDefinition)

        module.single<FilterPredicateSerializer>(definition = PropFilterDefinition)

        /**
         * Events
         */
        module.single<EventSource>(named(EventSourceType.LIVE_STREAMS_SCHEDULE.name), definition = EventSourceClientAutoStartDefinition)

        // Same service and client as the schedule stream, but the caller must start it explicitly.
        module.single<EventSource>(named(EventSourceType.VIDEO_PLAYER.name), definition = EventSourceClientOnRequestDefinition)

        // factory, not single: each injection gets a new ErrorMapper.
        module.factory<ErrorMapper<HttpException>>(definition = HttpErrorHandlerDefinition)

        // Also a factory, so every consumer gets its own MoshiErrorParser.
        module.factory<ErrorParser>(definition = MoshiResponseParserDefinition)

        module.single<VideoErrorParser>(definition = VideoPlayerDefinition)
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
