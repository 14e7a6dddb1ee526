/*
 * Shows a filter option as a radio button with a recased label and reports a selection to the
 * optional SelectionListener on each click. Only clicks report, so setting the checked state
 * during bind sends nothing.
 */
package com.rentefen.obs.commonui.filter.filterlistpage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.RadioButtonLayoutBinding2
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract
import java.util.Locale

internal class RadioButtonViewHolder(
    itemView: View,
    private val listener: FilterListContract.SelectionListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val LAYOUT_RES = R.layout.radio_button_layout
    }

    private val binding = RadioButtonLayoutBinding2.bind(itemView)

    fun bind(viewData: FilterListContract.FilterItemViewData) {
        binding.radioButton.isChecked = viewData.isChecked
        // Lowercases the whole label in the default locale, then titlecases its first character,
        // so "MIXED DOUBLES" becomes "Mixed doubles".
        binding.radioButton.text =
            viewData.itemLabel.lowercase(Locale.getDefault()).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        binding.radioButton.setOnClickListener { onItemClick(viewData, it) }
    }

    private fun onItemClick(viewData: FilterListContract.FilterItemViewData, view: View) {
        // Reports isChecked as true on every click, including a click on a button that is already
        // checked.
        listener?.onItemChecked(viewData.itemCode, viewData.itemLabel, true)
    }

}
