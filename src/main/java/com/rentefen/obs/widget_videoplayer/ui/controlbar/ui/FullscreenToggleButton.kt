/*
 * Image button that flips a fullscreen flag on each click, swaps its icon to match and then passes
 * the click on to whatever listener the caller set.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.rentefen.obs.widget_videoplayer.ResourceIds

class FullscreenToggleButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var fullScreen: Boolean = false
        set(value) {
            field = value
            updateIcon()
        }

    private var clickListener: OnClickListener? = null

    init {
        super.setOnClickListener(this::onToggleClick)
    }

    private fun onToggleClick(view: View) {
        toggleFullScreen()
        clickListener?.onClick(view)
    }

    fun toggleFullScreen() {
        fullScreen = !fullScreen
    }

    fun updateIcon() {
        setImageResource(if (fullScreen) ResourceIds.fullscreenExitIcon else ResourceIds.fullscreenIcon)
    }

    /**
     * Stores the caller's listener instead of replacing the internal one set in init. Clicks
     * therefore keep toggling, and the listener sees the state after the flip.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
