/*
 * Fetches key dates for a filter in a suspending call and returns the repository's Result
 * unchanged, so both success and failure come from the repository.
 */
package com.rentefen.obs.core.usecase.internalapp.keydates

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.internalapp.filters.KeyDateFilter
import com.rentefen.obs.core.repository.internalapp.KeyDateRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class GetKeyDates(
    private val repository: KeyDateRepository
) : AsyncUseCase<KeyDateFilter, List<KeyDate>> {

    override suspend fun execute(filter: KeyDateFilter): Result<List<KeyDate>> {
        // There is no caching or mode switch here; each call goes straight to getKeyDates.
        return repository.getKeyDates(filter)
    }
}
