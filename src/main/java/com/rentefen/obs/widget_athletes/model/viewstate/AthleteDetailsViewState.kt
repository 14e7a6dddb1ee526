package com.rentefen.obs.widget_athletes.model.viewstate

import com.rentefen.obs.core.model.error.DomainError

/**
 * Sealed class with possible states of the athlete details screen.
 */
sealed class AthleteDetailsViewState {

    object Empty: AthleteDetailsViewState()

    object Loading : AthleteDetailsViewState()

    /**
     * This is the only state with a payload, and error holds the cause.
     */
    data class Failed(val error: DomainError) : AthleteDetailsViewState()
}
