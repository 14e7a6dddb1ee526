/*
 * Shows a country's flag, name and code in a detail page header and reports favorite taps.
 * Construction inflates the header's own layout as a child and wires both favorite buttons once.
 * setFavoriteListener supplies the receiver, setViewData fills the content and hides both buttons,
 * and setIsCountryFavorite then fades one of them in. Until a listener is set, button taps are
 * dropped.
 */
package com.rentefen.obs.widget_countries.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.widget_countries.WidgetCountriesDrawables
import com.rentefen.obs.widget_countries.databinding.CountriesWidgetBinding

class CountryDetailPageHeader @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0,
) : FrameLayout(context, attributes, defaultStyle) {

    companion object

    data class CountryPageHeaderViewData(
        val countryName: String,
        val countryCode: String,
        val countryFlagUrl: String?,
    )

    /**
     * With attachToRoot true, the inflated layout is added to this FrameLayout directly.
     */
    private val binding: CountriesWidgetBinding = CountriesWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var favoriteListener: FavoriteListener? = null

    init {
        // A tap on the unfavorite button reports true, and a tap on the follow button reports
        // false.
        binding.unFavoriteCountryButton.setClickHandler { favoriteListener?.onFavoriteChanged(true) }
        binding.followButton.setClickHandler { favoriteListener?.onFavoriteChanged(false) }
    }

    fun setFavoriteListener(listener: FavoriteListener) {
        favoriteListener = listener
    }

    fun setViewData(viewData: CountryPageHeaderViewData) {
        Glide.with(context)
            .load(viewData.countryFlagUrl)
            .placeholder(WidgetCountriesDrawables.flagDrawable)
            .into(binding.flagImage)
        binding.subtitleText.text = viewData.countryName
        binding.titleText.text = viewData.countryCode

        // Both buttons stay hidden after new data until setIsCountryFavorite is called.
        binding.followButton.hide()
        binding.unFavoriteCountryButton.hide()
    }

    /**
     * Updates the header to match a favorite or non-favorite state.
     */
    fun setIsCountryFavorite(isFavorite: Boolean) {
        with(binding) {
            // One button fades in while the other fades out, so each state shows a single control.
            if (isFavorite) {
                unFavoriteCountryButton.fadeIn()
                followButton.fadeOut()
            } else {
                unFavoriteCountryButton.fadeOut()
                followButton.fadeIn()
            }
        }
    }

    fun interface FavoriteListener {
        fun onFavoriteChanged(isFavorite: Boolean)
    }
}
