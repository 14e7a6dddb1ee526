/*
 * Binds a featured-sport carousel entry. The photo loads centre-cropped with no animation, the
 * description fills the title text, and the optional title becomes a subtitle. A click hands the
 * sport id's raw value to an ItemDismissListener.
 */
package com.rentefen.obs.commonui.carousel.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.databinding.ImageTextBinding
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.ItemDismissListener

class SportViewHolder(
    itemView: View,
    private val sportSelectionListener: ItemDismissListener
) : RecyclerView.ViewHolder(itemView) {

    val binding = ImageTextBinding.bind(itemView)

    fun bindItem(carouselItem: CarouselItem.FeaturedSportItem, hideFullScreenButton: Boolean) {
        Glide.with(itemView.context).load(carouselItem.photoUrl).dontAnimate().centerCrop()
            .into(binding.iconImage)

        binding.titleText.text = carouselItem.description

        // Only the unwrapped id value reaches the listener, not the item itself.
        itemView.setOnClickListener { sportSelectionListener.onItemDismissed(carouselItem.sportId.value) }

        if (hideFullScreenButton) {
            binding.arrowImage.hide()
        }

        // A non-null title fills and shows the subtitle, and a null title hides it. This keeps a
        // reused view from showing the subtitle of the item it held before.
        carouselItem.title?.let {
            binding.subtitleText.text = it
            binding.subtitleText.show()
        }
        if (carouselItem.title == null) {
            binding.subtitleText.hide()
        }
    }

    companion object {
        // Layout resource of this item, also used as its view type
        val viewType = R.layout.carousel_sport_item
    }
}
