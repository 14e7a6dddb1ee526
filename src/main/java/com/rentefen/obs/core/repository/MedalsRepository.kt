/*
 * Declares suspending reads of medals and medal counts, each keyed by its own filter type, and
 * cache clears that take the same filters.
 */
package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter

interface MedalsRepository {

    /**
     * Each clear takes the filter type used by the matching getter.
     */
    suspend fun clearMedalsCache(filter: MedalsFilter)
    suspend fun clearMedalCountsCache(filter: MedalCountFilter)

    suspend fun getMedalCounts(filter: MedalCountFilter): Result<List<MedalCount>>
    suspend fun getMedals(filter: MedalsFilter): Result<List<Medal>>
}
