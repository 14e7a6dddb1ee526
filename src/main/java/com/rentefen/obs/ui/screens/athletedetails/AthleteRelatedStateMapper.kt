/*
 * Turns each related-athletes search result into the list view state the related section shows.
 */
package com.rentefen.obs.ui.screens.athletedetails

import androidx.arch.core.util.Function
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.widget_athletes.mappers.AthleteMapper
import com.rentefen.obs.widget_athletes.mappers.DescriptionFormat
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState

class AthleteRelatedStateMapper(
    private val athleteDetailsViewModel: AthleteDetailsViewModel,
) : Function<Result<List<Athlete?>>, AthletesViewState> {
    /**
     * Loading and Error pass straight through; a success is stripped of null entries first, so a
     * list of only nulls counts as Empty.
     */
    override fun apply(result: Result<List<Athlete?>>): AthletesViewState? {
        return when (result) {
            is Result.Loading -> AthletesViewState.Loading
            is Result.Error -> AthletesViewState.Failed(result.error)
            is Result.Success -> {
                val relatedItems = result.data.filterNotNull()
                if (relatedItems.isEmpty()) {
                    AthletesViewState.Empty
                } else {
                    // Entries use the full description format and the view model's image helper;
                    // for example, [a, null, b] becomes a two-item Loaded state.
                    val state = AthletesViewState.Loaded(
                        AthleteMapper.toAdapterItems(relatedItems, athleteDetailsViewModel.imageHelper, DescriptionFormat.FULL),
                        false
                    )
                    state
                }
            }
        }
    }
}
