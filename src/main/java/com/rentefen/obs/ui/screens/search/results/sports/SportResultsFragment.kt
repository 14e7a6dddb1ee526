package com.rentefen.obs.ui.screens.search.results.sports

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.ui.screens.search.results.SearchResultsFragment
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.ui.adapter.SportListAdapter
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

class SportResultsFragment : SearchResultsFragment<SportViewData>() {

    override val screenId = ScreenNames.searchSports

    private val sportAdapter = SportListAdapter(showFavorites = false)

    /**
     * The adapter is a fragment field that outlives the view, so its listeners and the list's link
     * to it are cleared before super. onViewCreated sets them again for the next view.
     */
    override fun onDestroyView() {
        sportAdapter.clearListeners()
        binding.searchResultsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setSportClickListener takes an ItemDismissListener. Here onItemDismissed acts as row
        // selection: it tracks the choice and opens sport details.
        sportAdapter.setSportClickListener(object : ItemDismissListener {
            override fun onItemDismissed(sportId: String) {
                trackEvent("select", "widget_sport_list", "sport_id" to sportId)
                navigateTo(ScreenNames.sportDetails.value)
                findNavController().navigate(NavGraphDirections.actionSportDetails(SportId(sportId)))
            }
        })

        // The listener is set above before this attach, so rows are never shown without it.
        binding.searchResultsList.adapter = sportAdapter
    }

    override fun showItems(items: List<SportViewData>) {
        sportAdapter.submitWithFeatured(items, null)
    }

    // Resolved from the parent fragment's Koin scope
    override fun createViewModel(): SportResultsViewModel =
        KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel(owner = ParentViewModelProvider(this))
}
