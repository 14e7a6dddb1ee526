/*
 * Triggers the repository's athlete refresh; the Unit parameter carries no data.
 */
package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.repository.AthleteRepository

class RefreshAthletes(private val repository: AthleteRepository) {

    fun execute(parameter: Unit) = repository.refreshAthletes()
}
