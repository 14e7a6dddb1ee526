/*
 * Scroll listener for LinearLayoutManager lists that reports downward scrolling, a stop at the
 * first item, and nearness to the end. The loading flag blocks repeated onNearEnd calls until
 * resetLoading clears it.
 */
package com.rentefen.obs.commonui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener : RecyclerView.OnScrollListener() {
    var listener: Listener? = null
    var loading = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // onReachedStart fires only once scrolling has stopped with position 0 as the first
        // visible item.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            when (val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        listener?.onReachedStart()
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and purely horizontal ones (dy <= 0) report nothing.
        if (dy <= 0) {
            return
        }
        listener?.onScrolledDown()
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // Request more items once fewer than 5 remain beyond the visible ones
        if ((layoutManager.itemCount
                        - layoutManager.childCount
                        <= layoutManager.findFirstVisibleItemPosition()
                        + 5
                        && !loading)
        ) {
            loading = true
            listener?.onNearEnd()
        }
    }

    fun resetLoading() {
        loading = false
    }

    interface Listener {
        fun onScrolledDown()
        fun onReachedStart()
        fun onNearEnd()
    }
}
