/*
 * Builds the app's HTTP stack with Koin. It provides one shared OkHttpClient, Retrofit instances
 * made on demand from a base url and converter factories, Moshi, and the interceptors and
 * authenticators that set locale, request id, user agent and token headers. The client singleton
 * is assembled by createOkHttpClientDefaults from named Koin bindings, and Config flags decide
 * whether certificate pinning, Chucker and curl logging are switched on. Outgoing requests pass
 * through the application interceptors in the order they were added. An authentication challenge
 * goes to the authenticator, which refreshes the user session or app token and returns a retried
 * request or null.
 */
package com.rentefen.obs.data.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.preferences.PreferenceFile
import com.rentefen.obs.data.appsettings.auth.AuthHeaders
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.appsettings.auth.storage.AppTokenStorage
import com.rentefen.obs.data.appsettings.auth.storage.SharedPrefsAppTokenStorage
import com.rentefen.obs.data.gateway.model.request.propfilter.PropFilterAdapterFactory
import com.rentefen.obs.data.gateway.model.request.propfilter.SerializeNulls
import com.rentefen.obs.data.gateway.model.response.AggregateResponse
import com.rentefen.obs.data.gateway.model.response.AssetResponse
import com.rentefen.obs.data.gateway.model.response.CompetitorResponse
import com.rentefen.obs.data.gateway.model.response.ConfigurationResponse
import com.rentefen.obs.data.gateway.model.response.DisciplineResponse
import com.rentefen.obs.data.gateway.model.response.EventResponse
import com.rentefen.obs.data.gateway.model.response.EventUnitResponse
import com.rentefen.obs.data.gateway.model.response.FavouritesResponse
import com.rentefen.obs.data.gateway.model.response.FieldOfPlayResponse
import com.rentefen.obs.data.gateway.model.response.IndividualResponse
import com.rentefen.obs.data.gateway.model.response.MedalCountResponse
import com.rentefen.obs.data.gateway.model.response.MedalResponse
import com.rentefen.obs.data.gateway.model.response.OrganisationResponse
import com.rentefen.obs.data.gateway.model.response.ParticipantResponse
import com.rentefen.obs.data.gateway.model.response.PhaseResponse
import com.rentefen.obs.data.gateway.model.response.PhotoResponse
import com.rentefen.obs.data.gateway.model.response.PlaybackSessionResponse
import com.rentefen.obs.data.gateway.model.response.ResourceTagResponse
import com.rentefen.obs.data.gateway.model.response.ScheduleItemResponse
import com.rentefen.obs.data.gateway.model.response.SpriteSheetResponse
import com.rentefen.obs.data.gateway.model.response.StageResponse
import com.rentefen.obs.data.gateway.model.response.SubEventUnitResponse
import com.rentefen.obs.data.gateway.model.response.VODResponse
import com.rentefen.obs.data.gateway.model.response.VideoChannelResponse
import com.rentefen.obs.data.gateway.model.response.VideoCommentaryResponse
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponse
import com.rentefen.obs.data.gateway.model.response.VideoStreamResponse
import com.rentefen.obs.data.gateway.model.response.VideoTimelineMarkerResponse
import com.rentefen.obs.data.gateway.model.response.WidgetResponse
import com.rentefen.obs.data.gateway.model.response.internalapp.ContactResponse
import com.rentefen.obs.data.gateway.model.response.internalapp.KeyDateLocationResponse
import com.rentefen.obs.data.gateway.model.response.internalapp.KeyDateResponse
import com.rentefen.obs.data.gateway.model.response.internalapp.VenueResponse
import com.rentefen.obs.data.network.ApiErrorCode
import com.rentefen.obs.data.service.BackendEnvironment
import com.rentefen.obs.data.user.auth.UserAuthenticationHelper
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.ResourceAdapterFactory
import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import timber.log.Timber
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

