package com.rentefen.obs.data.appsettings.version

import com.squareup.moshi.JsonClass

/**
 * The app version file: its version info sits under "config".
 */
@JsonClass(generateAdapter = true)
data class AppVersionConfigInfoResponse(
  val config: AppVersionInfoResponse
)
