/*
 * Binds one DetailInfoViewData into a row inflated from layoutResId. The view binding is created
 * once per holder, and each bindData call sets the label, the content text and two visibility
 * flags, so a recycled row shows nothing left over from an earlier item.
 */
package com.rentefen.obs.commonui.detailinfowidget.detailinfolist.viewholders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.DividerTextBinding
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData

internal class DetailInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = DividerTextBinding.bind(itemView)

    fun bindData(viewData: DetailInfoViewData) {
        binding.label.setTextById(viewData.titleId)
        binding.content.text = viewData.content
        binding.dividerView.isVisible = viewData.showDividers
        // The container is inverted from compactView, so with the model default of compactView =
        // true it is hidden; it is shown only when compactView is false.
        binding.container.isVisible = !viewData.compactView
    }

    companion object {
        @LayoutRes
        val layoutResId = R.layout.divider_text
    }
}
