/*
 * Bundles a discovery endpoint, client id, redirect URI and two optional strings; DEFAULT leaves
 * them all empty or null.
 */
package com.rentefen.obs.data.service

import android.net.Uri

data class UserAuthParams(
    val discoveryEndpoint: Uri,
    val clientId: String,
    val redirectUri: Uri,
    val rhbConnection: String?,
    val rhbAudience: String?
) {
    companion object {
        val DEFAULT: UserAuthParams = UserAuthParams(Uri.EMPTY, "", Uri.EMPTY, null, null)
    }
}
