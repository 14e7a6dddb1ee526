package com.rentefen.obs.ui.screens.search.results.countries

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.ui.screens.search.results.SearchResultsFragment
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.ui.adapter.CountryListAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

class CountryResultsFragment : SearchResultsFragment<CountryViewData>() {

    private val multilanguage: MultiLanguageSortHelper by inject()

    /**
     * Reading multilanguage in this initializer resolves the Koin injection when the fragment is
     * constructed, not on first use, so Koin must already be started by then.
     */
    private val countryAdapter = CountryListAdapter(multilanguage)

    override val screenId = ScreenNames.searchCountries

    /**
     * The adapter is a fragment field that outlives the view, so its listeners and the list's link
     * to it are cleared before super. onViewCreated sets them again.
     */
    override fun onDestroyView() {
        countryAdapter.clearListeners()
        binding.searchResultsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the adapter is attached, so rows are never clickable without
        // it.
        countryAdapter.setOnCountryClickListener(object : ItemSelectionListener {
            override fun onItemSelected(countryId: String) {
                trackEvent("select", "widget_country_list", "country_id" to countryId)
                navigateTo(ScreenNames.countryDetails.value)
                findNavController().navigate(NavGraphDirections.actionCountryDetails(CountryId(countryId)))
            }
        })

        binding.searchResultsList.adapter = countryAdapter
    }

    override fun showItems(items: List<CountryViewData>) {
        countryAdapter.replaceCountries(items)
    }

    // Resolved from the parent fragment's Koin scope
    override fun createViewModel(): CountryResultsViewModel =
        KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel(owner = ParentViewModelProvider(this))
}
