/*
 * Shows a filter option as a radio button with its label, plus its code formatted by
 * FormatUtil.padNumber in a separate text view. The colour of that code text follows the checked
 * state. A click reports a selection with isChecked true to the optional SelectionListener.
 * Checked-state changes only recolour the code text through updateTextColor.
 */
package com.rentefen.obs.commonui.filter.filterlistpage.viewholders

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.RadioButtonLayoutBinding
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract
import com.rentefen.obs.commonui.util.FormatUtil

internal class ToggleTextViewHolder(
    itemView: View,
    private val listener: FilterListContract.SelectionListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val LAYOUT_RES = R.layout.toggle_text_layout
    }

    private val binding = RadioButtonLayoutBinding.bind(itemView)

    fun bind(viewData: FilterListContract.FilterItemViewData) {
        binding.radioButton.isChecked = viewData.isChecked
        binding.radioButton.text = viewData.itemLabel
        // itemCode must parse as an Int, because toInt throws NumberFormatException for any other
        // string.
        binding.label.text = FormatUtil.padNumber(viewData.itemCode.toInt())

        // The colour is set from the data here because the new checked-change listener is attached
        // only after isChecked is assigned. A listener kept from an earlier bind may fire on that
        // assignment, but it only recolours.
        updateTextColor(viewData.isChecked)

        binding.radioButton.setOnClickListener { onItemClick(viewData, it) }
        binding.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(buttonView, isChecked)
        }
    }

    private fun onItemClick(viewData: FilterListContract.FilterItemViewData, view: View) {
        listener?.onItemChecked(viewData.itemCode, viewData.itemLabel, true)
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateTextColor(isChecked)
    }

    /**
     * Picks text_selected for a checked item and text_default for an unchecked one.
     */
    private fun updateTextColor(isChecked: Boolean) {
        binding.label.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (isChecked) R.color.text_selected else R.color.text_default
            )
        )
    }
}
