/*
 * A horizontal snap-scrolling section that lists favorite countries with their medal ranks, or
 * shows an empty-state action block when the list is empty. The init block inflates the action
 * block into the content layout, pins it under the title with the same margin on three sides, and
 * hides it. Setting items then switches between the list and that block. Listeners are kept in
 * fields and read only when events happen, so they can be set before or after items.
 */
package com.rentefen.obs.widget_medals.ui.overview.countriesrankinglist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.rentefen.obs.commonui.SnapHorizontalScrollWidget
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ListingSelectionListener
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener
import com.rentefen.obs.commonui.util.SwipeScrollListener
import com.rentefen.obs.widget_medals.MedalsDimen
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.databinding.MedalActionBinding
import com.rentefen.obs.widget_medals.model.CountryRankingViewData

class FavoriteCountriesMedalsSnapHorizontalScrollWidget(
    context: Context,
    attributeSet: AttributeSet
) : SnapHorizontalScrollWidget<CountryRankingViewData>(context, attributeSet) {
    /**
     * Read only inside showEmptyState, so a change takes effect only the next time items is set to
     * an empty list.
     */
    private var emptyStateVisible: Boolean
    private var listTitle: TextView
    private var contentLayout: ConstraintLayout
    private var countrySelectListener: ItemSelectionListener? = null
    private var headerClickListener: ListingSelectionListener? = null
    private var swipeListener: SimpleCompletionListener? = null
    private val actionBinding: MedalActionBinding

    init {
        listTitle = findViewById(R.id.listTitle)
        contentLayout = findViewById(R.id.contentLayout)
        // It is attached to contentLayout right away, so its container exists as a child before
        // the ConstraintSet below refers to it by id.
        actionBinding = MedalActionBinding.inflate(LayoutInflater.from(context), contentLayout, true)
        emptyStateVisible = true
        setTitle( "medalstable/yourTeams")
        // clone copies the layout's current constraints, so the three connections are added on top
        // of them, and applyTo writes the result back.
        ConstraintSet().apply {
            clone(contentLayout)
            val margin = resources.getDimensionPixelSize(MedalsDimen.dimenValue)
            connect(
                R.id.noFavoriteTeamsContainer,
                ConstraintSet.END,
                R.id.contentLayout,
                ConstraintSet.END,
                margin
            )
            connect(
                R.id.noFavoriteTeamsContainer,
                ConstraintSet.START,
                R.id.contentLayout,
                ConstraintSet.START,
                margin
            )
            connect(
                R.id.noFavoriteTeamsContainer,
                ConstraintSet.TOP,
                R.id.listTitle,
                ConstraintSet.BOTTOM,
                margin
            )
            applyTo(contentLayout)
        }
        actionBinding.noFavoriteTeamsContainer.hide()
        recyclerView.addOnScrollListener(
            SwipeScrollListener {
                swipeListener?.onCompleted()
            }
        )
    }

    /**
     * Each non-empty set builds a new CountriesRankingController, which attaches its own new
     * adapter to recyclerView and replaces the earlier one. A click travels from the holder
     * through the controller's wrapper and this widget's wrapper to countrySelectListener.
     */
    override var items: List<CountryRankingViewData> = listOf()
        set(value) {
            field = value
            if (field.isEmpty()) {
                showEmptyState()
            } else {
                recyclerView.show()
                listTitle.show()
                actionBinding.noFavoriteTeamsContainer.hide()
                CountriesRankingController(
                    recyclerView,
                    object : ItemSelectionListener {
                        override fun onItemSelected(countryId: String) {
                            countrySelectListener?.onItemSelected(countryId)
                        }
                    }
                ).updateItems(field)
            }
        }

    fun setCountrySelectListener(listener: ItemSelectionListener) {
        countrySelectListener = listener
    }

    fun setEmptyStateVisible(value: Boolean) {
        emptyStateVisible = value
    }

    fun setHeaderClickListener(listener: ListingSelectionListener) {
        headerClickListener = listener
    }

    fun setSwipeListener(listener: SimpleCompletionListener) {
        swipeListener = listener
    }

    private fun showEmptyState() {
        recyclerView.hide()
        listTitle.hide()
        // The action button's click handler is attached here, so it exists only after items has
        // been set to an empty list at least once. It reports a countries-list listing selection
        // to headerClickListener.
        actionBinding.noFavoriteTeamsContainer.isVisible = emptyStateVisible
        actionBinding.actionButton.run {
            setOnClickListener {
                headerClickListener?.onListingSelected(
                    ListingSelectionListener.ContentListingType.COUNTRIES_LIST
                )
            }
        }
    }
}
