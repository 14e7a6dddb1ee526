package com.rentefen.obs.widget_videoplayer.controllers

/**
 * The widget controller passes implementations straight to the control bar.
 */
interface VideoTrackController {
    val qualities: List<Quality2>
    fun applyQuality(qualityID: String)
    fun selectQuality(qId: String): Boolean
    fun onDestroy()
}
