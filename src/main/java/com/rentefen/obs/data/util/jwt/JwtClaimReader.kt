/*
 * Contract for reading one named claim from a JWT string, possibly null.
 */
package com.rentefen.obs.data.util.jwt

interface JwtClaimReader {
    fun extractClaim(name: JwtClaim, jwtToken: String): String?
}
