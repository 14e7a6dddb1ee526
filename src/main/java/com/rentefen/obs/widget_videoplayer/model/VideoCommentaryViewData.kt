package com.rentefen.obs.widget_videoplayer.model

/**
 * Holds the name and the display name of a video commentary
 */
data class VideoCommentaryViewData(val name: String?, val displayName: String?)
