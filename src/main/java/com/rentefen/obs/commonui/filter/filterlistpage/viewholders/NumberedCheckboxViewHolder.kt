/*
 * Shows a filter option as a checkbox next to its code, which is formatted by
 * FormatUtil.padNumber, and reports user toggles to the optional SelectionListener. bind stores
 * the code and label for handleCheckedChange to read later. It sets the checked state while the
 * listener is detached, so only user toggles are reported.
 */
package com.rentefen.obs.commonui.filter.filterlistpage.viewholders

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.LinearCheckBoxBinding
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract
import com.rentefen.obs.commonui.util.FormatUtil

internal class NumberedCheckboxViewHolder(
    itemView: View,
    private val listener: FilterListContract.SelectionListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val LAYOUT_RES = R.layout.numbered_checkbox_layout
    }

    private val binding = LinearCheckBoxBinding.bind(itemView)

    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        handleCheckedChange(buttonView, isChecked)
    }

    private var itemCode: String? = null
    private var itemLabel: String? = null


    fun bind(viewData: FilterListContract.FilterItemViewData) {
        itemCode = viewData.itemCode
        itemLabel = viewData.itemLabel

        binding.checkbox.text = viewData.itemLabel

        // itemCode must be a decimal integer string, because toInt throws NumberFormatException
        // for any other text.
        binding.text.text = FormatUtil.padNumber(viewData.itemCode.toInt())

        // Without detaching, setting isChecked on a recycled row would call onItemChecked with the
        // new item's code.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = viewData.isChecked
        binding.checkbox.setOnCheckedChangeListener(checkedListener)
    }

    private fun handleCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        itemCode?.let {
            listener?.onItemChecked(
                itemCode = it,
                itemLabel = itemLabel,
                isChecked = isChecked,
            )
        }
    }
}
