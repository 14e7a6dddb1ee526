/*
 * Shows one filter option as a labelled checkbox in a RecyclerView row and reports user toggles to
 * the optional SelectionListener. bind copies the option's code and label into fields, then sets
 * the checked state while the listener is detached. Later toggles go through checkedListener to
 * handleCheckedChange, which reads those stored fields.
 */
package com.rentefen.obs.commonui.filter.filterlistpage.viewholders

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.CheckBoxLayoutBinding
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract

internal class CheckboxViewHolder(
    itemView: View,
    private val listener: FilterListContract.SelectionListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val LAYOUT_RES = R.layout.checkbox_layout
    }

    private val binding = CheckBoxLayoutBinding.bind(itemView)
    private var itemCode: String? = null
    private var itemLabel: String? = null

    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        handleCheckedChange(buttonView, isChecked)
    }

    fun bind(viewData: FilterListContract.FilterItemViewData) {
        itemCode = viewData.itemCode
        itemLabel = viewData.itemLabel

        binding.checkbox.text = viewData.itemLabel

        // Detaching first keeps the programmatic isChecked write on a recycled row from reporting
        // a change the user never made.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = viewData.isChecked
        binding.checkbox.setOnCheckedChangeListener(checkedListener)
    }

    private fun handleCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        // Before the first bind itemCode is null, so a toggle is not reported.
        itemCode?.let {
            listener?.onItemChecked(
                itemCode = it,
                itemLabel = itemLabel,
                isChecked = isChecked,
            )
        }
    }
}
