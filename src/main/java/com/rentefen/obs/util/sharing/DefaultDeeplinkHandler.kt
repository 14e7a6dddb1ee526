/*
 * Reads an incoming Intent's data URI and picks a destination by matching its exact path against
 * three configured paths, then reads the ids from query parameters. Any missing piece makes
 * handleIntent return false without calling the handler. On success the handler runs once,
 * synchronously, before true is returned.
 */
package com.rentefen.obs.util.sharing

import android.content.Intent
import android.net.Uri
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.util.sharing.DeeplinkDestination.AlertDeeplink
import com.rentefen.obs.util.sharing.DeeplinkDestination.AthleteDeeplink
import com.rentefen.obs.util.sharing.DeeplinkDestination.VideoSessionDeeplink
import com.rentefen.obs.util.sharing.DeeplinkDestination.VodDeeplink
import com.rentefen.obs.util.sharing.DeeplinkParam.INDIVIDUAL_ID
import com.rentefen.obs.util.sharing.DeeplinkParam.OBS_ALERT
import com.rentefen.obs.util.sharing.DeeplinkParam.SESSION_ID
import com.rentefen.obs.util.sharing.DeeplinkParam.VOD_ID

class DefaultDeeplinkHandler(
    private val sharePath: String,
    private val videoPlayerPath: String,
    private val obsAlertPath: String,
) : DeeplinkHandler {

    override fun handleIntent(
        intent: Intent?,
        handler: (DeeplinkDestination) -> Unit
    ): Boolean {
        // A null intent, or one without a data URI, counts as unhandled.
        val uri = intent?.data ?: return false
        val uriPath = uri.path ?: return false
        // Paths compare by exact string equality; if two configured paths are equal, the first
        // matching branch in this order wins.
        val destination = when (uriPath) {
            videoPlayerPath -> {
                val sessionId = uri.getParam(SESSION_ID) ?: return false
                VideoSessionDeeplink(VideoSessionId(sessionId))
            }

            // The share path can carry several ids, and parseDeeplink chooses among them.
            sharePath -> {
                parseDeeplink(uri) ?: return false
            }

            obsAlertPath -> {
                val alertId = uri.getParam(OBS_ALERT) ?: return false
                AlertDeeplink(alertId)
            }

            else -> return false
        }
        handler.invoke(destination)
        return true
    }

    /**
     * Priority is individualId, then sessionId, then vodId. A link with
     * ?sessionId=5&individualId=9 yields AthleteDeeplink for 9, and the result is null only when
     * none of the three is present.
     */
    private fun parseDeeplink(uri: Uri): DeeplinkDestination? {
        val individualId = uri.getParam(INDIVIDUAL_ID)
        return if (individualId != null) {
            AthleteDeeplink(IndividualId(individualId))
        } else {
            val sessionId = uri.getParam(SESSION_ID)
            if (sessionId != null) {
                VideoSessionDeeplink(VideoSessionId(sessionId))
            } else {
                val vodId = uri.getParam(VOD_ID) ?: return null
                VodDeeplink(VodId(vodId))
            }
        }
    }
}
