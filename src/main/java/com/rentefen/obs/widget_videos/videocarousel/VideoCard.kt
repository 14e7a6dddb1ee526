/*
 * Binds one video card view from a VideoCardViewData. setViewData loads the thumbnail with Glide,
 * fills title, description and duration, toggles the favourite marker, applies the dark or light
 * style, configures the competitor widget and picks the tag's background, icon and text from the
 * live and featured flags. showProgress and hideProgress only toggle the progress indicator and do
 * not depend on setViewData.
 */
package com.rentefen.obs.widget_videos.videocarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.rentefen.obs.commoncode.util.extensions.setTextOrGone
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.core.model.video.VODType
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.databinding.CompetitorCardBinding
import com.rentefen.obs.widget_videos.model.VideoCardViewData

internal class VideoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: CompetitorCardBinding = CompetitorCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Only DARK and LIGHT change the score colour and the card icon; any other style leaves
     * whatever a previous bind of this same card set.
     */
    private fun setStyle(style: VideoCardViewData.CardStyle) {
        when (style) {
            VideoCardViewData.CardStyle.DARK -> {
                binding.score.setTextColor(ContextCompat.getColor(context, R.color.dark_text))
                findViewById<ImageView>(R.id.cardIcon).setImageResource(R.drawable.dark_card_icon);
            }
            VideoCardViewData.CardStyle.LIGHT -> {
                binding.score.setTextColor(ContextCompat.getColor(context, R.color.light_text))
                findViewById<ImageView>(R.id.cardIcon).setImageResource(R.drawable.light_card_icon)
            }
            else -> {}
        }
    }

    fun showProgress() {
        show(binding.videoCardProgress)
    }

    fun hideProgress() {
        hide(binding.videoCardProgress)
    }

    fun setViewData(viewData: VideoCardViewData) {
        // The error image is the same placeholder colour, so a failed load looks like one still
        // loading; centerCrop fills the logo view.
        Glide.with(context)
            .load(viewData.videoImageUrl)
            .placeholder(R.color.placeholder)
            .error(R.color.placeholder)
            .centerCrop()
            .into(binding.logo)
        binding.score.text = viewData.title
        binding.name.text = viewData.primaryDescription

        findViewById<TextView>(R.id.videoDuration).apply { setTextOrGone(viewData.duration) }

        // The favourite icon sits at the end of the name, and every value other than true clears
        // all compound drawables so a rebound card loses an old icon.
        when (viewData.showFavoriteIndicator) {
            true -> {
                binding.name.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.favorite_icon),
                    null
                )
            }
            else -> binding.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        setStyle(viewData.styleState)

        // The competitor widget is configured on every bind, even when the next step hides it.
        binding.competitorWidget.setViewModeFromCodes(
            viewData.competitorViewMode,
            viewData.athleteNames,
            viewData.countryCodes,
            viewData.favoriteCountryCodes
        )

        // Competitors show only on featured cards whose view mode is not NONE; a non-featured card
        // with athlete data still hides them.
        when (viewData.competitorViewMode != CompetitorViewMode.NONE && viewData.isFeatured) {
            true -> show(binding.competitorWidget)
            else -> hide(binding.competitorWidget)
        }

        // Live wins over featured, so a card that is both gets the live background, icon and
        // label. A card that is neither keeps the tag's earlier text and styling, but the
        // visibility rule below hides it.
        if (viewData.isLive) {
            binding.videoTypeText.setBackgroundColor(ContextCompat.getColor(context, R.color.live_background))
            binding.videoTypeText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.live_icon),
                null,
                null,
                null
            )
            binding.videoTypeText.setTextById("general/live")
        } else if (viewData.isFeatured) {
            binding.videoTypeText.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.featured_background
                )
            )
            // A null secondary description becomes empty text, which then hides the tag.
            binding.videoTypeText.text = viewData.secondaryDescription?: ""
            // Only FER gets its own icon; every other VOD type, null included, uses the generic
            // video icon.
            when(viewData.vodType) {
                VODType.FER -> binding.videoTypeText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.fer_icon),
                    null,
                    null,
                    null
                )
                else -> binding.videoTypeText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.video_type_icon),
                    null,
                    null,
                    null
                )
            }
        }

        // The tag shows only if tags are enabled, the text just set is non-empty and the card is
        // live or featured. For example, a featured card with no secondary description stays
        // hidden.
        binding.videoTypeText.visibility =
            if ((viewData.showTags
                        && !binding.videoTypeText.text.isEmpty()
                        && (viewData.isFeatured || viewData.isLive))
            ) VISIBLE else GONE
    }
}
