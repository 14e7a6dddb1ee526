/*
 * Maps the fresh athlete result to a view state and, on success, starts every athlete-dependent
 * load on the view model.
 */
package com.rentefen.obs.ui.screens.athletedetails

import androidx.arch.core.util.Function
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.widget_athletes.model.viewstate.AthleteDetailsViewState

class AthleteViewStateMapper(
    private val viewModel: AthleteDetailsViewModel,
) : Function<Result<Athlete>, AthleteDetailsViewState> {
    override fun apply(result: Result<Athlete>): AthleteDetailsViewState {

        return when (result) {
            is Result.Loading -> AthleteDetailsViewState.Loading
            is Result.Error -> AthleteDetailsViewState.Failed(result.error)
            is Result.Success -> {
                val athlete = result.data
                // Success reports Empty; the screen's content arrives through the filters and
                // loads triggered here and through athleteData.
                viewModel.updatePhotosFilter(athlete)
                viewModel.updateRelatedFilter(athlete)
                viewModel.updateVodFilter(athlete.individualId) // this sets vod filter value to pass to loadHighlightVods()
                // Runs again on every successful emission, so each one restarts the highlight
                // request.
                viewModel.loadHighlightVods()
                AthleteDetailsViewState.Empty
            }
        }
    }
}
