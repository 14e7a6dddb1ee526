/*
 * Snaps a RecyclerView so the chosen child's start edge settles snapPadding pixels past the list's
 * start padding. findSnapView picks the child, and calculateDistanceToFinalSnap turns that child's
 * position into a scroll offset. Both measure through one OrientationHelper, cached by
 * getOrientationHelper and tied to the layout manager given at construction.
 */
package com.rentefen.obs.commonui

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * snapPadding is subtracted from every offset, so a positive value stops the snapped item that
 * many pixels after the start padding.
 */
class CenterSnapHelper(
    private val layoutManager: RecyclerView.LayoutManager?,
    private val snapPadding: Int
) : LinearSnapHelper() {

    private var orientationHelper: OrientationHelper? = null

    /**
     * Example: child start 120, startAfterPadding 0 and snapPadding 16 give 104, and scrolling by
     * 104 leaves the start at 16. An axis the manager cannot scroll gets 0.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ) = IntArray(2).apply {
        this[0] =
            if (layoutManager.canScrollHorizontally()) distanceToCenter(
                targetView,
                getOrientationHelper()
            ) - snapPadding
            else 0
        this[1] =
            if (layoutManager.canScrollVertically()) distanceToCenter(
                targetView,
                getOrientationHelper()
            ) - snapPadding
            else 0
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null || layoutManager.childCount == 0) {
            return null
        }

        val orientationHelper = getOrientationHelper()
        // centerLeft is the quarter point of the usable space and center is its midpoint; with
        // totalSpace 1000 and start padding 0 they are 250 and 500.
        val centerLeft = (orientationHelper.totalSpace / 4) + orientationHelper.startAfterPadding
        val center = (orientationHelper.totalSpace / 2) + orientationHelper.startAfterPadding
        var distanceFromFirstViewToItsCenter = Int.MAX_VALUE

        var nextCenterView: View? = null
        for (i in 0 until layoutManager.childCount) {
            val blockView = layoutManager.getChildAt(i)
            val viewCenterEnd =
                orientationHelper.getDecoratedStart(blockView) + (orientationHelper.getDecoratedMeasurement(
                    blockView
                ) / 4)
            val viewCenter =
                orientationHelper.getDecoratedStart(blockView) + (orientationHelper.getDecoratedMeasurement(
                    blockView
                ) / 2)

            // Example: a child at start 600 with width 200 has quarter point 650 and center 700,
            // so 400 > 200, and it is kept if no closer one was found.
            val currentDistance = abs(viewCenterEnd - centerLeft)
            // A child is kept only if its quarter-point distance exceeds its center distance
            // and is smaller than the best so far; null if none do.
            if (currentDistance > abs(viewCenter - center) &&
                currentDistance < distanceFromFirstViewToItsCenter
            ) {
                distanceFromFirstViewToItsCenter = currentDistance
                nextCenterView = blockView
            }
        }

        return nextCenterView
    }

    private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    /**
     * Reuses the cached helper unless it belongs to a layout manager other than the constructor's;
     * a replacement is always horizontal and is stored for later calls.
     */
    private fun getOrientationHelper(): OrientationHelper {
        val orientationHelper = orientationHelper
        return if (orientationHelper == null || orientationHelper.layoutManager != layoutManager) {
            OrientationHelper.createHorizontalHelper(layoutManager).also {
                this@CenterSnapHelper.orientationHelper = it
            }
        } else
            orientationHelper
    }

}
