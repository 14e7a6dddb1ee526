package com.rentefen.obs.widget_videoplayer.model

/**
 * Holds data required to display information related to the video
 */
data class VideoInfoViewData(val videoTitle: String, val sportName: String = "")
