/*
 * Builds the app's Koin dependency graph: backend URLs, authentication parameters and a large set
 * of named debug and feature flags. The top-level maps pair environment selectors with string
 * resource ids. The private helpers look a selector up in those maps and read the resource through
 * a Context. The string bound under Config.ENVIRONMENT drives the graph: getEnvironment,
 * getUserAuthParams and getAppAuthenticationParams each normalize it and resolve their values from
 * it. The resulting BackendEnvironment then supplies the URL bindings for data sections and
 * thumbnails, while most flags are delegated to provider or tweak objects.
 */
package com.rentefen.obs.di.modules

import android.content.Context
import android.net.Uri
import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.data.service.BackendEnvironment
import com.rentefen.obs.data.service.BackendEnvironment.Environment
import com.rentefen.obs.data.service.UserAuthParams
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timber.log.Timber
import tv.obs.ovp.bei.R

/**
 * Values are resource ids, not strings, so nothing is read until getConfigValue resolves one
 * through a Context; a selector missing from a map makes that lookup throw.
 */
val environmentIds: Map<String, Int> = mapOf(
    Environment.DEVELOPMENT.definition to R.string.environment_id_dev,
    Environment.TEST.definition to R.string.environment_id_test,
    Environment.TEST_ZEUS.definition to R.string.environment_id_testzeus,
    Environment.TEST_APOLLO.definition to R.string.environment_id_testapollo,
    Environment.ACCEPTANCE.definition to R.string.environment_id_acc,
    Environment.PRODUCTION.definition to R.string.environment_id_prod
)

val environmentDomains: Map<String, Int> = mapOf(
    Environment.DEVELOPMENT.definition to R.string.environment_domain_dev,
    Environment.TEST.definition to R.string.environment_domain_test,
    Environment.TEST_ZEUS.definition to R.string.environment_domain_testzeus,
    Environment.TEST_APOLLO.definition to R.string.environment_domain_testapollo,
    Environment.ACCEPTANCE.definition to R.string.environment_domain_acc,
    Environment.PRODUCTION.definition to R.string.environment_domain_prod
)

val auth0Groups: Map<String, Int> = mapOf(
    Environment.DEVELOPMENT.definition to R.string.auth0_group_dev,
    Environment.TEST.definition to R.string.auth0_group_test,
    Environment.TEST_ZEUS.definition to R.string.auth0_group_test_zeus,
    Environment.TEST_APOLLO.definition to R.string.auth0_group_apollo,
    Environment.ACCEPTANCE.definition to R.string.auth0_group_acc,
    Environment.PRODUCTION.definition to R.string.auth0_group_prod
)

/**
 * Keyed by BuildEnvironment id rather than backend environment, so these four maps are reached
 * only through the auth0 group string in getUserAuthParams.
 */
val openIdDiscoveryUrls: Map<String, Int> = mapOf(
    BuildEnvironment.PROD.id to R.string.openid_discovery_url_prod,
    BuildEnvironment.DEV.id to R.string.openid_discovery_url_dev
)

val openIdClientIds: Map<String, Int> = mapOf(
    BuildEnvironment.PROD.id to R.string.openid_clientid_prod,
    BuildEnvironment.DEV.id to R.string.openid_clientid_dev
)

val rhbConnections: Map<String, Int> = mapOf(
    BuildEnvironment.PROD.id to R.string.rhb_connection_prod,
    BuildEnvironment.DEV.id to R.string.rhb_connection_dev
)

val rhbAudiences: Map<String, Int> = mapOf(
    BuildEnvironment.PROD.id to R.string.rhb_audience_prod,
    BuildEnvironment.DEV.id to R.string.rhb_audience_dev
)

/**
 * Key and secret maps must cover the same selectors, since getAppAuthenticationParams reads both
 * for one selector and either missing entry throws.
 */
val apiKeys: Map<String, Int> = mapOf(
    Environment.PRODUCTION.definition to R.string.api_key_prod,
    Environment.ACCEPTANCE.definition to R.string.api_key_acc,
    Environment.TEST.definition to R.string.api_key_test,
    Environment.TEST_ZEUS.definition to R.string.api_key_test_zeus,
    Environment.TEST_APOLLO.definition to R.string.api_key_test_apollo,
    Environment.DEVELOPMENT.definition to R.string.api_key_dev
)

val apiSecrets: Map<String, Int> = mapOf(
    Environment.PRODUCTION.definition to R.string.api_secret_prod,
    Environment.ACCEPTANCE.definition to R.string.api_secret_acc,
    Environment.TEST.definition to R.string.api_secret_test,
    Environment.TEST_ZEUS.definition to R.string.api_secret_test_zeus,
    Environment.TEST_APOLLO.definition to R.string.api_secret_test_apollo,
    Environment.DEVELOPMENT.definition to R.string.api_secret_dev
)

