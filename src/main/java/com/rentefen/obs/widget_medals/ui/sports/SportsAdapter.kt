/*
 * Shows a mixed list of sport medal rows in a RecyclerView and picks one of three holder types
 * from the class of each item. Each view type is also the layout resource that gets inflated for
 * it, so getItemViewType and onCreateViewHolder must return and accept the same values. Click
 * callbacks from the holders pass through wrappers to whatever listener is set when the click
 * happens.
 */
package com.rentefen.obs.widget_medals.ui.sports

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.widget_medals.model.MedalsHeaderViewData
import com.rentefen.obs.widget_medals.model.OverviewSportMedalViewData
import com.rentefen.obs.widget_medals.model.SportMedalsViewData
import com.rentefen.obs.widget_medals.ui.common.MedalSummaryViewHolder
import com.rentefen.obs.widget_medals.ui.sports.viewholders.ImageViewHolder
import com.rentefen.obs.widget_medals.ui.sports.viewholders.MedalsViewHolder

internal class SportsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ItemDismissListener? = null
    /**
     * Replaced as a whole by setItems; any item whose class getItemViewType does not match throws
     * there.
     */
    private var items: List<IndexedItem> = emptyList()

    fun setListener(listener: ItemDismissListener) {
        this.listener = listener
    }

    fun setItems(items: List<IndexedItem>) {
        this.items = items
        // Redraws every row, because no diff is computed between the old list and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when (item) {
            is OverviewSportMedalViewData -> ImageViewHolder.getViewType()
            is SportMedalsViewData -> MedalsViewHolder.getViewType()
            is MedalsHeaderViewData -> MedalSummaryViewHolder.viewType
            else -> error("Unknown view data $item")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The cast depends on the holder having been created for the view type of this position; a
        // mismatch throws ClassCastException.
        when (holder) {
            is ImageViewHolder -> holder.bind(item as OverviewSportMedalViewData)
            is MedalsViewHolder -> holder.bind(item as SportMedalsViewData)
            is MedalSummaryViewHolder -> holder.bind(item as MedalsHeaderViewData)
            else -> error("Unknown view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type goes straight to inflate as a layout id, for example R.layout.medal_item
        // for ImageViewHolder.
        val view = parent.inflate(viewType, false)

        return when (viewType) {
            // The wrapper reads the listener field on each click, so a listener set after the
            // holder exists still gets the dismiss, and a null one drops it.
            ImageViewHolder.getViewType() -> ImageViewHolder(view, object : ItemDismissListener {
                override fun onItemDismissed(id: String) {
                    listener?.onItemDismissed(id)
                }
            })
            MedalsViewHolder.getViewType() -> MedalsViewHolder(view, object : ItemDismissListener {
                override fun onItemDismissed(id: String) {
                    listener?.onItemDismissed(id)
                }
            })
            MedalSummaryViewHolder.viewType -> MedalSummaryViewHolder(view)
            else -> error("Unknown view type $viewType")
        }
    }
}
