package com.rentefen.obs.core.usecase

import kotlinx.coroutines.flow.Flow

/**
 * A use case that hands back a Flow; collecting it is left to the caller.
 */
interface StreamUseCase<in P, out R> {
    fun output(parameter: P): Flow<R>

    fun execute(parameter: P): Flow<R> = output(parameter)

    operator fun invoke(parameter: P): Flow<R> = output(parameter)
}
