/*
 * Image button whose drawable follows a three-value state: play, pause or replay.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.rentefen.obs.widget_videoplayer.R

internal class VideoPlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    
    /**
     * Every assignment redraws the icon, even when the value is unchanged.
     */
    var state: PlayButtonState = PlayButtonState.PLAY
        set(value) {
            field = value
            updateImage()
        }
    
    enum class PlayButtonState {
        PLAY,
        PAUSE,
        REPLAY
    }
    
    /**
     * A property initializer does not run the custom setter, so this call sets the PLAY icon; it
     * works because state is declared above this block and is already initialized.
     */
    init {
        updateImage()
    }
    
    private fun updateImage() {
        val resId = when (state) {
            PlayButtonState.PLAY -> R.drawable.ic_play_circle
            PlayButtonState.PAUSE -> R.drawable.ic_pause_circle
            PlayButtonState.REPLAY -> R.drawable.ic_replay_circle
        }
        
        setImageResource(resId)
    }
    
}
