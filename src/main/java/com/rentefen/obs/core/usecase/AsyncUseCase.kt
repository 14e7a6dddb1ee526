package com.rentefen.obs.core.usecase

import com.rentefen.obs.core.model.Result

/**
 * A suspending use case whose outcome comes back as a Result.
 */
interface AsyncUseCase<in P, out R> {
    suspend fun execute(param: P): Result<R>

    suspend operator fun invoke(param: P): Result<R> = execute(param)
}
