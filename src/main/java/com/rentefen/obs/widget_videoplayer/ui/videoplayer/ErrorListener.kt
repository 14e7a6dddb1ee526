/*
 * Single-method callback that receives an error described by a message string.
 */
package com.rentefen.obs.widget_videoplayer.ui.videoplayer

fun interface ErrorListener {
    fun onError(message: String)
}
