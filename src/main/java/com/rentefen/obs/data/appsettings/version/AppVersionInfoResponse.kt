/*
 * Holds the raw minimum-version and end-of-life strings from the backend and converts them into
 * the domain AppVersionInfo.
 */
package com.rentefen.obs.data.appsettings.version

import com.rentefen.obs.core.model.settings.AppVersionInfo
import com.rentefen.obs.data.gateway.model.response.backendStringToDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionInfoResponse(

  /**
   * Minimal required build version to run the app
   */
  @Json(name = "minVersion_Android")
  val minRequiredBuildVersionNumber: String,

  /**
   * End of life date string
   */
  @Json(name = "EOL")
  val endOfLifeDateString: String

) {

  /**
   * toInt throws NumberFormatException for a string that is not an integer. For example, "42"
   * gives 42, but "4.2" or "" throws. The date string is converted by backendStringToDate.
   */
  fun toAppVersionInfo(): AppVersionInfo {
    return AppVersionInfo(
      minRequiredBuildVersionNumber = minRequiredBuildVersionNumber.toInt(),
      endOfLifeDate = endOfLifeDateString.backendStringToDate()
    )
  }
}
