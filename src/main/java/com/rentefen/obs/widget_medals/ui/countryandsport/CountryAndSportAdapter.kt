/*
 * Feeds a RecyclerView with sport titles, their medal rows and loading placeholders. setItems
 * flattens each MedalDetailsViewData into itself followed by its medals, so every row is its own
 * list entry. getItemViewType maps each entry's class to a layout id, and onCreateViewHolder uses
 * that same id both to inflate and to choose the holder. Listeners must be set before holders are
 * created, because they are passed into each WinnerViewHolder at creation and not updated
 * afterwards.
 */
package com.rentefen.obs.widget_medals.ui.countryandsport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.listeners.CompositeSelectionListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.loading.EmptyState
import com.rentefen.obs.commonui.loading.LoadingViewHolder
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalDetailsViewData
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalItemViewData
import com.rentefen.obs.widget_medals.ui.countryandsport.viewholder.CountryAndSportTitleViewHolder
import com.rentefen.obs.widget_medals.ui.countryandsport.viewholder.WinnerViewHolder

class CountryAndSportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat list of rows in display order; adapter positions index straight into it.
     */
    private val items = mutableListOf<OptionalIndexedItem>()
    private var clickListener: CompositeSelectionListener? = null
    private var selectionListener: VideoPlayerListener? = null

    /**
     * Created from the first parent's context and reused for all later inflations.
     */
    private var inflater: LayoutInflater? = null

    fun setSelectionListener(selectionListener: VideoPlayerListener) {
        this.selectionListener = selectionListener
    }

    fun setItems(newList: List<OptionalIndexedItem>) {
        items.clear()
        // Example: a title with two medals becomes three entries: the title, then its two medals
        // in order.
        newList.forEach {
            items.add(it)
            if (it is MedalDetailsViewData) {
                items.addAll(it.medals)
            }
        }
        // Redraws the whole list, since no diff is computed between old and new items.
        notifyDataSetChanged()
    }

    fun setClickListener(listener: CompositeSelectionListener?) {
        this.clickListener = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * Throws for any entry type outside these three, so setItems must only receive these types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val data = items[position]) {
            is MedalDetailsViewData -> CountryAndSportTitleViewHolder.layoutId
            is MedalItemViewData -> WinnerViewHolder.layoutId
            is EmptyState -> LoadingViewHolder.layoutId
            else -> throw IllegalArgumentException("No viewtype found for data $data")
        }
    }

    /**
     * Loading rows match neither branch and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CountryAndSportTitleViewHolder -> holder.bindTitle(items[position] as MedalDetailsViewData)
            is WinnerViewHolder -> holder.bind(items[position] as MedalItemViewData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = inflater ?: LayoutInflater.from(parent.context).also { this.inflater = it }
        return when (viewType) {
            CountryAndSportTitleViewHolder.layoutId -> {
                val view = inflater.inflate(viewType, parent, false)
                CountryAndSportTitleViewHolder(view)
            }
            WinnerViewHolder.layoutId -> {
                val view = inflater.inflate(viewType, parent, false)
                WinnerViewHolder(view, clickListener, selectionListener)
            }
            LoadingViewHolder.layoutId -> {
                val view = inflater.inflate(viewType, parent, false)
                LoadingViewHolder(view)
            }
            else -> throw IllegalArgumentException("Can't create viewholder for viewType $viewType")
        }
    }
}
