/*
 * A FrameLayout that inflates a header, a vertical RecyclerView and a view-all button, and uses
 * them to preview at most six countries. Callers register a country listener and a view-all
 * listener through the setters. The click handlers wired in init read those fields only when a
 * click happens, so listeners can be set at any time, and a click with no listener set does
 * nothing. setCountries hides the whole widget for an empty list; otherwise it makes the widget
 * visible and replaces the adapter's items.
 */
package com.rentefen.obs.widget_countries.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.databinding.CountriesListBinding
import com.rentefen.obs.widget_countries.ui.adapter.CountryListAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CountryListPreviewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private var viewAllListener: ViewAllListener? = null
    private var countryListener: ItemSelectionListener? = null
    private val multiLanguageSortHelper: MultiLanguageSortHelper by inject()
    /**
     * Passing the injected helper here resolves it from Koin while the view is being constructed,
     * so Koin must already be started when this widget is inflated.
     */
    private val adapter: CountryListAdapter = CountryListAdapter(multiLanguageSortHelper)
    private val binding = CountriesListBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.listRecycler.layoutManager = LinearLayoutManager(context)
        binding.listRecycler.adapter = adapter
        // The forwarding listener reads countryListener on each click rather than capturing it,
        // which is why setOnCountryClickListener works after init has run.
        adapter.setOnCountryClickListener(object : com.rentefen.obs.commonui.listeners.ItemSelectionListener {
            override fun onItemSelected(countryId: String) {
                countryListener?.onItemSelected(countryId)
            }
        })

        binding.buttonViewAllCountries.setClickHandler {
            viewAllListener?.onClicked()
        }
    }

    fun setOnCountryClickListener(listener: ItemSelectionListener) {
        countryListener = listener
    }

    fun setOnViewAllClickListener(listener: ViewAllListener) {
        viewAllListener = listener
    }

    fun setCountries(countries: List<CountryViewData>) {
        // An empty list hides the widget. Because the non-empty branch sets VISIBLE explicitly, a
        // later non-empty call shows it again.
        if (countries.isEmpty()) {
            hide()
        } else {
            visibility = View.VISIBLE
            // lastIndex < 6 means the list has at most six items. For example, 6 items (lastIndex
            // 5) are passed whole, while 10 items are cut to the first six with subList(0, 6).
            // replaceCountries also overwrites the view type of each item it receives.
            if (countries.lastIndex < 6) {
                adapter.replaceCountries(countries)
            } else {
                adapter.replaceCountries(countries.subList(0, 6))
            }
        }
    }

    fun setCountryListTitleById(titleId: String) {
        binding.headerText.setTextById(titleId)
    }

    fun interface ViewAllListener {
        fun onClicked()
    }
}
