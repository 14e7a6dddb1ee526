package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter

interface MedalsRepository {

    suspend fun refreshMedals(filter: MedalsFilter)
    suspend fun refreshMedalCounts(filter: MedalCountFilter)

    /**
     * The Result itself is nullable, unlike fetchMedals, so callers must handle null as well as
     * failure.
     */
    suspend fun fetchMedalCounts(filter: MedalCountFilter): Result<List<MedalCount>>?
    suspend fun fetchMedals(filter: MedalsFilter): Result<List<Medal>>
}
