/*
 * Holds the parsed configuration payload. Every property is nullable and defaults to null, so any
 * field may be missing from the JSON and the object can still be built.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

/**
 * This makes Moshi use the generated ConfigResponseJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class ConfigResponse(
  val useGoogleIMA: Boolean? = null,
  val skipOffset: Int? = null,
  val sources: VideoSourcesResponse? = null,
  val days: List<OlympicDateResponse>? = null,
  val dayStartOffsetMs: Long? = null,
  val medals: RhbConfigMedalsResponse? = null,
  val timezone: TimeZoneResponse? = null,
  val video: VideoAnalyticsAccountResponse? = null,
  val usePhasesFor: List<String>? = null,
  val defaultLocale: String? = null,
  val availableLocales: List<String>? = null,
  val featuredOrganisationCode: String? = null,
  val uiElements: List<UIElementResponse>? = null
)
