/*
 * Turns a string id into a SportId and returns repository LiveData that emits a Result for that
 * sport, so observers see success or failure as it changes.
 */
package com.rentefen.obs.core.usecase.sports

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.usecase.UseCase

class ObserveSportUseCase(private val repository: SportRepository) :
    UseCase<String, LiveData<Result<Sport>>> {
    /**
     * A new SportId is built from the raw string on each call, and the id is not checked here.
     */
    override fun execute(parameter: String): LiveData<Result<Sport>> =
        repository.getSportById(SportId(parameter))
}
