/*
 * Shows medal counts by country for one sport, taken from the navigation arguments. On view
 * creation it asks the view model to load that sport, binds a compact country list, and observes
 * three view model streams. The medal counts drive the list, the progress indicator and error
 * display. Two sport streams both feed the same header. Pull-to-refresh asks the view model for
 * the same sport again.
 */
package com.rentefen.obs.ui.screens.medalstable.countriesforsport

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.gone
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.databinding.FragmentCountriesMedalsOfSportBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.medalstable.base.BaseMedalsTableFragment
import com.rentefen.obs.ui.screens.medalstable.countryandsport.Mode
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_medals.ui.countries.CountriesAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class MedalsForSportByCountryFragment :
    BaseMedalsTableFragment<FragmentCountriesMedalsOfSportBinding>(FragmentCountriesMedalsOfSportBinding::inflate) {

    /**
     * The toolbar offers only a back action.
     */
    private val navigationItems = listOf(ToolbarOption.BACK)

    override val menuActions: List<ToolbarOption> get() = navigationItems

    private val viewModel: CountriesForSportViewModel by viewModel()

    private val args: MedalsForSportByCountryFragmentArgs by navArgs()

    override val screenId = ScreenNames.medalsSport

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sportId = args.sportId

        // Loading starts before the observers are attached; the observers then receive whatever
        // state the view model holds.
        viewModel.loadSport(sportId.value)
        
        val adapter = CountriesAdapter().apply { 
            // The list uses its compact layout on this screen.
            compact = true
            setOnCountryClickListener(object : ItemSelectionListener {
                override fun onItemSelected(countryId: String) {
                    // The navigation is recorded under the country-and-sport screen name before
                    // moving there. The move keeps this sport id and passes the tapped country in
                    // COUNTRY mode.
                    navigateTo(ScreenNames.medalsCountryAndSport.value)
                    findNavController().navigate(NavGraphDirections.actionMedalsForSportAndCountry(sportId, CountryId(countryId), Mode.COUNTRY))
                }
            })
        }

        binding.countryMedalsDetailsList.adapter = adapter

        viewModel.medalCounts.observe(viewLifecycleOwner){ state ->
            when (state) {
                is UiState.Loading -> {
                    if (isCreated){
                        binding.countriesMedalsOfSportHeader.progressIndicator.fadeIn()
                    }
                }
                is UiState.Loaded -> {
                    // The pull-to-refresh layout may be absent, so stopping its spinner is skipped
                    // when it is null.
                    pullToRefreshLayout?.stopRefreshing()
                    binding.countriesMedalsOfSportHeader.progressIndicator.fadeOut()
                    // The update is recorded only when data has actually loaded.
                    recordUpdate()
                    isCreated = false
                    adapter.items = state.data
                }
                is UiState.Error -> {
                    // An error hides the indicator at once instead of fading it.
                    binding.countriesMedalsOfSportHeader.progressIndicator.gone()
                    showError(state.error)
                }
            }
        }

        // Both this stream and sportState rewrite the same header, so whichever emits last sets
        // the title and event count.
        viewModel.sportData.observe(viewLifecycleOwner){ state ->
            showHeader(state.sportName, state.totalEventCount)
        }

        viewModel.sportState.observe(viewLifecycleOwner){ state ->
            if (state is CountriesForSportViewModel.ViewState.Loaded) {
                showHeader(state.viewData.sportName, state.viewData.totalEventCount)
            }
        }

        pullToRefreshLayout?.setOnRefreshListener {
            // A refresh goes through onSportSelected with the same sport id, not through
            // loadSport.
            viewModel.onSportSelected(sportId.value)
        }
    }

    private fun showHeader(sportName:String, totalEventCount:Int){

        binding.countriesMedalsOfSportHeader.medalDetailsTitle.text = sportName

        // The screen title is set again on every header update.
        setTitleRes("medals/medals")

        binding.countriesMedalsOfSportHeader.apply {
            events.text = totalEventCount.toString()
        }
    }
}
