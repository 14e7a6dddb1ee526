package com.rentefen.obs.widget_videoplayer.ui.videoplayer

/**
 * Receives a float value.
 */
fun interface FloatCallback {
    /**
     * Called when a float value is received.
     *
     * @param value The float value received
     */
    fun onFloatValue(value: Float)
}
