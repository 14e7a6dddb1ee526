/*
 * Shows the medals won by one country in one sport, under a header that names both. Navigation
 * args carry the two ids and a Mode. In COUNTRY mode the country name goes into the templated
 * title and the sport into the subtitle; in SPORT mode they swap. The fragment turns adapter
 * clicks into tracking plus navigation, renders medalsState into the list, and asks the view model
 * to load on first creation and on pull-to-refresh.
 */
package com.rentefen.obs.ui.screens.medalstable.countryandsport

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener.AthleteSelectionParams
import com.rentefen.obs.commonui.listeners.CompositeSelectionListener
import com.rentefen.obs.commonui.loading.EmptyState
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.databinding.FragmentMedalsForCountryAndSportBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_medals.ui.countryandsport.CountryAndSportAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class MedalsForCountryAndSportFragment :
    BaseFragment<FragmentMedalsForCountryAndSportBinding>(FragmentMedalsForCountryAndSportBinding::inflate) {

    private val args: MedalsForCountryAndSportArgs by navArgs()

    private val viewModel: MedalsForCountryAndSportViewModel by viewModel()

    override val menuActions: List<ToolbarOption> =
        listOf(ToolbarOption.BACK)

    override val screenId = ScreenNames.medalsCountryAndSport

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupHeader()

        val adapter = CountryAndSportAdapter()

        // Each handler first tracks the event and calls navigateTo, then navigates through
        // NavGraphDirections.
        adapter.setClickListener(object : CompositeSelectionListener {

            override fun onItemSelected(id: String) {
                trackEvent("select_country", "widget_medals_list", "country_id" to id)
                navigateTo(ScreenNames.countryDetails.value)
                findNavController().navigate(NavGraphDirections.actionCountryDetails(CountryId(id)))
            }

            override fun onAthleteSelected(args: AthleteSelectionParams) {
                // A null individualId is tracked as an empty string but passed to navigation
                // unchanged.
                trackEvent("select_athlete", "widget_medals_list", "athlete_id" to args.individualId?.value.orEmpty())
                navigateTo(ScreenNames.athleteDetails.value)
                findNavController().navigate(NavGraphDirections.actionAthleteDetail(args.individualId, args.name))
            }
        })
        // Video selections are tracked against the video player screen before navigating to it.
        adapter.setSelectionListener {
            trackVideoSelect(it, "widget_medals_list", ScreenNames.videoPlayer.value)
            findNavController().navigate(NavGraphDirections.actionVideoPlayer(it))
        }

        binding.medalsForCountryAndSportList.adapter = adapter

        // Loading replaces the list with a single EmptyState placeholder. Error only shows the
        // error, leaving the list and the refresh indicator as they are.
        viewModel.medalsState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Loading ->
                    adapter.setItems(listOf(EmptyState))
                is UiState.Loaded -> {
                    pullToRefreshLayout?.stopRefreshing()
                    recordUpdate()
                    adapter.setItems(state.data)
                }
                is UiState.Error ->
                    showError(state.error)
            }
        }

        pullToRefreshLayout?.setOnRefreshListener {
            // Passes true so the data is fetched again. Note the id order, country then sport,
            // which is reversed in loadCountryAndSport.
            viewModel.loadMedalsByIds(args.countryId.value, args.sportId.value, true)
            trackPullToRefresh()
        }

        // Loads only while isCreated is true and clears it afterwards. A view rebuilt later in the
        // same fragment instance therefore reuses the view model's state instead of loading again.
        if (isCreated) {
            viewModel.loadCountryAndSport(args.sportId.value, args.countryId.value)
            viewModel.loadMedalsByIds(args.countryId.value, args.sportId.value)
        }

        isCreated = false
    }

    private fun setupHeader() {
        setTitleRes("medals/medals")

        // The country fills the title only in COUNTRY mode; otherwise its name becomes the
        // subtitle, and sportState below mirrors this for SPORT.
        viewModel.countryState.observe(viewLifecycleOwner) {
            if (args.mode == Mode.COUNTRY)
                binding.medalsForCountryAndSportHeader.medalsHeaderTitle.setTextById(
                    "medalstable/medalsFor",
                    "countryOrSport" to it.name.toString()
                )
            else
                binding.medalsForCountryAndSportHeader.medalsHeaderSubtitle.text = it.name
        }
        viewModel.sportState.observe(viewLifecycleOwner) {
            if (args.mode == Mode.SPORT)
                binding.medalsForCountryAndSportHeader.medalsHeaderTitle.setTextById(
                    "medalstable/medalsFor",
                    "countryOrSport" to it.name
                )
            else
                binding.medalsForCountryAndSportHeader.medalsHeaderSubtitle.text = it.name
        }
    }

    companion object
}
