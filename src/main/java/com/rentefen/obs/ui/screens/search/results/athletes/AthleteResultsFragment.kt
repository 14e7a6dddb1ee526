package com.rentefen.obs.ui.screens.search.results.athletes

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.ui.screens.search.results.SearchResultsFragment
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteAdapter
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

class AthleteResultsFragment : SearchResultsFragment<AthleteViewData>() {

    override val screenId = ScreenNames.searchAthletes

    private val athleteAdapter = AthleteAdapter(AthleteListMode.SPORT)

    /**
     * The adapter is a fragment field and outlives the view, so its listener and the list's link
     * to it are dropped here, before super, while binding is still used. onViewCreated sets both
     * again for the next view.
     */
    override fun onDestroyView() {
        athleteAdapter.clearListener()
        binding.searchResultsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the adapter is attached, so no row can appear without a
        // selection handler.
        athleteAdapter.setListener(::onAthleteSelected)

        binding.searchResultsList.adapter = athleteAdapter
    }

    override fun showItems(items: List<AthleteViewData>) {
        athleteAdapter.setAthleteItems(items)
    }

    // Resolved from the parent fragment's Koin scope
    override fun createViewModel(): AthleteResultsViewModel =
        KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel(owner = ParentViewModelProvider(this))

    private fun onAthleteSelected(selectionParams: AthleteSelectionListener.AthleteSelectionParams) {
        // individualId may be null. Tracking gets an empty string, while navigation is passed the
        // null as is.
        trackEvent(
            "select",
            "widget_athlete_list",
            "athlete_id" to selectionParams.individualId?.value.orEmpty()
        )
        navigateTo(ScreenNames.athleteDetails.value)
        findNavController().navigate(
            NavGraphDirections.actionAthleteDetail(
                selectionParams.individualId,
                selectionParams.name
            )
        )
    }
}
