/*
 * States delivered through favoriteState: idle, refreshed, or failed carrying a DomainError that
 * the fragment shows.
 */
package com.rentefen.obs.ui.screens.countrylist.overview

import com.rentefen.obs.core.model.error.DomainError

sealed class OverviewEvent {
    object Idle : OverviewEvent()
    object Refreshed : OverviewEvent()
    data class Failed(val error: DomainError) : OverviewEvent()
}
