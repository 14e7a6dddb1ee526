/*
 * Wraps a row holding a MedalsWidget. bindData hands the whole MedalsWidgetViewData to the
 * widget's setMedals. The adapter must inflate layoutResId for this holder, because the binding is
 * bound to that view.
 */
package com.rentefen.obs.commonui.detailinfowidget.detailinfolist.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.MedalsBinding
import com.rentefen.obs.commonui.medals.MedalsWidget

internal class MedalsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = MedalsBinding.bind(itemView)

    fun bindData(medalsWidgetViewData: MedalsWidget.MedalsWidgetViewData) {
        binding.medalsWidget.setMedals(medalsWidgetViewData)
    }

    companion object {
        val layoutResId = R.layout.medals
    }
}
