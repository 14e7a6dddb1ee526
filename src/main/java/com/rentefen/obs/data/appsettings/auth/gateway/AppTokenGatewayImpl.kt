/*
 * Requests an access token with the configured key and secret, and returns the raw response body
 * as the token string. The call runs synchronously on the caller's thread. An unsuccessful
 * response or a missing body is turned into an AppAuth AuthorizationException.
 */
package com.rentefen.obs.data.appsettings.auth.gateway

import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.data.service.IdentityApi
import net.openid.appauth.AuthorizationException

class AppTokenGatewayImpl constructor(
  private val appAuthenticationParams: AppAuthenticationParams,
  private val appAuthApi: IdentityApi,
) : AppTokenGateway {

  override fun fetchToken(): String {
    val response = appAuthApi.requestAccessToken(
      appAuthenticationParams.key,
      appAuthenticationParams.secret
    ).execute()

    val body = response.body()

    if (response.isSuccessful && body != null) {
      // The whole body is read into one string and returned unchanged.
      return body.string()
    }

    // The response status and error body are not passed on, so callers only see a generic server
    // error.
    throw AuthorizationException.fromTemplate(
      AuthorizationException.GeneralErrors.SERVER_ERROR,
      null,
    )
  }
}
