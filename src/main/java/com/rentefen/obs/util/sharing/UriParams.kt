/*
 * Reads a URI query parameter by its DeeplinkParam name, or returns null when it is absent.
 */
package com.rentefen.obs.util.sharing

import android.net.Uri

fun Uri.getParam(
    param: DeeplinkParam
): String? {
    return getQueryParameter(param.paramName)
}
