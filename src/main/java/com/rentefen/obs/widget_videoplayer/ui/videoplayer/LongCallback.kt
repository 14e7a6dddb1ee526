package com.rentefen.obs.widget_videoplayer.ui.videoplayer

/**
 * Receives a long value; PlayerStatus.addPositionListener registers one for positions.
 */
interface LongCallback {
    fun onLongValue(value: Long)
}
