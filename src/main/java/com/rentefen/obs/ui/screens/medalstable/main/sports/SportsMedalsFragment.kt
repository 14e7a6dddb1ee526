/*
 * Shows the by-sport medals list as a child of a parent medals fragment. The view model comes from
 * the parent's Koin scope, so its helper state is shared with the other medals tabs. The fragment
 * hides the header, scrolls back to the top when the Sports tab is selected, and feeds sport items
 * into a SportsList. It reacts to statistics states: Empty and Failed both signal a refresh, and
 * Failed also shows an error snackbar with retry.
 */
package com.rentefen.obs.ui.screens.medalstable.main.sports

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ErrorSnackbarHelper
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.databinding.FragmentMedalsTableBinding
import com.rentefen.obs.ui.screens.medalstable.main.MedalTab
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_medals.model.viewstates.CountryDetailsViewState
import com.rentefen.obs.widget_medals.ui.sports.SportsList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

class SportsMedalsFragment : BaseFragment<FragmentMedalsTableBinding>(FragmentMedalsTableBinding::inflate) {
    private lateinit var viewModel: MedalsSportsViewModel

    override val setupSuppressed = true

    override val screenId = ScreenNames.medalsSports

    private val errorSnackbarHelper by inject<ErrorSnackbarHelper>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is resolved from the parent fragment's scope
        viewModel = KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel<MedalsSportsViewModel>(owner = ParentViewModelProvider(this))

        // The shared layout includes a medals header that this list does not use.
        binding.medalsHeader.root.hide()

        // Every tab state emission is checked, but only the SPORTS tab resets the scroll position.
        viewModel.getTabState().observe(viewLifecycleOwner) { tab ->
            scrollToTop(tab)
        }

        setupSportsList()

        // Loading falls to the else branch, so nothing changes while statistics are still loading.
        viewModel.viewState
            .observe(viewLifecycleOwner) { viewState ->
                when (viewState) {
                    is CountryDetailsViewState.Empty -> viewModel.signalRefresh()
                    is CountryDetailsViewState.Failed -> {
                        // The refresh is signalled before the snackbar, so the shared helper is
                        // told even when the view shows an error.
                        viewModel.signalRefresh()
                        errorSnackbarHelper.showErrorWithRetry(requireView(), viewState.error)
                    }

                    else -> Unit // Do nothing
                }
            }
    }

    /**
     * Scrolls without animation to the first item.
     */
    private fun scrollToTop(tab: MedalTab) {
        if (tab == MedalTab.SPORTS) {
            binding.medalsTableList.scrollToPosition(0)
        }
    }

    private fun setupSportsList() {
        // The sport items are observed with the view lifecycle owner, so list updates stop when
        // the view is destroyed and start again when it is recreated.
        SportsList(
            binding.medalsTableList,
            object : ItemDismissListener {
                // The dismiss callback is used as the item tap. It tracks the selection event,
                // records the screen name, and then navigates to sport details with the raw id
                // wrapped in SportId.
                override fun onItemDismissed(sportId: String) {
                    trackEvent("select", "widget_medals_by_sport", "sport_id" to sportId)
                    navigateTo(ScreenNames.medalsSport.value)
                    findNavController().navigate(NavGraphDirections.actionSportDetails(SportId(sportId)))
                }
            }
        ).also { sportEventList ->
            viewModel.sportItems.observe(viewLifecycleOwner) { sportEventList.setItems(it) }
        }
    }
}
