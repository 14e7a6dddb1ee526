/*
 * Binds one RecyclerView row that hosts a detail info widget, passing the row's list data and the
 * three listeners given at construction into that widget on every bind. The companion exposes the
 * detail_info_widget layout id as the row's view type, so an adapter can use one id both to choose
 * and to inflate this holder.
 */
package com.rentefen.obs.commonui.detailinfowidget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.DetailInfoWidgetBinding
import com.rentefen.obs.commonui.detailinfowidget.DetailInfoWidget.CollapseContentListener
import com.rentefen.obs.commonui.detailinfowidget.DetailInfoWidget.CollapseStateChangeListener
import com.rentefen.obs.commonui.detailinfowidget.DetailInfoWidget.ShareAthleteListener
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoListViewData

class DetailInfoListViewHolder(
    itemView: View,
    private val collapseContentListener: CollapseContentListener,
    private val shareListener: ShareAthleteListener,
    private val collapseStateChangeListener: CollapseStateChangeListener
) : RecyclerView.ViewHolder(itemView) {

    private val binding = DetailInfoWidgetBinding.bind(itemView)

    fun bind(detailInfoList: DetailInfoListViewData) {
        // setItems also recomputes the list height and the show more button from the widget's own
        // state, which stays as it was across rebinds of the same holder.
        binding.detailWidget.setItems(detailInfoList.detailInfoList)
        binding.detailWidget.setCollapseContentListener(collapseContentListener)
        binding.detailWidget.setShareAthleteListener(shareListener)
        binding.detailWidget.setCollapseStateChangeListener(collapseStateChangeListener)
    }

    companion object {
        private val VIEW_TYPE = R.layout.detail_info_widget

        fun getViewType() = VIEW_TYPE
    }
}