object AppConfigModule {
    // The Context passed to the helpers comes from get(), so the graph needs a Context binding for
    // any of the first three definitions to build.
    val appModule = module {

        single<BackendEnvironment> {
            // As a single, the environment is resolved and its URLs are built once; a later change
            // to the environment string is not seen while this instance lives.
            getEnvironment(get(), get<String>(named(Config.ENVIRONMENT.value)))
        }

        single<UserAuthParams> {
            getUserAuthParams(get(), get<String>(named(Config.ENVIRONMENT.value)))
        }

        single<AppAuthenticationParams> {
            getAppAuthenticationParams(get(), get<String>(named(Config.ENVIRONMENT.value)))
        }

        // Both data sections share the webview URL, and each resolution first builds or reuses the
        // BackendEnvironment singleton.
        single<String>(named(DataSection.SPORT_DATA.name)) {
            get<BackendEnvironment>().webviewServerUrl
        }

        single<String>(named(DataSection.RESULTS.name)) {
            get<BackendEnvironment>().webviewServerUrl
        }

        // Live thumbnails are pointed at the assets server rather than the webview server.
        single<String>(named(FeatureToggle.LIVE_THUMBNAILS.name)) {
            get<BackendEnvironment>().assetsServerUrl
        }

        /**
         * Each entry binds a value under the string from its Config key, so an injection site must ask for
         * the same type and the same qualifier, or Koin will not resolve it.
         */
        // A factory runs its block on every resolution, so a changed tweak reaches the next object
        // that injects it.
        factory<String?>(named(Config.DEBUG_STREAM_URL.value)) { DebugStreamUrlTweak(this, it) }

        factory<Boolean?>(named(Config.SHOULD_USE_DEBUG_STREAM_URL.value)) { DebugStreamUrlEnabledProvider(this, it) }

        factory<Boolean?>(named(Config.ENABLE_LOG_THEO.value)) { EnableLogTheoTweak(this, it) }

        factory<Boolean?>(named(Config.FORCE_LIVE_STREAM.value)) { ForceLiveStreamTweak(this, it) }

        factory<Boolean?>(named(Config.SHOW_PLAY_AD_BUTTON.value)) { ShowPlayAdButtonTweak(this, it) }

        factory<Boolean?>(named(Config.SHOW_PRE_ROLL_AD.value)) { ShowPreRollAdTweak(this, it) }

        factory<Boolean?>(named(Config.SPORTDATA_FORCE_LATEST.value)) { SportdataForceLatestTweak(this, it) }

        factory<Boolean>(named(Config.ENABLE_SPORTDATA.value)) { EnableSportdataTweak(this, it) }

        factory<Boolean>(named(Config.MOCK_TIMELINE_MARKERS.value)) { MockTimelineMarkersTweak(this, it) }

        // Re-exposes a Boolean bound under the constant's name as a binding under its value; the
        // two qualifiers must differ, or the definition would ask for itself.
        factory<Boolean>(named(Config.INCLUDE_DEMO_SESSIONS.value)) { get(named(Config.INCLUDE_DEMO_SESSIONS.name)) }

        factory<Boolean>(named(Config.ENABLE_SCHEDULE_STATUS_VIEW.value)) { get(named(Config.ENABLE_SCHEDULE_STATUS_VIEW.name)) }

        // Unlike the two factories above, this forwarding binding is a single, so the forced
        // status is fixed after its first resolution.
        single<Boolean>(named(Config.FORCE_SCHEDULE_SESSION_STATUS.value)) { get(named(Config.FORCE_SCHEDULE_SESSION_STATUS.name)) }

        single<VideoStatus>(named(Config.SCHEDULE_SESSION_STATUS.value)) { get(named(Config.SCHEDULE_SESSION_STATUS.name)) }

        // These schedule tweaks are singles, so each is read once and later edits do not reach
        // injection sites until the instance is recreated.
        single<String?>(named(Config.FORCE_SCHEDULE_DATE.value)) { ForceScheduleDateTweak(this, it) }

        single<String?>(named(Config.FORCE_SCHEDULE_OFFSET.value)) { ForceScheduleOffsetTweak(this, it) }

        single<Boolean?>(named(Config.USE_STREAM_STATUS.value)) { UseStreamStatusTweak(this, it) }

        single<Boolean?>(named(Config.FORCE_SPORTDATA_ONLY.value)) { ForceSportdataOnlyTweak(this, it) }

        // HTTP logging is hard-wired off and SSL pinning hard-wired on, with no provider behind
        // them.
        single<Boolean>(named(Config.ENABLE_LOG_HTTP.value)) { false }

        single<Boolean>(named(Config.ENABLE_SSL_PINNING.value)) { true }

        // The qualifier here is built from the Config constant itself rather than its value, so
        // injection sites must use the same form to resolve it.
        single<Boolean>(named(Config.ENABLE_INTERNAL_APP)) { AlwaysFalseProvider(this, it) }

        single<Boolean?>(named(Config.ENABLE_CHUCKER.value)) { ChuckerEnabledProvider(this, it) }

        single<Boolean>(named(Config.ENABLE_REQUEST_PARAMS_LOGGING.value)) { RequestParamsLoggingEnabledProvider(this, it) }

        single<Boolean>(named(Config.ENABLE_CURL_LOGGING.value)) { CurlLoggingEnabledProvider(this, it) }

        // Every environment-dependent single above resolves this binding, so the provider's answer
        // selects the backend, user auth and app auth together.
        single<String>(named(Config.ENVIRONMENT.value)) { EnvironmentProvider(this, it) }

        single<String>(named(Config.EXTERNAL_DATA_SOURCE_ID.value)) { ExternalDataSourceIdProvider(this, it) }

        // A factory, so the webview logging flag is re-evaluated for every object that injects it.
        factory<Boolean>(named(Config.ENABLE_WEBVIEW_CONSOLE_LOGGING.value)) { WebviewConsoleLoggingEnabledProvider(this, it) }

        single<Boolean>(named(Config.ENABLE_TRACKING_TOASTS.value)) { TrackingToastsEnabledProvider(this, it) }

        single<Boolean>(named(Config.ENABLE_YOUBORA_LOG.value)) { YouboraLogEnabledProvider(this, it) }

        single<Boolean>(named(Config.ENABLE_ADDITIONAL_REPOSITORY_LOGGING.value)) { AdditionalRepositoryLoggingEnabledProvider(this, it) }

        // Bound as Int, so an injection site asking for Long or a nullable type will not match.
        single<Int>(named(Config.DATABASE_EXPIRATION_SECS.value)) { DatabaseExpirationSecsProvider(this, it) }

        single<Boolean>(named(Config.ALLOW_LOGIN_BYPASS.value)) { LoginBypassAllowedProvider(this, it) }

        single<Boolean>(named(Config.ENABLE_VERSION_CHECK.value)) { VersionCheckEnabledProvider(this, it) }

        single<Boolean>(named(Config.FORCE_OUTDATED_VERSION.value)) { BooleanTweakDefinition(this, it) }

        // The end-of-life and crop bindings forward the same way as the demo-session flag, but as
        // singles.
        single<Boolean>(named(Config.FORCE_END_OF_LIFE.value)) { get(named(Config.FORCE_END_OF_LIFE.name)) }

        single<Boolean>(named(Config.SIMULATE_CROP_RECTANGLE.value)) { get(named(Config.SIMULATE_CROP_RECTANGLE.name)) }

        single<String>(named(Config.SIMULATED_CROP_PARAMS.value)) { get(named(Config.SIMULATED_CROP_PARAMS.name)) }

        single<Boolean>(named(Config.PRINT_TRANSFORMED_IMAGE_URL.value)) { PrintTransformedImageUrlTweak(this, it) }
    }
}

