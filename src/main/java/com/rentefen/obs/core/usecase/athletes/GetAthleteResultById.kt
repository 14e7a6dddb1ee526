/*
 * Resolves an AthleteByIdParams to a LiveData of Result<Athlete>, sending athleteId to
 * fetchAthlete and individualId to observeAthleteResult.
 */
package com.rentefen.obs.core.usecase.athletes

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.repository.AthleteRepository

class GetAthleteResultById(private val repository: AthleteRepository) {

    /**
     * Checks athleteId before individualId, so params with both use fetchAthlete; params with
     * neither throw IllegalArgumentException.
     */
    fun execute(parameter: AthleteByIdParams): LiveData<Result<Athlete>> =
        parameter.athleteId?.let { repository.fetchAthlete(it.value) }
            ?: parameter.individualId?.let { repository.observeAthleteResult(it.value) }
            ?: throw IllegalArgumentException("Neither athleteId nor individualId was passed")

}
