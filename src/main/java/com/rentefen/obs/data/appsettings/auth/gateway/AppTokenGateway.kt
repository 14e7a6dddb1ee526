/*
 * Abstraction for obtaining a fresh raw token string from a remote source.
 */
package com.rentefen.obs.data.appsettings.auth.gateway

interface AppTokenGateway {
  fun fetchToken(): String
}
