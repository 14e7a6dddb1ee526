/*
 * A horizontal snap-scrolling section of recent medal wins that hides itself when it has nothing
 * to show or when disaster recovery mode is on. It owns one adapter, created in init. Setting
 * items goes through setMedals, which hides the progress view and then either hides the whole
 * widget or shows the title and the list. The title starts hidden and appears only once a
 * non-empty list arrives.
 */
package com.rentefen.obs.widget_medals.ui.overview.recentmedals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.rentefen.obs.commonui.SnapHorizontalScrollWidget
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener
import com.rentefen.obs.commonui.util.SwipeScrollListener
import com.rentefen.obs.widget_medals.model.RecentMedalViewData

class RecentMedalsSnapHorizontalScrollWidget(
    context: Context,
    attributeSet: AttributeSet
) : SnapHorizontalScrollWidget<RecentMedalViewData>(context, attributeSet) {
    private var swipeListener: SimpleCompletionListener? = null
    private var isDisasterRecoveryMode: Boolean = false
    private val adapter: RecentMedalsAdapter

    init {
        setTitle( "medalstable/recentMedalWins")
        setTitleVisibility(false)
        adapter = RecentMedalsAdapter()
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(
            SwipeScrollListener {
                swipeListener?.onCompleted()
            }
        )
    }

    override var items: List<RecentMedalViewData> = listOf()
        set(value) {
            field = value
            setMedals(field)
        }

    /**
     * Turning the mode on hides the widget at once. Turning it off shows the widget again only if
     * items already holds medals: three stored medals become visible, while an empty list stays
     * hidden.
     */
    fun setIsInDisasterRecoveryMode(value: Boolean) {
        isDisasterRecoveryMode = value
        isVisible = !value && items.isNotEmpty()
    }

    fun setLoading(flag: Boolean) {
        progress.visibility = if (flag) View.VISIBLE else View.GONE
        recyclerView.visibility = if (flag) View.INVISIBLE else View.VISIBLE
    }

    fun setSwipeListener(listener: SimpleCompletionListener) {
        swipeListener = listener
    }

    private fun setMedals(medals: List<RecentMedalViewData>?) {
        progress.hide()
        if (medals.isNullOrEmpty() || isDisasterRecoveryMode) {
            this.hide()
        } else {
            setTitleVisibility(true)
            this.show()
            recyclerView.show()
            adapter.setItems(medals)
        }
    }

    companion object
}