/**
 * Key and secret come from the same selector, so an unknown selector fails here before any params
 * object exists.
 */
private fun getAppAuthenticationParams(context: Context, environment: String?): AppAuthenticationParams {
    val selector = normalizeSelector(environment)
    Timber.d("App Auth Params for: $selector")
    return AppAuthenticationParams(
        key = getConfigValue(apiKeys, selector, context),
        secret = getConfigValue(apiSecrets, selector, context)
    )
}

/**
 * Derives every backend URL from one environment key and shared domain resources, then returns
 * them together in one BackendEnvironment.
 */
private fun getEnvironment(context: Context, environment: String?): BackendEnvironment {
    val selector = normalizeSelector(environment)
    Timber.d("Environment selector: $selector")

    // This local shadows the parameter and holds the resolved environment id, which is passed on
    // as environmentId.
    val environment = getConfigValue(environmentIds, selector, context)
    val environmentKey = getConfigValue(environmentDomains, selector, context)
    // Non-production environments get a "-<key>" suffix on each subdomain
    val subdomainFragment = if (environmentKey.isEmpty()) "" else "-"

    val mainDomain = context.getString(R.string.main_domain)

    val appDomain = context.getString(R.string.app_domain)
    // For example, with app_domain "app", key "x" and main_domain "ex.com" this gives
    // "app-x.ex.com"; with an empty key it gives "app.ex.com".
    val appDomainUrl = "$appDomain$subdomainFragment$environmentKey.$mainDomain"

    val appBasePath = context.getString(R.string.app_basepath)
    // The base path is appended without a separator, so the resource must carry its own leading
    // slash for a valid URL.
    val contentServerUrl = "https://$appDomainUrl$appBasePath"

    val notificationDomain = context.getString(R.string.notification_domain)
    val notificationServiceUrl = "$notificationDomain$subdomainFragment$environmentKey.$mainDomain"
    // Notification and metering use their own subdomains but reuse the app base path.
    val notificationServerUrl = "https://$notificationServiceUrl$appBasePath"

    val meteringDomain = context.getString(R.string.metering_domain)
    val meteringServiceDomain = "$meteringDomain$subdomainFragment$environmentKey.$mainDomain"
    val meteringServerUrl = "https://$meteringServiceDomain$appBasePath"

    val identityBasePath = context.getString(R.string.identity_basepath)
    // Identity, webview and assets share the app host and differ only in base path.
    val identityServerUrl = "https://$appDomainUrl$identityBasePath"

    val webviewBasePath = context.getString(R.string.webview_basepath)
    val webviewServerUrl = "https://$appDomainUrl$webviewBasePath"

    val assetsBasePath = context.getString(R.string.assets_basepath)
    val assetsServerUrl = "https://$appDomainUrl$assetsBasePath"

    // Four pins are listed, an RSA and an ECDSA key for each of two years, and all of them are
    // passed on.
    val sslPubKeys = buildList<String> {
        add(context.getString(R.string.ssl_rsa_public_key_2021))
        add(context.getString(R.string.ssl_ecdsa_public_key_2021))
        add(context.getString(R.string.ssl_rsa_public_key_2022))
        add(context.getString(R.string.ssl_ecdsa_public_key_2022))
    }

    // Base URL and file name are joined directly, so any slash between them must be in the
    // resources.
    val appVersionFileUrl =
        "${context.getString(R.string.appversion_baseurl)}${context.getString(R.string.appversion_file)}"

    return BackendEnvironment(
        contentServerUrl = contentServerUrl,
        notificationServiceUrl = notificationServerUrl,
        meteringServerUrl = meteringServerUrl,
        identityServerUrl = identityServerUrl,
        webviewServerUrl = webviewServerUrl,
        assetsServerUrl = assetsServerUrl,
        sslKeys = sslPubKeys,
        domainNameServer = appDomainUrl,
        environmentId = environment,
        appVersionFileUrl = appVersionFileUrl
    ).also {
        Timber.d("Selected environment: $it")
    }
}

