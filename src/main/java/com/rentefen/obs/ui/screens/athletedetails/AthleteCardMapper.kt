/*
 * Maps each cached athlete to card view data, storing it on the view model first so the highlight
 * end card can show its name.
 */
package com.rentefen.obs.ui.screens.athletedetails

import androidx.arch.core.util.Function
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.widget_athletes.mappers.AthleteMapper
import com.rentefen.obs.widget_athletes.model.AthleteDetailsViewData

class AthleteCardMapper(
    private val athleteDetailsViewModel: AthleteDetailsViewModel,
) : Function<Athlete, AthleteDetailsViewData> {
    override fun apply(input: Athlete): AthleteDetailsViewData {
        athleteDetailsViewModel.athlete = input
        // Medals hide only when a recovery mode has arrived with hideMedals true.
        return AthleteMapper.buildWidgetModel(input, athleteDetailsViewModel.disasterRecoveryMode?.hideMedals == true, athleteDetailsViewModel.imageHelper)
    }
}
