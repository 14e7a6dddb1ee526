/*
 * Lists the states of country details: nothing to show, loading, or failed with a DomainError.
 */
package com.rentefen.obs.widget_medals.model.viewstates

import com.rentefen.obs.core.model.error.DomainError

internal sealed class CountryDetailsViewState {

	object Empty : CountryDetailsViewState()
	object Loading : CountryDetailsViewState()

	data class Failed(val error: DomainError) : CountryDetailsViewState()
}
