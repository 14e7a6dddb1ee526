/*
 * Lists the JWT claim names that can be read, each with its key.
 */
package com.rentefen.obs.data.util.jwt

enum class JwtClaim(val value: String) {
    SUB("sub")
}
