/*
 * An adapter whose list comes from submitItems. getItemViewType picks a layout id from the item's
 * class and the selection type, and onCreateViewHolder builds the holder for that layout.
 * Interactive holders report taps to one shared selectionListener. It updates isSelected on the
 * items, then forwards the event to the callback from setOnItemChecked. Changing the list or the
 * selection type redraws every row, because a row's kind depends on both.
 */
package com.rentefen.obs.commonui.filter.filterlistpage

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.filter.filterlistpage.viewholders.CheckboxViewHolder
import com.rentefen.obs.commonui.filter.filterlistpage.viewholders.HeaderViewHolder
import com.rentefen.obs.commonui.filter.filterlistpage.viewholders.NumberedCheckboxViewHolder
import com.rentefen.obs.commonui.filter.filterlistpage.viewholders.OlympicDaysViewHolder
import com.rentefen.obs.commonui.filter.filterlistpage.viewholders.RadioButtonViewHolder
import com.rentefen.obs.commonui.filter.filterlistpage.viewholders.ToggleTextViewHolder
import com.rentefen.obs.core.model.filter.constants.FilterSelectionType
import java.util.Date

/**
 * The items of one filter and their selection. The selection is kept on the items themselves, so
 * whoever holds the same items reads it from there. SINGLE keeps one item selected, MULTI any.
 * Rows: plain items as check boxes (MULTI) or radio buttons (SINGLE), day items as numbered check
 * boxes or toggles, month rows as titles, headers as plain text.
 */
class FilterListContract : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The three getters return id, label and isSelected, so isChecked follows later writes to
     * isSelected.
     */
    abstract class FilterItemViewData(val id: String, val label: String, var isSelected: Boolean) {
        val itemCode: String get() = id
        val itemLabel: String get() = label
        val isChecked: Boolean get() = isSelected
    }

    class SelectableFilterItemViewData(id: String, label: String, isSelected: Boolean) :
        FilterItemViewData(id, label, isSelected)

    class DateFilterItemViewData(id: String, label: String, isSelected: Boolean, val date: Date) :
        FilterItemViewData(id, label, isSelected)

    /** A title row; itemNumber is its place in the list it was made from. */
    class NumberedFilterItemViewData(id: String, label: String, isSelected: Boolean, val itemNumber: Int) :
        FilterItemViewData(id, label, isSelected)

    /**
     * A header starts unselected, but SINGLE selection writes isSelected on every item, headers
     * included.
     */
    class HeaderViewData(id: String, label: String) : FilterItemViewData(id, label, false)

    fun interface SelectionListener {
        fun onItemChecked(itemCode: String, itemLabel: String?, isChecked: Boolean)
    }

    private var items: List<FilterItemViewData> = emptyList()
    private var selectionType = FilterSelectionType.MULTI
    private var onItemChecked: ((String, String?, Boolean) -> Unit)? = null

    /**
     * Items are updated before the outside callback runs, so the callback reads the new selection
     * from them.
     */
    private val selectionListener = SelectionListener { itemCode, itemLabel, isChecked ->
        when (selectionType) {
            FilterSelectionType.SINGLE -> {
                // Only items whose id matches end up selected, even when isChecked is false. The
                // full redraw is needed because the previously selected row changes too.
                items.forEach { it.isSelected = it.id == itemCode }
                notifyDataSetChanged()
            }
            // Every item with that id takes isChecked, so duplicate ids change together. No notify
            // call is made here.
            FilterSelectionType.MULTI -> items.filter { it.id == itemCode }.forEach { it.isSelected = isChecked }
        }
        onItemChecked?.invoke(itemCode, itemLabel, isChecked)
    }

    fun setOnItemChecked(listener: (String, String?, Boolean) -> Unit) {
        onItemChecked = listener
    }

    fun getSelectionType(): FilterSelectionType = selectionType

    /**
     * Rows are rebound because the type changes the layout of plain and day rows. Existing
     * selections are kept, so two items selected under MULTI stay selected after switching to
     * SINGLE.
     */
    fun setSelectionType(type: FilterSelectionType) {
        selectionType = type
        notifyDataSetChanged()
    }

    /**
     * The list is kept as given, so selection changes write into the caller's objects.
     */
    fun submitItems(newItems: List<FilterItemViewData>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun clearSelection() {
        items.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout resource id doubles as the view type. For example, a DateFilterItemViewData is a
     * toggle under SINGLE and a numbered check box under MULTI.
     */
    override fun getItemViewType(position: Int): Int {
        val single = selectionType == FilterSelectionType.SINGLE
        return when (items[position]) {
            is HeaderViewData -> HeaderViewHolder.LAYOUT_RES
            is NumberedFilterItemViewData -> OlympicDaysViewHolder.LAYOUT_RES
            is DateFilterItemViewData -> if (single) ToggleTextViewHolder.LAYOUT_RES else NumberedCheckboxViewHolder.LAYOUT_RES
            else -> if (single) RadioButtonViewHolder.LAYOUT_RES else CheckboxViewHolder.LAYOUT_RES
        }
    }

    /**
     * Any unmatched id falls back to CheckboxViewHolder. Header and title holders get no listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(viewType)
        return when (viewType) {
            HeaderViewHolder.LAYOUT_RES -> HeaderViewHolder(view)
            OlympicDaysViewHolder.LAYOUT_RES -> OlympicDaysViewHolder(view)
            ToggleTextViewHolder.LAYOUT_RES -> ToggleTextViewHolder(view, selectionListener)
            NumberedCheckboxViewHolder.LAYOUT_RES -> NumberedCheckboxViewHolder(view, selectionListener)
            RadioButtonViewHolder.LAYOUT_RES -> RadioButtonViewHolder(view, selectionListener)
            else -> CheckboxViewHolder(view, selectionListener)
        }
    }

    /**
     * The header cast holds only while HeaderViewData alone maps to the header layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> holder.bind(item as HeaderViewData)
            is OlympicDaysViewHolder -> holder.bind(item)
            is ToggleTextViewHolder -> holder.bind(item)
            is NumberedCheckboxViewHolder -> holder.bind(item)
            is RadioButtonViewHolder -> holder.bind(item)
            is CheckboxViewHolder -> holder.bind(item)
        }
    }
}
