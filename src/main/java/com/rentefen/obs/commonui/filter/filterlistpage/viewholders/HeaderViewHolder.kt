/*
 * Shows a section header row by writing the header's label into the title text of a dual-text
 * layout; nothing else in the layout is set.
 */
package com.rentefen.obs.commonui.filter.filterlistpage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.DualTextLayoutBinding
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract

internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val LAYOUT_RES = R.layout.header_layout
    }

    private val binding = DualTextLayoutBinding.bind(itemView)

    fun bind(viewData: FilterListContract.HeaderViewData) {
        binding.titleText.text = viewData.itemLabel
    }
}
