/*
 * Shows at most three athletes in a fixed list inside a FrameLayout, with a title shown only when
 * there is something to list. The adapter is created once in SPORT mode, and later calls only
 * change its items and listener.
 */
package com.rentefen.obs.widget_athletes.ui.relatedathletelist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.widget_athletes.databinding.AthletesListWidgetBinding
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteAdapter
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode

class RelatedAthleteListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AthletesListWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The mode is fixed here, unlike AthleteListWidget, where it is chosen by the caller.
     */
    private var athletesAdapter = AthleteAdapter(AthleteListMode.SPORT)

    init {
        binding.athletesList.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the inner list does not scroll on its own inside a scrolling
        // parent.
        binding.athletesList.isNestedScrollingEnabled = false
        binding.athletesList.adapter = athletesAdapter
    }

    /**
     * The listener goes to the single adapter, so it stays in place across later setItems calls.
     */
    fun setAthleteItemListener(athleteSelectionListener: AthleteSelectionListener) {
        athletesAdapter.setListener(athleteSelectionListener)
    }

    fun setItems(athletesViewData: List<OptionalIndexedItem>) {
        // Only the first three items are kept. For example, five items show the first three, and
        // two items show both.
        val athletes = athletesViewData.take(3)
        athletesAdapter.setAthleteItems(athletes)
        // The title is shown for a non-empty list and hidden for an empty one.
        if (!athletes.isNullOrEmpty()) {
            binding.relatedAthleteListTitle.show()
            binding.relatedAthleteListTitle.setTextById("athletes/relatedAthletesTitle")
        } else {
            binding.relatedAthleteListTitle.visibility = View.GONE
        }
    }
}
