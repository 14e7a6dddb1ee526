/*
 * Fills a header view from AthletesHeaderViewData by putting the title and subtitle into text
 * views and loading two images with Glide.
 */
package com.rentefen.obs.widget_athletes.ui.detailsheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.widget_athletes.WidgetAthletesDrawables
import com.rentefen.obs.widget_athletes.databinding.AthletesItemBinding

class AthletesHeaderWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this FrameLayout at once.
     */
    private val binding = AthletesItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewData(viewData: AthletesHeaderViewData) {
        binding.nameText.text = viewData.title
        // The background URL is loaded into the flag image with a circle crop, showing the default
        // avatar while loading and the country flag if the load fails.
        Glide.with(context)
            .load(viewData.backgroundUrl)
            .placeholder(WidgetAthletesDrawables.defaultAvatar)
            .error(WidgetAthletesDrawables.countryFlag)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.flagImage)
        // The avatar load has no placeholder or error image.
        Glide.with(context)
            .load(viewData.imageUrl)
            .into(binding.avatarImage)
        binding.ageText.text = viewData.subtitle
    }

    /**
     * Every field defaults to null, and section makes the header usable as an OptionalIndexedItem.
     */
    class AthletesHeaderViewData(
        val title: String? = null,
        val backgroundUrl: String? = null,
        val imageUrl: String? = null,
        val subtitle: String? = null,
        override var section: Int? = null
    ) : OptionalIndexedItem()
}
