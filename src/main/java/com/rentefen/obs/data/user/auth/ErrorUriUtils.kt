/*
 * Flags redirect URIs whose query has an "error" parameter, whatever its value.
 */
package com.rentefen.obs.data.user.auth

import android.net.Uri

private val Uri.containsError: Boolean get() = queryParameterNames.contains("error")

fun Uri.isErrorUri() = containsError
