/*
 * Turns an AthleteByIdParams into a LiveData stream of one possibly absent athlete by choosing
 * which repository observe call to make.
 */
package com.rentefen.obs.core.usecase.athletes

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.repository.AthleteRepository

class GetAthleteById(private val repository: AthleteRepository) {

    /**
     * athleteId is checked first, so it wins when both are set; individualId is used only when
     * athleteId is null; with neither, this throws instead of returning a stream.
     */
    fun execute(parameter: AthleteByIdParams): LiveData<Athlete?> =
        parameter.athleteId?.let { repository.observeAthlete(it.value) }
            ?: parameter.individualId?.let { repository.observeAthleteById(it.value) }
            ?: throw IllegalArgumentException("Neither athleteId nor individualId was passed")
}
