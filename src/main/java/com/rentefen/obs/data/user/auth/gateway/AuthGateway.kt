package com.rentefen.obs.data.user.auth.gateway

import com.rentefen.obs.data.service.UserAuthParams
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Both calls return their result directly. The HTTP implementation blocks on the network and
 * throws AuthorizationException, so call it off the main thread.
 */
interface AuthGateway {
    /**
     * Makes a network request to the token endpoint of the authorization service, using the passed in [TokenRequest]
     * that holds the details of exchange that needs to be done. For example, it could be
     * a code exchange of the passed in request to an access token.
     */
    fun performTokenRequest(tokenRequest: TokenRequest): TokenResponse

    /**
     * Fetches the discovery document from the specified discovery endpoint, parses it and provides an object that
     * represents the information contained in the document.
     */
    fun fetchDiscovery(userAuthParams: UserAuthParams): AuthorizationServiceConfiguration
}
