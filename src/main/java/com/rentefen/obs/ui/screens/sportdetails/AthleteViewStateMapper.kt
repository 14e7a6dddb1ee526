/*
 * Maps a Result with any payload to an athlete widget state. On success the payload must be a
 * Collection, and only whether it is non-empty is passed on.
 */
package com.rentefen.obs.ui.screens.sportdetails

import androidx.arch.core.util.Function
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState

class AthleteViewStateMapper : Function<Result<*>, AthletesViewState> {

    override fun apply(input: Result<*>): AthletesViewState = when (input) {
        is Result.Loading -> AthletesViewState.Loading
        is Result.Error -> AthletesViewState.Failed(input.error)
        is Result.Success -> AthletesViewState.Loaded(null, !(input.data as Collection<*>).isEmpty())
    }
}
