/*
 * Shows the countries medal table as a child tab that shares CountriesViewModel with its parent
 * fragment. onViewCreated resolves that view model from the parent's Koin scope, builds the list,
 * then observes view state, selected country, tab, sort and scroll-target data to reload, scroll
 * and track. Row taps and the sort button leave the screen through the navigation graph.
 * applySortFilter runs last, so a sort picked on the filter screen is applied when the view is
 * built again.
 */
package com.rentefen.obs.ui.screens.medalstable.main.countries

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commoncode.util.tracking.EventNames
import com.rentefen.obs.commoncode.util.tracking.SegmentProperty
import com.rentefen.obs.commoncode.util.tracking.SegmentTrackingEvent
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ErrorSnackbarHelper
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.databinding.FragmentMedalsTableBinding
import com.rentefen.obs.ui.screens.medalstable.main.MedalTab
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_medals.ui.countries.CountriesListController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

internal class CountriesFragment : BaseFragment<FragmentMedalsTableBinding>(FragmentMedalsTableBinding::inflate) {

    override val screenId = ScreenNames.medalsCountries
    override val setupSuppressed = true

    private val navigationHandler: ErrorSnackbarHelper by inject()

    private lateinit var viewModel: CountriesViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved from the parent fragment's scope, so requireParentFragment throws if this
        // fragment is not nested in another. It must be assigned before setupRecyclerView, because
        // the lateinit field is read there.
        viewModel = KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel(
                owner = ParentViewModelProvider(this),
                clazz = CountriesViewModel::class
            )

        setupRecyclerView()
        // Idle and Loaded both ask the helper for a refresh. Loading is left alone so an ongoing
        // load is not restarted.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MedalsViewState.Idle,
                is MedalsViewState.Loaded -> viewModel.reloadData()
                MedalsViewState.Loading -> {
                    // Nothing to do while loading
                }
                is MedalsViewState.Failed -> {
                    // A refresh is requested before the error snackbar is shown, and the snackbar
                    // offers a retry on top of that.
                    viewModel.reloadData()
                    navigationHandler.showErrorWithRetry(requireView(), state.error)
                }
            }
        }
        // Opens the filter screen on the shared filter set. The chosen sort is read later by
        // applySortFilter.
        binding.medalsHeader.sortByButtonContainer.setOnClickListener {
            trackEvent("select", "widget_filter_cta")
            navigateTo(ScreenNames.filterList.value)
            findNavController().navigate(NavGraphDirections.actionFilter(viewModel.filterSetId))
        }
        // indexOfCountry gives -1 when the country is not in the last mapped list. An offset of 0
        // puts the row at the top edge.
        viewModel.selectedCountry.observe(viewLifecycleOwner) { countryId ->
            val scrollPosition = viewModel.indexOfCountry(countryId)
            (binding.medalsTableList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
        }
        viewModel.tabSelection.observe(viewLifecycleOwner) { tab -> scrollToTab(tab) }
        // Re-sorting jumps back to the first row, but only while the countries tab is the selected
        // tab.
        viewModel.sortChanged.observe(viewLifecycleOwner) {
            scrollToTab(viewModel.currentSortOrder)
        }
        // The emitted sort name is ignored. Each emission only sends a tracking event tagged with
        // this screen's id.
        viewModel.scrollTarget.observe(viewLifecycleOwner) {
            tracker.trackSegmentEvent(
                SegmentTrackingEvent(
                    EventNames.videoContentPlaying,
                    true,
                    mapOf(SegmentProperty.PAGE_TYPE to screenId.value)
                )
            )
        }
        // Called after every observer is attached, so the sort-change and scroll-target emissions
        // it may cause are delivered.
        viewModel.applySortFilter()
    }

    /**
     * Any other tab leaves the scroll position as it is.
     */
    private fun scrollToTab(tab: MedalTab) {
        if (tab == MedalTab.COUNTRIES) {
            binding.medalsTableList.scrollToPosition(0)
        }
    }

    private fun setupRecyclerView() {
        // A row tap tracks the country id, then opens that country's medals. The id string is
        // wrapped in CountryId for the navigation action.
        val countriesListController = CountriesListController(binding.medalsTableList, object : ItemSelectionListener {
            override fun onItemSelected(countryId: String) {
                trackEvent("medals_for_country", "widget_medals_by_country", "country_id" to countryId)
                navigateTo(ScreenNames.medalsCountry.value)
                findNavController().navigate(NavGraphDirections.actionMedalsOfCountry(CountryId(countryId)))
            }
        }, compact = true)
        // Each newly sorted list from the view model replaces the controller's items.
        viewModel.countryItems.observe(viewLifecycleOwner, countriesListController::setItems)
    }
}
