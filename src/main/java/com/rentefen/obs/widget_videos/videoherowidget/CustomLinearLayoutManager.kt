/*
 * Extends LinearLayoutManager with page-settling bookkeeping. When RecyclerView reports the idle
 * scroll state, settleScroll works out how far the current offset lies from a page boundary. If no
 * distance remains, the registered SettleListener is told. Direction turns the sign of an offset
 * into a signed distance, and SNAP_THRESHOLD decides whether a partial page is finished or
 * returned to its start.
 */
package com.rentefen.obs.widget_videos.videoherowidget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CustomLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private companion object {
        private const val SNAP_THRESHOLD = 0.6F
    }

    /**
     * START covers negative offsets and zero, and END covers positive ones. applyTo gives a
     * distance the sign of its direction.
     */
    private enum class Direction {
        START {
            override fun applyTo(value: Int): Int = value * -1
            override fun sameAs(value: Int): Boolean = value < 0
        },
        END {
            override fun applyTo(value: Int): Int = value
            override fun sameAs(value: Int): Boolean = value > 0
        };

        abstract fun applyTo(value: Int): Int
        abstract fun sameAs(value: Int): Boolean

        companion object {
            fun fromOffset(scrollOffset: Int) = if (scrollOffset > 0) END else START
        }
    }

    private var pageSize = 0
    private var scrollOffset = 0

    private var pendingScroll = 0
    private var pendingPosition = 0
    private var targetPosition = 0

    private var settleListener: SettleListener? = null

    private var extraLayoutSpace = 0

    fun interface SettleListener {
        fun onSettled()
    }

    /**
     * Gives the distance left to the next page edge in the offset's direction. With pageSize 1000
     * and offset 700 it is 300, and with offset -700 it is -300.
     */
    private fun computeSettleDistance(scrollOffset: Int) = Direction.fromOffset(scrollOffset)
        .applyTo(pageSize - abs(scrollOffset))

    private fun isPastThreshold() = abs(
        scrollOffset
    ) >= pageSize * SNAP_THRESHOLD

    // Returns true when no further scrolling is needed to reach a page boundary.
    private fun settleScroll(): Boolean {
        if (pendingPosition != RecyclerView.NO_POSITION) {
            targetPosition = pendingPosition
            pendingPosition = RecyclerView.NO_POSITION
            scrollOffset = 0
        }

        val scrollDirection = Direction.fromOffset(scrollOffset)

        if (abs(scrollOffset) == pageSize) {
            targetPosition += scrollDirection.applyTo(1)
            scrollOffset = 0
        }

        // Past 60% of a page the page is completed; otherwise the offset is undone. For example,
        // pageSize 1000 and offset -400 falls short of 600, so pendingScroll becomes 400.
        pendingScroll = if (isPastThreshold()) computeSettleDistance(scrollOffset) else -scrollOffset

        return (pendingScroll == 0)
    }

    fun setSettleListener(listener: SettleListener?) {
        settleListener = listener
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && settleScroll()) {
            settleListener?.onSettled()
        }
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int = extraLayoutSpace
}
