/*
 * Contract for fetching the key dates that match a KeyDateFilter; the suspending call returns the
 * list wrapped in a Result.
 */
package com.rentefen.obs.core.repository.internalapp

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.internalapp.filters.KeyDateFilter

/**
 * Key dates repository
 */
interface KeyDateRepository {
    suspend fun getKeyDates(filter: KeyDateFilter): Result<List<KeyDate>>
}
