/*
 * Carries a list of video session IDs as one serializable value.
 */
package com.rentefen.obs.core.model.video

import java.io.Serializable

data class VideoSessionIds(val ids: List<VideoSessionId>) : Serializable
