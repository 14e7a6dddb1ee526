/*
 * Shows every sport as a list and hands the adapter a featured set, built by the view model, along
 * with the items. The view model is resolved from the parent fragment's Koin scope. onViewCreated
 * connects the adapter's select and favorite callbacks to tracking, navigation and the view model.
 * It then observes the sport items, the favorite ids and the favorite events. onDestroyView undoes
 * that wiring.
 */
package com.rentefen.obs.ui.screens.sportlist.allsports

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.databinding.TextRecyclerLayoutBinding
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.listeners.ToggleStateListener
import com.rentefen.obs.commonui.overview_fragment.list_fragment.BaseOverviewListFragment
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_sports.ui.adapter.SportListAdapter
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

/**
 * A list of cards, each representing one sport.
 */
internal class AllSportsFragment : BaseOverviewListFragment() {
    private lateinit var viewModel: AllSportsViewModel
    /**
     * A new adapter is created on every onViewCreated, so after the view is rebuilt the old
     * instance is dropped along with its listeners.
     */
    private lateinit var adapter: SportListAdapter

    override val screenId = ScreenNames.sportListAll

    override val setupSuppressed = true

    override fun onDestroyView() {
        // The listeners and the list's adapter are released before super.onDestroyView, so the
        // binding is used before the base class runs its own teardown.
        adapter.clearListeners()
        (binding as TextRecyclerLayoutBinding).list.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is resolved from the parent fragment's Koin scope
        viewModel = KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel<AllSportsViewModel>(owner = ParentViewModelProvider(this))

        // Missing arguments fall back to true. For example, newInstance(false) stores false under
        // this key, and the adapter is then built with false.
        val toDetails = arguments?.getBoolean(ARG_GO_TO_DETAILS_ENABLED) ?: true

        adapter = SportListAdapter(toDetails).apply {
            setSportClickListener(object : ItemDismissListener {
                override fun onItemDismissed(sportId: String) {
                    trackEvent("select", "widget_sport_list", "sport_id" to sportId)
                    navigateTo(ScreenNames.sportDetails.value)
                    findNavController().navigate(NavGraphDirections.actionSportDetails(SportId(sportId)))
                }
            })
            setFavoriteListener(object : ToggleStateListener {
                override fun onStateToggled(sportId: String, state: Boolean) {
                    trackEvent(
                        "favorite",
                        "widget_sport_list",
                        "sport_id" to sportId,
                        "state" to if (state) "on" else "off"
                    )
                    viewModel.onFavoriteSport(sportId, state)
                }
            })
        }

        (binding as TextRecyclerLayoutBinding).list.adapter = adapter

        // On a reached limit or a failed change, every row is rebound from the adapter's data.
        // Other states change nothing here.
        viewModel.favoritesEvents.observe(viewLifecycleOwner) {
            when (it) {
                is FavoriteScreenState.LimitReached,
                is FavoriteScreenState.ChangeFavoriteStateError -> adapter.notifyDataSetChanged()
                else -> { }
            }
        }

        viewModel.sportItems.observe(viewLifecycleOwner) {
            // buildSportList reads the same helper LiveData that just emitted, so the featured set
            // is derived from this very list.
            adapter.submitWithFeatured(it, viewModel.buildSportList())
        }

        // Favorite ids arrive on their own stream, so favorite marks can change without the sport
        // list being submitted again.
        viewModel.favoriteSportIds.observe(viewLifecycleOwner) { ids->
            adapter.updateFavorites(ids)
        }
    }

    companion object {
        private const val ARG_GO_TO_DETAILS_ENABLED = "go_to_details_enabled_tag_"

        /**
         * The parameter is stored under the go-to-details key that onViewCreated reads back.
         */
        fun newInstance(areTilesEnabled: Boolean) =
            AllSportsFragment().apply {
                arguments =
                    Bundle().apply { putBoolean(ARG_GO_TO_DETAILS_ENABLED, areTilesEnabled) }
            }
    }
}
