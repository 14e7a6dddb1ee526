/*
 * Renders the header of a sport's detail screen and turns taps on its two follow buttons into
 * OnFavoriteClickListener calls. setViewData fills in the texts and the icon and stores the sport
 * id that the button handlers need; taps made before it runs report nothing. Both buttons start
 * hidden, and setupFollowButton fades one of them in and the other out, so it must be called for
 * either button to appear.
 */
package com.rentefen.obs.widget_sports.ui.sport_details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.widget_sports.SportsConstants
import com.rentefen.obs.widget_sports.databinding.SportsCardBinding

/**
 * Header of the sport details screen with the sport's name, event count, medal count text,
 * icon and follow buttons.
 */
class SportsDetailsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var sportId: SportId? = null

    private val binding = SportsCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnFavoriteClickListener? = null

    init {
        with(binding.unfavoriteSportButton) {
            setClickHandler {
                // sportId is read when the tap happens, so the latest setViewData decides which
                // sport is reported.
                sportId?.let { listener?.onFavoriteClick(it, true) }
            }
        }
        with(binding.favoriteSportButton) {
            setClickHandler {
                sportId?.let { listener?.onFavoriteClick(it, false) }
            }
        }

        binding.unfavoriteSportButton.hide()
        binding.favoriteSportButton.hide()
    }

    fun setOnFavoriteClickListener(listener: OnFavoriteClickListener) {
        this.listener = listener
    }

    fun setViewData(viewData: SportsDetailHeaderViewData) {
        sportId = viewData.sportId
        with(binding) {
            venueText.text = viewData.sportName
            dateText.text = viewData.totalEventCount
            timeText.text = viewData.medalCountText

            // Glide loads the icon asynchronously, so this background colour fills the logo view
            // until the image arrives.
            logoImage.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    SportsConstants.firstResId
                )
            )
            Glide.with(context)
                .load(viewData.sportIconUrl)
                .into(logoImage)
        }
    }

    /**
     * A true value shows the unfavorite button and a false value shows the favourite button,
     * matching the flag each button reports.
     */
    fun setupFollowButton(isChecked: Boolean) {
        if (isChecked) {
            binding.unfavoriteSportButton.fadeIn()
            binding.favoriteSportButton.fadeOut()
        } else {
            binding.unfavoriteSportButton.fadeOut()
            binding.favoriteSportButton.fadeIn()
        }
    }

    data class SportsDetailHeaderViewData(
        val sportId: SportId,
        val sportName: String,
        val sportCode: String,
        val totalEventCount: String,
        val medalCountText: String,
        val sportIconUrl: String,
        val isFavorite: Boolean
    )

    /**
     * Receives the sport id with a flag that is true when the unfavorite button was tapped and
     * false when the favourite button was tapped.
     */
    interface OnFavoriteClickListener {
        fun onFavoriteClick(sportId: SportId, isFavorite: Boolean)
    }
}
