package com.rentefen.obs.core.usecase.sports

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.repository.SportRepository

class ObserveSportUseCase(private val repository: SportRepository) {
    /**
     * Each emission is wrapped in a Result, so observers must check for Result.Success.
     */
    fun execute(parameter: String): LiveData<Result<Sport>> = repository.observeSportResult(parameter)
}
