package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.schedule.VideoStatus
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each entry binds a value under the string from its Config key, so an injection site must ask for
 * the same type and the same qualifier, or Koin will not resolve it.
 */
val AppConfigModule = module {
    // A factory runs its block on every resolution, so a changed tweak reaches the next object
    // that injects it.
    factory<String>(named(Config.DEBUG_STREAM_URL.value)) { DebugStreamUrlTweak.value }

    factory<Boolean>(named(Config.SHOULD_USE_DEBUG_STREAM_URL.value)) { DebugStreamUrlEnabledProvider.value }

    factory<Boolean>(named(Config.ENABLE_LOG_THEO.value)) { EnableLogTheoTweak.value }

    factory<Boolean>(named(Config.FORCE_LIVE_STREAM.value)) { ForceLiveStreamTweak.value }

    factory<Boolean>(named(Config.SHOW_PLAY_AD_BUTTON.value)) { ShowPlayAdButtonTweak.value }

    factory<Boolean>(named(Config.SHOW_PRE_ROLL_AD.value)) { ShowPreRollAdTweak.value }

    factory<Boolean>(named(Config.SPORTDATA_FORCE_LATEST.value)) { SportdataForceLatestTweak.value }

    factory<Boolean>(named(Config.ENABLE_SPORTDATA.value)) { EnableSportdataTweak.value }

    factory<Boolean>(named(Config.MOCK_TIMELINE_MARKERS.value)) { MockTimelineMarkersTweak.value }

    factory<Boolean>(named(Config.INCLUDE_DEMO_SESSIONS.value)) { IncludeDemoSessionsTweak.value }

    factory<Boolean>(named(Config.ENABLE_SCHEDULE_STATUS_VIEW.value)) { ScheduleStatusViewTweak.value }

    // A single runs its block once, on first resolution, and keeps that value for the life of the
    // Koin container. A tweak changed later is not seen until the container is recreated.
    single<Boolean>(named(Config.FORCE_SCHEDULE_SESSION_STATUS.value)) { ForceScheduleStatusTweak.value }

    single<VideoStatus>(named(Config.SCHEDULE_SESSION_STATUS.value)) { ScheduleSessionStatusTweak.value }

    single<String>(named(Config.FORCE_SCHEDULE_DATE.value)) { ForceScheduleDateTweak.value }

    single<String>(named(Config.FORCE_SCHEDULE_OFFSET.value)) { ForceScheduleOffsetTweak.value }

    single<Boolean>(named(Config.USE_STREAM_STATUS.value)) { UseStreamStatusTweak.value }

    single<Boolean>(named(Config.FORCE_SPORTDATA_ONLY.value)) { ForceSportdataOnlyTweak.value }

    // Fixed values that no tweak can override.
    single<Boolean>(named(Config.ENABLE_LOG_HTTP.value)) { false }

    single<Boolean>(named(Config.ENABLE_SSL_PINNING.value)) { true }

    single<Boolean>(named(Config.ENABLE_INTERNAL_APP)) { AlwaysFalseProvider.value }

    single<Boolean>(named(Config.ENABLE_CHUCKER.value)) { ChuckerEnabledProvider.value }

    single<Boolean>(named(Config.ENABLE_REQUEST_PARAMS_LOGGING.value)) { RequestParamsLoggingEnabledProvider.value }

    single<Boolean>(named(Config.ENABLE_CURL_LOGGING.value)) { CurlLoggingEnabledProvider.value }

    single<String>(named(Config.ENVIRONMENT.value)) { EnvironmentProvider.value }

    single<String>(named(Config.EXTERNAL_DATA_SOURCE_ID.value)) { ExternalDataSourceIdProvider.value }

    // This is a factory, unlike the singles around it, so the value is read again on every
    // resolution.
    factory<Boolean>(named(Config.ENABLE_WEBVIEW_CONSOLE_LOGGING.value)) { WebviewConsoleLoggingEnabledProvider.value }

    single<Boolean>(named(Config.ENABLE_TRACKING_TOASTS.value)) { TrackingToastsEnabledProvider.value }

    single<Boolean>(named(Config.ENABLE_YOUBORA_LOG.value)) { YouboraLogEnabledProvider.value }

    single<Boolean>(named(Config.ENABLE_ADDITIONAL_REPOSITORY_LOGGING.value)) { AdditionalRepositoryLoggingEnabledProvider.value }

    single<Int>(named(Config.DATABASE_EXPIRATION_SECS.value)) { DatabaseExpirationSecsProvider.value }

    single<Boolean>(named(Config.ALLOW_LOGIN_BYPASS.value)) { LoginBypassAllowedProvider.value }

    single<Boolean>(named(Config.ENABLE_VERSION_CHECK.value)) { VersionCheckEnabledProvider.value }

    single<Boolean>(named(Config.FORCE_OUTDATED_VERSION.value)) { BooleanTweakDefinition.value }

    single<Boolean>(named(Config.FORCE_END_OF_LIFE.value)) { ForceEndOfLifeTweak.value }

    single<Boolean>(named(Config.SIMULATE_CROP_RECTANGLE.value)) { SimulateCropTweak.value }

    single<String>(named(Config.SIMULATED_CROP_PARAMS.value)) { SimulatedCropParamsTweak.value }

    single<Boolean>(named(Config.PRINT_TRANSFORMED_IMAGE_URL.value)) { PrintTransformedImageUrlTweak.value }
}
