/*
 * Closed set of places a deep link can lead to, each carrying one identifier.
 * DefaultDeeplinkHandler builds them from URI query parameters, so a when over them needs no else
 * branch.
 */
package com.rentefen.obs.util.sharing

import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId

sealed class DeeplinkDestination {

    data class VideoSessionDeeplink(
        val sessionId: VideoSessionId,
    ) : DeeplinkDestination()

    data class VodDeeplink(
        val vodId: VodId
    ) : DeeplinkDestination()

    data class AthleteDeeplink(
        val individualId: IndividualId
    ) : DeeplinkDestination()

    /**
     * Unlike the others, the alert id stays a raw String.
     */
    data class AlertDeeplink(
        val alertId: String
    ) : DeeplinkDestination()
}
