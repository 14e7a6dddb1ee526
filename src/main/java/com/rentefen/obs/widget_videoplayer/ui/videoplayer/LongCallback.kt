/*
 * Single-method callback that receives a Long value, usable as a lambda.
 */
package com.rentefen.obs.widget_videoplayer.ui.videoplayer

fun interface LongCallback {
    fun onLongValue(value: Long)
}