/**
 * Uses a two-step lookup: the selector picks an auth0 group string, which must parse to a
 * BuildEnvironment whose id then keys the OpenID and rhb maps.
 */
private fun getUserAuthParams(context: Context, environment: String?): UserAuthParams {
    val selector = normalizeSelector(environment)
    Timber.d("User Auth Params for: $selector")

    val auth0Group = getConfigValue(auth0Groups, selector, context)
    // An unrecognized group returns the default params instead of throwing, unlike the map lookups
    // below.
    val environment = BuildEnvironment.fromId(auth0Group) ?: return UserAuthParams.DEFAULT
    Timber.d("Auth0 parameters for ${environment.id}")

    val redirectScheme = context.getString(R.string.openid_redirect_scheme)
    val redirectHost = context.getString(R.string.openid_redirect_host)
    val redirectUrl = "$redirectScheme://$redirectHost"

    return UserAuthParams(
        discoveryEndpoint = getConfigUri(openIdDiscoveryUrls, environment.id, context),
        clientId = getConfigValue(openIdClientIds, environment.id, context),
        redirectUri = Uri.parse(redirectUrl),
        rhbConnection = getConfigValue(rhbConnections, environment.id, context),
        rhbAudience = getConfigValue(rhbAudiences, environment.id, context)
    )
}

// Falls back to production when no environment is configured
private fun normalizeSelector(selector: String?): String {
    // Only null is replaced; an empty string passes through and throws in getConfigValue unless a
    // map holds an empty key, and "prod" itself must be a key in every map it reaches.
    return selector ?: "prod"
}

private fun getConfigValue(config: Map<String, Int>, selector: String, context: Context): String {
    // Because this runs inside Koin definitions, the exception surfaces when the binding is first
    // resolved, not at startup.
    val configKey = config[selector] ?: throw IllegalArgumentException("No config found for $selector")
    return context.getString(configKey)
}

private fun getConfigUri(config: Map<String, Int>, selector: String, context: Context): Uri {
    // Uri.parse does not validate its input, so a malformed resource string produces a Uri that
    // only fails when used.
    return Uri.parse(getConfigValue(config, selector, context))
}
