/*
 * Single-method callback whose fire method takes and returns nothing.
 */
package com.rentefen.obs.widget_videoplayer.ui.videoplayer

fun interface Notifier {
    fun fire()
}
