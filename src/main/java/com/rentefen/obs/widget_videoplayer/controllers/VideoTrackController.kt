/*
 * Contract for listing video qualities and applying or selecting one by ID.
 */
package com.rentefen.obs.widget_videoplayer.controllers

interface VideoTrackController {
    fun getQualities(): List<Quality>
    fun applyQuality(qualityID: String)
    fun selectQuality(qId: String): Boolean
    fun onDestroy()
}
