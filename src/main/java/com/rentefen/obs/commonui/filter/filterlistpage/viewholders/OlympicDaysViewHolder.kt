package com.rentefen.obs.commonui.filter.filterlistpage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.TwoTextLayoutBinding
import com.rentefen.obs.commonui.extensions.dp
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract

/**
 * Display-only row: no selection listener is passed in, so it reports no clicks.
 */
internal class OlympicDaysViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val LAYOUT_RES = R.layout.olympic_days_layout
    }

    private val binding = TwoTextLayoutBinding.bind(itemView)

    fun bind(viewData: FilterListContract.FilterItemViewData) {
        binding.listHeaderTitle.text = viewData.itemLabel
        binding.listHeaderSubtitle.setTextById("general/olympicDays")
        // The 8dp top padding is applied only to a NumberedFilterItemViewData whose itemNumber is
        // not 0; otherwise the top padding is set back to 0.
        if (viewData is FilterListContract.NumberedFilterItemViewData && viewData.itemNumber != 0) {
            binding.containerView.setPadding(
                /* left = */ 0,
                /* top = */ 8.dp,
                /* right = */ 0,
                /* bottom = */ 0,
            )
        } else {
            binding.containerView.setPadding(0, 0, 0, 0)
        }
    }


}
