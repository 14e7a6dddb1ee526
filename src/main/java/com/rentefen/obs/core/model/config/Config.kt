/*
 * Lists named settings as enum constants, each paired with a fixed string key in value; the enum
 * holds no setting values and has no logic beyond these pairs.
 */
package com.rentefen.obs.core.model.config

/**
 * value is the string key for each constant; it is often the constant name in camel case, but not
 * always, so deriving one from the other by case rules gives the wrong key for some entries.
 */
enum class Config(val value: String) {
  DEBUG_STREAM_URL("debugStreamUrl"),
  SHOULD_USE_DEBUG_STREAM_URL("shoudUseDebugStreamUrl"),
  ENABLE_LOG_THEO("enableLogTheo"),
  SHOW_PLAY_AD_BUTTON("showPlayAdButton"),
  SHOW_PRE_ROLL_AD("showPrerollAd"),
  FORCE_LIVE_STREAM("forceLiveStream"),
  INCLUDE_DEMO_SESSIONS("includeDemoSessions"),
  SPORTDATA_FORCE_LATEST("sportDataForceLatest"),
  ENABLE_SPORTDATA("enableSportData"),
  ENABLE_SCHEDULE_STATUS_VIEW("enableScheduleStatusView"),
  FORCE_SCHEDULE_SESSION_STATUS("forceScheduleSessionStatus"),
  SCHEDULE_SESSION_STATUS("scheduleSessionStatus"),
  USE_STREAM_STATUS("useStreamStatus"),
  FORCE_SCHEDULE_DATE("forceScheduleDate"),
  FORCE_SCHEDULE_OFFSET("forceScheduleOffset"),
  FORCE_SPORTDATA_ONLY("forceSportDataOnly"),
  MOCK_TIMELINE_MARKERS("mockTimelineMarkers"),
  ENVIRONMENT("environment"),
  /**
   * The key drops the Id suffix: value is externalDataSource, not externalDataSourceId.
   */
  EXTERNAL_DATA_SOURCE_ID("externalDataSource"),
  ENABLE_SSL_PINNING("enableSslPinning"),
  ENABLE_LOG_HTTP("enableLogHttp"),
  ENABLE_CHUCKER("enableChucker"),
  ENABLE_REQUEST_PARAMS_LOGGING("enableRequestParamsLogging"),
  ENABLE_CURL_LOGGING("enableCurlLogging"),
  ENABLE_ADDITIONAL_REPOSITORY_LOGGING("enableAdditionalRepositoryLogging"),
  DATABASE_EXPIRATION_SECS("databaseExpirationSecs"),
  ENABLE_WEBVIEW_CONSOLE_LOGGING("enableWebviewConsoleLogging"),
  ENABLE_TRACKING_TOASTS("enableTrackingToasts"),
  ENABLE_YOUBORA_LOG("enableYouboraLog"),
  SIMULATE_CROP_RECTANGLE("simulateCropRectangle"),
  SIMULATED_CROP_PARAMS("simulatedCropParams"),
  PRINT_TRANSFORMED_IMAGE_URL("printTransformedImageURL"),
  ALLOW_LOGIN_BYPASS("allowLoginBypass"),
  ENABLE_VERSION_CHECK("enableVersionCheck"),
  FORCE_OUTDATED_VERSION("forceOutdatedVersion"),
  FORCE_END_OF_LIFE("forceEndOfLife"),
  /**
   * The key does not follow the constant name: ENABLE_INTERNAL_APP maps to includeInternalAppData.
   */
  ENABLE_INTERNAL_APP("includeInternalAppData"),
}
