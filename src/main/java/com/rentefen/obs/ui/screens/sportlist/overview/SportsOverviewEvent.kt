package com.rentefen.obs.ui.screens.sportlist.overview

import com.rentefen.obs.core.model.error.DomainError

/**
 * Only Loading and Failed trigger handling; Empty is ignored.
 */
sealed class SportsOverviewEvent {
	object Loading : SportsOverviewEvent()
  object Empty : SportsOverviewEvent()
	data class Failed(val error: DomainError) : SportsOverviewEvent()
}
