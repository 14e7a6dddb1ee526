/*
 * Shows one country's medal counts split by sport, under a header with the country name and its
 * total rank. The fragment reads the country id from its navigation arguments and asks the view
 * model to load that country. It then renders three LiveData streams: the sport list state, a
 * basic country record and the header state. Tapping a sport row opens the combined
 * sport-and-country medals screen and logs a tracking event. Pull-to-refresh asks the view model
 * to reload the data.
 */
package com.rentefen.obs.ui.screens.medalstable.sportsforcountry

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.databinding.FragmentSportsMedalsOfCountryBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.medalstable.base.BaseMedalsTableFragment
import com.rentefen.obs.ui.screens.medalstable.countryandsport.Mode
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_medals.model.viewstates.CountryViewState
import com.rentefen.obs.widget_medals.ui.sports.SportsList
import org.koin.androidx.viewmodel.ext.android.viewModel

class MedalsForCountryBySportFragment : BaseMedalsTableFragment<FragmentSportsMedalsOfCountryBinding>(
    FragmentSportsMedalsOfCountryBinding::inflate
) {
    override val menuActions = listOf(ToolbarOption.BACK)
    override val screenId = ScreenNames.medalsCountry

    private val args: MedalsForCountryBySportFragmentArgs by navArgs()
    private val viewModel: MedalsForCountryBySportViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The plain string id is used for loading, navigation and tracking, so it is unwrapped
        // once here.
        val countryId = args.countryId.value

        // This runs before the observers are attached, which still works because LiveData hands
        // its latest value to each new observer.
        viewModel.showCountry(countryId)

        val verticalRecyclerView = binding.countryMedalsDetailsList
        val itemPreviews = SportsList(
            verticalRecyclerView,
            object : ItemDismissListener {
                override fun onItemDismissed(sportId: String) {
                    // Opens the combined screen in SPORT mode for the tapped sport and this
                    // country.
                    findNavController().navigate(NavGraphDirections.actionMedalsForSportAndCountry(SportId(sportId), CountryId(countryId), Mode.SPORT))
                    trackEvent(
                        "select",
                        "widget_medals_by_sport",
                        "sport_id" to sportId,
                        "country_id" to countryId
                    )
                }
            }
        )

        // Loading shows the header spinner only while isCreated is true. Loaded clears that flag,
        // so later loads such as a refresh leave the header spinner alone and stop the
        // pull-to-refresh indicator here instead.
        viewModel.sportsPreview.observe(viewLifecycleOwner) {
            when (it) {
                is UiState.Loading -> if (isCreated) binding.sportsMedalsOfCountryHeader.progressIndicator.fadeIn()
                is UiState.Loaded -> {
                    pullToRefreshLayout?.stopRefreshing()
                    binding.sportsMedalsOfCountryHeader.progressIndicator.fadeOut()
                    recordUpdate()
                    isCreated = false
                    itemPreviews.setItems(it.data)
                }
                is UiState.Error -> {
                    binding.sportsMedalsOfCountryHeader.progressIndicator.hide()
                    showError(it.error)
                }
            }
        }

        // The basic country record gives an early title. headerState below also sets the title, so
        // whichever value arrives last is shown.
        viewModel.countryLiveData.observe(viewLifecycleOwner) { country ->
            showTitle(country.name ?: "")
        }

        viewModel.headerState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CountryViewState.Loaded -> {
                    showTitle(state.country.countryName)
                    // If the ranking or its total rank is null, the safe-call chain yields null
                    // and the rank text is left blank.
                    binding.sportsMedalsOfCountryHeader.officialRank.text = state.country.ranking?.totalRank?.toString()
                }
                is CountryViewState.Failed -> showError(state.error)
                else -> Unit
            }
        }

        // Refresh goes through selectCountry, which sets the header input again and reloads the
        // counts with refreshData set to true.
        pullToRefreshLayout?.setOnRefreshListener {
            viewModel.selectCountry(countryId)
            trackPullToRefresh()
        }
    }

    /**
     * The toolbar always gets the same medals title resource, and the country name goes into the
     * header text.
     */
    private fun showTitle(title: String) {
        setTitleRes("medals/medals")
        binding.sportsMedalsOfCountryHeader.medalDetailsTitle.text = title
    }
}
