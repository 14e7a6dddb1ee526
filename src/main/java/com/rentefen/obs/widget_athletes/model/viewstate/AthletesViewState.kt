/*
 * Represents the athletes list screen as one state: empty, loading, a loaded page of athletes, or
 * a failure with a domain error.
 */
package com.rentefen.obs.widget_athletes.model.viewstate

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData

/**
 * Sealed class with possible states of the athletes list screen.
 */
sealed class AthletesViewState {
    object Empty: AthletesViewState()

    object Loading : AthletesViewState()

    /**
     * The athletes list here may be null.
     */
    data class Loaded(
        val athletes: List<AthleteViewData>?,
        val hasMorePages: Boolean
    ) : AthletesViewState()

    data class Failed(val error: DomainError) : AthletesViewState()
}
