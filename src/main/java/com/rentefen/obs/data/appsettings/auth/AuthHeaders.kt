/*
 * Builds two HTTP header values: a User-Agent string that ends with the given user id, and a
 * Bearer authorization value.
 */
package com.rentefen.obs.data.appsettings.auth

object AuthHeaders {

  fun userAgent(userId: String): String = "OVP/1 Dalvik/2.1.0 (Linux; U; Android 11.0.0) CustomTab/$userId"

  fun bearerHeader(token: String?): String? {
    // A null token yields null instead of the text "Bearer null", so callers can leave the header
    // out.
    return token?.let { "Bearer $it" }
  }
}
