package com.rentefen.obs.data.appsettings.auth

/**
 * Returns the receiver unchanged, so the cache and storage hold identical strings.
 */
fun String.normalize(): String {
  return this // raw JWT
}
