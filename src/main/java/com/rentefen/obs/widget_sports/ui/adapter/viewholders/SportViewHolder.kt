/*
 * Binds the featured-sports carousel row: the item is cast to FeaturedSportListViewData, the
 * carousel title gets its text and colour, and the carousel's items are replaced with the featured
 * sports. A sport click listener is attached to the carousel only when the holder was built with
 * showFavorite set.
 */
package com.rentefen.obs.widget_sports.ui.adapter.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.databinding.CarouselLayoutBinding
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.widget_sports.SportsConstants
import com.rentefen.obs.widget_sports.R
import com.rentefen.obs.widget_sports.data.FeaturedSportListViewData

class SportViewHolder(
    itemView: View,
    private val showFavorite: Boolean,
    private val listener: ItemDismissListener?,
) : RecyclerView.ViewHolder(itemView) {
    private val binding = CarouselLayoutBinding.bind(itemView)

    fun bind(item: OptionalIndexedItem) {
        // Any other item type throws ClassCastException on this cast.
        val data = item as FeaturedSportListViewData
        if (showFavorite) {
            // The listener is passed through as it is, so a null listener can reach the carousel
            // here.
            binding.carousel.addSportClickListener(listener)
        }
        binding.carousel.binding.title.setTextById("sportslist/overview.subtitle")
        binding.carousel.binding.title.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                SportsConstants.secondResId
            )
        )
        binding.carousel.setCarouselItems(data.featuredSports)
    }

    companion object {
        val layoutId: Int
            get() = R.layout.sports_featured_item
    }
}
