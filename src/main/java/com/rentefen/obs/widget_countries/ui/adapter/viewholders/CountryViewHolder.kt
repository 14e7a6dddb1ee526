/*
 * Binds a country into a plain list row through a view binding made once per holder. bind sets the
 * code, name, favorite state and a circle-cropped flag. It then wires the favorite button and, for
 * selectable rows, the row tap, and each reports the country id value to its listener.
 * updateFavorite refreshes only the button's checked state.
 */
package com.rentefen.obs.widget_countries.ui.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ToggleListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.widget_countries.WidgetCountriesLayouts
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.databinding.CountryItemBinding

class CountryViewHolder(
    itemView: View,
    private val favoriteChangeListener: ToggleListener,
    private val selectionListener: ItemSelectionListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private val VIEW_TYPE = WidgetCountriesLayouts.itemLayout
        val viewType get() = VIEW_TYPE
    }

    /**
     * Binding the existing itemView instead of inflating means every bind reuses the same child
     * views.
     */
    private val binding: CountryItemBinding = CountryItemBinding.bind(itemView)

    fun bind(item: OptionalIndexedItem, isSelectable: Boolean) {
        val viewData = item as CountryViewData

        with(binding) {
            codeText.text = viewData.iocCode
            nameText.text = viewData.name
            favoriteFeaturedCountryButton.isChecked = viewData.isFavorite

            Glide.with(itemView.context)
                .load(viewData.flagUrl)
                .circleCrop()
                .into(flagImage)

            // The toggle reports the favorite state as bound, which is the value before the tap.
            favoriteFeaturedCountryButton.setClickHandler { favoriteChangeListener.onToggled(viewData.countryId.value, viewData.isFavorite) }

            if (isSelectable) {
                // With a null selectionListener the tap is a no-op.
                itemView.setOnClickListener { selectionListener?.onItemSelected(viewData.countryId.value) }
            }
        }
    }

    fun updateFavorite(item: OptionalIndexedItem) {
        if (item is CountryViewData) {
            binding.favoriteFeaturedCountryButton.isChecked = item.isFavorite
        }
    }
}
