/*
 * Single-method callback with no arguments and no result, usable as a lambda.
 */
package com.rentefen.obs.widget_videoplayer.ui.videoplayer

fun interface ActionCallback {
    fun execute()
}
