/*
 * Shows a sport's explanation videos in a carousel with a description text beneath it, and stays
 * hidden until setViewData supplies content. The VOD click listener serves twice: the carousel
 * forwards title clicks to it, and the widget itself sends the federation URL to it when the
 * description is tapped.
 */
package com.rentefen.obs.widget_sports.ui.sport_details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.ItemClickListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.widget_sports.data.ExplanationVodViewData
import com.rentefen.obs.widget_sports.databinding.SportsCarouselBinding

/**
 * Carousel of a sport's explanation videos with a clickable description below it.
 */
class SportExplanationVODWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SportsCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept here so that the description's click handler, created in setViewData, can reach the
     * same listener the carousel title uses. It is read at click time, so it may be set before or
     * after setViewData.
     */
    private var vodClickListener: ItemClickListener? = null

    init {
        hide()
    }

    fun setOnVodClickListener(listener: ItemClickListener) {
        vodClickListener = listener
        binding.carousel.addTitleClickListener(listener)
    }

    fun setInfoClickListener(listener: VideoPlayerListener) {
        binding.carousel.addVideoSelectionListener(listener)
    }

    fun setViewData(viewData: ExplanationVodViewData) {
        show()
        binding.vodDescription.setText(viewData.description)
        // The description is shown only when a federation link should be offered, since tapping it
        // sends the federation URL to the listener.
        binding.vodDescription.isVisible = viewData.shouldShowFederationLink
        binding.carousel.setCarouselItems(viewData.carouselItems, false)
        binding.carousel.binding.recyclerView.setPadding(0, 0, 0, 0)
        binding.vodDescription.setOnClickListener {
            vodClickListener?.onItemClick(viewData.federationUrl)
        }
    }
}
