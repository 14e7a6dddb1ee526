/*
 * Shows only the user's favorite sports on a white list background, with no featured set. The view
 * model comes from the parent fragment's Koin scope. Its item stream is already filtered and
 * sorted, so the fragment only submits it and toggles an empty-state message. Select and favorite
 * callbacks go to tracking, navigation and the view model, as on the all-sports screen, and
 * onDestroyView releases them.
 */
package com.rentefen.obs.ui.screens.sportlist.favoritesports

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.databinding.TextRecyclerLayoutBinding
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.listeners.ToggleStateListener
import com.rentefen.obs.commonui.overview_fragment.list_fragment.BaseOverviewListFragment
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_sports.ui.adapter.SportListAdapter
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent
import tv.obs.ovp.bei.R

/**
 * A list of cards, each representing one of the user's favorite sports.
 */
internal class FavoriteSportsFragment : BaseOverviewListFragment() {
    private lateinit var viewModel: FavoriteSportsViewModel
    private lateinit var adapter: SportListAdapter

    override val screenId = ScreenNames.sportListFavorites

    override val setupSuppressed = true

    override fun onDestroyView() {
        // Clears the adapter's listeners and detaches the adapter before super.onDestroyView runs
        // its own teardown.
        adapter.clearListeners()
        (binding as TextRecyclerLayoutBinding).list.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is resolved from the parent fragment's Koin scope
        viewModel = KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel<FavoriteSportsViewModel>(owner = ParentViewModelProvider(this))

        // Skipped when the fragment has no context, which leaves the list's default background in
        // place.
        context?.let {
            (binding as TextRecyclerLayoutBinding).list.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.white
                )
            )
        }

        // Absent arguments default to true, so a fragment created without newInstance still allows
        // opening details.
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
                override fun onStateToggled(id: String, state: Boolean) {
                    trackEvent(
                        "favorite",
                        "widget_sport_list",
                        "sport_id" to id,
                        "state" to if (state) "on" else "off"
                    )
                    // Only the view model is told here. The list refreshes when the favorite-id
                    // stream behind sportItems emits again.
                    viewModel.onFavoriteSport(id, state)
                }
            })
        }

        (binding as TextRecyclerLayoutBinding).list.adapter = adapter

        viewModel.sportItems.observe(viewLifecycleOwner) { sports ->
            (binding as TextRecyclerLayoutBinding).text.apply {
                // The message is shown only for an empty list. Its text is set on every emission,
                // whether the message is visible or not.
                visibility = if (sports.isEmpty()) View.VISIBLE else View.GONE
                setTextById("sportslist/favorites.nofavorites")
            }
            // Null means no featured set is passed for this screen.
            adapter.submitWithFeatured(sports, null)
        }
    }

    companion object {
        private const val ARG_GO_TO_DETAILS_ENABLED = "go_to_details_enabled_tag_"

        /**
         * Stores the flag under the key that onViewCreated reads when it builds the adapter.
         */
        fun newInstance(areTilesEnabled: Boolean) =
            FavoriteSportsFragment().apply {
                arguments =
                    Bundle().apply { putBoolean(ARG_GO_TO_DETAILS_ENABLED, areTilesEnabled) }
            }
    }
}
