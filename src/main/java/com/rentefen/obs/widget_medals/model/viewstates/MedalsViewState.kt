/*
 * Tracks a paged medals list through the idle, loading, failed and loaded states.
 */
package com.rentefen.obs.widget_medals.model.viewstates

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.widget_medals.model.CountryMedalViewData

internal sealed class MedalsViewState {

	object Idle : MedalsViewState()
	object Loading : MedalsViewState()

	data class Failed(val error: DomainError) : MedalsViewState()
	/**
	 * medalCounts may be null even in the loaded state, and hasMorePages travels with it for
	 * paging.
	 */
	data class Loaded(
		val medalCounts: List<CountryMedalViewData>?,
		val hasMorePages: Boolean
	) : MedalsViewState()
}
