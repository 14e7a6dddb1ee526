/*
 * Adds a scroll listener that lets the refresh layout intercept only while the first visible item
 * is position 0 or no item is visible. No reference to the listener is kept, so this code cannot
 * remove it.
 */
package com.rentefen.obs.commonui.custom_swipe_refresh

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.bindRefreshInterception(refreshLayout: SimplePullToRefreshLayout?) {

    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Throws unless the list uses a LinearLayoutManager or a subclass.
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val position = manager.findFirstVisibleItemPosition()
            val isAtTop = position == 0
            val isClosed = position == RecyclerView.NO_POSITION
            refreshLayout?.setShouldInterceptEvent(isAtTop || isClosed)
        }
    })
}