object NetworkModule {
    /**
     * Bindings made with single are built once and shared, while those made with factory give a
     * new instance on every resolution.
     */
    val networkModule = module {
        // The client is a single, so the named interceptors and authenticator it depends on are
        // resolved only once, when it is first built. The USER_TOKEN interceptor fills the
        // appTokenInterceptor slot, and the APP_AUTH_WITH_USER authenticator is the one used on
        // challenges.
        single(named(AuthRequirement.APP_AUTHENTICATED_WITH_USER.name)) { createOkHttpClientDefaults(get(named(HttpInterceptorType.STETHO.name)),
            get(named(HttpInterceptorType.LOGGING.name)),
            get(named(HttpInterceptorType.LOCALE.name)),
            get(named(HttpInterceptorType.REQUEST_ID_HEADER.name)),
            get(named(HttpInterceptorType.USER_TOKEN.name)),
            get(named(AuthType.APP_AUTH_WITH_USER.name)),
            get<BackendEnvironment>().domainNameServer,
            get<BackendEnvironment>().sslKeys,
            get(named(Config.ENABLE_SSL_PINNING.value)),
            get(named(HttpInterceptorType.CHUCKER.name)),
            get(named(Config.ENABLE_CHUCKER.value)),
            get(named(HttpInterceptorType.USER_AGENT.name)),
            get(named(Config.ENABLE_CURL_LOGGING.value))) }
        // Each resolution needs a base url and a list of converter factories as parameters. Every
        // Retrofit built here shares the APP_AUTHENTICATED_WITH_USER client.
        factory<Retrofit> { (url: String, converterFactories: List<Converter.Factory>) -> provideRetrofit(url, get(named(AuthRequirement.APP_AUTHENTICATED_WITH_USER.name)), converterFactories) }
        // Being a factory, each get<Moshi>() runs the definition again instead of reusing one
        // Moshi.
        factory<Moshi>(definition = MoshiDefinition)

        /**
         * Interceptors
         */
        single<Interceptor>(named(HttpInterceptorType.LOGGING.name), definition = LogHttpInterceptorDefinition)
        single<Interceptor>(named(HttpInterceptorType.LOCALE.name), definition = PreloadInterceptorDefinition)
        // The interceptors bound as factories create a fresh instance for each consumer that
        // resolves them, while the singles are shared by every client that asks for them.
        single<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name), definition = OkHttpClientDefault)
        factory<Interceptor>(named(HttpInterceptorType.USER_TOKEN.name), definition = HttpClientDefinition)
        factory<Interceptor>(named(HttpInterceptorType.CHUCKER.name), definition = OkHttpClientFromContext)
        factory<Interceptor>(named(HttpInterceptorType.USER_AGENT.name), definition = OkHttpClientFromUserAuth)
        factory<Interceptor>(named(HttpInterceptorType.APP_TOKEN.name), definition = OkHttpClientFromAppAuth)
        factory<Authenticator>(named(AuthType.USER_AUTH.name), definition = UserAuthInterceptorDefinition)
        factory<Authenticator>(named(AuthType.APP_AUTH.name), definition = AuthInterceptorDefinition)
        factory<Authenticator>(named(AuthType.APP_AUTH_WITH_USER.name), definition = UserTokenInterceptorDefinition)
        // This binding is added as a network interceptor, so it sees each request as it goes to
        // the wire, including authenticator follow-ups, rather than once per call.
        single<Interceptor>(named(HttpInterceptorType.STETHO.name), definition = NoOpInterceptorDefinition)

        // App token storage is kept per backend environment
        single<AppTokenStorage> {
            // The environment string becomes part of the preferences file name. For example, an
            // environment of "staging" opens "<base>-staging", so a token saved under one backend
            // is never read while another is selected.
            val environment = get<String>(named(Config.ENVIRONMENT.value))
            val preferenceFileName = PreferenceFile.APPTOKEN_BASE.preferenceFileName
            val prefs = androidContext().getSharedPreferences(
                "$preferenceFileName-$environment", Context.MODE_PRIVATE
            )
            // Only this one storage instance exists, because it is a single, and it wraps the file
            // chosen for the environment that is active when it is first resolved.
            SharedPrefsAppTokenStorage(prefs)
        }

        // Named clients and Retrofits, converters, gateways, event sources and error parsers
        ModuleDefinitions(this)
    }

    /**
     * Nullable parameters are skipped when null, and the Chucker interceptor also needs
     * isChuckNorrisEnabled. Application interceptors run in the order added, so logging sees the
     * request before the locale, request-id, token and user-agent headers are set. Curl logging,
     * added last, sees all of those headers.
     */
    fun createOkHttpClientDefaults(
        stethoInterceptor: Interceptor,
        loggingInterceptor: Interceptor,
        localeInterceptor: Interceptor,
        requestIdHeaderInterceptor: Interceptor,
        appTokenInterceptor: Interceptor? = null,
        authAuthenticator: Authenticator? = null,
        domainNameServer: String,
        sslKeys: List<String>,
        isSslPinningEnabled: Boolean,
        chuckerInterceptor: Interceptor? = null,
        isChuckNorrisEnabled: Boolean,
        userAgentInterceptor: Interceptor? = null,
        isCurlLoggingEnabled: Boolean
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .apply {
                // These four limits are each one minute. callTimeout bounds the whole call,
                // including redirects and authenticator retries, so the total never exceeds a
                // minute even when connecting alone is slow.
                connectTimeout(1, TimeUnit.MINUTES)
                readTimeout(1, TimeUnit.MINUTES)
                writeTimeout(1, TimeUnit.MINUTES)
                callTimeout(1, TimeUnit.MINUTES)
            }
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(stethoInterceptor)
            .addInterceptor(localeInterceptor)
            .addInterceptor(requestIdHeaderInterceptor)
            .apply {
                appTokenInterceptor?.let { interceptor -> addInterceptor(interceptor) }
                // OkHttp consults this only when a response is an authentication challenge.
                // Follow-up requests it returns are retried below the application interceptors, so
                // they keep the headers of the first attempt, such as the same x-request-id.
                authAuthenticator?.let { authenticator -> authenticator(authenticator) }
                userAgentInterceptor?.let { interceptor -> addInterceptor(interceptor) }
                if (isChuckNorrisEnabled) {
                    chuckerInterceptor?.let { interceptor -> addInterceptor(interceptor) }
                }
                if (isCurlLoggingEnabled) {
                    addInterceptor(CurlInterceptor(object : Logger { override fun log(message: String) = logCurl(message) }))
                }
                if (isSslPinningEnabled) {
                    // Only the host in domainNameServer is pinned. Each sslKeys entry must be a
                    // pin string that CertificatePinner accepts, such as "sha256/" plus a base64
                    // hash, or building the pinner throws.
                    certificatePinner(
                        CertificatePinner.Builder()
                            .add(domainNameServer, *sslKeys.toTypedArray())
                            .build()
                    )
                }
            }
            .build()
    }

    /**
     * Every occurrence of "curl" is replaced, so "curl -X GET ..." becomes "curl -i -X GET ...".
     * The tree-count check skips the string work when no Timber tree is planted.
     */
    private fun logCurl(curl: String) {
        if (Timber.treeCount() > 0) {
            // -i adds header response to logging native
            Timber.d(curl.replace("curl", "curl -i"))
        }
    }

    /**
     * Moshi asks adapter factories in the order added. The JSON:API resource factory therefore
     * gets the first chance at each type, ahead of PropFilterAdapterFactory and the
     * serialize-nulls factory.
     */
    fun provideMoshi() =
            Moshi.Builder()
                .add(ResourceAdapterFactory.builder().run {
                    // Only classes registered here can be read or written as JSON:API resources by
                    // this factory, so a new response model must be added to this list.
                    add(
                            AggregateResponse::class.java,
                            AssetResponse::class.java,
                            CompetitorResponse::class.java,
                            ConfigurationResponse::class.java,
                            ContactResponse::class.java,
                            DisciplineResponse::class.java,
                            EventResponse::class.java,
                            EventUnitResponse::class.java,
                            FavouritesResponse::class.java,
                            FieldOfPlayResponse::class.java,
                            IndividualResponse::class.java,
                            KeyDateLocationResponse::class.java,
                            KeyDateResponse::class.java,
                            MedalCountResponse::class.java,
                            MedalResponse::class.java,
                            OrganisationResponse::class.java,
                            ParticipantResponse::class.java,
                            PhaseResponse::class.java,
                            PhotoResponse::class.java,
                            PlaybackSessionResponse::class.java,
                            ResourceTagResponse::class.java,
                            ScheduleItemResponse::class.java,
                            SpriteSheetResponse::class.java,
                            StageResponse::class.java,
                            SubEventUnitResponse::class.java,
                            VenueResponse::class.java,
                            VideoSessionResponse::class.java,
                            VideoStreamResponse::class.java,
                            VideoTimelineMarkerResponse::class.java,
                            VideoCommentaryResponse::class.java,
                            VODResponse::class.java,
                            VideoChannelResponse::class.java,
                            WidgetResponse::class.java
                    )
                }.build())
                .add(PropFilterAdapterFactory())
                .add(SerializeNulls.serializeNullsFactory)
                .build()

    /**
     * baseUrl must be a valid HTTP url, and Retrofit expects it to end in "/" when it has a path,
     * or build() throws.
     */
    fun provideRetrofit(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        converterFactories: List<Converter.Factory>
    ): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .apply {
                // Retrofit asks converter factories in the order added, and the first that handles
                // a type wins.
                converterFactories.forEach { factory ->
                    addConverterFactory(factory)
                }
            }
            .build()

    /**
     * BASIC logs only the request and response lines with size and timing. NONE turns the
     * interceptor into a pass-through.
     */
    fun provideLoggingInterceptor(isLoggingEnabled: Boolean): Interceptor {
        return HttpLoggingInterceptor { message -> logOkHttpMessage(message) }
            .apply {
                level = if (isLoggingEnabled) HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.NONE
            }
    }

    /**
     * Messages are prefixed with "okHttp:" so they can be told apart from other debug output, and
     * nothing is formatted when no Timber tree is planted.
     */
    private fun logOkHttpMessage(message: String) {
        if (Timber.treeCount() > 0) {
            Timber.d("okHttp: $message")
        }
    }

    /**
     * While the stored locale is undefined, requests go out unchanged. Otherwise header() replaces
     * any x-obs-locale value already on the request rather than adding a second one.
     */
    fun provideLocaleInterceptor(
        preloadLocaleStore: PreloadLocaleStore
    ): Interceptor = Interceptor { chain ->
        var request = chain.request()

        if (preloadLocaleStore.locale.isUndefined) {
            return@Interceptor chain.proceed(request)
        }

        request = request.newBuilder()
            .header("x-obs-locale", preloadLocaleStore.locale.locale)
            .method(request.method, request.body)
            .build()

        chain.proceed(request)
    }

    /**
     * A new random UUID is made each time a request passes through here, so two calls never share
     * an id. An authenticator retry keeps the id of the first attempt because it does not come
     * back through this interceptor.
     */
    fun provideRequestIdInterceptor() = Interceptor { chain ->
        var request = chain.request()

        request = request.newBuilder()
            .header("x-request-id", UUID.randomUUID().toString())
            .method(request.method, request.body)
            .build()

        chain.proceed(request)
    }

    fun provideStethoInterceptor(): Interceptor = StethoInterceptor()

    /**
     * Header names are case-insensitive in OkHttp, so setting "User-agent" here replaces OkHttp's
     * default User-Agent. Requests made while the user is not authenticated keep that default.
     */
    fun provideUserAgentInterceptor(userAuthenticationHelper: UserAuthenticationHelper) = Interceptor { chain ->
        var request = chain.request()

        // Add User-Agent only if user is authenticated
        if(userAuthenticationHelper.isAuthenticated()) {
            val userAgent = AuthHeaders.userAgent(userAuthenticationHelper.getAccessToken())

            request = request.newBuilder()
                .header("User-agent", userAgent)
                .method(request.method, request.body)
                .build()
        }

        chain.proceed(request)
    }

    /**
     * While the user is authenticated and isTokenValid() holds, the session is refreshed before
     * every request. If the refresh throws, no network call is made. The caller instead gets a
     * built response with the USER_LOGGED_OUT code and a plain-text body.
     */
    fun provideAuthInterceptor(userAuthenticationHelper: UserAuthenticationHelper, appTokenHelper: AuthTokenManager) = Interceptor { chain ->
        val request = chain.request()
        if (userAuthenticationHelper.isAuthenticated() && userAuthenticationHelper.isTokenValid()) {
            try {
                userAuthenticationHelper.refreshSession()
            } catch (e: Throwable) {
                return@Interceptor Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(ApiErrorCode.USER_LOGGED_OUT.value)
                    .message("Failed to refresh user token")
                    .body("Failed to refresh user token".toResponseBody(null))
                    .build()
            }
        }
        // The Authorization header is set only when bearerHeader returns non-null for the refresh
        // token, and the app-token header only when a token exists. Otherwise whatever values the
        // request already carried are kept.
        val refreshHeaders = request
            .newBuilder()
            .apply {
                AuthHeaders.bearerHeader(userAuthenticationHelper.getRefreshToken())?.let {
                    header("Authorization", it)
                }
                appTokenHelper.getToken()?.let { token ->
                    header("x-obs-app-token", token)
                }
            }
            .method(request.method, request.body)
            .build()
        chain.proceed(refreshHeaders)
    }

    /**
     * With no app token available, the request is sent without the x-obs-app-token header rather
     * than failing.
     */
    fun provideAppTokenInterceptor(appTokenManager: AuthTokenManager) = Interceptor { chain ->
        var request = chain.request()
        appTokenManager.getToken()?.let {
            request = request.newBuilder()
                .header("x-obs-app-token", it)
                .method(request.method, request.body)
                .build()
        }
        chain.proceed(request)
    }

    /**
     * A retry is returned only when the app token had expired and was refreshed. Otherwise null
     * tells OkHttp to stop and hand the challenge response to the caller.
     */
    fun createAppTokenAuthenticator(appTokenHelper: AuthTokenManager) = object : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            try {
                if (appTokenHelper.isTokenExpired()) {
                    appTokenHelper.refreshToken()
                    return response.request.newBuilder()
                        .header("x-obs-app-token", appTokenHelper.getToken()!!)
                        .build()
                }
            } catch (e: Exception) {
                // Any failure, including the NullPointerException from getToken()!! when a refresh
                // leaves no token, is wrapped as an IOException. The call then fails through
                // OkHttp's normal I/O error path.
                throw IOException(e)
            }
            return null
        }
    }

    /**
     * With refreshUser set to false, the user session is refreshed only while the user is
     * authenticated. The app token is still checked on every challenge.
     */
    fun createUserAuthenticator(
        authTokenManager: AuthTokenManager,
        userAuthenticationHelper: UserAuthenticationHelper
    ) = provideUserAuthenticator(authTokenManager, userAuthenticationHelper, false)

    /**
     * The default of true treats every challenge as a user request, so a refresh of the user
     * session is attempted whenever isTokenValid() holds, even if no one is signed in.
     */
    fun provideUserAuthenticator(
        authTokenManager: AuthTokenManager,
        userAuthenticationHelper: UserAuthenticationHelper,
        refreshUser: Boolean = true
    ) = object : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            var isTokenUpdated = false
            // For example, with refreshUser false and no signed-in user, only an expired app token
            // can lead to a retry. That retry carries just the new x-obs-app-token header.
            val isUserRequest = refreshUser || userAuthenticationHelper.isAuthenticated()
            try {
                if (isUserRequest) {
                    if (userAuthenticationHelper.isTokenValid()) {
                        userAuthenticationHelper.refreshSession()
                        isTokenUpdated = true
                    }
                }

                if (authTokenManager.isTokenExpired()) {
                    isTokenUpdated = true
                    authTokenManager.refreshToken()
                }

                // When neither token was refreshed, returning null ends the loop instead of
                // resending a request that would be rejected again.
                if (!isTokenUpdated) {
                    return null
                }

                // newBuilder() copies the failed request's headers, so any header not set below,
                // such as an Authorization header when bearerHeader returns null, goes out
                // unchanged on the retry.
                return response.request.newBuilder()
                    .apply {
                        if (isUserRequest) {
                            AuthHeaders.bearerHeader(userAuthenticationHelper.getRefreshToken())?.let { header("Authorization", it) }
                        }
                        val token = authTokenManager.getToken()
                        if (token != null) {
                            header("x-obs-app-token", token)
                        }
                    }
                    .build()
            } catch (e: Exception) {
                // Wrapping keeps refresh failures within the IOException contract that OkHttp's
                // authenticate callers handle.
                throw IOException(e)
            }
        }
    }

    /**
     * The Chucker interceptor is built with its default settings and is only attached to the
     * client when the Chucker flag is enabled.
     */
    fun provideChuckerInterceptor(context: Context): Interceptor {
        return ChuckerInterceptor.Builder(context).build()
    }
}
