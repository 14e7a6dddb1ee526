/*
 * Binds one main filter row: the filter name, a badge counting the selected items, and an end
 * margin on the name that depends on whether the badge shows. The margin is written on every bind,
 * because a recycled row may still carry its previous item's margin. Clicking the row sends the
 * bound FilterViewData to the optional listener.
 */
package com.rentefen.obs.commonui.filter.mainfilter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateMarginsRelative
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.BadgeTextLayoutBinding
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.filter.model.FilterViewData

internal class MainFilterViewHolder(
    itemView: View,
    private val listener: MainFilterAdapter.OnFilterClickListener?
) : RecyclerView.ViewHolder(itemView) {

    private val binding = BadgeTextLayoutBinding.bind(itemView)

    /**
     * This is read once at construction, before any bind changes the params, so it keeps the
     * inflated layout's margin.
     */
    private val defaultTextMarginEnd =
        (binding.text.layoutParams as ConstraintLayout.LayoutParams).marginEnd

    fun bind(filterViewData: FilterViewData) {
        binding.text.setTextById(filterViewData.filterNameById)

        // The badge is shown or hidden by selectedItemsCount, while the number it displays is the
        // size of selectedItemIds.
        if (filterViewData.selectedItemsCount > 0) {
            binding.badge.show()
            binding.badge.text = filterViewData.selectedItemIds.size.toString()
            val params = binding.text.layoutParams as ConstraintLayout.LayoutParams
            params.updateMarginsRelative(end = defaultTextMarginEnd)
            binding.text.layoutParams = params
        } else {
            binding.badge.hide()

            // without a badge, the text gets the item's end margin
            val params = binding.text.layoutParams as ConstraintLayout.LayoutParams
            val resources = binding.root.context.resources
            // getDimension returns pixels as a Float, and toInt truncates the fraction.
            params.updateMarginsRelative(end = resources.getDimension(R.dimen.filter_item_margin_end).toInt())
            binding.text.layoutParams = params
        }

        binding.root.setOnClickListener { onItemClick(filterViewData, it) }
    }

    private fun onItemClick(filterViewData: FilterViewData, view: View) {
        listener?.onFilterClick(filterViewData)
    }
}
