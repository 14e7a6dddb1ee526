/*
 * Floating popup that shows either a chapter-like marker card or a scrubbing thumbnail from one of
 * two preview views. setThumbViewData picks the preview view (timestamp or sprite sheet) and
 * stores it in thumbView. showMarker hides that view and shows the marker card, and resetMarker
 * swaps back. markerActive is shared state: it is set by showMarker, cleared by clearMarker, and
 * read by resetMarker to decide whether to show the popup.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.model.video.VideoTimelineMarkerType
import com.rentefen.obs.widget_videoplayer.R
import com.rentefen.obs.widget_videoplayer.databinding.ControlBarBinding
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.VideoThumbViewData

internal class VideoMarkerPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private val binding: ControlBarBinding
    
    /**
     * Stays null until setThumbViewData runs, and the safe calls in showMarker and resetMarker
     * skip it until then.
     */
    private var thumbView: View? = null
    private var markerActive = false
    
    init {
        val inflater = LayoutInflater.from(context)
        binding = ControlBarBinding.inflate(inflater, this, true)
    }
    
    /**
     * Only resets the flag without touching any view, so the next resetMarker call will show the
     * popup.
     */
    fun clearMarker() {
        markerActive = false
    }
    
    fun showMarker(marker: VideoMarkerViewData) {
        // Markers that are not chapter-like return early and change neither state nor views.
        if (!marker.isChapterLike) {
            return
        }
        markerActive = true
        
        binding.thumbFrame.setBackgroundResource(R.drawable.bg_white)
        binding.captionText.text = marker.title
        binding.titleText.text = marker.description
        
        // Highlight markers load their icon, while every other type loads the marker flag's
        // source, which may be null.
        if (marker.type == VideoTimelineMarkerType.HIGHLIGHT) {
            Glide.with(this)
                .load(marker.highlightMarkerIcon)
                .into(binding.thumbImage)
        } else {
            Glide.with(this)
                .load(marker.videoMarkerFlag?.src)
                .into(binding.thumbImage)
        }
        
        thumbView?.hide()
        binding.thumbLayout.show()
        show()
    }
    
    /**
     * Restores the blue frame and the thumbnail preview; with a marker still active, the popup's
     * own visibility is left as it is.
     */
    fun resetMarker() {
        binding.thumbFrame.setBackgroundResource(R.drawable.bg_blue)
        binding.thumbLayout.hide()
        thumbView?.show()
        
        if (!markerActive) {
            binding.thumbLayout.hide()
            show()
        }
    }
    
    fun setTimeAndPosition(time: Double, x: Int, y: Int) {
        // time is truncated before formatting, so 12.9 is shown as 12.
        binding.thumbLabel.text = FormatUtil.formatDuration(time.toInt())
        binding.spritesheetThumb.updateProgress(x, y)
    }
    
    fun setTimeAndDuration(time: Double, duration: Long?) {
        binding.thumbLabel.text = FormatUtil.formatDuration(time.toInt())
        // The unrounded time and the nullable duration go to the timestamp view, unlike the label.
        binding.timestampThumb.loadThumbnail(time, duration)
    }
    
    fun setThumbViewData(viewData: VideoThumbViewData) {
        // The when has no else branch, so it must cover every VideoThumbViewData subtype; only the
        // matching view receives data, and the other view keeps whatever it had before.
        thumbView = when (viewData) {
            is VideoThumbViewData.TimestampViewData -> {
                binding.timestampThumb.setViewData(viewData)
                binding.timestampThumb
            }
            is VideoThumbViewData.SpriteViewData -> {
                binding.spritesheetThumb.setViewData(viewData)
                binding.spritesheetThumb
            }
        }
    }
    
}
