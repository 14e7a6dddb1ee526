/*
 * Builds a snapping horizontal carousel of detail photos on top of SnapHorizontalScrollWidget.
 * Setup removes the list's padding and makes it fill the parent's height. Assigning items hides
 * the progress, then either hides the whole widget when the list is empty or shows it and attaches
 * a fresh list controller. Helpers jump to a position and report the current position.
 */
package com.rentefen.obs.widget_photos.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.SnapHorizontalScrollWidget
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.widget_photos.R
import com.rentefen.obs.widget_photos.model.PhotoDetailViewData

class PhotoDetailsCarousel(context: Context, attributeSet: AttributeSet) :
    SnapHorizontalScrollWidget<PhotoDetailViewData>(context, attributeSet) {

    init {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            setPadding(0, 0, 0, 0)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // LinearLayoutManager.scrollToPosition jumps straight to the item, with no smooth
        // scrolling.
        layoutManager.scrollToPosition(position)
    }

    override var items: List<PhotoDetailViewData> = emptyList()
        set(value) {
            field = value

            progress.hide()

            if (items.isEmpty()) {
                hide()
            } else {
                show()
                // Each non-empty assignment builds a new controller and adapter and sets it on
                // recyclerView, replacing the previous adapter. An empty assignment leaves the old
                // adapter in place but hidden.
                PhotoDetailsListController(recyclerView).setItems(items)
            }
        }

    /**
     * Prefers the first fully visible item. If none is fully visible, for example mid-swipe with
     * two partial items, it falls back to the first partly visible one. It returns NO_POSITION
     * when there are no rows.
     */
    fun getVisibleItemPosition() = with(recyclerView.layoutManager as LinearLayoutManager) {
        val firstCompletelyVisibleItemPosition = findFirstCompletelyVisibleItemPosition()
        if (firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) findFirstVisibleItemPosition() else firstCompletelyVisibleItemPosition
    }
}
