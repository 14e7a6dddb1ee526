/*
 * Fills a competitor info panel from two sources: setViewData writes the video title into nameText
 * and the sport name into scoreText, while bindViewState writes the event unit title into
 * statusText and passes competitor data to the nested widget. hideContent hides all three texts
 * and resets the competitor widget with default data.
 */
package com.rentefen.obs.widget_videoplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.commoncode.util.extensions.setTextOrGone
import com.rentefen.obs.commonui.competitors.CompetitorWidgetViewData
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.widget_videoplayer.databinding.CompetitorInfoBinding
import com.rentefen.obs.widget_videoplayer.model.ExtraVideoInfoViewData
import com.rentefen.obs.widget_videoplayer.model.VideoInfoViewData

internal class VideoPlayerInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CompetitorInfoBinding =
        CompetitorInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindViewState(viewData: ExtraVideoInfoViewData) {
        binding.statusText.setTextOrGone(viewData.eventUnitTitle)
        binding.competitorWidget.setViewData(viewData.competitorWidgetViewData)
    }

    fun setViewData(viewData: VideoInfoViewData?) {
        // A null viewData leaves the name and score texts as they were.
        viewData?.also {
            binding.nameText.setTextOrGone(viewData.videoTitle)
            binding.scoreText.setTextOrGone(viewData.sportName)
        }
    }
    fun hideContent() {
        binding.nameText.hide()
        binding.scoreText.hide()
        binding.statusText.hide()
        binding.competitorWidget.setViewData(CompetitorWidgetViewData())
    }
}
