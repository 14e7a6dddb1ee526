package com.rentefen.obs.ui.screens.sportlist.overview

import com.rentefen.obs.core.model.error.DomainError

/**
 * Only Refreshed and Failed trigger handling; Empty is ignored.
 */
sealed class SportsOverviewEvent {
	object Refreshed : SportsOverviewEvent()
  object Empty : SportsOverviewEvent()
	data class Failed(val error: DomainError) : SportsOverviewEvent()
}
