/*
 * Styles a video detail row in one of two themes. bindViewData fills the card and text, works out
 * whether live time info should be hidden, applies DARK or LIGHT colours and backgrounds, and
 * re-anchors the movable text with a ConstraintSet. Visibility of the time-related views is set
 * last, so it holds for both themes.
 */
package com.rentefen.obs.widget_videos.videocarousel.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.dpToPx
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.widget_videos.DimenRes
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.databinding.VideoDetailBinding
import com.rentefen.obs.widget_videos.model.VideoCardViewData

internal class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Public so the adapter can attach its click handler to the inner card widget.
     */
    val binding = VideoDetailBinding.bind(itemView)

    fun bindViewData(videoCardViewData: VideoCardViewData) {
        binding.videoCardWidget.setViewData(videoCardViewData)
        binding.secondaryDescription.text = videoCardViewData.secondaryDescription
        binding.timeSinceVideo.setText(videoCardViewData.timeSinceVideo)

        // live videos without a time since value hide the time related views
        val hideTimeSince = if (videoCardViewData.isLive) {
            videoCardViewData.timeSinceVideo.isNullOrEmpty()
        } else false

        // Both branches set the same views, colours, backgrounds and constraints, so a recycled
        // holder that switches theme is fully restyled; a property set in one branch needs a
        // counterpart in the other.
        when (videoCardViewData.styleState) {
            VideoCardViewData.CardStyle.DARK -> {
                binding.timeSinceVideo.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                binding.secondaryDescription.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                binding.container.setBackgroundResource(R.drawable.dark_background)
                binding.videoCardWidget.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                binding.videoCardWidget.binding.cardContainer.setBackgroundResource(0)
                // In DARK the dot and the bottom background follow hideTimeSince, whereas LIGHT
                // hides both unconditionally.
                binding.separationDot.visibility = if (hideTimeSince) View.GONE else View.VISIBLE
                binding.bottomBlueLightBackground.visibility = if (hideTimeSince) View.GONE else View.VISIBLE
                applyDarkThemeConstraints()
            }
            VideoCardViewData.CardStyle.LIGHT -> {
                binding.container.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
                binding.container.setBackgroundResource(R.drawable.light_background)
                binding.videoCardWidget.binding.cardContainer.setBackgroundResource(R.drawable.light_card_background)
                binding.videoCardWidget.setBackgroundResource(0)
                binding.timeSinceVideo.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue))
                binding.secondaryDescription.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue))
                binding.bottomBlueLightBackground.hide()
                binding.separationDot.hide()
                applyLightThemeConstraints()
            }
        }

        binding.timeSinceVideo.visibility = if (hideTimeSince) View.GONE else View.VISIBLE
        binding.secondaryDescription.visibility = if (hideTimeSince) View.GONE else View.VISIBLE
        binding.divider.visibility = if (hideTimeSince) View.GONE else View.VISIBLE
    }

    /**
     * Clones the container's current constraints, clears both horizontal ends of the movable text,
     * and connects it between the start and end anchors with zero margin. Clearing first removes
     * the parent-end link left by the light layout.
     */
    fun applyDarkThemeConstraints() {
        ConstraintSet().apply {
            clone(binding.container)
            // place the movable text between its start and end anchors
            clear(R.id.movableTextId, ConstraintSet.START)
            clear(R.id.movableTextId, ConstraintSet.END)
            connect(R.id.movableTextId, ConstraintSet.START, R.id.startAnchorId, ConstraintSet.END, dpToPx(0))
            connect(R.id.movableTextId, ConstraintSet.END, R.id.endAnchorId, ConstraintSet.START, dpToPx(0))
            applyTo(binding.container)
        }
    }

    /**
     * Leaves the start side unconnected and pins only the end to the parent's end, inset by the
     * marginMedium dimension in whole pixels. The movable text must be a direct child of
     * binding.container for the ConstraintSet to take effect.
     */
    fun applyLightThemeConstraints() {
        ConstraintSet().apply {
            clone(binding.container)
            // align the movable text with the end of the parent
            clear(R.id.movableTextId, ConstraintSet.START)
            clear(R.id.movableTextId, ConstraintSet.END)
            connect(R.id.movableTextId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, itemView.context.resources.getDimensionPixelSize(DimenRes.marginMedium))
            applyTo(binding.container)
        }
    }

    companion object {
        val layoutId = R.layout.video_detail
    }
}
