/*
 * Contract for turning an Intent into a DeeplinkDestination delivered through a callback.
 */
package com.rentefen.obs.util.sharing

import android.content.Intent

interface DeeplinkHandler {

    fun handleIntent(
        intent: Intent?,
        handler: (DeeplinkDestination) -> Unit,
    ): Boolean
}
