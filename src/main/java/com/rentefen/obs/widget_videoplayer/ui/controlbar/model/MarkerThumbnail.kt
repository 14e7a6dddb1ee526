package com.rentefen.obs.widget_videoplayer.ui.controlbar.model

/**
 * The flag image of a timeline marker: the URL the seek bar and the marker popup load.
 */
data class MarkerThumbnail(val src: String)
