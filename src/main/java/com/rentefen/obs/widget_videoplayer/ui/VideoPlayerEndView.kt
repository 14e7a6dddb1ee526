/*
 * Shows a title and subtitle with a replay icon at the end of playback. A click on the icon goes
 * to whatever Listener is set at click time, so setListener and bind may be called in either
 * order, and clicks before any listener is set do nothing.
 */
package com.rentefen.obs.widget_videoplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.widget_videoplayer.databinding.ThumbnailInfoBinding

class VideoPlayerEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ThumbnailInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: Listener? = null

    fun bind(subtitle: String?, title: String?) {
        binding.titleText.setText(title)
        binding.subtitleText.setText(subtitle)
        binding.iconImage.setClickHandler { listener?.onReplayClicked() }
    }
    fun setListener(listener: Listener) {
        this.listener = listener
    }
    interface Listener {
        fun onReplayClicked()
    }
}
