/*
 * Gives a view a rounded-rectangle outline with a fixed corner radius in pixels, for use with
 * clipToOutline.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        view ?: return
        outline?.setRoundRect(0, 0, view.width + radius, view.height + radius, radius.toFloat())
    }
}
