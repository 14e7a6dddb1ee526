/*
 * A RecyclerView that shows athlete items through an AthleteAdapter built for the current mode,
 * reports paging through an EndlessScrollListener, and adds a sticky header when the data begins
 * with a header item. The mode must be assigned first, because that assignment creates the adapter
 * that the selection listener setter and setViewData use. The scroll tracker is registered at
 * construction, cleared on detach and added again on attach.
 */
package com.rentefen.obs.widget_athletes.ui.athletelist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.EndlessScrollListener
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteAdapter
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteHeaderViewData
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode
import com.shuhart.stickyheader.StickyHeaderItemDecorator

class AthleteListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private lateinit var athletesAdapter: AthleteAdapter

    /**
     * Forwarded straight to the tracker, so the paging listener can be swapped at any time without
     * re-registering the tracker.
     */
    var pageScrollListener: EndlessScrollListener.Listener? = null
        set(value) {
            field = value
            pageScrollTracker.listener = value
        }

    var mode: AthleteListMode? = null
        set(value) {
            field = value
            // Each assignment builds a fresh adapter, so the selection listener and items given to
            // the previous adapter are dropped and must be set again.
            athletesAdapter = AthleteAdapter(mode)
            adapter = athletesAdapter
        }

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Throws if mode has not been assigned yet, since the lateinit adapter is still uninitialized.
     */
    fun setAthleteSelectionListener(athleteSelectionListener: AthleteSelectionListener) {
        athletesAdapter.setListener(athleteSelectionListener)
    }

    /**
     * Registered while the view is being constructed, so scrolling is tracked even before the
     * first attach.
     */
    private val pageScrollTracker = EndlessScrollListener().apply {
        addOnScrollListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the tracker from being registered twice when the view is attached
        // right after construction.
        removeOnScrollListener(pageScrollTracker)
        addOnScrollListener(pageScrollTracker)
    }

    override fun onDetachedFromWindow() {
        // Removes every scroll listener, the tracker included; onAttachedToWindow puts the tracker
        // back.
        clearOnScrollListeners()
        super.onDetachedFromWindow()
    }

    /**
     * Update list of athletes.
     * @param athleteListViewData New list of athletes.
     */
    fun setViewData(athleteListViewData: List<OptionalIndexedItem>) {
        // The sticky header is attached on the first call whose first item is an
        // AthleteHeaderViewData, and only once.
        val hasHeaderItem = athleteListViewData.firstOrNull() is AthleteHeaderViewData
        if (hasHeaderItem && itemDecorationCount == 0) {
            StickyHeaderItemDecorator(athletesAdapter).attachToRecyclerView(this)
        }
        athletesAdapter.setAthleteItems(athleteListViewData)
        // Resets the tracker's loading state after every new data set.
        pageScrollTracker.resetLoading()
    }
}
