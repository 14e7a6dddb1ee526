/*
 * Holds a key and secret pair for app authentication, which is compared by value as a data class.
 */
package com.rentefen.obs.core.model.authentication

data class AppAuthenticationParams(
    val key: String,
    val secret: String
)
