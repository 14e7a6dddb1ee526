/*
 * Loads VODs from the repository. When the filter names explicit ids, two requests run
 * concurrently: one for exactly those ids, and one with the filter, the ids and the INTERSECT
 * operator, capped by the remaining count. The results are merged with the requested ids first, in
 * their given order.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VODFilterCombinationOperator
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.AsyncUseCase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class LoadVods(private val repository: VodRepository) : AsyncUseCase<VODFilter, List<VOD>> {

    override suspend fun execute(filter: VODFilter): Result<List<VOD>> {
        val vodIds = filter.vodIds

        // Without explicit ids, a single request with the filter as given is enough.
        if (vodIds.isNullOrEmpty()) {
            return repository.loadVODs(filter)
        }

        return coroutineScope {
            val deferred = mutableListOf<Deferred<Result<List<VOD>>>>()

            deferred.add(async { repository.loadVODs(VODFilter(vodIds)) })

            // This is the number of slots left after the requested ids, and it never goes below
            // zero. For example, maxCount 10 with 3 ids gives 7, and with 12 ids it gives 0. A
            // null value means there is no cap.
            val vodCount = filter.maxCount?.let { maxOf(0, it.toInt() - vodIds.size) }

            // The second request is skipped only when the ids already fill the cap, so result then
            // holds one entry.
            if (vodCount == null || vodCount > 0) {
                deferred.add(async {
                    repository.loadVODs(filter.copy(
                        null, vodIds, maxCount = vodCount, operator = VODFilterCombinationOperator.INTERSECT
                    ))
                })
            }

            val result = deferred.awaitAll()

            // Any failed request fails the whole load with the first error found, discarding the
            // other's data.
            if (result.any { it is Result.Error }) {
                return@coroutineScope result.first { it is Result.Error }
            }

            // VODs of the first request in the order of the given ids, followed by the second request's results
            val data = result.first() as Result.Success
            // Ids with no matching VOD are dropped, and a repeated id yields that VOD twice.
            val sorted = vodIds.mapNotNull { id -> data.data.find { it.id == id } }.toMutableList()

            if (result.size > 1) {
                sorted.addAll((result[1] as Result.Success).data)
            }

            return@coroutineScope Result.Success(sorted)
        }
    }

}
