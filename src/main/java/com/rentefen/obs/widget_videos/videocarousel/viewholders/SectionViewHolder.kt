/*
 * Binds an end or section card. Its label and value are each filled from a content id, else from
 * literal text, else hidden, and the featured-videos end card also gets a fixed height.
 */
package com.rentefen.obs.widget_videos.videocarousel.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.MultiLanguageTextPairBinding
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.widget_videos.model.EndCardViewData

internal class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = MultiLanguageTextPairBinding.bind(itemView)

    companion object {
        val layoutId = R.layout.section_layout
    }

    fun bindViewData(viewData: EndCardViewData) {
        // set labels
        if (viewData.headerContentId != null) binding.labelText.setTextById(viewData.headerContentId)
        else viewData.headerText?.let {
            binding.labelText.setText(it)
        } ?: binding.labelText.hide()

        if (viewData.titleContentId != null) binding.valueText.setTextById(viewData.titleContentId)
        else viewData.titleText?.let {
            binding.valueText.setText(it)
        } ?: binding.valueText.hide()

        // set if is the end card of videos list
        if (viewData.isFeaturedVideosEndCard) with(binding.container) {
            // Assumes the container is the row root inside the RecyclerView, since its params are
            // cast to RecyclerView.LayoutParams; marginStart becomes 0 and the height becomes the
            // end_card_height dimension.
            layoutParams = (layoutParams as RecyclerView.LayoutParams) .apply {
                marginStart = 0
                height = itemView.context.resources.getDimension(R.dimen.end_card_height).toInt()
            }
        }
    }
}
