package com.rentefen.obs.commonui.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener

class SwipeScrollListener(private val listener: SimpleCompletionListener) : RecyclerView.OnScrollListener() {

    private var scrolled = false
    private var lastPosition = -1

    /**
     * Fires onCompleted only when scrolling settles at a first visible position different from the last one
     * recorded, so a swipe that ends where it began reports nothing.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val manager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return
            val currentPosition = manager.findFirstVisibleItemPosition()
            if (currentPosition != lastPosition) {
                lastPosition = currentPosition
                listener.onCompleted()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The flag is never reset, so only the first scroll event seeds lastPosition.
        if (scrolled) { return }

        scrolled = true
        val manager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return
        lastPosition = manager.findFirstVisibleItemPosition()
    }
}
