/*
 * Reads one named claim from a JWT string as text, using the Auth0 decoder.
 */
package com.rentefen.obs.data.util.jwt

import com.auth0.android.jwt.JWT

class Auth0JwtClaimReader(): JwtClaimReader {
    override fun extractClaim(name: JwtClaim, jwtToken: String): String? {
        return JWT(jwtToken)
            .getClaim(name.value)
            .asString()
    }
}
