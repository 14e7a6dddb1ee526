/*
 * Shows a country's medal-count preview: a list built by CountriesListController with a header and
 * a full-table link, or an empty-data widget in their place. Setting items decides which of the
 * two is visible. Taps on the list, the link or the empty widget are all turned into listing
 * selections for the destination listener. Until setDestinationListener is called, the listener is
 * null and those taps are dropped.
 */
package com.rentefen.obs.widget_medals.ui.countrydetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.ListingSelectionListener
import com.rentefen.obs.widget_medals.databinding.MedalsListBinding
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.ui.countries.CountriesListController

class CountryDetailsMedalCountPreviewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var destinationListener: ListingSelectionListener? = null
    private val binding = MedalsListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The controller's retry callback is mapped to the MEDALS_OF_COUNTRY listing.
     */
    private val countryAdapter = CountriesListController(binding.countryMedalsList, retryListener = { onMedalsHeaderClick() })

    init {
        binding.showFullMedalTable.setOnClickListener { onFullMedalTableClick(it) }
        binding.emptyDataWidget.setListener(object : ListingSelectionListener {
            override fun onListingSelected(listingType: ListingSelectionListener.ContentListingType) = onDestinationSelected(listingType)
        })
    }

    var items: List<CountryMedalViewData> = emptyList()
        set(value) {
            field = value
            // Only the last entry decides visibility. Content shows when that entry has a total
            // above zero and a non-null ranking. For example, a total of 0 or a null ranking shows
            // the empty widget, and the adapter keeps its previous items.
            val data = value.lastOrNull()
            val show = (data?.medalCount?.total ?: 0) > 0 && data?.ranking != null
            if (show) {
                countryAdapter.setItems(value)
            }
            setContentVisible(show)
        }

    private fun onMedalsHeaderClick() {
        destinationListener?.onListingSelected(ListingSelectionListener.ContentListingType.MEDALS_OF_COUNTRY)
    }

    private fun onFullMedalTableClick(view: View) {
        destinationListener?.onListingSelected(ListingSelectionListener.ContentListingType.FULL_MEDALS_TABLE)
    }

    private fun onDestinationSelected(destination: ListingSelectionListener.ContentListingType) {
        destinationListener?.onListingSelected(destination)
    }

    /**
     * This hides the loading container only. Setting items does not hide it, so callers must call
     * this separately.
     */
    fun hideProgress() {
        binding.countriesPreviewProgressContainer.hide()
    }

    fun setDestinationListener(listener: ListingSelectionListener) {
        destinationListener = listener
    }

    /**
     * The empty widget always takes the opposite state of the other three views, so either the
     * content or the empty state is visible, never both.
     */
    fun setContentVisible(show: Boolean) {
        binding.emptyDataWidget.isVisible = !show
        binding.medalsHeader.root.isVisible = show
        binding.countryMedalsList.isVisible = show
        binding.showFullMedalTable.isVisible = show
    }

}
