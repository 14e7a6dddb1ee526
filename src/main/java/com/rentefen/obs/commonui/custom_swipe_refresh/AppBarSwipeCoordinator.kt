/*
 * Keeps a pull-to-refresh layout from intercepting touches unless the app bar is fully expanded
 * and the list shows its first item. An app bar offset listener and a RecyclerView scroll listener
 * each update their own flag and then recompute interception from both. attach registers the
 * listeners and detach undoes the registration.
 */
package com.rentefen.obs.commonui.custom_swipe_refresh

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarSwipeCoordinator {

    private var refreshLayout: SimplePullToRefreshLayout? = null
    private var detachAction: (() -> Unit)? = null

    var appBarNotCollapsed = true
    private var appBarExpanded = true
    private var recyclerAtTop = true

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
        appBarNotCollapsed = abs(offset) - layout.totalScrollRange != 0
        appBarExpanded = offset == 0
        updateInterception()
    }

    private val scrollListener = RecyclerScrollListener()

    fun attach(
        appBarLayout: AppBarLayout,
        recyclerView: RecyclerView,
        refreshLayout: SimplePullToRefreshLayout?,
    ) {
        this.refreshLayout = refreshLayout

        appBarLayout.addOnOffsetChangedListener(offsetListener)
        recyclerView.addOnScrollListener(scrollListener)

        // The closure captures both views, so detach can unregister without storing them in
        // fields. It clears itself, so a second detach, or a detach before attach, does nothing.
        detachAction = {
            appBarLayout.removeOnOffsetChangedListener(offsetListener)
            recyclerView.removeOnScrollListener(scrollListener)
            this.refreshLayout = null
            detachAction = null
        }
    }

    fun detach() {
        detachAction?.invoke()
    }

    // The refresh layout only intercepts while the app bar is fully expanded and the list is at its top.
    private fun updateInterception() {
        refreshLayout?.setShouldInterceptEvent(appBarExpanded && recyclerAtTop)
    }

    private inner class RecyclerScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast requires a LinearLayoutManager or a subclass; any other layout manager
            // throws here.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            // NO_POSITION, which is returned when no item is visible, such as for an empty list,
            // counts as being at the top.
            recyclerAtTop = position == 0 || position == RecyclerView.NO_POSITION
            updateInterception()
        }
    }

}
